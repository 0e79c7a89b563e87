/*
 * Bundles the context, database name, open callback and data-loss flag used to open a database.
 */
package app.database

import android.content.Context

class OpenConfig(
    @JvmField
    val context: Context,
    @JvmField
    val name: String?,
    @JvmField
    val callback: OpenHelperCallback,
    @JvmField
    val allowDataLoss: Boolean,
)

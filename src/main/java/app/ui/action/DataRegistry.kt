/*
 * A view model that also serves as a search sheet animator listener. It holds an optional callback
 * and a listener table.
 */
package app.ui.action

import android.util.SparseArray
import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository

class DataRegistry(networkSvc: NetworkRepository, dbRepository: DbRepository) : BaseViewModel(), SearchSheetAnimatorListener {
    var callback: (() -> Unit)? = null
    /**
     * Key 10 maps back to this registry itself.
     */
    val listeners = SparseArray<Any>().apply { put(10, this@DataRegistry) }
}

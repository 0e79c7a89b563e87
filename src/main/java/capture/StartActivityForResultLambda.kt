/*
 * A function object that starts the intent from the activity for a result, with request code 100.
 */
package capture

import android.app.Activity
import android.content.Intent

internal class StartActivityForResultLambda : (Activity, Intent?) -> Unit {
    override fun invoke(activity: Activity, intent: Intent?) {
        activity.startActivityForResult(intent, 100)
    }
}

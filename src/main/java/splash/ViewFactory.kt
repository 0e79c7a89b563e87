package splash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The splash ad screen's view factory, set on its inflater before the activity's own start: it makes
 * each view through the activity's AppCompat delegate, as AppCompat's own factory would.
 */
class ViewFactory : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        (context as? AppCompatActivity)?.delegate?.createView(parent, name, context, attrs)

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}

/*
 * A navigation destination for dialog fragments. It takes its fragment class name from the
 * android:name attribute when inflated from XML, and it marks itself as a FloatingWindow.
 */
package app.fragmentnav

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

internal class DialogFragmentDestination(fragmentNavigator: Navigator<out DialogFragmentDestination>) :
    NavDestination(fragmentNavigator), FloatingWindow {

    private var classNameOrNull: String? = null

    /**
     * Throws IllegalStateException with this message until a class name has been inflated.
     */
    val className: String
        get() = checkNotNull(classNameOrNull) {
            "DialogFragment class was not set"
        }

    /**
     * If android:name is missing, any earlier value stays. The typed array is recycled after
     * reading.
     */
    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        context.resources.obtainAttributes(
            attrs,
            androidx.navigation.fragment.R.styleable.DialogFragmentNavigator
        ).apply {
            getString(androidx.navigation.fragment.R.styleable.DialogFragmentNavigator_android_name)?.let {
                classNameOrNull = it
            }
        }.recycle()
    }

    /**
     * Equal only when the base NavDestination checks pass and both nullable class names match.
     */
    override fun equals(other: Any?): Boolean {
        return other != null
                && other is DialogFragmentDestination
                && super.equals(other)
                && classNameOrNull == other.classNameOrNull
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Kotlin's nullable hashCode gives 0 for null, so an unset class name still hashes,
        // consistent with equals.
        result = 31 * result + classNameOrNull.hashCode()
        return result
    }
}

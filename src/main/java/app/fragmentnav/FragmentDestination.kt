/*
 * A navigation destination for ordinary fragments. It holds the class name read from android:name
 * at inflation, which FragmentNavigator.createFragment requires to be non-null.
 */
package app.fragmentnav

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

class FragmentDestination(navigator: Navigator<out FragmentDestination>) : NavDestination(navigator) {

    var className: String? = null

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        val array = context.resources.obtainAttributes(
            attrs,
            androidx.navigation.fragment.R.styleable.FragmentNavigator
        )
        // Only a present attribute overwrites className, so a value set in code survives an
        // inflate without android:name.
        array.getString(androidx.navigation.fragment.R.styleable.FragmentNavigator_android_name)?.let {
            className = it
        }
        array.recycle()
    }


    override fun equals(other: Any?): Boolean {
        return other != null && other is FragmentDestination
                && super.equals(other)
                && className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className contributes 0, consistent with equals treating two null names as equal.
        result = 31 * result + className.hashCode()
        return result
    }

    override fun toString(): String {
        return super.toString() + " class=" + (className ?: "null")
    }
}

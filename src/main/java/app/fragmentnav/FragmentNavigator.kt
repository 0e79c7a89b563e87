/*
 * Navigates between fragments in a single container. navigate and onLaunchSingleTop build
 * transactions through createFragment, which reuses or instantiates the destination's fragment,
 * hides the current primary fragment and shows the new one. Entry ids are used as FragmentManager
 * back stack names, so later pops, saves and restores can find the matching records. savedIds
 * tracks entries saved on pop and is written to and read from a Bundle by onSaveState and
 * onRestoreState. navigate, onLaunchSingleTop and popBackStack all do nothing once the
 * FragmentManager has saved its state.
 */
package app.fragmentnav

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.chat.LogUtil2

@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentDestination>() {

    /**
     * Ids passed to saveBackStack. Each id is removed when navigate restores it, so a second
     * navigation to the same id builds a fresh fragment.
     */
    private val savedIds = mutableSetOf<String>()

    override fun createDestination(): FragmentDestination {
        return FragmentDestination(this)
    }

    override fun navigate(entries: List<NavBackStackEntry>, screenConfig: NavOptions?, navigatorExtras: Navigator.Extras?) {
        if (fragmentManager.isStateSaved) {
            LogUtil2.log("FragmentNavigator", "Ignoring navigate() call: FragmentManager has already saved its state")
            return
        }
        for (entry in entries) {
            // This is re-read for each entry, so after the first push onto an empty stack, later
            // entries in the same call count as non-initial and get back stack records.
            val initialNavigation = state.backStack.value.isEmpty()
            // remove() both checks and consumes the saved id, so a restore happens only once per
            // save.
            val restoreState = screenConfig != null &&
                    !initialNavigation &&
                    screenConfig.shouldRestoreState() && savedIds.remove(entry.id)
            if (restoreState) {
                fragmentManager.restoreBackStack(entry.id)
                state.push(entry)
            } else {
                val ft = createFragment(entry, screenConfig)
                if (!initialNavigation) {
                    ft.addToBackStack(entry.id)
                }
                ft.commitAllowingStateLoss()

                state.push(entry)
            }
        }
    }

    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        if (fragmentManager.isStateSaved) {
            LogUtil2.log("FragmentNavigator", "Ignoring onLaunchSingleTop() call: FragmentManager has already saved its state")
            return
        }
        // With more than one entry, the top entry has a record named by its id. That record is
        // popped synchronously before the replacement is built.
        val hasBackStack = state.backStack.value.size > 1
        if (hasBackStack) {
            fragmentManager.popBackStack(backStackEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragmentManager.executePendingTransactions()
        }
        val ft = createFragment(backStackEntry, null)
        if (hasBackStack) {
            ft.addToBackStack(backStackEntry.id)
        }
        ft.commitAllowingStateLoss()

        state.onLaunchSingleTop(backStackEntry)
    }

    override fun onRestoreState(savedState: Bundle) {
        // The set is replaced only when the key is present. A bundle without it leaves the current
        // ids untouched.
        val savedIds = savedState.getStringArrayList("androidx-nav-fragment:navigator:savedIds")
        if (savedIds != null) {
            this.savedIds.clear()
            this.savedIds += savedIds
        }
    }

    override fun onSaveState(): Bundle? {
        // When nothing is saved, returning null means a later restore finds no list and keeps its
        // set.
        if (savedIds.isEmpty()) {
            return null
        }
        return bundleOf("androidx-nav-fragment:navigator:savedIds" to ArrayList(savedIds))
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, saveState: Boolean) {
        if (fragmentManager.isStateSaved) {
            LogUtil2.log("FragmentNavigator", "Ignoring popBackStack() call: FragmentManager has already saved its state")
            return
        }
        if (saveState) {
            val backStack = state.backStack.value
            val initialEntry = backStack.first()
            // Entries from popUpTo up to the top, reversed so saving runs top-down. For example,
            // stack [A, B, C] with popUpTo B saves C, then B.
            val save = backStack.subList(backStack.indexOf(popUpTo), backStack.size)
                .reversed()
            save.forEach { entry ->
                if (entry == initialEntry) {
                    LogUtil2.log("FragmentNavigator", "FragmentManager cannot save the state of the initial destination $entry")
                } else {
                    fragmentManager.saveBackStack(entry.id)
                    savedIds.add(entry.id)
                }
            }
        } else {
            // Pops the record named by popUpTo's id and every record above it.
            fragmentManager.popBackStack(popUpTo.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        state.pop(popUpTo, saveState)

        // Resume the fragment just below the top of the fragment list
        if (fragmentManager.fragments.isNotEmpty()) {
            // The second-to-last fragment in the manager's list. Three fragments give index 1; a
            // single fragment gives -1, and nothing is resumed.
            val pos = fragmentManager.fragments.size - 2
            if (pos >= 0) {
                val f = fragmentManager.fragments[pos]
                f?.onResume()
            }
        }
    }

    private fun createFragment(
        entry: NavBackStackEntry,
        screenConfig: NavOptions?
    ): FragmentTransaction {
        val destination = entry.destination as FragmentDestination

        val className = destination.className
            ?: throw IllegalStateException("Fragment class was not set")

        // A leading dot marks a name relative to the app package. For example, ".Home" becomes
        // packageName + ".Home".
        val completeClassName = if (className[0] == '.') {
            context.packageName + className
        } else {
            className
        }
        // Reuse an existing fragment of this class, except for the listed screens
        val fragment = fragmentManager.fragments.firstOrNull { it::class.java.name == completeClassName && it::class.java.simpleName !in listOf("WebFragment", "WriteEssayChatFragment","PhotoSummaryChatFragment" , "SecondaryCameraFragment") } ?: fragmentManager.fragmentFactory.instantiate(context.classLoader, completeClassName)
        // Arguments are assigned to reused fragments too, replacing the ones they had.
        fragment.arguments = entry.arguments

        val ft = fragmentManager.beginTransaction()

        // -1 means an animation is unset. If any of the four is set, all four are passed, with
        // unset ones as 0.
        val enterAnim = screenConfig?.enterAnim ?: -1
        val exitAnim = screenConfig?.exitAnim ?: -1
        val popEnterAnim = screenConfig?.popEnterAnim ?: -1
        val popExitAnim = screenConfig?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            ft.setCustomAnimations(
                if (enterAnim != -1) enterAnim else 0,
                if (exitAnim != -1) exitAnim else 0,
                if (popEnterAnim != -1) popEnterAnim else 0,
                if (popExitAnim != -1) popExitAnim else 0
            )
        }

        // The previous primary fragment is hidden rather than removed, so it stays added and the
        // reuse lookup above can find it again.
        fragmentManager.primaryNavigationFragment?.let { ft.hide(it) }

        // A reused fragment is already in the container. Instead of adding it again, its
        // onHiddenChanged(false) is called directly before show.
        if (!fragment.isAdded) {
            ft.add(containerId, fragment)
        } else {
            fragment.onHiddenChanged(false)
        }

        ft.show(fragment)
        ft.setPrimaryNavigationFragment(fragment)
        ft.setReorderingAllowed(true)

        return ft
    }
}

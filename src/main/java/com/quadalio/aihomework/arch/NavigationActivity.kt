package com.quadalio.aihomework.arch

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.fragment.BaseBindingFragment

/**
 * An activity whose screens are fragments in one NavHostFragment; subclasses name the host's id.
 * Navigation asked for before the host is attached is ignored.
 */
abstract class NavigationActivity : UIActivity<ViewDataBinding>() {

    /** Id of the NavHostFragment in this activity's layout. */
    protected abstract val navHostId: Int

    fun navHostFragment(): NavHostFragment? =
        supportFragmentManager.findFragmentById(navHostId) as? NavHostFragment

    val navController: NavController?
        get() = navHostFragment()?.navController

    fun navController(): NavController? = navController

    @JvmName("navControllerOrNull")
    fun getNavController(): NavController? = navController

    fun navigate(directions: NavDirections) {
        navController?.navigate(directions)
    }

    fun navigateTo(directions: NavDirections) = navigate(directions)

    /** The fragment showing in the NavHost, or null before the first destination is shown. */
    fun currentFragment(): Fragment? = navHostFragment()?.childFragmentManager?.primaryNavigationFragment

    fun currentPage(): Fragment? = currentFragment()

    fun getCurFragment(): Fragment? = currentFragment()

    /** Back goes to the page in front first. */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val current = currentFragment()
        if (current is BaseBindingFragment<*> && current.onBackPressed()) return
        super.onBackPressed()
    }
}

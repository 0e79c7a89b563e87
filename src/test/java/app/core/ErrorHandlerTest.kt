package app.core

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    /** A screen with a nav host whose graph holds a page and a login page. */
    class Host : NavigationActivity() {
        override val navHostId = 1

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = 1 })
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().add(1, host).setPrimaryNavigationFragment(host).commitNow()
            val nav = host.navController
            val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
            for (page in listOf(PAGE, LOGIN)) {
                graph.addDestination(FragmentNavigator.Destination(fragments).apply {
                    id = page
                    setClassName(Fragment::class.java.name)
                })
            }
            graph.setStartDestination(PAGE)
            graph.putAction(R.id.action_login_fragment, NavAction(LOGIN))
            nav.graph = graph
        }
    }

    @Test
    fun errNo6013OpensTheLoginPageOverTheCurrentScreen() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        assertTrue(ErrorHandler.handleErrNo(6013))
        shadowOf(Looper.getMainLooper()).idle()

        val nav = activity.navController!!
        assertEquals(LOGIN, nav.currentDestination?.id)
        assertEquals("server", nav.currentBackStackEntry?.arguments?.getString("from"))
    }

    companion object {
        const val PAGE = 10
        const val LOGIN = 11
    }
}

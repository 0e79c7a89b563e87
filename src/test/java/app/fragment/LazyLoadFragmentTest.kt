package app.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapperImpl
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.launch.AppPreferences
import app.mine.MineViewModel4Points
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class LazyLoadFragmentTest {

    /** A binding of any inflated layout: these tests need only the root view. */
    class RootBinding(root: View) : ViewDataBinding(null, root, 0) {
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun executeBindings() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }

    class PageViewModel : BaseViewModel()

    class PageFragment : LazyLoadFragment<RootBinding>() {
        var loads = 0
        val ran = mutableListOf<String>()
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun getViewModel(): PageViewModel = ViewModelProvider(this)[PageViewModel::class.java]
        override fun onLazyLoad() {
            loads++
        }
    }

    class PointsPage : BaseBindingFragment<RootBinding>() {
        val model = MineViewModel4Points()
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun getViewModel() = model
    }

    class Mark(private val name: String) : UiAction(), FragmentAction {
        override fun apply(fragment: BaseBindingFragment<*>) {
            (fragment as PageFragment).ran += name
        }
    }

    private val realMapper = DataBindingUtil.sMapper

    @Before
    fun bindAnyLayout() {
        DataBindingUtil.sMapper = object : DataBinderMapperImpl() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = RootBinding(view)
        }
    }

    @After
    fun restoreMapper() {
        DataBindingUtil.sMapper = realMapper
    }

    private fun activity(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        return activity
    }

    @Test
    fun contentLoadsOnceWhenTheFragmentIsFirstSeen() {
        val activity = activity()
        val fragment = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).hide(fragment).commitNow()
        assertEquals(0, fragment.loads)

        activity.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        assertEquals(1, fragment.loads)
    }

    @Test
    fun actionsSentByTheViewModelRunOnceInOrder() {
        val activity = activity()
        val fragment = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()

        fragment.getViewModel().emitState(Mark("first"))
        fragment.getViewModel().emitState(Mark("second"))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("first", "second"), fragment.ran)
    }

    /** The points mine tab's model learns that the network went, so a redeem says so instead of sending. */
    @Test
    fun networkChangesReachTheScreensViewModel() {
        val activity = activity()
        val fragment = PointsPage()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val model = fragment.model

        AppPreferences.getNetworkState().value = false
        assertTrue(model.networkUnavailable.get())
        AppPreferences.getNetworkState().value = true
        assertFalse(model.networkUnavailable.get())
    }
}

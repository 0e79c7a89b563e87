package app.command

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapperImpl
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseBindingFragment
import app.fragment.BaseViewModel
import com.quadalio.aihomework.arch.UIActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommandTest {

    class RootBinding(root: View) : ViewDataBinding(null, root, 0) {
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun executeBindings() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }

    class Host : UIActivity<ViewDataBinding>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = 1 })
        }
    }

    class PageViewModel : BaseViewModel()

    class PageFragment : BaseBindingFragment<RootBinding>() {
        val scripts = mutableListOf<String>()
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun getViewModel(): PageViewModel = ViewModelProvider(this)[PageViewModel::class.java]
        override fun runScript(script: String) {
            scripts += script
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

    private fun page(): PageFragment {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        return fragment
    }

    private fun runLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionCommandFromTheViewModelAsksTheActivityAndAnswers() {
        val fragment = page()
        shadowOf(fragment.requireActivity().application).grantPermissions(Manifest.permission.CAMERA)
        val answers = mutableListOf<Boolean>()

        fragment.getViewModel().emitState(PermissionOrUriAction(Manifest.permission.CAMERA) { answers += it })
        runLooper()

        assertEquals(listOf(true), answers)
    }

    @Test
    fun scriptCommandCallsThePageFunctionOnlyWhenItIsDefined() {
        val fragment = page()

        fragment.getViewModel().emitState(ScriptCallAction("onShow", JSONObject().put("a", 1)))
        runLooper()

        assertEquals(listOf("window.onShow && window.onShow({\"a\":1})"), fragment.scripts)
    }
}

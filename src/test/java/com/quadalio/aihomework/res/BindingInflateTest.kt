package com.quadalio.aihomework.res

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ActivityCaptureSettingBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /** Every binding in the build inflates its own layout and finds each view it holds. */
    @Test
    fun eachBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val dir = File(javaClass.getResource("/com/quadalio/aihomework/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("com.quadalio.aihomework.databinding." + it.removeSuffix(".class")) }
        assertTrue(bindings.size >= 76)
        for (type in bindings) {
            // a <merge> layout inflates into a parent
            val binding = (type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }?.invoke(null, inflater)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(activity))) as ViewBinding
            assertNotNull(type.simpleName, binding.root)
            for (field in type.fields) {
                if (!Modifier.isStatic(field.modifiers) && View::class.java.isAssignableFrom(field.type)) {
                    assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
                }
            }
        }
    }

    /** A data binding layout's views are mapped into its binding, which its root then keeps. */
    @Test
    fun dataBindingMapsItsViewsAndStaysOnItsRoot() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = ActivityCaptureSettingBinding.inflate(LayoutInflater.from(activity))
        assertSame(binding, DataBindingUtil.getBinding<ActivityCaptureSettingBinding>(binding.root))
        assertSame(binding, DataBindingUtil.bind<ActivityCaptureSettingBinding>(binding.root))
        assertSame(binding.root.findViewById<View>(R.id.title_left_btn), binding.titleLeftBtn)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}

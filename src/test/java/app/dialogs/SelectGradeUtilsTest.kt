package app.dialogs

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.launch.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectGradeUtilsTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theGradeSheetShowsWhenItsGatesPassAndAPickedGradeIsSavedBeforeTheFlowGoesOn() {
        Robolectric.buildActivity(Host::class.java).setup()
        SelectGradeUtils.countryBlocked = true
        SelectGradeUtils.maxShowCount = 3
        AppPreferences.gradeSelectedIdRecord2 = 0
        var goneOn = 0

        SelectGradeUtils.checkAndShowGradeDialog(202, { goneOn++ }, null)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = SelectGradeUtils.gradeDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(0, goneOn)
        val grade = SubscribeOptions.buildOptions().last()
        texts(dialog.window!!.decorView).first { it.text == grade.name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(grade.id, AppPreferences.gradeSelectedIdRecord2)
        assertEquals(1, goneOn)
        assertNull(SelectGradeUtils.gradeDialog)
        assertEquals(1, AppPreferences.gradeDialogShownCount2)
    }
}

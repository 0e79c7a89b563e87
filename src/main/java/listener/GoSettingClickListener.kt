package listener

import app.dialogs.SelectGradeUtils
import app.screenshot.FunctionAdapter
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

/**
 * Kind 4: a use the daily limit held back, run once the limit lets it go on: question [payload]'s
 * page of the whole-page search [target] shows. Kind 7: the grade sheet closes and hands whether a
 * grade was picked to the grade dialog's answer, which runs [payload] on a pick and [target] else.
 */
class GoSettingClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> {
                SelectGradeUtils.dismissGradeDialog()
                val picked = SelectGradeUtils.findGradeNameById(SelectGradeUtils.selectedGrade) != null
                FunctionAdapter(11, payload, target).invoke(picked)
            }
            else -> (target as WholePageNewSearchFragment).loadPage(payload as Int)
        }
    }
}

/*
 * Callbacks whose behaviour is picked by an integer type, with one shared companion instance for
 * each type from 0 to 4. Types 0 and 1 only cast their argument, type 2 saves the recorded grade
 * when passed true, type 3 logs a statistics event, and any other type relabels a
 * DialogButtonBinding and gives it FOURTH as its click handler.
 */
package app.dialogs

import android.content.DialogInterface
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import com.dradenor.nlog.statistics.Statistics

class DialogActionLambda(val type : Int) : (Any?) -> Unit {
		override fun invoke(p1: Any?) {
			// Each cast throws ClassCastException on an argument of another type, so callers must
			// pass what the chosen instance expects.
			when(type){
				0 -> {
					p1 as DialogInterface
				}
				1 -> {
					p1 as Boolean
				}
				2 -> {
					p1 as Boolean
					if (p1) {
						SelectGradeUtils.saveGrade(AppPreferences.instance.getGradeSelectedIdRecord2())
					}
				}
				3 -> {
					p1 as DialogInterface
					Statistics.onNlogStatEvent("GUB_042")
				}
				else -> {
					val button = p1 as DialogButtonBinding
					button.setText(R.string.homework_question_correct)
					button.onClickListener = FOURTH
				}
			}
		}

		companion object {

			@JvmField
			val FIRST: DialogActionLambda = DialogActionLambda(0)

			@JvmField
			val SECOND: DialogActionLambda = DialogActionLambda(1)

			@JvmField
			val THIRD: DialogActionLambda = DialogActionLambda(2)

			@JvmField
			val FOURTH: DialogActionLambda = DialogActionLambda(3)

			@JvmField
			val FIFTH: DialogActionLambda = DialogActionLambda(4)
		}
	}

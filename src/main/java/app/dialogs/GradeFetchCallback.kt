/*
 * Handles a grade fetched from the server. Null is ignored and a non-zero grade is saved. Zero
 * falls back to the locally recorded grade; if that is also zero and a logged-in user's
 * selected-grade value is below getDefaultShowType, another forced fetch starts with a new forced
 * callback.
 */
package app.dialogs

import app.core.ServiceLocator
import app.launch.AppPreferences
import app.user.UserManager
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

class GradeFetchCallback(val forceQuery: Boolean) : (Int?) -> Unit {
		override fun invoke(serverGradeValue: Int?) {
			Log.e("SelectGradeUtils", "fetchGradeData# isForceQueryCuid:${forceQuery} ,serverGradeValue -> $serverGradeValue")
			if (serverGradeValue == null) {
				return
			}
			if (forceQuery) {
				// Each forced response raises the selected-grade value by one, and the retry check
				// below compares against it, which bounds the chain of forced refetches.
				SelectGradeUtils.setSelectedGrade(SelectGradeUtils.getSelectedGrade() + 1)
			}
			if (serverGradeValue != 0) {
				SelectGradeUtils.saveGrade(serverGradeValue)
			} else {
				val localGrade = AppPreferences.instance.getGradeSelectedIdRecord2()
				if (localGrade != 0) {
					SelectGradeUtils.trackPeriodType(localGrade, DialogActionLambda.THIRD)
				} else if (UserManager.isLogin() && SelectGradeUtils.getSelectedGrade() < SelectGradeUtils.getDefaultShowType()) {
					// 服务端未返回年级时，再强制查询一次
					val callback = GradeFetchCallback(true)
					ServiceLocator.appScope().launch(block = LoadPackageAction(true, callback))
				}
			}
		}
	}

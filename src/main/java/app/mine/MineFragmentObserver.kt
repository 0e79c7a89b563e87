/*
 * Reacts to observed values on the plain mine screen, with the reaction chosen by caseIndex: 0
 * takes a User, 1 a grade id, and any other index an android.util.Pair. It reaches the view model
 * and views through getViewModel() and getBinding() on the fragment. Its user and grade branches
 * mirror those of MineFragment4PointsObserver. Each branch casts p1 to its own type, so an
 * instance fits only a source that emits that type.
 */
package app.mine

import android.util.Pair
import app.core.ServiceLocator
import app.dialogs.SelectGradeUtils
import app.util.StringResources
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.utils.DarkModeUtils
import java.util.Objects
import kotlin.jvm.functions.Function1
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class MineFragmentObserver(
    val fragment: MineFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    // 按 caseIndex 分发不同的观察回调
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // 用户变化：刷新登录状态、昵称和头像
                val user = p1 as User?
                val isLogged = (user != null) && (user.uid != 0L)
                fragment.getViewModel().isLogin.set(isLogged)
                val uname = if (isLogged) {
                    user!!.uname
                } else {
                    StringResources.getString(R.string.no_login, ServiceLocator.appContext)
                }
                fragment.getViewModel().showName.set(uname)
                if (isLogged) {
                    // The avatar is requested only while navigationActivity is non-null. It is
                    // cropped to a circle, with the default avatar as both placeholder and error
                    // image.
                    fragment.navigationActivity?.let {
                        Glide.with(it).load(user?.avatar ?: "")
                            .apply(RequestOptions().transform(CircleCrop()))
                            .placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default)
                            .into(fragment.getBinding().mineAvatar)
                    }
                } else {
                    fragment.getBinding().mineAvatar.setImageResource(R.drawable.ic_avatar_not_logged_in)
                }
            }
            1 -> {
                // 年级变化：刷新年级文案和样式
                val currentNickname = p1 as Int?
                if (currentNickname != null && currentNickname != 0) {
                    val gradeName = SelectGradeUtils.findGradeNameById(currentNickname!!)
                    gradeName?.let {
                        fragment.getBinding().mineModifyGrade.setText(it)
                        if (DarkModeUtils.isUseNightStyle()) {
                            fragment.getBinding().mineModifyGrade.setTextColor(
                                ServiceLocator.appContext.getColor(R.color.purple_9d91eb)
                            )
                        } else {
                            fragment.getBinding().mineModifyGrade.setTextColor(
                                ServiceLocator.appContext.getColor(R.color.purple_4d4aaf)
                            )
                        }
                        fragment.getBinding().mineModifyGradeIcon.setImageResource(R.drawable.ic_grade_blue_arrow)
                    }
                } else {
                    fragment.getBinding().mineModifyGrade.setText(
                        StringResources.getString(
                            R.string.profile_student,
                            ServiceLocator.appContext
                        )
                    )
                }
            }
            else -> {
                // second 为 true 时滚动页面
                val pair = p1 as Pair<*, *>
                Objects.toString(pair.first)
                Objects.toString(pair.second)
                // Only a Boolean true in second scrolls the page. The scroll is posted to the
                // view's message queue and animates to the top.
                if (pair.second == true) {
                    fragment.getBinding().scrollView.post { fragment.getBinding().scrollView.smoothScrollTo(0, 0) }
                }
            }
        }
    }
}

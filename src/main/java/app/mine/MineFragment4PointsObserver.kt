/*
 * Turns observed values from the points version of the mine screen into view updates, with the
 * reaction fixed by caseIndex at construction. Indexes 0 and 1 both pass a User to handleUser,
 * which checks caseIndex again: 0 refreshes login state, name and avatar, and any other index
 * builds a SubscribeItemInfo and publishes it through viewModel.countdownTimer.
 * MineFragment4PointsTask case 0 registers ViewSubscribeObserver on that value to redraw the
 * subscribe row, and registers index 5 here for the pending-count text. Each branch casts p1 to
 * its own type, so an instance fits only a source that emits that type.
 */
package app.mine

import android.util.Pair
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.dialogs.SelectGradeUtils
import app.launch.ActivityTracker
import app.util.StringResources
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.utils.CopyPasteDialogHelper
import com.quadalio.aihomework.utils.DarkModeUtils
import java.util.Date
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class MineFragment4PointsObserver(
    val owner: MineFragment4Points,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    // 按 caseIndex 分发不同的观察回调
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 and case 1 reach different branches of handleUser, because handleUser
                // switches on caseIndex again.
                handleUser(p1 as User?)
            }
            1 -> {
                handleUser(p1 as User?)
            }
            2 -> {
                // 年级变化：刷新年级文案和样式
                val currentNickname =
                    p1 as Int?
                if (currentNickname != null && currentNickname != 0) {
                    val gradeName =
                        SelectGradeUtils.findGradeNameById(
                            currentNickname!!
                        )
                    // A non-zero id whose name lookup returns null leaves the current text, colour
                    // and icon unchanged.
                    gradeName?.let {
                        owner.binding.mineModifyGrade.setText(
                            gradeName
                        )
                        // The night style is checked on each emission, so a theme switch only
                        // changes this colour when the next grade value arrives.
                        if (DarkModeUtils.isUseNightStyle()) {
                            owner.binding.mineModifyGrade.setTextColor(
                                ServiceLocator.appContext.getColor(R.color.purple_9d91eb)
                            )
                        } else {
                            owner.binding.mineModifyGrade.setTextColor(
                                ServiceLocator.appContext.getColor(R.color.purple_4d4aaf)
                            )
                        }
                        owner.binding.mineModifyGradeIcon.setImageResource(R.drawable.ic_grade_blue_arrow)
                    }
                } else {
                    // A null or 0 grade value falls back to the generic student label.
                    owner.binding.mineModifyGrade.setText(
                        StringResources.getString(
                            R.string.profile_student,
                            ServiceLocator.appContext
                        )
                    )
                }
            }
            3 -> {
                // second 为 true 时滚动回顶部
                val pair = p1 as Pair<*, *>
                LogUtil2.debug(
                    "MineFragment4Points",
                    "initObserver# collect pairValue: <" + pair.first + ", " + pair.second + ">"
                )
                // Only a Boolean true in second scrolls the page. False, null or any other type
                // leaves the position alone. The posted task index 4 scrolls back by the current
                // offsets, which lands at the top.
                if (pair.second == true) {
                    owner.binding.scrollView.post(MineFragment4PointsTask(owner, 4))
                }
            }
            4 -> {
                // The value must be a non-null Long, or the cast throws. A uid of 0 or below never
                // opens the dialog. A positive uid opens it only while shouldCopyPasteDialogShow
                // is true.
                val uid = p1 as Long
                if (uid > 0L && CopyPasteDialogHelper.shouldCopyPasteDialogShow) {
                    owner.showCopyPasteDialog()
                }
            }
            else -> {
                // Index 5 is registered by MineFragment4PointsTask case 0. While pendingCountView
                // is still null, the text is dropped.
                val data = p1 as String?
                owner.pendingCountView?.text = data
            }
        }
    }

    /**
     * Index 0 updates login, name and avatar. Every other index turns vipStatus, subStatus and
     * hasFree into subscribe-row texts and publishes them through countdownTimer.
     */
    fun handleUser(user: User?) {
        when (caseIndex) {
            0 -> {
                LogUtil2.info("MineFragment4Points", "handleChangeUser. $user")
                // Example: a User with uid 0 counts as logged out, just like null. It gets the
                // no_login name and the not-logged-in avatar.
                val isLogged = (user != null) && (user.uid != 0L)
                owner.viewModel.isLogin.set(isLogged)
                val uname: String = if (isLogged) {
                    user!!.uname
                } else {
                    StringResources.getString(R.string.no_login, ServiceLocator.appContext)
                }
                owner.viewModel.showName.set(uname)

                if (isLogged) {
                    // The avatar loads only while navigationActivity is non-null; otherwise the
                    // previous image stays. A null avatar is passed to Glide as an empty string.
                    owner.navigationActivity?.let {
                        Glide.with(it).load(user?.avatar ?: "")
                            .apply(RequestOptions().transform(CircleCrop()))
                            .placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default)
                            .into(owner.binding.mineAvatar)
                    }
                } else {
                    owner.binding.mineAvatar.setImageResource(R.drawable.ic_avatar_not_logged_in)
                }
            }
            else -> {
                // 根据会员状态生成订阅项文案
                val viewModel = owner.viewModel
                // A null user publishes nothing, so the subscribe row keeps its last texts.
                if (user == null) {
                    return
                }
                // The resumed activity is preferred for string lookup. When none is resumed, the
                // application context is used.
                val context =
                    ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
                val info = SubscribeItemInfo(System.currentTimeMillis())
                // The two non-member cases share the open button and differ only by hasFree.
                if (user.vipStatus == 0 && user.subStatus == 0 && user.hasFree) {
                    // 非会员，可免费试用
                    info.desText = context.getString(R.string.app_userStatus_nonmember40)
                    info.btnText = context.getString(R.string.app_userStatus_openbutton0)
                } else if (user.vipStatus == 0 && user.subStatus == 0 && !user.hasFree) {
                    // 非会员，不可免费试用
                    info.desText = context.getString(R.string.app_userStatus_expiredmember40)
                    info.btnText = context.getString(R.string.app_userStatus_openbutton0)
                } else {
                    // Example: vipExpireAt 86400 is multiplied into 86,400,000 ms for Date. A
                    // status pair outside the four handled ones, such as vipStatus 0 with
                    // subStatus 1, still publishes info, but with no texts set.
                    val format = viewModel.dateFormat
                    if (user.vipStatus == 1 && user.subStatus == 0) {
                        val string = context.getString(R.string.app_userStatus_currentmember0)
                        info.desText =
                            string.replace("{date}", format.format(Date(user.vipExpireAt * 1000)))
                        info.btnText = context.getString(R.string.app_userStatus_renewalbutton0)
                    } else if (user.vipStatus == 1 && user.subStatus == 1) {
                        val string = context.getString(R.string.app_userStatus_member0)
                        // Here the date comes first, followed by a space and the member string,
                        // with no placeholder replacement.
                        info.desText = format.format(Date(user.vipExpireAt * 1000)) + " " + string
                        info.btnText = context.getString(R.string.app_userStatus_equitybutton0)
                    }
                }
                // Each call replaces the previous info. ViewSubscribeObserver index 1 then redraws
                // the subscribe row from it.
                viewModel.countdownTimer.value = info
                LogUtil2.info("MineViewModel4Points", "setUser info=$info")
            }
        }

    }
}

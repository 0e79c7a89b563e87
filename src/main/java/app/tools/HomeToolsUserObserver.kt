/*
 * Drives the home tools history entrance and subscription banner from user and subscription state.
 * Branch 0 reacts to user updates: it hides the history entrance for VIP users and, when the
 * school-open offer applies, registers a branch-1 instance on the subscription pending live data.
 * Any other branch renders the banner from the current user's subscribe portal.
 */
package app.tools

import android.view.View
import androidx.core.content.ContextCompat
import app.camera5.FunctionObserver
import app.chat.MultiTypeCountDownTimer
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.network.model.UserSubscribeEntity
import com.quadalio.aihomework.utils.formatDuration
import density.DensityUtils
import globals.AppGlobals
/**
 * Each instance keeps one fragment and a fixed branch; 0 is the entry path and every other value
 * selects banner rendering.
 */
class HomeToolsUserObserver(private val owner: HomeToolsTabFragment, private val branch: Int) : Function1<User?, Unit> {
    override fun invoke(user: User?) {
        onUserChanged(user)
    }

    fun onUserChanged(user: User?) {
        when (branch) {
            0 ->{
                // A null user changes nothing: entrance, banner and observers stay as they were.
                if (user != null) {
                    owner.binding.historyEntrance.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE

                    if (SubscribeManager.isSchoolOpenEligible()) {
                        // This runs on every non-null user update, each time adding a new branch-1
                        // instance tied to the fragment's view lifecycle.
                        SubscribeManager.pendingLiveData.observe(owner.viewLifecycleOwner, FunctionObserver(15, HomeToolsUserObserver(owner, 1)))

                    } else {
                        owner.binding.banner.visibility = View.GONE
                    }
                }

            }
            else -> {
                // The user argument is ignored here; the portal is read from the current user live
                // data, and a missing user or portal falls back to a freshly built entity.
                val userPortal = (UserManager.getUserLiveData().value?.subscribePortal ?: UserSubscribeEntity("", ""))

                // The banner is shown first; the title check below decides its final visibility.
                owner.binding.banner.visibility = View.VISIBLE

                if (userPortal.title.isNotBlank()) {
                    with(owner.binding.banner) {
                        // stubBinding, countDownTimer, iconMap and the helper calls belong to the
                        // banner view, the receiver of with.
                        stubBinding.let {
                            it.discountConstraintLayout.visibility = View.VISIBLE
                            it.bannerTitle.text = userPortal.homeAdTitle
                            it.bannerSubTitle.text = userPortal.homeAdSubtitle
                            // countDown is scaled by 1000, e.g. 90 becomes 90000, the value given
                            // to formatDuration and the timer.
                            val lastCountDown = userPortal.countDown.times(1000L)

                            if (lastCountDown != 0L) {
                                setCountDownText(lastCountDown.formatDuration(false))
                                // The old timer is cancelled before its reference is replaced, so
                                // an earlier countdown does not keep running beside the new one.
                                countDownTimer?.cancel()
                                countDownTimer = MultiTypeCountDownTimer(this, lastCountDown)
                                countDownTimer?.start()
                            } else {
                                countDownTimer?.cancel()
                                it.llTimeLayout.removeAllViews()
                            }

                            val dateFormat = userPortal.discount
                            // Only the digit characters of the discount text are kept, e.g. "30%"
                            // gives [3, 0].
                            val digitList = dateFormat.filter { i -> i.isDigit() }.toCharArray().map { i -> i.digitToInt() }
                            if (digitList.isNotEmpty()) {
                                // iconMap must hold an entry for the first digit, otherwise !!
                                // throws.
                                val digit0 = iconMap[digitList.first()]
                                it.tvTenDiscount.visibility = View.VISIBLE
                                it.tvTenDiscount.setImageResource(digit0!!)
                            } else {
                                it.tvTenDiscount.visibility = View.GONE
                            }

                            // The units image shows only for exactly two digits: [3, 0] shows 3
                            // and 0, [5] shows 5 alone, [1, 0, 0] shows only 1.
                            if (digitList.size == 2) {
                                val digit1 = iconMap[digitList[1]]!!
                                it.tvUnitDiscount.visibility = View.VISIBLE
                                it.tvUnitDiscount.setImageResource(digit1)
                            } else {
                                it.tvUnitDiscount.visibility = View.GONE
                            }

                            it.textView3.text = if (userPortal.isRepurchase) {
                                context.getString(R.string.ask_settings_restore_free_questions_repeat)
                            } else {
                                context.getString(R.string.check_detail)
                            }

                            // Only a repurchase offer for a VIP user shows the VIP icon without
                            // end padding; every other case shows the discount icon with 8 dp end
                            // padding.
                            if (userPortal.isRepurchase) {
                                if (UserManager.isVip()) {
                                    it.vipIv.visibility = View.VISIBLE
                                    it.discountIv.visibility = View.GONE
                                    it.iconLayout.setPadding(0, 0, 0, 0)
                                } else {
                                    it.vipIv.visibility = View.GONE
                                    it.discountIv.visibility = View.VISIBLE
                                    it.iconLayout.setPadding(0, 0, DensityUtils.dp2px(8.0f, AppGlobals.context), 0)
                                }
                            } else {
                                it.vipIv.visibility = View.GONE
                                it.discountIv.visibility = View.VISIBLE
                                it.iconLayout.setPadding(0, 0, DensityUtils.dp2px(8.0f, AppGlobals.context), 0)
                            }
                        }
                        setSubscribeBackground(ContextCompat.getDrawable(owner.requireContext(), R.drawable.bg_home_chat_subscribe_new))
                        visibility = View.VISIBLE
                    }
                } else {
                    with(owner.binding.banner) {
                        visibility = View.GONE
                    }
                }
            }
        }
    }
}

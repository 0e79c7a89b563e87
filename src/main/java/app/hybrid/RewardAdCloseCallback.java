/*
 * Handles the close of a rewarded ad for a web page and logs the outcome. If a reward was earned
 * and rewards are currently available, it raises one remaining-use counter in the subscription
 * manager by an amount read from the cached init config. The widget-type string is split on commas
 * and checked for 4, 5 and 6 in that order, so only the first match is credited. The page then
 * receives a JSON object with success set to the reward flag, whether or not a counter changed.
 */
package app.hybrid;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.FreeChanceReward;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager;

import app.chat.LogUtil2;
import app.launch.AppPreferences;
import app.log.Logger2;
import app.subscribe.SubscribeManager;

import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class RewardAdCloseCallback implements IAdsManager.IOnWatchRewardAdCallback {
    /**
     * Comma-separated widget type codes, or null. A null value, or a list without 4, 5 or 6,
     * credits nothing.
     */
    public final String showWidgetType;
    public final JsCallback callback;

    public RewardAdCloseCallback(String str, JsCallback jsCallback) {
        this.showWidgetType = str;
        this.callback = jsCallback;
    }

    @Override
    public void onRewardAdClose(boolean getReward) {
        try {
            Logger2 logger = KeyboardLogUtil.scope;
            String str = this.showWidgetType;
            LogUtil2.info("SubscribeDialog", "onRewardAdClose showWidgetTypeStr :" + str + ", getReward=" + getReward);

            JSONObject put = new JSONObject();
            // Set before any counter changes, so the reply mirrors getReward even when nothing is
            // credited.
            put.put("success", getReward);

            if (getReward) {
                // Add the configured reward amount to the remaining count of the shown widget type.
                SubscribeManager manager = SubscribeManager.INSTANCE;
                LogUtil2.debug("SubscribeManager", "updateRemainCountByShowWidgetType showWidgetTypeStr :" + str);
                if (!SubscribeManager.isRewardAvailable()) {
                    LogUtil2.debug("SubscribeManager", "updateRemainCountByShowWidgetType reward close return");
                } else {
                    // Stays 0 when the init config, its ad config or its reward section is
                    // missing. The counter is then written back unchanged.
                    int amount = 0;
                    List list;
                    if (str != null) {
                        // Entries are matched as whole strings. For example, "4,5" credits only
                        // the super AI count, and " 4" with a leading space credits nothing.
                        list = StringsKt.split(str, new String[]{","}, false, 0);
                    } else {
                        list = null;
                    }
                    if (list != null && list.contains("4")) {
                        int superAiCount = manager.getSuperAiCount();
                        InitConfigResponse response = AppPreferences.initConfig;
                        if (response != null) {
                            Advertise appAdsConf = response.getAppAdsConf();
                            if (appAdsConf != null) {
                                FreeChanceReward freeChanceReward = appAdsConf.getFreeChanceReward();
                                if (freeChanceReward != null) {
                                    amount = freeChanceReward.getSuperAIRewardAmount();
                                }
                            }
                        }
                        // For example, a count of 1 and a configured amount of 2 stores 3.
                        manager.setSuperAiCount(superAiCount + amount);
                        LogUtil2.debug("SubscribeManager", "updateRemainCountByShowWidgetType superAiCount :" + manager.getSuperAiCount());
                    } else if (list != null && list.contains("5")) {
                        int fasterAnswerCount = manager.getFasterAnswerCount();
                        AppPreferences preferences = AppPreferences.instance;
                        InitConfigResponse response = AppPreferences.initConfig;
                        if (response != null) {
                            Advertise appAdsConf = response.getAppAdsConf();
                            if (appAdsConf != null) {
                                FreeChanceReward freeChanceReward = appAdsConf.getFreeChanceReward();
                                if (freeChanceReward != null) {
                                    amount = freeChanceReward.getFasterAnswerRewardAmount();
                                }
                            }
                        }
                        // Example: a count of 2 plus a configured amount of 3 stores 5.
                        manager.setFasterAnswerCount(fasterAnswerCount + amount);
                        LogUtil2.debug("SubscribeManager", "updateRemainCountByShowWidgetType fasterAnswerCount :" + manager.getFasterAnswerCount());
                        // The faster-answer switch is turned on whenever the new count is
                        // positive, and is never turned off here.
                        if (manager.getFasterAnswerCount() > 0) {
                            preferences.setFasterAnswersSwitch(true);
                        }
                    } else if (list != null && list.contains("6")) {
                        int tutorialVideoCount = manager.getTutorialVideoCount();
                        InitConfigResponse response = AppPreferences.initConfig;
                        if (response != null) {
                            Advertise appAdsConf = response.getAppAdsConf();
                            if (appAdsConf != null) {
                                FreeChanceReward freeChanceReward = appAdsConf.getFreeChanceReward();
                                if (freeChanceReward != null) {
                                    amount = freeChanceReward.getTutorialVideoRewardAmount();
                                }
                            }
                        }
                        // Read before the config lookup and written once, so with no config the
                        // stored value stays the same.
                        manager.setTutorialVideoCount(tutorialVideoCount + amount);
                        LogUtil2.debug("SubscribeManager", "updateRemainCountByShowWidgetType tutorialVideoCount :" + manager.getTutorialVideoCount());
                    }
                }
            }
            // Reached on every path, including a false getReward and unavailable rewards.
            callback.call(put);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

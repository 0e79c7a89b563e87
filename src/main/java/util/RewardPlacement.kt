package util

import app.launch.AppPreferences

/** The placement id of reward slot [this]: slot 0 has its own, the others the configured rewarded one. */
fun Int.toRewardPlacementId(): String =
    if (this == 0) {
        "YOUR_REWARD_PLACEMENT_ID"
    } else {
        AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID"
    }

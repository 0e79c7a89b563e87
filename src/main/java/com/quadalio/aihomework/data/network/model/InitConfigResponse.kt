package com.quadalio.aihomework.data.network.model

/**
 * The app's start configuration, as answered by the init-config request and kept in
 * AppPreferences. Every field has a default, so a payload missing a key still parses.
 */
data class InitConfigResponse(
    var hasVip: Boolean = false,
    var appAdsConf: Advertise? = Advertise(),
    var newAdStrategy: Int = 0,
    var interactionStrategy: Int = 0,
    var locLink: Int = 0,
    var homepageType: Int = 0,
    var photoMode: String = "",
    var photoResultPageVersion: Int = 0,
    var multiModelSwitch: Int = 0,
    var multiModelConf: MultiModelConf? = null,
    var chatLimitConfig: ChatLimitConfig? = ChatLimitConfig(),
    var app210BussChatLimit: Int = 0,
    var sseReconnectInterval: Int = 0,
    var appSwitchConfig: AppSwitchConfig? = AppSwitchConfig(),
    var tutorialShowLimit: Int = 1,
    var tutorialSwitch: String = "",
    var stepsGuideType: String = "",
    var aiTutorConfig: AiTutorConfig? = AiTutorConfig(),
    var regionCategory: String = "",
    var reanswerConf: ReAnswerConfig? = null,
    var pkConf: PkConfig? = null,
    var fasterAnswerConfig: FasterAnswerConfig? = FasterAnswerConfig(),
    var chatPopGradeCount: Int = 0,
    var appBuss0220: Int = 0,
    var app262FeatureID: String = "0",
    var subscribePortalSwitch: Int = 0,
    var subscribeCfg: QAISchoolOpenConfig? = null,
    var schoolOpen288Conf: SchoolOpenConfig? = null,
    var ratingPopup: RatingPopup? = RatingPopup(),
    var ratingPopupCfg: RatingPopupCfg? = null,
    var ocrRegion: Int = 0,
    var countryCode: String? = null,
    var userModelStrategy: Int = 0,
    var userLandingPage: String = "",
    var uploadFullPic: Boolean = false,
    var unSubscriptionAlertConfig: UnSubscriptionAlertConfig? = UnSubscriptionAlertConfig(),
    var screenShotSwitch: Int = 0,
    var feedbackScreenShotSwitch: Int = 0,
    var renderProblemAutoFix: Int = 0,
    var readingTaskSwitch: Int = 0,
    var featureKey298ReadingTask: Int = 0,
    var featureKey300Reanswer: Int = 0,
    var loginSwitch: Boolean = true,
    var isUnlimitedTypewriter: Boolean = false,
    var hasBook: Boolean = false,
    var clientCostReportRate: Int = 0,
    var chatThinkingTransferTime: Int = 0,
    var auditSwitch: Boolean = false,
    var community: CommunityLinkBean? = null,
    var setStageSwitch: Int = 0,
    var chatSetGradeSwitch: Int = 0,
    var searchCardMaxCount: Int = 0,
    var showCycleCardCount: Int = 0,
    var inlandOcrCfg: InlandOcrCfg? = null,
    var apmVc: Int = 0,
    var hoverballSwitch: FloatingSearchSwitch? = null,
) {
    /** 1 turns on the new ad loading strategy. */
    fun isNewAdStrategy(): Boolean = newAdStrategy == 1

    /** 1 is the interaction strategy for everyone. */
    fun hasInteractionStrategy(): Boolean = interactionStrategy == 1

    /** 2 is the interaction strategy of the business build. */
    fun hasInteractionStrategyBusiness(): Boolean = interactionStrategy == 2
}

package app.launch

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvBoolean
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvLong
import com.quadalio.aihomework.data.preference.mmkvString
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.InstallInfo
import com.quadalio.aihomework.data.network.model.LoginPagePopConf

/**
 * The app's settings and flags, kept in MMKV under each property's name. Values that only hold for
 * the running process (network state, multi-window, startup) are plain fields.
 */
object AppPreferences : MMKVOwner {

    @JvmField
    val instance: AppPreferences = this

    // server

    /** Base URL of the app's server; the debug env switch changes it. */
    @JvmStatic
    var currentBusinessDomain by mmkvString(DEFAULT_BUSINESS_DOMAIN)

    /** Overrides the base URL of the front-end pages when not blank. */
    @JvmStatic
    var fePageBaseUrl by mmkvString("")

    @JvmStatic
    var currentInlandDomain by mmkvString("")

    @JvmStatic
    var currentDedicatedInlandDomain by mmkvString("")

    @JvmStatic @JvmName("currentBusinessDomainValue")
    fun getCurrentBusinessDomain(): String = currentBusinessDomain

    @JvmStatic @JvmName("currentInlandDomainValue")
    fun getCurrentInlandDomain(): String = currentInlandDomain

    @JvmStatic @JvmName("currentDedicatedInlandDomainValue")
    fun getCurrentDedicatedInlandDomain(): String = currentDedicatedInlandDomain

    @JvmStatic
    fun baseUrl(): String = currentBusinessDomain

    @JvmStatic
    val apiHost: String get() = currentBusinessDomain

    /** Whether the inland OCR service is used, from init_config. */
    @JvmStatic
    var pendingFlag by mmkvBoolean(false)

    @JvmStatic @JvmName("pendingFlagValue")
    fun getPendingFlag(): Boolean = pendingFlag

    @JvmStatic
    var modeCode by mmkvInt(0)

    @JvmStatic
    var APM_TYPE by mmkvInt(0)

    @JvmStatic
    var isOpenAntiCrawling by mmkvBoolean(false)

    // init config

    /**
     * The init config applied at this launch (from the cached copy or the server); null until one
     * is applied. The JSON copy kept across launches is in InitConfigStore.
     */
    @JvmField
    var initConfig: InitConfigResponse? = null

    private val initConfigLiveData = MutableLiveData<InitConfigResponse?>()

    @JvmStatic
    fun getInitConfig(): InitConfigResponse? = initConfig

    @JvmStatic
    fun setInitConfig(config: InitConfigResponse?) {
        initConfig = config
        initConfigLiveData.postValue(config)
    }

    @JvmStatic
    fun getInitConfigLiveData(): LiveData<InitConfigResponse?> = initConfigLiveData

    @JvmStatic
    val initConfigResponse: InitConfigResponse? get() = initConfig

    @JvmStatic
    val initConfigBeanData: InitConfigResponse? get() = initConfig

    @JvmStatic
    fun isSubscribeEnable(): Boolean = initConfig?.subscribePortalSwitch == 1

    /** The home screen has its Reading tab, whose photo summary the camera's pages finish: HomeFragment always shows it. */
    @JvmStatic
    fun hasReadingTaskTab(): Boolean = true

    @JvmStatic
    fun isTextbookEnabled(): Boolean = initConfig?.hasBook == true

    /** The tab the server asks the home screen to open on ("find" is the discover tab). */
    @JvmStatic
    fun getLaunchTab(): String = initConfig?.userLandingPage.orEmpty()

    /** Login page pop-up limits; the defaults hold until a config sets them. */
    @JvmStatic
    var loginPagePopConf = LoginPagePopConf()

    @JvmStatic
    val appConfig: LoginPagePopConf get() = loginPagePopConf

    /** Install ids reported with each request; null until the install has been reported. */
    @JvmStatic
    var installInfo: InstallInfo? = null

    // launch and version

    @JvmStatic
    var lastVc by mmkvString("")

    @JvmStatic
    var isNewVersionOldUser by mmkvBoolean(false)

    /** Day of year the new version first ran; 0 when not set. */
    @JvmStatic
    var newVersionFirstComingTime by mmkvInt(0)

    @JvmStatic
    var firstLaunchTime by mmkvLong(0L)

    @JvmStatic
    var launchNum by mmkvInt(0)

    /** When the app first ran, stamped by the first request; 0 until then. */
    @JvmStatic
    var installTimestamp by mmkvLong(0L)

    @JvmStatic
    var hasReportInstallReferrerData by mmkvBoolean(false)

    @JvmStatic
    var gaid by mmkvString("")

    @JvmStatic
    var appId by mmkvString("")

    @JvmStatic
    var userId by mmkvLong(0L)

    @JvmStatic
    var upgradeId by mmkvInt(0)

    @JvmStatic
    var hasShowBootLogin by mmkvBoolean(false)

    @JvmStatic
    var bootLoginCount by mmkvInt(0)

    @JvmStatic
    var isAgreePrivacy by mmkvBoolean(false)

    /** True on a cold start; the launch report and theme follow it. */
    @JvmField
    var defaultEnabled = true

    // appearance and language

    @JvmStatic
    var nightMode by mmkvInt(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private var darkModeEnabled = false

    @JvmStatic
    fun setDarkModeEnabled(enabled: Boolean) {
        darkModeEnabled = enabled
    }

    @JvmStatic
    var isLocaleChanged by mmkvBoolean(false)

    @JvmStatic @JvmName("localeChangedValue")
    fun isLocaleChanged(): Boolean = isLocaleChanged

    @JvmStatic
    var localeLanguage by mmkvString("")

    @JvmStatic @JvmName("localeLanguageValue")
    fun getLocaleLanguage(): String = localeLanguage

    @JvmStatic
    val appLanguageCode: String get() = localeLanguage

    @JvmStatic
    fun getSavedLanguage(): String = localeLanguage

    /** Target language of the translate chat; blank until the user picks one. */
    @JvmStatic
    var translateTo by mmkvString("")

    @JvmStatic
    val translateTo2: String get() = translateTo

    @JvmStatic @JvmName("translateToValue")
    fun getTranslateTo2(): String = translateTo

    @JvmStatic
    fun getTranslateLanguage(): String = translateTo

    @JvmStatic
    val translatePref: String get() = translateTo

    // process state

    @JvmField
    var isInMultiWindowMode = false

    /** Set once multi-window mode is seen; then [fontScale] holds the window height. */
    @JvmStatic
    var startupDone = false
        private set

    @JvmStatic
    fun markStartupDone() {
        startupDone = true
    }

    @JvmStatic
    var fontScale = 0

    private val networkStateLiveData by lazy(NetworkObserverFactory)

    @JvmStatic
    val networkState: MutableLiveData<Boolean> get() = networkStateLiveData

    @JvmStatic @JvmName("networkStateValue")
    fun getNetworkState(): MutableLiveData<Boolean> = networkStateLiveData

    private val sendPermission = MutableLiveData(true)

    @JvmStatic
    fun getSendPermission(): MutableLiveData<Boolean> = sendPermission

    @JvmField
    var pendingOpen = false

    @JvmStatic
    var isCaptureServiceForeground = false

    @JvmStatic
    var hasFloatService by mmkvBoolean(false)

    @JvmStatic
    var isOpen by mmkvBoolean(false)

    // ads

    @JvmStatic
    var isAdsDebug by mmkvBoolean(false)

    @JvmStatic
    fun isDebug(): Boolean = isAdsDebug

    @JvmStatic
    var adsDebugPlatform by mmkvInt(0)

    // grade

    @JvmStatic
    var gradeSelectedIdRecord2 by mmkvInt(0)

    @JvmStatic @JvmName("gradeSelectedIdRecordValue")
    fun getGradeSelectedIdRecord2(): Int = gradeSelectedIdRecord2

    @JvmStatic
    fun setGradeSelectedIdRecord(grade: Int) {
        gradeSelectedIdRecord2 = grade
    }

    @JvmStatic
    var gradeDialogLimitLastDay2 by mmkvInt(0)

    @JvmStatic
    fun setGradeDialogLimitLastDay(day: Int) {
        gradeDialogLimitLastDay2 = day
    }

    @JvmStatic
    var gradeDialogShownCount2 by mmkvInt(0)

    @JvmStatic
    fun setGradeDialogShownCount(count: Int) {
        gradeDialogShownCount2 = count
    }

    @JvmStatic
    var gradeDialogForceShownCount2 by mmkvInt(0)

    @JvmStatic
    var gradeQuestionReplayCount2 by mmkvInt(0)

    // chat and answers

    @JvmStatic
    var answerCount by mmkvInt(0)

    @JvmStatic
    var answerCountStopped by mmkvBoolean(false)

    @JvmStatic
    var stopReplyCount by mmkvInt(0)

    @JvmStatic
    var stopReplyTotalCount by mmkvInt(0)

    @JvmStatic
    var reanswerAlterTotalCount by mmkvInt(0)

    @JvmStatic
    var modelGuideFirst by mmkvBoolean(true)

    @JvmStatic
    var lastClearMessageTimestamp by mmkvLong(0L)

    @JvmStatic @JvmName("lastClearMessageTimestampSet")
    fun setLastClearMessageTimestamp(timestamp: Long) {
        lastClearMessageTimestamp = timestamp
    }

    @JvmStatic
    var isFasterAnswersSwitch by mmkvBoolean(false)

    @JvmStatic @JvmName("fasterAnswersSwitchValue")
    fun isFasterAnswersSwitch(): Boolean = isFasterAnswersSwitch

    @JvmStatic @JvmName("fasterAnswersSwitchSet")
    fun setFasterAnswersSwitch(on: Boolean) {
        isFasterAnswersSwitch = on
    }

    @JvmStatic
    var badFeedback by mmkvBoolean(false)

    @JvmStatic @JvmName("badFeedbackSet")
    fun setBadFeedback(bad: Boolean) {
        badFeedback = bad
    }

    @JvmStatic
    var isWolframSelected by mmkvBoolean(false)

    @JvmStatic @JvmName("wolframSelectedValue")
    fun isWolframSelected(): Boolean = isWolframSelected

    @JvmStatic @JvmName("wolframSelectedSet")
    fun setWolframSelected(selected: Boolean) {
        isWolframSelected = selected
    }

    @JvmStatic
    var isWolframIntroShown by mmkvBoolean(false)

    @JvmStatic @JvmName("wolframIntroShownValue")
    fun isWolframIntroShown(): Boolean = isWolframIntroShown

    @JvmStatic @JvmName("wolframIntroShownSet")
    fun setWolframIntroShown(shown: Boolean) {
        isWolframIntroShown = shown
    }

    /** JSON kept by the stuck-point, rating and re-answer limits. */
    @JvmStatic
    var stuckPointChatLimitData by mmkvString("")

    @JvmStatic
    var stuckPointFasterAnswerLimitData by mmkvString("")

    @JvmStatic
    var stuckPointReAnswerLimitData by mmkvString("")

    @JvmStatic
    var reAnswerDialogShowData by mmkvString("")

    @JvmStatic
    var seaChatStuckNum by mmkvInt(0)

    @JvmStatic
    var seaChatStuckDay by mmkvInt(0)

    @JvmStatic
    var hasShowedStuckBackDialog by mmkvBoolean(false)

    @JvmStatic
    var rateShowLimitData by mmkvString("")

    @JvmStatic
    var rateUsDialogShowLimitDataRecord by mmkvString("")

    @JvmStatic
    val rateUsDialogShowLimitDataRecord2: String get() = rateUsDialogShowLimitDataRecord

    @JvmStatic
    var rateUsDialogShowLimitDay by mmkvInt(0)

    @JvmStatic
    var historicalRating by mmkvBoolean(false)

    @JvmStatic
    var retentionShowTime by mmkvLong(0L)

    @JvmStatic
    var hadCommittedCancelSubReason by mmkvBoolean(false)

    /** The user and time of the last stored vip info; -1 when there is none. */
    @JvmStatic
    var vipInfoUid by mmkvLong(-1L)

    @JvmStatic
    var vipInfoTimestamp by mmkvLong(0L)

    // video answers and tutor

    @JvmStatic
    var videoReplyRecord by mmkvString("")

    @JvmStatic
    var replyDataCache by mmkvString("")

    @JvmStatic
    fun replyDataCache(): String = replyDataCache

    @JvmStatic @JvmName("replyDataCacheSet")
    fun setReplyDataCache(json: String) {
        replyDataCache = json
    }

    /** The spoken welcome clip a video answer starts with (url, its text and length in seconds); empty for the built-in one. */
    @JvmStatic
    var welcomeAudioUrl by mmkvString("")

    @JvmStatic
    var welcomeAudioTtsText by mmkvString("")

    @JvmStatic
    var welcomeAudioDurationText by mmkvString("")

    @JvmStatic
    val welcomeAudioDuration: Float get() = welcomeAudioDurationText.toFloatOrNull() ?: 0f

    @JvmStatic
    var tutorVideoFreeWatchNum by mmkvInt(0)

    @JvmStatic
    var videoAnswerUsedCount by mmkvInt(0)

    @JvmStatic
    var videoAnswerFreeLimit by mmkvInt(0)

    /** JSON list of the message ids whose video answer was watched. */
    @JvmStatic
    var videoAnswerWatchedIds by mmkvString("")

    @JvmStatic
    var tutorVideoAppraiseRecord by mmkvString("")

    @JvmStatic
    var tutorVideoAppraiseDateRecord by mmkvString("")

    @JvmStatic
    var tutorVideoFeedbackRecord by mmkvString("")

    @JvmStatic
    var tutorVideoFeedbackDateRecord by mmkvString("")

    // camera, capture and screenshots

    @JvmStatic
    var cameraEssayMode by mmkvInt(0)

    @JvmStatic
    val cameraEssayMode2: Int get() = cameraEssayMode

    @JvmStatic
    fun getEssayTab(): Int = cameraEssayMode

    @JvmStatic
    var cropEssayType by mmkvInt(0)

    @JvmStatic @JvmName("cropEssayTypeValue")
    fun getCropEssayType2(): Int = cropEssayType

    @JvmStatic
    var selectedOption by mmkvInt(0)

    @JvmStatic
    var cameraPermissionShowed by mmkvBoolean(false)

    @JvmStatic
    var hadDefinedCameraPermission by mmkvBoolean(false)

    @JvmStatic
    var deniedLocationPermissionForever by mmkvBoolean(false)

    @JvmStatic
    var requestLocationData by mmkvString("")

    /** The last known location, sent with each request; blank until one is known. */
    @JvmStatic
    var longitude by mmkvString("")

    @JvmStatic
    var latitude by mmkvString("")

    /** The address the last known location was geocoded to. */
    @JvmStatic
    var addressStr by mmkvString("")

    @JvmStatic
    var showOcrNotRecognizedTips by mmkvBoolean(true)

    @JvmStatic
    var wholePageShowTips by mmkvBoolean(true)

    @JvmStatic
    var captureBottomSheetGuideShown by mmkvBoolean(false)

    @JvmStatic
    var hasShowCaptureFloatGuide by mmkvBoolean(false)

    @JvmStatic
    var hasShowMainCameraFloatGuide by mmkvBoolean(false)

    @JvmStatic
    var hasShowedFuncNaviBar by mmkvBoolean(false)

    @JvmStatic
    var screenShotRunCount by mmkvInt(0)

    @JvmStatic
    var screenshotPathRecorder by mmkvString("")

    @JvmStatic
    var screenshotTimeRecorder by mmkvLong(0L)

    @JvmStatic
    var screenshotPathRecorderFeedback by mmkvString("")

    @JvmStatic
    var screenshotTimeRecorderFeedback by mmkvLong(0L)

    // reading

    @JvmStatic
    var readingTaskGuideShown by mmkvBoolean(false)

    @JvmStatic
    fun setReadingBookGuideShown(shown: Boolean) {
        readingTaskGuideShown = shown
    }

    /** The text chat's AI wand bubble was read (its chat was closed while it showed). */
    @JvmStatic
    var hasReadBubbleAi by mmkvBoolean(false)

    @JvmStatic
    var hasSwitchToCameraReadingTaskTab by mmkvBoolean(false)

    @JvmStatic
    var lastSeenReadingBookId by mmkvInt(0)

    @JvmStatic
    var readingBookCoverPath by mmkvString("")

    @JvmStatic
    var lastSeenBookCoverBase64: String?
        get() = kv.decodeString("lastSeenBookCoverBase64")
        set(value) {
            kv.encode("lastSeenBookCoverBase64", value)
        }

    // points and invites

    @JvmStatic
    var pointsTipHidden by mmkvBoolean(false)

    @JvmStatic
    fun isPointsTipHidden(): Boolean = pointsTipHidden

    /** Points (the points mine tab) are on; nothing in the app's config turns them on. */
    fun isPointsEnable(): Boolean = false

    @JvmStatic
    var lastCopyInviteCode by mmkvString("")

    @JvmStatic
    fun saveInviteCode(code: String) {
        lastCopyInviteCode = code
    }

    @JvmStatic
    var placeholderText by mmkvString("")

    private const val DEFAULT_BUSINESS_DOMAIN = "https://api.homeworkapp.example"
}

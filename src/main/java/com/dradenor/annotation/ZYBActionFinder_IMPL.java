/*
 * Resolves string action ids to fully qualified class names through a fixed lookup table. The
 * constructor fills a static map with one entry per id, and findAction answers with a single get
 * on that map, so the only state is the map shared by every instance. Because findAction is an
 * instance method and the entries are put in the constructor, any lookup runs after at least one
 * instance has filled the table. Results are class names as plain strings; nothing here loads,
 * checks or instantiates the named classes.
 */
package com.dradenor.annotation;

import java.util.HashMap;

/**
 * Implements the finder contract declared inside WebActionContainer by answering findAction from
 * the table filled below. The class is final, so the set of recognised ids can only change by
 * editing the constructor, not by subclassing and overriding. Adding an action means adding one
 * put with the id as key and the handler's fully qualified class name as value; a misspelt value
 * is not detected here, because the value is only a string and is handed back exactly as stored.
 */
public final class ZYBActionFinder_IMPL implements WebActionContainer.IActionFinder {
    /**
     * Static, so all instances share one table: building a second finder re-puts the same pairs,
     * and since put replaces the value for an existing key, the table ends with the same contents
     * and no duplicates. Keys are compared with String.equals, so lookups are case-sensitive and
     * must match exactly, prefix included. If two puts ever used the same key, the later line in
     * the constructor would replace the earlier value and the first class name would no longer be
     * returned for any id.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    /**
     * Each put stores one id with the class that handles it, and the comment above each put names
     * the id without its prefix. Most keys are that name with core_ prepended, for example the
     * comment toast pairs with the key core_toast. Three keys carry no prefix, jumpTo, swapBack
     * and feEndCloseLoading, so callers must pass those bare. Ids that differ only by a suffix,
     * such as core_viewLargeImage and core_viewLargeImages, are separate keys mapped to separate
     * classes. Most values sit in one hybrid package, but core_aihomework_getOrcContent points to
     * a class in a camera package.
     */
    public ZYBActionFinder_IMPL() {
        // navigationFunctionItemClick
        annoCaches.put("core_navigationFunctionItemClick", "com.quadalio.aihomework.core.hybrid.FunctionNaviClickAction");
        // join_contactinformation
        annoCaches.put("core_join_contactinformation", "com.quadalio.aihomework.core.hybrid.JoinCommunityAction");
        // uplogger_Action
        annoCaches.put("core_uplogger_Action", "com.quadalio.aihomework.core.hybrid.Uplogger");
        // downloadDocFile
        annoCaches.put("core_downloadDocFile", "com.quadalio.aihomework.core.hybrid.ExportEssayAction");
        // downloadImage
        annoCaches.put("core_downloadImage", "com.quadalio.aihomework.core.hybrid.DownloadImageAction");
        // showWritingContextMenu
        annoCaches.put("core_showWritingContextMenu", "com.quadalio.aihomework.core.hybrid.ShowWritingResultContextMenuAction");
        // openExplainVideo
        annoCaches.put("core_openExplainVideo", "com.quadalio.aihomework.core.hybrid.OpenTutorVideoFragmentAction");
        // startSSE
        annoCaches.put("core_startSSE", "com.quadalio.aihomework.core.hybrid.StartSse");
        // getMessageHistory
        annoCaches.put("core_getMessageHistory", "com.quadalio.aihomework.core.hybrid.GetMessageHistory");
        // aihomework_disable_screenShot
        annoCaches.put("core_aihomework_disable_screenShot", "com.quadalio.aihomework.core.hybrid.DisableScreenShotAction");
        // ShowKeyboard
        annoCaches.put("core_ShowKeyboard", "com.quadalio.aihomework.core.hybrid.ShowKeyboardAction");
        // aihomework_subscribe_close
        annoCaches.put("core_aihomework_subscribe_close", "com.quadalio.aihomework.core.hybrid.SubscribeCloseAction");
        // showWritingDetail
        annoCaches.put("core_showWritingDetail", "com.quadalio.aihomework.core.hybrid.OpenAmericaWriteChatDetail");
        // update_coin
        annoCaches.put("core_update_coin", "com.quadalio.aihomework.core.hybrid.UpdatePointAction");
        // renderMessageFinished
        annoCaches.put("core_renderMessageFinished", "com.quadalio.aihomework.core.hybrid.RenderMessageFinishedAction");
        // checkAbleToContinue
        annoCaches.put("core_checkAbleToContinue", "com.quadalio.aihomework.core.hybrid.CheckAbleContinueAction");
        // get_user_info
        annoCaches.put("core_get_user_info", "com.quadalio.aihomework.core.hybrid.GetUserInfoAction");
        // aihomework_showCoinToast
        annoCaches.put("core_aihomework_showCoinToast", "com.quadalio.aihomework.core.hybrid.PointsShowCoinToastAction");
        // aihomework_changeAppLanguage
        annoCaches.put("core_aihomework_changeAppLanguage", "com.quadalio.aihomework.core.hybrid.ChangeLanguageAction");
        // aihomework_changeAppearance
        annoCaches.put("core_aihomework_changeAppearance", "com.quadalio.aihomework.core.hybrid.DarkModeAction");
        // openCalculator
        annoCaches.put("core_openCalculator", "com.quadalio.aihomework.core.hybrid.OpenCalculatorAction");
        // openSummaryChatPage
        annoCaches.put("core_openSummaryChatPage", "com.quadalio.aihomework.core.hybrid.OpenSummaryChatPage");
        // FIRE_Android
        annoCaches.put("core_FIRE_Android", "com.quadalio.aihomework.core.hybrid.GooglePayAction");
        // commentModal
        annoCaches.put("core_commentModal", "com.quadalio.aihomework.core.hybrid.OpenInputAction");
        // aihomework_showLanguageDialog
        annoCaches.put("core_aihomework_showLanguageDialog", "com.quadalio.aihomework.core.hybrid.ShowLanguageDialog");
        // openCameraPage
        annoCaches.put("core_openCameraPage", "com.quadalio.aihomework.core.hybrid.OpenSecondaryCameraPage");
        // getMultiModelList
        annoCaches.put("core_getMultiModelList", "com.quadalio.aihomework.core.hybrid.CoreGetMultiModeList");
        // aihomework_changeTab
        annoCaches.put("core_aihomework_changeTab", "com.quadalio.aihomework.core.hybrid.ChangeTab");
        // refresh_user_info
        annoCaches.put("core_refresh_user_info", "com.quadalio.aihomework.core.hybrid.RefreshUserInfoAction");
        // aihomework_selectPhoto
        annoCaches.put("core_aihomework_selectPhoto", "com.quadalio.aihomework.core.hybrid.SelectPhoto");
        // getGrade
        annoCaches.put("core_getGrade", "com.quadalio.aihomework.core.hybrid.GetGrade");
        // close
        annoCaches.put("core_close", "com.quadalio.aihomework.core.hybrid.CloseWeb");
        // aihomework_clearChat
        annoCaches.put("core_aihomework_clearChat", "com.quadalio.aihomework.core.hybrid.ClearChatAction");
        // writeNativeLog
        annoCaches.put("core_writeNativeLog", "com.quadalio.aihomework.core.hybrid.CoreFELogAction");
        // halfPage_openWindow
        annoCaches.put("core_halfPage_openWindow", "com.quadalio.aihomework.core.hybrid.CoreOpenWindow4HalfSubscribe");
        // aihomework_cancelAccount
        annoCaches.put("core_aihomework_cancelAccount", "com.quadalio.aihomework.core.hybrid.DelAccount");
        // openSubChatPage
        annoCaches.put("core_openSubChatPage", "com.quadalio.aihomework.core.hybrid.OpenIndependentChatPage");
        // aihomework_getOrcContent
        annoCaches.put("core_aihomework_getOrcContent", "com.quadalio.aihomework.ui.camera.GetOcrContent");
        // showMultiModelList
        annoCaches.put("core_showMultiModelList", "com.quadalio.aihomework.core.hybrid.CoreShowMultiModeList");
        // getRecentScreenshots
        annoCaches.put("core_getRecentScreenshots", "com.quadalio.aihomework.core.hybrid.RecentScreenshots");
        // getLastSeeBookInfo
        annoCaches.put("core_getLastSeeBookInfo", "com.quadalio.aihomework.core.hybrid.GetLastSeeBookInfoAction");
        // checkLogin
        annoCaches.put("core_checkLogin", "com.quadalio.aihomework.core.hybrid.CheckLogin");
        // aihomework_setTranslateTo
        annoCaches.put("core_aihomework_setTranslateTo", "com.quadalio.aihomework.core.hybrid.SetTranslateTo");
        // getChatLimitTime
        annoCaches.put("core_getChatLimitTime", "com.quadalio.aihomework.core.hybrid.GetChatLimitAction");
        // syncPaySuccNotVip
        annoCaches.put("core_syncPaySuccNotVip", "com.quadalio.aihomework.core.hybrid.SyncPaySuccNoVipAction");
        // clearCache
        annoCaches.put("core_clearCache", "com.quadalio.aihomework.core.hybrid.ClearCache");
        // openWholePageResult
        annoCaches.put("core_openWholePageResult", "com.quadalio.aihomework.core.hybrid.OpenWholePageResult");
        // aihomework_feedBackDone
        annoCaches.put("core_aihomework_feedBackDone", "com.quadalio.aihomework.core.hybrid.FeedBackDone");
        // getEssayOcrContent
        annoCaches.put("core_getEssayOcrContent", "com.quadalio.aihomework.core.hybrid.GetEssayOcrContentAction");
        // goNextLayerSubscribe
        annoCaches.put("core_goNextLayerSubscribe", "com.quadalio.aihomework.core.hybrid.GoNextSubscribeAction");
        // showMainTabBar
        annoCaches.put("core_showMainTabBar", "com.quadalio.aihomework.core.hybrid.ShowMainTabBarAction");
        // goToFullPagePhoto
        annoCaches.put("core_goToFullPagePhoto", "com.quadalio.aihomework.core.hybrid.Go2FullPage");
        // aihomework_login
        annoCaches.put("core_aihomework_login", "com.quadalio.aihomework.core.hybrid.LoginAction");
        // aihomework_checkHasBootLogin
        annoCaches.put("core_aihomework_checkHasBootLogin", "com.quadalio.aihomework.core.hybrid.CheckHasBootLogin");
        // jumpTo
        annoCaches.put("jumpTo", "com.quadalio.aihomework.core.hybrid.JumpUrl");
        // aihomework_getBootLoginCount
        annoCaches.put("core_aihomework_getBootLoginCount", "com.quadalio.aihomework.core.hybrid.GetBootLoginCountAction");
        // viewLargeImage
        annoCaches.put("core_viewLargeImage", "com.quadalio.aihomework.core.hybrid.ViewLargeImage");
        // aihomework_getTranslateTo
        annoCaches.put("core_aihomework_getTranslateTo", "com.quadalio.aihomework.core.hybrid.GetTranslateTo");
        // syncRedeemCodePaySuccess
        annoCaches.put("core_syncRedeemCodePaySuccess", "com.quadalio.aihomework.core.hybrid.SyncRedeemCodePayAction");
        // closeMessageListAd
        annoCaches.put("core_closeMessageListAd", "com.quadalio.aihomework.core.hybrid.CloseFeedAdAction");
        // clickMessageListAd
        annoCaches.put("core_clickMessageListAd", "com.quadalio.aihomework.core.hybrid.ClickFeedAdAction");
        // goto_notification_settings
        annoCaches.put("core_goto_notification_settings", "com.quadalio.aihomework.core.hybrid.GotoNotificationSettingAction");
        // openSubscribe
        annoCaches.put("core_openSubscribe", "com.quadalio.aihomework.core.hybrid.OpenSubscribeAction");
        // feedbackMood
        annoCaches.put("core_feedbackMood", "com.quadalio.aihomework.core.hybrid.FeedbackMoodAction");
        // exit
        annoCaches.put("core_exit", "com.quadalio.aihomework.core.hybrid.CoreExitWebAction");
        // show_appbar_dot
        annoCaches.put("core_show_appbar_dot", "com.quadalio.aihomework.core.hybrid.ShowAppBarRightDotAction");
        // aihomework_copy
        annoCaches.put("core_aihomework_copy", "com.quadalio.aihomework.core.hybrid.Copy");
        // viewLargeImages
        annoCaches.put("core_viewLargeImages", "com.quadalio.aihomework.core.hybrid.ViewLargeImages");
        // aihomework_showUpgrade
        annoCaches.put("core_aihomework_showUpgrade", "com.quadalio.aihomework.core.hybrid.ShowUpgradeDialog");
        // aihomework_share
        annoCaches.put("core_aihomework_share", "com.quadalio.aihomework.core.hybrid.ShareAction");
        // createEssayMessage
        annoCaches.put("core_createEssayMessage", "com.quadalio.aihomework.core.hybrid.CreateEssayMessage");
        // openBookChat
        annoCaches.put("core_openBookChat", "com.quadalio.aihomework.core.hybrid.OpenBookChat");
        // openLoginPage
        annoCaches.put("core_openLoginPage", "com.quadalio.aihomework.core.hybrid.GoLoginAction");
        // restore
        annoCaches.put("core_restore", "com.quadalio.aihomework.core.hybrid.RestoreAction");
        // swapBack
        annoCaches.put("swapBack", "com.quadalio.aihomework.core.hybrid.SwapBackAction");
        // getStatusBar
        annoCaches.put("core_getStatusBar", "com.quadalio.aihomework.core.hybrid.GetStatusBar");
        // toast
        annoCaches.put("core_toast", "com.quadalio.aihomework.core.hybrid.ToastAction");
        // goToAiWritingChat
        annoCaches.put("core_goToAiWritingChat", "com.quadalio.aihomework.core.hybrid.OpenCasualWritingChatPage");
        // feEndCloseLoading
        annoCaches.put("feEndCloseLoading", "com.quadalio.aihomework.core.hybrid.FeEndCloseLoading");
        // aihomework_logout
        annoCaches.put("core_aihomework_logout", "com.quadalio.aihomework.core.hybrid.LogoutAction");
        // getNetworkState
        annoCaches.put("core_getNetworkState", "com.quadalio.aihomework.core.hybrid.GetNetworkState");
        // openDebugPage
        annoCaches.put("core_openDebugPage", "com.quadalio.aihomework.core.hybrid.OpenDebugPage");
        // adPopView
        annoCaches.put("core_adPopView", "com.quadalio.aihomework.core.hybrid.WatchRewardAd");
        // UploadBook_CameraPage
        annoCaches.put("core_UploadBook_CameraPage", "com.quadalio.aihomework.core.hybrid.OpenTextBookScanAction");
        // aihomework_customAppBar
        annoCaches.put("core_aihomework_customAppBar", "com.quadalio.aihomework.core.hybrid.CustomAppBar");
        // aihomework_subscribe_res_status
        annoCaches.put("core_aihomework_subscribe_res_status", "com.quadalio.aihomework.core.hybrid.SubscribeResultAction");
        // deleteEssayMessage
        annoCaches.put("core_deleteEssayMessage", "com.quadalio.aihomework.core.hybrid.DeleteEssayMessage");
        // createWriting
        annoCaches.put("core_createWriting", "com.quadalio.aihomework.core.hybrid.OpenAmericaWriteChatPage");
        // subscribeDetainmentView
        annoCaches.put("core_subscribeDetainmentView", "com.quadalio.aihomework.core.hybrid.OpenSubscribeDetainmentDialogAction");
        // getSubscribeProductPrice
        annoCaches.put("core_getSubscribeProductPrice", "com.quadalio.aihomework.core.hybrid.GetSubscribeProductPrice");
    }

    /**
     * Answers the interface lookup with no fallback, trimming or prefix handling applied to the
     * id. Worked cases: findAction("core_toast") returns the ToastAction class name;
     * findAction("toast") returns null because the stored key carries the core_ prefix;
     * findAction("jumpTo") succeeds because that key was stored without one. The returned strings
     * are the same objects held in the table, and since Strings are immutable, callers cannot
     * alter an entry through a result.
     */
    @Override
    public String findAction(String id) {
        // HashMap.get returns null both for an unknown id and for a null id, because HashMap
        // permits a null key and none was stored, so a null argument yields null rather than an
        // exception. No value put in the constructor is null, so a null result always means the id
        // is not registered. Differences in case, surrounding whitespace or prefix all fall into
        // that null case, since keys must match character for character.
        return annoCaches.get(id);
    }
}

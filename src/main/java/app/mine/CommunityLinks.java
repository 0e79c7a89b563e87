/*
 * Links community chat apps to menu targets and opens the configured community link. resolveTarget
 * picks a singleton target from the redirect app named in the cached init config. Each open method
 * acts only when that config has a non-empty redirect link. It then bans splash ads, starts a VIEW
 * intent for the link from the app context and records a GUF_003 statistic with an app-specific
 * grouptype. The four open methods differ only in grouptype and log text. Any Throwable is caught,
 * wrapped as a failure value and logged under the MineViewModel tag instead of propagating.
 */
package app.mine;

import android.content.Intent;
import android.net.Uri;

import com.quadalio.aihomework.data.network.model.CommunityLinkBean;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.ui.ad.AdsManager;
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.SplashAdManager;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import java.util.List;

import app.core.ServiceLocator;
import app.launch.AppPreferences;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import app.log.Logger2;
import result.LoggerHolder;
import kotlin.collections.CollectionsKt;

public final class CommunityLinks {
    /**
     * Ordered name-to-action pairs. Each ShareAppFunction gets this holder instance and an index:
     * 0 for WhatsApp, 1 for Zalo, 2 for Discord and 3 for Facebook.
     */
    public static final List communityApps;

    static {
        // Instance created here only so each ShareAppFunction has a CommunityLinks reference.
        CommunityLinks finalThis = new CommunityLinks();
        communityApps = CollectionsKt.listOf(
                new Pair<>("WhatsApp", new ShareAppFunction(finalThis, 0)),
                new Pair<>("Zalo", new ShareAppFunction(finalThis, 1)),
                new Pair<>("Discord", new ShareAppFunction(finalThis, 2)),
                new Pair<>("Facebook", new ShareAppFunction(finalThis, 3))
        );
    }

    /**
     * Returns the community target matching the configured redirect app.
     *
     * @return The matching target, or null if no target matches.
     */
    public static CommunityTarget resolveTarget() {
        // Returns a singleton target for the redirect app named in the cached config, or null.
        InitConfigResponse config = AppPreferences.initConfig;
        CommunityLinkBean community;
        String platform;
        // A missing config, community section or redirect app becomes the empty string. That
        // matches no case below, so the method returns null.
        if (config == null || (community = config.getCommunity()) == null
                || (platform = community.getRedirectApp()) == null) {
            platform = "";
        }
        CommunityTarget target;
        // Matching is exact and case-sensitive. For example, "Discord" yields MineEntryFour, but
        // "discord" or "Telegram" yields null.
        switch (platform) {
            case "WhatsApp":
                target = MineEntrySix.INSTANCE;
                break;
            case "Zalo":
                target = MineEntryEight.INSTANCE;
                break;
            case "Discord":
                target = MineEntryFour.INSTANCE;
                break;
            case "Facebook":
                target = MineEntrySeven.INSTANCE;
                break;
            default:
                target = null;
        }

        return target;
    }

    /**
     * Opens the configured community link; it always returns normally because failures are caught
     * and logged.
     */
    public static void openDiscord() {
        Object param;

        // Everything up to the statistic is inside the try, so a failing startActivity or
        // statistics call becomes a failure value.
        try {
            InitConfigResponse config = AppPreferences.initConfig;
            if (config != null) {
                CommunityLinkBean community = config.getCommunity();
                if (community != null) {
                    String redirectLink = community.getRedirectLink();
                    // With a null or empty link nothing happens, not even the splash ban, and
                    // param still ends as Unit.
                    if (redirectLink != null && redirectLink.length() > 0) {
                        InitConfigResponse adConfig = AppPreferences.initConfig;
                        // Under the new ad strategy, both splash managers are banned, and only the
                        // hot one is null-checked. Otherwise splash is banned through AdsManager.
                        // The ban happens before the intent is started.
                        if (adConfig != null && adConfig.isNewAdStrategy()) {
                            ColdSplashAdManager.instance.setBanned(true);
                            SplashAdManager hotManager = HotSplashAdManager.instance;
                            if (hotManager != null) {
                                hotManager.setBanned(true);
                            }
                        } else {
                            AdsManager.INSTANCE.banSplash(true);
                        }

                        // The intent's link is read again from AppPreferences.initConfig rather
                        // than taken from redirectLink.
                        InitConfigResponse linkConfig = AppPreferences.initConfig;
                        CommunityLinkBean linkCommunity;
                        String link;
                        if (linkConfig != null && (linkCommunity = linkConfig.getCommunity()) != null) {
                            link = linkCommunity.getRedirectLink();
                        } else {
                            link = null;
                        }
                        // The intent names no target package, so the system picks which app
                        // handles the link.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        intent.addFlags(268435456);
                        ServiceLocator.getAppContext().startActivity(intent);
                        // Recorded only after startActivity returns. The grouptype is 0 here, 3
                        // for Zalo, 2 for WhatsApp and 1 for Facebook.
                        Statistics.INSTANCE.onNlogStatEvent("GUF_003", new String[]{"grouptype", "0"});
                    }
                }
            }

            param = Unit.INSTANCE;
        } catch (Throwable e) {
            param = ResultKt.createFailure(e);
        }

        // param is either Unit or the failure built in the catch; only a non-null error leads to a
        // log line with the exception message.
        Throwable error = LoggerHolder.exceptionOrNull(param);
        if (error != null) {
            Logger2 scope = KeyboardLogUtil.scope;
            KeyboardLogUtil.logWithString("openDiscord.error: ", error.getMessage(), "MineViewModel");
        }
    }

    /**
     * Same flow as openDiscord, recording grouptype 3 and logging failures with the openZalo
     * prefix.
     */
    public static void openZalo() {
        Object param;

        try {
            InitConfigResponse config = AppPreferences.initConfig;
            if (config != null) {
                CommunityLinkBean community = config.getCommunity();
                if (community != null) {
                    String redirectLink = community.getRedirectLink();
                    // As in openDiscord, an empty link skips the ban, the intent and the
                    // statistic.
                    if (redirectLink != null && redirectLink.length() > 0) {
                        InitConfigResponse adConfig = AppPreferences.initConfig;
                        if (adConfig != null && adConfig.isNewAdStrategy()) {
                            ColdSplashAdManager.instance.setBanned(true);
                            SplashAdManager hotManager = HotSplashAdManager.instance;
                            if (hotManager != null) {
                                hotManager.setBanned(true);
                            }
                        } else {
                            AdsManager.INSTANCE.banSplash(true);
                        }

                        InitConfigResponse linkConfig = AppPreferences.initConfig;
                        CommunityLinkBean linkCommunity;
                        String link;
                        if (linkConfig != null && (linkCommunity = linkConfig.getCommunity()) != null) {
                            link = linkCommunity.getRedirectLink();
                        } else {
                            link = null;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        intent.addFlags(268435456);
                        ServiceLocator.getAppContext().startActivity(intent);
                        Statistics.INSTANCE.onNlogStatEvent("GUF_003", new String[]{"grouptype", "3"});
                    }
                }
            }

            param = Unit.INSTANCE;
        } catch (Throwable e) {
            param = ResultKt.createFailure(e);
        }

        Throwable error = LoggerHolder.exceptionOrNull(param);
        if (error != null) {
            Logger2 scope = KeyboardLogUtil.scope;
            KeyboardLogUtil.logWithString("openZalo.error: ", error.getMessage(), "MineViewModel");
        }
    }

    /**
     * Same flow as openDiscord, recording grouptype 2 and logging failures with the openWhatsApp
     * prefix.
     */
    public static void openWhatsApp() {
        Object param;

        try {
            InitConfigResponse config = AppPreferences.initConfig;
            if (config != null) {
                CommunityLinkBean community = config.getCommunity();
                if (community != null) {
                    String redirectLink = community.getRedirectLink();
                    if (redirectLink != null && redirectLink.length() > 0) {
                        InitConfigResponse adConfig = AppPreferences.initConfig;
                        if (adConfig != null && adConfig.isNewAdStrategy()) {
                            ColdSplashAdManager.instance.setBanned(true);
                            SplashAdManager hotManager = HotSplashAdManager.instance;
                            if (hotManager != null) {
                                hotManager.setBanned(true);
                            }
                        } else {
                            AdsManager.INSTANCE.banSplash(true);
                        }

                        InitConfigResponse linkConfig = AppPreferences.initConfig;
                        CommunityLinkBean linkCommunity;
                        String link;
                        if (linkConfig != null && (linkCommunity = linkConfig.getCommunity()) != null) {
                            link = linkCommunity.getRedirectLink();
                        } else {
                            link = null;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        intent.addFlags(268435456);
                        ServiceLocator.getAppContext().startActivity(intent);
                        Statistics.INSTANCE.onNlogStatEvent("GUF_003", new String[]{"grouptype", "2"});
                    }
                }
            }

            param = Unit.INSTANCE;
        } catch (Throwable e) {
            param = ResultKt.createFailure(e);
        }

        Throwable error = LoggerHolder.exceptionOrNull(param);
        if (error != null) {
            Logger2 scope = KeyboardLogUtil.scope;
            KeyboardLogUtil.logWithString("openWhatsApp.error: ", error.getMessage(), "MineViewModel");
        }
    }

    /**
     * Same flow as openDiscord, recording grouptype 1.
     */
    public static void openFacebook() {
        Object param;

        try {
            InitConfigResponse config = AppPreferences.initConfig;
            if (config != null) {
                CommunityLinkBean community = config.getCommunity();
                if (community != null) {
                    String redirectLink = community.getRedirectLink();
                    if (redirectLink != null && redirectLink.length() > 0) {
                        InitConfigResponse adConfig = AppPreferences.initConfig;
                        if (adConfig != null && adConfig.isNewAdStrategy()) {
                            ColdSplashAdManager.instance.setBanned(true);
                            // Only the hot splash manager is null-checked, matching the other open
                            // methods.
                            SplashAdManager hotManager = HotSplashAdManager.instance;
                            if (hotManager != null) {
                                hotManager.setBanned(true);
                            }
                        } else {
                            AdsManager.INSTANCE.banSplash(true);
                        }

                        InitConfigResponse linkConfig = AppPreferences.initConfig;
                        CommunityLinkBean linkCommunity;
                        String link;
                        if (linkConfig != null && (linkCommunity = linkConfig.getCommunity()) != null) {
                            link = linkCommunity.getRedirectLink();
                        } else {
                            link = null;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        intent.addFlags(268435456);
                        ServiceLocator.getAppContext().startActivity(intent);
                        Statistics.INSTANCE.onNlogStatEvent("GUF_003", new String[]{"grouptype", "1"});
                    }
                }
            }

            param = Unit.INSTANCE;
        } catch (Throwable e) {
            param = ResultKt.createFailure(e);
        }

        Throwable error = LoggerHolder.exceptionOrNull(param);
        if (error != null) {
            Logger2 scope = KeyboardLogUtil.scope;
            KeyboardLogUtil.logWithString("openZalo.error: ", error.getMessage(), "MineViewModel");
        }
    }
}

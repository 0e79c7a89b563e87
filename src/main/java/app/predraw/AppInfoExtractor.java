/*
 * One class serves four callback interfaces, and the final kind value fixed at construction picks
 * what each call does. isReady reports true only for kind 14. setEnabled runs init hooks, sets
 * static flags on DialogConfig, or toggles the EventTracker enabled flag. extract reads platform
 * facts from a Context: SDK levels, device form factor or the installer package.
 * provideObjectInputStream ignores kind entirely.
 */
package app.predraw;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.quadalio.aihomework.ui.splash.SplashActivity;
import com.vungle.ads.internal.util.FileUtility;

import features.SessionsJsCoroutine;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import dialog.DialogConfig;

import app.analytics2.DialogHolder;

import app.navargs.SafeArgsHelper;

import app.crash.CrashGuard;

import events.EventStore;
import events.EventTracker;

import tracking.TrackingInfo;

/// Shared implementation of several callbacks; {@code kind} selects the behaviour of each method.
public final class AppInfoExtractor implements ReadyCheck, SessionsJsCoroutine, LibraryVersionComponent.VersionExtractor, FileUtility.ObjectInputStreamProvider {
    /**
     * Selector tested by every switch below. A value that matches no case falls to that switch's
     * default branch.
     */
    public final int kind;

    public AppInfoExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isReady() {
        // Kind 14 reports ready; kind 0 and every other value report not ready.
        switch (kind) {
            case 0:
                return false;
            case 14:
                {
                    int state = SplashActivity.splashState;
                    return true;
                }
            default:
                {
                    int state = SplashActivity.splashState;
                    return false;
                }
        }
    }

    @Override
    public final void setEnabled(boolean enable) {
        switch (kind) {
            // Kinds 2 and 3 call their init hook only when enable is true. Reading
            // DialogConfig.INSTANCE first makes sure that class is initialized before either
            // branch runs.
            case 2:
                {
                    DialogConfig config = DialogConfig.INSTANCE;
                    if (enable) {
                        SafeArgsHelper.initCrashReporting();
                    }
                    return;
                }
            case 3:
                {
                    DialogConfig config = DialogConfig.INSTANCE;
                    if (enable) {
                        DialogHolder.init();
                    }
                    return;
                }
            // Kinds 4 to 6 only ever set their flag to true. Passing false leaves the flag
            // unchanged, so this method never clears a flag once it is set.
            case 4:
                if (enable) {
                    DialogConfig.flagM = true;
                } else {
                    DialogConfig config = DialogConfig.INSTANCE;
                }
                return;
            case 5:
                if (enable) {
                    DialogConfig.flagN = true;
                } else {
                    DialogConfig config = DialogConfig.INSTANCE;
                }
                return;
            case 6:
                if (enable) {
                    DialogConfig.flagO = true;
                } else {
                    DialogConfig config = DialogConfig.INSTANCE;
                }
                return;
            // Every other kind, including 0, 1 and 14, sets the shared EventTracker.enabled flag
            // to match enable.
            default:
                {
                    String tag = TrackingInfo.TAG;
                    if (enable) {
                        EventStore store = EventTracker.store;
                        // The write is skipped while CrashGuard reports EventTracker as disabled.
                        // Any Throwable from the write goes to CrashGuard.handle instead of
                        // reaching the caller.
                        if (!CrashGuard.isDisabled(EventTracker.class)) {
                            try {
                                EventTracker.enabled.set(true);
                            } catch (Throwable e) {
                                CrashGuard.handle(EventTracker.class, e);
                            }
                        }
                    } else {
                        EventStore store = EventTracker.store;
                        if (!CrashGuard.isDisabled(EventTracker.class)) {
                            try {
                                EventTracker.enabled.set(false);
                            } catch (Throwable e) {
                                CrashGuard.handle(EventTracker.class, e);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final String extract(Object context) {
        // Starts empty, so each branch returns an empty string when its fact is unavailable.
        String result = "";
        switch (kind) {
            case 8:
                {
                    // context must be a Context; any other object throws ClassCastException.
                    ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
                    // For example, an app targeting API level 34 yields "34".
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : result;
                }
            case 9:
                {
                    ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : result;
                }
            case 10:
                {
                    Context appContext = (Context) context;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Features are checked in a fixed order, so a device reporting both television
                    // and watch yields "tv". A device matching none yields the empty string.
                    if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                        result = "tv";
                    } else if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        result = "watch";
                    } else if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        result = "auto";
                    } else if (sdkInt >= 26 && appContext.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                        result = "embedded";
                    }
                    return result;
                }
            default:
                {
                    Context appContext = (Context) context;
                    String installerPackageName = appContext.getPackageManager()
                            .getInstallerPackageName(appContext.getPackageName());
                    // When the platform returns null for the installer, the result is the empty
                    // string. Otherwise the name is passed through FirebaseCommonRegistrar.a.
                    return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : result;
                }
        }
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream in) throws IOException {
        // Ignores kind; the stream is passed to FileUtility.a and its result returned.
        return FileUtility.a(in);
    }
}

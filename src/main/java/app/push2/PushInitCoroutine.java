/*
 * Coroutine body that logs a status report for the push manager. When Google Play services are
 * available, it asks Firebase Messaging for the device token and hands the completed task to a
 * FirebaseTokenListener with the same manager and application. It never suspends and always
 * finishes with Unit. Exceptions thrown inside the try are logged with an init error prefix rather
 * than rethrown.
 */
package app.push2;

import android.app.Application;

import app.fcm.FcmStatusReporter;

import app.log.Logger2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.messaging.ktx.MessagingKt;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import kotlin.ResultKt;

import app.chat.LogUtil2;



import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PushInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FcmStatusReporter $pushManager;
    public final Application $application;

    public PushInitCoroutine(FcmStatusReporter fcmStatusReporter, Application application, Continuation continuation) {
        super(2, continuation);
        this.$pushManager = fcmStatusReporter;
        this.$application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PushInitCoroutine(this.$pushManager, this.$application, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation runs a fresh copy made by create, carrying the same manager and
        // application; the scope argument is cast but not kept.
        return ((PushInitCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any work starts.
        ResultKt.throwOnFailure(obj);
        try {
            Logger2 logger = KeyboardLogUtil.logger;
            LogUtil2.log((String) this.$pushManager.tag, "FirebasePushSDK status :" + FcmStatusReporter.buildStatusReport(this.$pushManager, this.$application));
            // Only ask for a push token when Google Play services are available
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.$application) == 0) {
                // getToken completes later, so anything thrown inside the listener falls outside
                // this try block. The 0 compared above is ConnectionResult.SUCCESS.
                MessagingKt.getMessaging(Firebase.INSTANCE).getToken().addOnCompleteListener(new FirebaseTokenListener(this.$pushManager, this.$application));
            }
        } catch (Exception exception) {
            Logger2 logger = KeyboardLogUtil.logger;
            String tag = (String) this.$pushManager.tag;
            LogUtil2.logJoined("init error ", exception.getMessage(), tag);
        }
        return Unit.INSTANCE;
    }
}

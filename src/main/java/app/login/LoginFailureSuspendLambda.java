/*
 * Handles a result code captured from a LoginViewModel on a coroutine: it closes the waiting
 * dialog, then maps the code to UI state. Code 0 posts a toast and navigates back, two codes set a
 * field flag on the view model, and any other code shows a generic toast. Every outcome ends with
 * exactly one analytics event, and on failure that event carries the code and the message.
 */
package app.login;

import com.quadalio.aihomework.utils.MainThreadUtil;
import com.quadalio.aihomework.utils.ToastResRunnable;

import app.analytics.AnalyticsTracker;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import toast.ToastUtil;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoginFailureSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $code;
    public final String $msg;
    public final LoginViewModel this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call goes through create, so a fresh instance with the same captured code and
        // message runs the body once, resumed with Unit.
        return ((LoginFailureSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the coroutine resumes with a failed Result; the body never
        // suspends, so COROUTINE_SUSPENDED is never returned.
        ResultKt.throwOnFailure(obj);
        LoginViewModel loginViewModel = this.this$0;
        // The dialog is dismissed before any branch runs, so it closes on success and on every
        // failure code alike.
        loginViewModel.getUiEvents().dismissWaitingDialog();
        int i = this.$code;
        // 0 is success; 1102 and 1105 flag the email and code fields.
        if (i == 0) {
            MainThreadUtil.postDelayed(0L, new ToastResRunnable(2131952896, 17));
            loginViewModel.navigateBack();
        } else if (i != 1102) {
            if (i != 1105) {
                // Codes other than 0, 1102 and 1105 set no field flag; only this toast reports
                // them.
                ToastUtil.show(2131952895, 17, 0L);
            } else {
                loginViewModel.codeInvalid.set(true);
            }
        } else {
            loginViewModel.emailInvalid.set(true);
        }
        if (i != 0) {
            // Example: code 1105 with msg "bad" logs failreason as "code: 1105, msg: bad"; a null
            // msg is appended as the text null.
            AnalyticsTracker.logNlogParams("H35_009", "failreason", new StringBuilder("code: ").append(i).append(", msg: ").append(this.$msg).toString());
        } else {
            AnalyticsTracker.logNlogEvent("H35_008");
        }
        return Unit.INSTANCE;
    }

    /**
     * The arity of 2 matches Function2; code and message are fixed for the lifetime of this
     * instance.
     */
    public LoginFailureSuspendLambda(LoginViewModel loginViewModel, int i, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = loginViewModel;
        this.$code = i;
        this.$msg = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginFailureSuspendLambda(this.this$0, this.$code, this.$msg, continuation);
    }
}

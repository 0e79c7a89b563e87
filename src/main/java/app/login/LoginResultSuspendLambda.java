/*
 * Finishes a login on a coroutine for a LoginFragment: it shows a toast, may hand the current user
 * back to the previous screen, stamps LoginViewModel.ZERO_VALUE with the current time, and then
 * leaves the fragment. The hand-off happens only when returnResult is set, and it packs uid, uname
 * and uss into an Intent stored in the previous back-stack entry's SavedStateHandle. Navigation
 * then goes back when a previous entry exists, and otherwise navigates with HomeActionArgs(null).
 */
package app.login;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navigation.action.HomeActionArgs;
import androidx.navigation.NavBackStackEntry;
import app.user.UserManager;

import com.quadalio.aihomework.core.user.User;
import com.quadalio.aihomework.ui.login.LoginFragment;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoginResultSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginResultSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SavedStateHandle b1;
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LoginFragment loginFragment = this.this$0;
        loginFragment.showToast(2131952896);
        if (loginFragment.returnResult) {
            // Hand the logged-in user back to the previous screen.
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(loginFragment).getPreviousBackStackEntry();
            // With no previous entry or no handle, nothing is written, and the code still goes on
            // to the timestamp and navigation steps.
            if (navBackStackEntry != null && (b1 = navBackStackEntry.getSavedStateHandle()) != null) {
                Intent intent2 = new Intent();
                User user = UserManager.INSTANCE.getUser();
                Serializable uid;
                // The uid extra is a boxed Long when a user exists and the empty String otherwise,
                // so whoever reads it sees a different type in the two cases.
                if (user != null) {
                    uid = new Long(user.getUid());
                } else {
                    uid = "";
                }
                intent2.putExtra("uid", uid);
                String str2 = "";
                // A null user or a null uname both yield "", and uss below follows the same rule,
                // so no extra is ever null.
                if (user == null || (str = user.getUname()) == null) {
                    str = "";
                }
                intent2.putExtra("uname", str);
                if (user != null) {
                    String uss = user.getUss();
                    if (uss != null) {
                        str2 = uss;
                    }
                }
                intent2.putExtra("uss", str2);
                Unit unit = Unit.INSTANCE;
                b1.set("LOGIN_NAV_RESULT_KEY", intent2);
            }
        }
        MutableLiveData liveData = LoginViewModel.ZERO_VALUE;
        // postValue hands the update to the main thread, so the timestamp reaches observers even
        // if this code runs off it.
        liveData.postValue(new Long(System.currentTimeMillis()));
        // The back stack is checked again here, separately from returnResult, so the fragment goes
        // back even when no result was stored.
        if (NavHostFragment.findNavController(loginFragment).getPreviousBackStackEntry() != null) {
            loginFragment.getNavigator().navigateBack();
        } else {
            loginFragment.navigate(new HomeActionArgs(null));
        }
        return Unit.INSTANCE;
    }

    public LoginResultSuspendLambda(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = loginFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginResultSuspendLambda(this.this$0, continuation);
    }
}

/*
 * Packs several unrelated callbacks into one class, each chosen by kind and target:
 * permission-style results, web page events, Glide image transitions and a simple counter. The
 * meaning of a kind differs per interface, so an instance works only in the role its kind and
 * target were paired for, and a mismatched target fails on its cast. acquire and release reuse
 * kind as a reference count and run target as a Runnable once the count falls to zero.
 */
package app.tools;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

import com.baidu.homework.common.ui.widget.WebViewClientListener;
import com.quadalio.aihomework.ui.tools.ToolsTabViewModel$UriCallback;
import com.quadalio.aihomework.utils.CameraMaskHelper;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.ResultListener;
import com.quadalio.aihomework.views.EditMsgView;
import com.quadalio.aihomework.views.dialog.CalculatorHalfDialogView;
import com.quadalio.aihomework.views.dialog.CopyTextBottomSheetDialogView;
import com.quadalio.aihomework.views.PlaneInfo;
import com.syronix.common.SafeWebViewDelegate;

import app.adinit.AdLauncher;
import app.chat.LogUtil2;
import app.command.PermissionOrUriAction;
import app.dialogs.DeepLinkQuestionDialog;
import app.locale.LocaleHolder;
import app.log.Logger2;
import doraemon.strings.FragmentUtils;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class MultiCallback implements ResultListener, WebViewClientListener, Transition {
    /**
     * Selects the branch in every callback; in counter use it holds the count instead.
     */
    public int kind;
    public Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // A failed result is ignored in every kind; each branch acts only on success.
        switch (this.kind) {
            case 0:
                if (isSuccess) {
                    HistoryListViewModel viewModel = (HistoryListViewModel) this.target;
                    viewModel.getClass();
                    // Refreshes the splash strategy before posting a permission-or-URI action
                    // whose callback wraps this view model with code 1.
                    AdLauncher.updateSplashStrategy();
                    viewModel.postAction(new PermissionOrUriAction(
                            new ToolsTabViewModel$UriCallback(
                                    new ResultCallbackWrapper(viewModel, 1))));
                    return;
                }
                return;
            case 1:
                if (isSuccess) {
                    SummaryToolsViewModel summaryToolsViewModel =
                            (SummaryToolsViewModel) this.target;
                    summaryToolsViewModel.registerUriCallback();
                    return;
                }
                return;
            case 2:
                if (isSuccess) {
                    ((CameraMaskHelper) this.target).proceed();
                    return;
                }
                return;
            case 3:
                if (isSuccess) {
                    // The stored value may be null, so it is invoked only when present.
                    Function0 runnable = (Function0) ((androidx.activity.result.i_2) this.target).d;
                    if (runnable != null) {
                        runnable.invoke();
                    }
                    return;
                }
                return;
            // Any kind above 3 treats the target as an EditMsgView.
            default:
                if (isSuccess) {
                    MutableLiveData liveData = EditMsgView.liveData;
                    ((EditMsgView) this.target).onGranted();
                    return;
                }
                return;
        }
    }

    @Override
    public void onReceivedError(SafeWebViewDelegate webView, int i, String s, String s2) {
        switch (this.kind) {
            case 0:
            case 2:
            case 1:
                return;
            // For kinds 3 and above the target is a CardView, and 8 is View.GONE, so a load error
            // hides the card.
            default:
                ((CardView) this.target).setVisibility(8);

        }
    }

    @Override
    public void onPageFinished(SafeWebViewDelegate webView, String url) {
        Logger2 logger;
        CalculatorHalfDialogView calculatorHalfDialogView;
        CopyTextBottomSheetDialogView copyTextBottomSheetDialogView;
        // Kinds 0 and 1 only log the URL under each dialog's own tag; kind 2 also times the load
        // once.
        switch (this.kind) {
            case 0:
                logger = KeyboardLogUtil.scope;
                calculatorHalfDialogView = ((CalculatorHalfDialogView) this.target);
                FragmentUtils.logWithString("onPageFinished, url ", url, calculatorHalfDialogView.logTag);

                return;
            case 1:
                logger = KeyboardLogUtil.scope;
                copyTextBottomSheetDialogView = ((CopyTextBottomSheetDialogView) this.target);
                FragmentUtils.logWithString("onPageFinished, url ", url, copyTextBottomSheetDialogView.logTag);
                return;
            case 2:
                logger = KeyboardLogUtil.scope;
                String s = "DeepLinkQuestionDialog";
                FragmentUtils.logWithString("onPageFinished, url ", url, s);
                DeepLinkQuestionDialog deepLinkQuestionDialog = (DeepLinkQuestionDialog) this.target;
                // A showEndTime of 0 means no finish has been recorded yet, so later finishes for
                // the same dialog skip the timing. For example, a start of 1000 and a finish of
                // 1350 log a cost of 350 ms.
                if (deepLinkQuestionDialog.showEndTime == 0) {
                    Locale locale = LocaleHolder.locale;
                    deepLinkQuestionDialog.showEndTime = System.currentTimeMillis();
                    LogUtil2.log("DeepLinkQuestionDialog",
                            "onPageFinished, cost: "
                                    + (deepLinkQuestionDialog.showEndTime - deepLinkQuestionDialog.showStartTime)
                                    + ", webViewPageFinishedTimestamp: " + deepLinkQuestionDialog.showEndTime
                                    + ", webViewStartLoadTimestamp: " + deepLinkQuestionDialog.showStartTime);
                    View view = deepLinkQuestionDialog.webView;
                    if (view != null) {
                        // Layer type 2 is View.LAYER_TYPE_HARDWARE, which moves the web view to a
                        // hardware layer once the page is ready.
                        view.setLayerType(2, null);
                        return;
                    }
                    return;
                }
                return;
            // For kinds 3 and above, a finished page also hides the CardView.
            default:
                ((CardView) this.target).setVisibility(8);
                return;
        }
    }

    @Override
    public void onPageStarted(SafeWebViewDelegate safeWebViewDelegate, String s, Bitmap bitmap) {

    }

    /**
     * Counter constructors start at zero with no target, so release runs nothing until target is
     * set.
     */
    public MultiCallback() {
        this.kind = 0;
    }

    public MultiCallback(int i) {
    }

    /**
     * Synchronized together with release so that concurrent count changes are not lost.
     */
    public synchronized void acquire() {
        this.kind = this.kind + 1;
    }

    public synchronized void release() {
        this.kind = this.kind - 1;
        // The Runnable fires whenever a release leaves the count at zero or below. After two
        // acquires, the first release leaves 1 and does nothing, the second leaves 0 and runs it,
        // and a third would leave -1 and run it again.
        if (this.kind <= 0 && (((Runnable) this.target) != null)) {
            ((Runnable) this.target).run();
        }
    }

    @Override
    public boolean transition(Object helper, Transition.ViewAdapter holder) {
        // Case order in the switch does not matter: kind 0 restarts a PlaneInfo animation, and
        // every other kind runs the stored property animator.
        switch (this.kind) {
            default:
                ViewTarget viewTarget = (ViewTarget) holder;
                View targetView = viewTarget.getView();
                if (targetView != null) {
                    ViewPropertyTransition.Animator animator = (ViewPropertyTransition.Animator) this.target;
                    animator.animate(targetView);
                }
                // Returning false tells Glide the transition did not set the resource, so the
                // image is still set on the view as usual.
                return false;
            case 0:
                ViewTarget animatedTarget = (ViewTarget) holder;
                View animatedView = animatedTarget.getView();
                if (animatedView != null) {
                    // Clearing first stops any running animation, so the loaded one starts from
                    // its beginning.
                    animatedView.clearAnimation();
                    PlaneInfo planeInfo = (PlaneInfo) this.target;
                    int animId = planeInfo.animationId;
                    Animation animation = AnimationUtils
                            .loadAnimation(animatedView.getContext(), animId);
                    animatedView.startAnimation(animation);
                }
                return false;
        }
    }
}

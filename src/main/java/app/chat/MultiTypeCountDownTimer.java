package app.chat;

import com.quadalio.aihomework.utils.CountDownTimer2;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.TimeFormatUtils;
import com.quadalio.aihomework.views.ClearTimeLayoutCoroutine;
import com.quadalio.aihomework.views.PlusSubscribeConstraintlayout;
import com.quadalio.aihomework.views.SubscribeConstraintlayout;
import com.quadalio.aihomework.views.UpdateFinalPriceCoroutine;

import kotlinx.coroutines.BuildersKt;
import app.log.Logger2;
import kotlinx.coroutines.Dispatchers;
import app.login.LoginViewModel;
import app.core.ServiceLocator;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * One timer class serving five owners; type picks the behaviour in onTick and onFinish: 0 PDF
 * summary, 1 web summary, 2 login countdown, 3 plus-subscribe view, anything else subscribe view.
 */
public final class MultiTypeCountDownTimer extends CountDownTimer2 {
    public final int type;
    public final Object target;

    public MultiTypeCountDownTimer(LoginViewModel viewModel) {
        // Login countdown runs 60 s with 1 s ticks, so the seconds value starts at 60 and is
        // decremented once per tick.
        super(60 * 1000L, 1000L, ServiceLocator.appScope());
        this.type = 2;
        this.target = viewModel;
        // The shown value is seeded here because onTick only decrements an existing value.
        viewModel.countdownSeconds.set(60);
    }

    public MultiTypeCountDownTimer(PlusSubscribeConstraintlayout subscribeView, long millisInFuture) {
        super(millisInFuture, 1000L, PlusSubscribeConstraintlayout.getCoroutineScope(subscribeView));
        this.type = 3;
        this.target = subscribeView;
    }

    public MultiTypeCountDownTimer(SubscribeConstraintlayout subscribeView, long millisInFuture, long interval) {
        super(millisInFuture, interval, SubscribeConstraintlayout.getCoroutineScope(subscribeView));
        this.type = 4;
        this.target = subscribeView;
    }

    public MultiTypeCountDownTimer(WebSummaryViewModel viewModel, long millisInFuture) {
        super(millisInFuture, 1000L, ViewModelKt.getViewModelScope(viewModel));
        this.type = 1;
        this.target = viewModel;
    }

    public MultiTypeCountDownTimer(PdfSummaryChatViewModel viewModel, long millisInFuture) {
        super(millisInFuture, 1000L, ViewModelKt.getViewModelScope(viewModel));
        this.type = 0;
        this.target = viewModel;
    }

    @Override
    public final void onFinish() {
        switch (type) {
            // Restarts the PDF chat init work on the main dispatcher once time runs out.
            case 0: {
                Logger2 scope = KeyboardLogUtil.scope;
                ChatLog.info(((PdfSummaryChatViewModel) target).logTag, "timer onFinish");
                BuildersKt.launch(ViewModelKt.getViewModelScope(((PdfSummaryChatViewModel) target)), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChatInitCoroutine((PdfSummaryChatViewModel) target, null));
                break;
            }
            case 1: {
                Logger2 scope = KeyboardLogUtil.scope;
                ChatLog.info("WebSummaryViewModel", "timer onFinish");
                BuildersKt.launch(ViewModelKt.getViewModelScope(((WebSummaryViewModel) target)), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CancelJobsCoroutine((WebSummaryViewModel) target, null));
                break;
            }
            case 2:
                ((LoginViewModel) target).countdownSeconds.set(-1);
                break;
            case 3: {
                PlusSubscribeConstraintlayout subscribeView = (PlusSubscribeConstraintlayout) target;
                BuildersKt.launch(PlusSubscribeConstraintlayout.getCoroutineScope(subscribeView), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearTimeLayoutCoroutine(subscribeView, null));
                break;
            }
            // Any type other than 0 to 3 is treated as the subscribe view, so the cast fails for
            // other targets.
            default: {
                SubscribeConstraintlayout subscribeView1 = (SubscribeConstraintlayout) target;
                BuildersKt.launch(SubscribeConstraintlayout.getCoroutineScope(subscribeView1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFinalPriceCoroutine(subscribeView1, null));
                break;
            }
        }
    }

    @Override
    public final void onTick(long tick) {
        switch (type) {
            case 0: {
                Logger2 scope = KeyboardLogUtil.scope;
                ChatLog.info(((PdfSummaryChatViewModel) target).logTag, "timer onTick");
                break;
            }
            case 1: {
                Logger2 scope = KeyboardLogUtil.scope;
                ChatLog.info("WebSummaryViewModel", "timer onTick");
                break;
            }
            case 2: {
                LoginViewModel viewModel = (LoginViewModel) target;
                Number value = (Integer) viewModel.countdownSeconds.value;
                // A null value leaves the countdown untouched on this tick.
                if (value != null) {
                    int decrement = value.intValue() - 1;
                    // Clamped at 0: for example, 1 becomes 0 and stays 0 until onFinish sets -1.
                    if (decrement <= 0) {
                        decrement = 0;
                    }
                    viewModel.countdownSeconds.set(decrement);
                }
                break;
            }
            case 3:
                ((PlusSubscribeConstraintlayout) target).setCountDownText(TimeFormatUtils.formatDuration(tick, false));
                break;
            default:
                ((SubscribeConstraintlayout) target).updateCountDown(tick);
                break;
        }
    }
}

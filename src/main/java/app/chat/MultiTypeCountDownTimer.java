/*
 * Countdown timer whose constructor choice fixes the target view model and a type code, and onTick
 * and onFinish switch on that code. The PDF and web summary forms tick every second for a
 * caller-given span in the view model's scope, log each tick, and on finish launch a coroutine on
 * the main dispatcher. The login form runs sixty seconds in the app-wide scope and mirrors the
 * remaining seconds into the view model's countdown field.
 */
package app.chat;

import com.quadalio.aihomework.utils.CoroutineCountDownTimer;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import kotlinx.coroutines.BuildersKt;
import app.log.Logger2;
import kotlinx.coroutines.Dispatchers;
import app.login.LoginViewModel;
import app.core.ServiceLocator;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One timer class serving several owners; type picks the behaviour in onTick and onFinish: 0 PDF
 * summary, 1 web summary, 2 login countdown. Types 3 and 4 served the subscribe views
 * PlusSubscribeConstraintlayout and SubscribeConstraintlayout, which no file holds; their lines went.
 */
public final class MultiTypeCountDownTimer extends CoroutineCountDownTimer {
    public final int type;
    /**
     * Cast back to the view model that matches type in each callback, so type and target must stay
     * paired as the constructors set them.
     */
    public final Object target;

    public MultiTypeCountDownTimer(LoginViewModel viewModel) {
        // 60 000 ms in 1000 ms steps, run in the app-wide scope from ServiceLocator rather than a
        // view model scope.
        super(60 * 1000L, 1000L, ServiceLocator.appScope());
        this.type = 2;
        this.target = viewModel;
        // Seeds the countdown at 60; each tick then lowers it by one.
        viewModel.getCountdownSeconds().set(60);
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
            case 0: {
                Logger2 scope = KeyboardLogUtil.scope;
                KeyboardLogUtil.info(((PdfSummaryChatViewModel) target).getLogTag(), "timer onFinish");
                // When the span ends, runs ChatInitCoroutine on the main dispatcher within the PDF
                // view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(((PdfSummaryChatViewModel) target)), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChatInitCoroutine((PdfSummaryChatViewModel) target));
                break;
            }
            case 1: {
                Logger2 scope = KeyboardLogUtil.scope;
                KeyboardLogUtil.info("WebSummaryViewModel", "timer onFinish");
                // The web form instead launches CancelJobsCoroutine on the main dispatcher in its
                // own view model scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(((WebSummaryViewModel) target)), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CancelJobsCoroutine((WebSummaryViewModel) target));
                break;
            }
            case 2:
                ((LoginViewModel) target).getCountdownSeconds().set(-1);
                break;
        }
    }

    @Override
    public final void onTick(long tick) {
        switch (type) {
            case 0: {
                Logger2 scope = KeyboardLogUtil.scope;
                KeyboardLogUtil.info(((PdfSummaryChatViewModel) target).getLogTag(), "timer onTick");
                break;
            }
            case 1: {
                Logger2 scope = KeyboardLogUtil.scope;
                KeyboardLogUtil.info("WebSummaryViewModel", "timer onTick");
                break;
            }
            case 2: {
                LoginViewModel viewModel = (LoginViewModel) target;
                Number value = viewModel.getCountdownSeconds().get();
                // A null current value skips the update for this tick.
                if (value != null) {
                    int decrement = value.intValue() - 1;
                    // Clamped at 0: a tick turns 60 into 59, while 1 or 0 both become 0, so ticks
                    // never drive the field negative.
                    if (decrement <= 0) {
                        decrement = 0;
                    }
                    viewModel.getCountdownSeconds().set(decrement);
                }
                break;
            }
        }
    }
}

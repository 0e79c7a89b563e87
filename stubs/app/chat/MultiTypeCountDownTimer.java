// Smallest version of the chat part's MultiTypeCountDownTimer (src/main/java/app/chat/MultiTypeCountDownTimer.java):
// its PDF and web summary kinds (0, 1), the wait for the summary's next piece, and its login kind (2), the
// 60 s resend countdown of the email code; the real file also serves the subscribe views, which are not built.
// Goes when that file builds.
package app.chat;

import androidx.lifecycle.ViewModelKt;
import app.core.ServiceLocator;
import app.login.LoginViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.quadalio.aihomework.utils.CountDownTimer2;

public final class MultiTypeCountDownTimer extends CountDownTimer2 {
    public final int type;
    public final Object target;

    public MultiTypeCountDownTimer(LoginViewModel viewModel) {
        super(60 * 1000L, 1000L, ServiceLocator.appScope());
        this.type = 2;
        this.target = viewModel;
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
        if (type == 0) {
            PdfSummaryChatViewModel viewModel = (PdfSummaryChatViewModel) target;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChatInitCoroutine(viewModel));
            return;
        }
        if (type == 1) {
            WebSummaryViewModel viewModel = (WebSummaryViewModel) target;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CancelJobsCoroutine(viewModel));
            return;
        }
        ((LoginViewModel) target).getCountdownSeconds().set(-1);
    }

    @Override
    public final void onTick(long tick) {
        if (type == 0 || type == 1) return;
        LoginViewModel viewModel = (LoginViewModel) target;
        Integer value = viewModel.getCountdownSeconds().get();
        if (value != null) {
            viewModel.getCountdownSeconds().set(Math.max(value - 1, 0));
        }
    }
}

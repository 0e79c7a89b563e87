// Smallest version of the chat part's MultiTypeCountDownTimer (src/main/java/app/chat/MultiTypeCountDownTimer.java):
// only its login kind (2), the 60 s resend countdown of the email code; the real file also serves the PDF and
// web summary chats and the subscribe views, which are not built. Goes when that file builds.
package app.chat;

import app.core.ServiceLocator;
import app.login.LoginViewModel;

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

    @Override
    public final void onFinish() {
        ((LoginViewModel) target).getCountdownSeconds().set(-1);
    }

    @Override
    public final void onTick(long tick) {
        LoginViewModel viewModel = (LoginViewModel) target;
        Integer value = viewModel.getCountdownSeconds().get();
        if (value != null) {
            viewModel.getCountdownSeconds().set(Math.max(value - 1, 0));
        }
    }
}

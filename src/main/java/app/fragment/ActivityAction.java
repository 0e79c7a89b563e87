package app.fragment;

import com.quadalio.aihomework.arch.UIActivity;

/** A [UiAction] that runs on the activity of the screen whose view model sent it. */
public interface ActivityAction {
    void execute(UIActivity<?> activity);
}

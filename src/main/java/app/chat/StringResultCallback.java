package app.chat;

import android.webkit.ValueCallback;

import app.menu.MenuCompanion;
import app.tutor.BaseTutorFragment;
import com.quadalio.aihomework.views.ChatMessageMenu;
import web.fragment.WebChildFragment;

// Result callback for script evaluation; the results are ignored.
public final class StringResultCallback implements ValueCallback {
    public final int type;

    public StringResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The cast throws if a non-String value is delivered.
        String result = (String) value;
        switch (type) {
            case 0: {
                int stable = BaseChatFragment.stable;
                return;
            }
            case 1: {
                int stable = BaseChatFragment.stable;
                return;
            }
            case 2: {
                int stable = MultiImagesSummaryChatBaseFragment.stable;
                return;
            }
            case 3: {
                int stable = MainChatFragment.stable;
                return;
            }
            // Types 4 and 5 fall out of the switch as well and return with nothing done.
            case 4:
            case 5:
                break;
            case 6: {
                int stable = BaseTutorFragment.stable;
                break;
            }
            case 7: {
                int stable = BaseTutorFragment.stable;
                return;
            }
            case 8: {
                int stable = WebChildFragment.stable;
                return;
            }
            case 9: {
                int stable = WebChildFragment.stable;
                return;
            }
            case 10: {
                MenuCompanion companion = ChatMessageMenu.Companion;
                return;
            }
            default: {
                MenuCompanion companion = ChatMessageMenu.Companion;
                return;
            }
        }
    }
}

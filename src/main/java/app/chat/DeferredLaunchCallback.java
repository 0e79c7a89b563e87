/*
 * Result listener that, when the result is granted, starts a TranslationRequest coroutine in the
 * owner's view model scope. It passes on the tag, kind and value it was built with. A false result
 * does nothing.
 */
package app.chat;

import com.quadalio.aihomework.utils.ResultListener;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredLaunchCallback implements ResultListener {
    public final BaseChatViewModel owner;
    public final String tag;
    public final int kind;
    public final String value;

    public DeferredLaunchCallback(BaseChatViewModel owner, String tag, int kind, String value) {
        this.owner = owner;
        this.tag = tag;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            // Launched in viewModelScope, so the request is cancelled if the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslationRequest(this.owner, this.tag, this.kind, this.value, null));
        }
    }
}

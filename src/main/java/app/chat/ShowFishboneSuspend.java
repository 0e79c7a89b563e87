/*
 * Hides the fishbone view in a book summary chat as one coroutine step. It builds a JSON object
 * with show set to 0, emits a script call action named handleShowFishbone with it, then emits a
 * fragment action, in that order. Any throwable, including the checked JSONException from put, is
 * caught and rethrown unchanged through sneakyThrow.
 */
package app.chat;

import app.command.FragmentActionRouter;
import app.command.ScriptCallAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ShowFishboneSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * View model that receives both emitted states.
     */
    public final BookSummaryChatViewModel viewModel;

    public ShowFishboneSuspend(BookSummaryChatViewModel fishboneViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = fishboneViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowFishboneSuspend(viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFishboneSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            JSONObject jSONObject = new JSONObject();
            // Show is 0 here, so the script call asks for the view to be hidden.
            jSONObject.put("show", 0);
            // The script call goes out first, so observers get it before the fragment action
            // below.
            viewModel.emitState(new ScriptCallAction("handleShowFishbone", jSONObject));
            // Emitted only after the script call succeeds; an exception above skips it.
            viewModel.emitState(new FragmentActionRouter(7));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Coroutine body that opens the share flow for a chat item. It carries a chat view model, the
 * source view and two strings. When it runs, it resolves the activity from the view and calls
 * ShareManager.share with the view model's scope, the value 1, both strings and the shared
 * callback from ViewFactoryAction. It never suspends, so one pass finishes it and it returns Unit.
 */
package com.quadalio.aihomework.views;

import android.view.View;

import app.chat.BaseChatViewModel;
import app.dialogs.ShareManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import com.syronix.baseutil.BaseUtilConfig;

public final class EventReportCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseChatViewModel item;
    public final String eventName;
    public final String eventParam;
    public final View view;

    public EventReportCoroutine(BaseChatViewModel baseChatViewModel, View view, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.item = baseChatViewModel;
        this.view = view;
        this.eventName = str;
        this.eventParam = str2;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine machinery calls create to copy the captured fields into a fresh instance
        // bound to the given continuation.
        return new EventReportCoroutine(this.item, this.view, this.eventName, this.eventParam, continuation);
    }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds that fresh instance and runs its body at once, with Unit as the resumed
        // value.
        return ((EventReportCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any share work starts.
        ResultKt.throwOnFailure(obj);
        ShareManager shareManager = ShareManager.INSTANCE;
        ShareManager.share(ViewModelKt.getViewModelScope(this.item), BaseUtilConfig.Companion.getActivityFromView(this.view), 1, this.eventName, this.eventParam, ViewFactoryAction.SHARE_CALLBACK);
        return Unit.INSTANCE;
    }
}

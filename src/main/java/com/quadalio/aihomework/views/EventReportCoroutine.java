package com.quadalio.aihomework.views;

import android.view.View;

import app.chat.BaseChatViewModel;
import app.dialogs.ShareManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shares the item with the view, using share type 1 and the given event name
 * and parameter for reporting.
 */
public final class EventReportCoroutine extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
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
        return new EventReportCoroutine(this.item, this.view, this.eventName, this.eventParam, continuation);
    }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        // Each invocation builds a fresh instance so a reused lambda never shares coroutine state.
        return ((EventReportCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        // Throws if the incoming result carries a failure, before any sharing is done.
        p4.j_2.Q(obj);
        ShareManager shareManager = ShareManager.INSTANCE;
        ShareManager.share(ye.i0_2.y(this.item), ye.i0_2.s(this.view), 1, this.eventName, this.eventParam, ViewFactoryAction.SHARE_CALLBACK);
        return Unit.a;
    }
}

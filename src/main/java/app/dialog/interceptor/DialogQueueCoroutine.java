/*
 * A Kotlin SuspendLambda of arity two that takes the head of a shared PriorityQueue of
 * Interceptor2 objects, as set by the queue's ordering, and shows it. create builds a fresh
 * instance over the same queue and stores the coroutine scope argument in scope. invoke chains
 * create and invokeSuspend. invokeSuspend runs to the end without suspending and always returns
 * Unit.
 */
package app.dialog.interceptor;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.interceptor.Interceptor2;
import kotlin.ResultKt;

import app.log.Logger2;

import com.quadalio.aihomework.utils.KeyboardLogUtil;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.PriorityQueue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

 @SuppressWarnings(value = {"rawtypes", "unchecked"})
public final class DialogQueueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

 public DialogQueueCoroutine( PriorityQueue interceptors, Continuation continuation) {
  super(2, continuation);
  this.interceptors = interceptors;
 }

 @Override
 public final Continuation create(Object value, Continuation completion) {
  // The new instance shares the same queue object, so an entry polled by one instance is gone for
  // every other instance too.
  DialogQueueCoroutine coroutine = new DialogQueueCoroutine(this.interceptors, completion);
  coroutine.scope = value;
  return (Continuation)coroutine;
 }

 @Override
 public Object invoke(Object p1, Object p2) {
  return ((DialogQueueCoroutine)this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
 }

 @Override
 public final Object invokeSuspend(Object value) {
  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
  // This throws if the resumed value is a failure result; when called through invoke the value is
  // Unit, so the check passes.
  ResultKt.throwOnFailure(value);
  CoroutineScope coroutineScope = (CoroutineScope)this.scope;
  Logger2 logger = KeyboardLogUtil.logger;
  LogUtil2.log("DialogManager","await finish");
  // Shows the interceptor with the highest priority, if any is queued
  Interceptor2 interceptor = (Interceptor2)this.interceptors.poll();
  // shown stays null only when poll found an empty queue, and that null selects the fallback log
  // line below.
  Unit shown = null;
  if (interceptor != null) {
   interceptor.show();
   // The log records the shown class's simple name and its priority field.
   LogUtil2.log("DialogManager", (new StringBuilder()).append("show interceptor :").append(interceptor.getClass().getSimpleName()).append(",priority :").append(interceptor.priority).toString());
   shown = Unit.INSTANCE;
  }

  if (shown == null) {
   LogUtil2.log("DialogManager","no intercept can show");
  }

  return Unit.INSTANCE;

 }

 public Object scope;
 public final PriorityQueue interceptors;
}

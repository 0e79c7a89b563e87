/*
 * Runs a download source as a flow on a background dispatcher. Each emitted value goes to block
 * through a FunctionCollector.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import flowops.FlowOps;

import flowbuilder.BlockFlow;

import coroutinedispatch.AppDispatchers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectUtil {

    public static Object collect2(FlowSource source, Function2 block, Continuation continuation) {
        DownloadFlowBlock flowBlock = new DownloadFlowBlock(null, source, null);
        Object collect = FlowOps.flowOn(new BlockFlow(flowBlock), AppDispatchers.background)
                .collect(new FunctionCollector(block), continuation);
        // The suspension marker is passed up so the caller suspends; any completed result becomes
        // Unit.
        return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
    }
}

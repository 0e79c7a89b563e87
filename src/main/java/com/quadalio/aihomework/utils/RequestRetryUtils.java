package com.quadalio.aihomework.utils;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public abstract class RequestRetryUtils {
    /**
     * Two retry policies, holding 1 and 0, in that order.
     */
    public static final List retryPolicies = CollectionsKt.listOf(new Marker[]{new ValueHolder(1), new ValueHolder(0)});

    /**
     * Runs block under the policy chosen by policyIndex and returns whether it succeeded.
     */
    public static boolean executeWithRetry(int policyIndex, Function0 block) {
        return new androidx.activity.result.i_2(policyIndex, retryPolicies, 0, block).d();
    }
}

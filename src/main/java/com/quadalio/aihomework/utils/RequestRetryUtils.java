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
     * Runs the limits of retryPolicies, in their order, before a limited use of kind policyIndex;
     * true when one of them holds the use back. A held-back use runs block once the limit lets it
     * go on (a reward video watched, a subscription).
     */
    public static boolean executeWithRetry(int policyIndex, Function0 block) {
        for (Object policy : retryPolicies) {
            // 1 is the daily limit of the limited features; 0, the faster answers' limit, shows
            // FasterAnswerLimitUtils' dialog, which no file holds, and holds nothing back
            if (((ValueHolder) policy).value == 1 && StuckPointUtils.INSTANCE.consumeStuck(policyIndex, true, true,
                    result -> {
                        if (result) {
                            block.invoke();
                        }
                    })) {
                return true;
            }
        }
        return false;
    }
}

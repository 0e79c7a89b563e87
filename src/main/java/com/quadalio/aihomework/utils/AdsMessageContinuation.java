/*
 * Continuation object for the suspending AdsInteractionGuideHelper.checkAndShowAdsGuide call. It
 * keeps that call's locals (both ad configs, the message and the message manager) and its resume
 * label between suspensions. When resumed, it re-enters the call with itself.
 */
package com.quadalio.aihomework.utils;

import com.quadalio.aihomework.core.message.MessageManager;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.network.model.AdsInteractionCfg;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AdsMessageContinuation extends ContinuationImpl {
    public AdsInteractionCfg adsConfig;
    public AdsInteractionCfg fallbackAdsConfig;
    public int label;
    public Message message;
    public MessageManager messageManager;
    public final AdsInteractionGuideHelper owner;
    public Object result;

    public AdsMessageContinuation(AdsInteractionGuideHelper adsInteractionGuideHelper, Continuation continuation) {
        super(continuation);
        this.owner = adsInteractionGuideHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of label. It then calls
        // checkAndShowAdsGuide again, passing null for both arguments and this object as the
        // continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAndShowAdsGuide(null, null, this);
    }
}

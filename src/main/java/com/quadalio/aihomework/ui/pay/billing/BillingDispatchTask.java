/*
 * Runnable that hands a BillingResult and a BillingHandler to one of three static BillingHandler
 * methods, chosen by dispatchType, when it runs.
 */
package com.quadalio.aihomework.ui.pay.billing;

import com.android.billingclient.api.BillingResult;

public final class BillingDispatchTask implements Runnable {
    public final int dispatchType;
    public final BillingResult billingClient;
    public final BillingHandler handler;

    public BillingDispatchTask(BillingResult billingClient, BillingHandler handler) {
        // Without an explicit type the task falls through to the default branch
        this.dispatchType = 2;
        this.billingClient = billingClient;
        this.handler = handler;
    }

    /**
     * Takes the handler first, unlike the two-argument form, and lets the caller pick the branch.
     */
    public BillingDispatchTask(BillingHandler handler, BillingResult billingClient, int dispatchType) {
        this.handler = handler;
        this.billingClient = billingClient;
        this.dispatchType=dispatchType;
    }

    @Override
    public final void run() {
        // 0 selects handleFirstResult and 1 selects handleSecondResult; 2 and every other value
        // fall to handleDefaultResult.
        switch (dispatchType) {
            case 0:
                BillingHandler.handleFirstResult(billingClient,handler);
                break;
            case 1:
                BillingHandler.handleSecondResult(billingClient,handler);
                break;
            default:
                BillingHandler.handleDefaultResult(billingClient,handler);
                break;
        }

    }
}

// Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing Library 8), which is not served.
package com.android.billingclient.api;

/**
 * This stub never calls onBillingServiceDisconnected; the real library does so when its service
 * connection drops.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

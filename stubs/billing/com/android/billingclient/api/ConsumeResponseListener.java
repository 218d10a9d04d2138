// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Google Play Billing Library 8), which is not served.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library 8), which is not served.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Purchase {
    private final List<String> products;
    private final String purchaseToken = UUID.randomUUID().toString();

    Purchase(String productId) {
        products = Collections.singletonList(productId);
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** One-time products are never acknowledged here; consuming them removes them. */
    public boolean isAcknowledged() {
        return false;
    }
}

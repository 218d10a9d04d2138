// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 8), which is
// not served. It answers as a store where nothing gets paid: startConnection succeeds, product
// details come back for the queried ids (title "<Id with spaces> (App)", price in USD), and
// launchBillingFlow returns OK but the flow ends with USER_CANCELED and no purchase. Owned
// (unconsumed) purchases are kept for the process and shared by all clients; queryPurchasesAsync
// returns them and consumeAsync removes them. All listeners run on the main looper. Calls before
// startConnection or after endConnection answer SERVICE_DISCONNECTED.
//
// Test hooks (nothing in the app calls them; they are the only way a purchase comes into being):
//   BillingClient.addPurchaseForTest(productId)  puts an owned, unconsumed purchase in place and
//                                                returns it (a payment made earlier, not delivered).
//   BillingClient.payNextBillingFlowForTest()    the next launchBillingFlow ends paid: its product
//                                                becomes owned and the PurchasesUpdatedListener gets
//                                                OK with that purchase.
//   BillingClient.resetForTest()                 forgets owned purchases and the pending payment.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNextFlow;

    private final PurchasesUpdatedListener listener;
    private int state; // 0 new, 1 connected, 2 closed

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: an owned purchase of this product that has not been consumed yet. */
    public static synchronized Purchase addPurchaseForTest(String productId) {
        Purchase purchase = new Purchase(productId);
        owned.add(purchase);
        return purchase;
    }

    /** Test hook: the next billing flow is paid for. */
    public static synchronized void payNextBillingFlowForTest() {
        payNextFlow = true;
    }

    /** Test hook: no owned purchases, no pending payment. */
    public static synchronized void resetForTest() {
        owned.clear();
        payNextFlow = false;
    }

    /**
     * The context is ignored in this stub, whereas the real builder needs it to reach the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        if (state == 2) {
            post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        state = 1;
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        state = 2;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        if (state == 1) {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance("USD"));
            for (QueryProductDetailsParams.Product product : params.products) {
                // The store catalogue: slot_20000 costs $2.99, every other product $0.99.
                long cents = product.productId.equals("slot_20000") ? 299 : 99;
                String name = product.productId.replace('_', ' ');
                name = name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
                list.add(new ProductDetails(product.productId, name + " (App)",
                        new ProductDetails.OneTimePurchaseOfferDetails(format.format(cents / 100.0), "USD")));
            }
        }
        BillingResult result = connectedResult();
        post(() -> responseListener.onProductDetailsResponse(result, new QueryProductDetailsResult(list)));
    }

    /**
     * The activity goes unused here; the real client uses it to show the Play purchase screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (state != 1) return connectedResult();
        if (params.productDetailsParamsList.isEmpty())
            return result(BillingResponseCode.DEVELOPER_ERROR, "Product details must be provided.");
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.getProducts().contains(productId)) {
                    post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null));
                    return result(BillingResponseCode.OK, "");
                }
            }
            if (payNextFlow) {
                payNextFlow = false;
                Purchase purchase = addPurchaseForTest(productId);
                post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
            } else {
                post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
            }
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * In this stub, any type other than INAPP gets an empty list with OK, whereas the real client
     * also reports subscriptions for the SUBS type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        if (state == 1 && ProductType.INAPP.equals(params.productType)) {
            synchronized (BillingClient.class) {
                list.addAll(owned);
            }
        }
        BillingResult result = connectedResult();
        post(() -> responseListener.onQueryPurchasesResponse(result, list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult result = connectedResult();
        if (state == 1) {
            synchronized (BillingClient.class) {
                boolean removed = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
                if (!removed) result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            }
        }
        BillingResult finalResult = result;
        post(() -> responseListener.onConsumeResponse(finalResult, params.purchaseToken));
    }

    private BillingResult connectedResult() {
        return state == 1 ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The argument is ignored and build() does not require this call here, whereas the real
         * builder throws if pending purchases were not enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}

/*
 * Runs in-app purchases of the two slot products through Google Play Billing as one app-wide
 * instance. The expected order is getInstance, optionally setPresentUserEmail, then
 * startConnection; a successful setup loads product details into PurchaseListener.onProductLoaded,
 * and the UI later passes one of them to launchBillingFlow. Finished purchases arrive in
 * purchasesUpdatedListener, are consumed first, and only then delivered, either as a slot gift to
 * an email or as slots for the current user through SlotServer. checkConsumePurchases opens its
 * own connection to deliver purchases left waiting from earlier sessions. Each asynchronous step
 * is wrapped in LoadingStateListener onLoading and finish calls.
 */
package com.example.Onevoca.Models;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.SlotServer;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class IAPManager {
    /**
     * These ids are used both to query product details and to map a finished purchase to the slot
     * count sent to the server.
     */
    public static String productSlot5000Id = "slot_5000";
    public static String productSlot20000Id = "slot_20000";
    private BillingClient billingClient;
    private PurchaseListener purchaseListener;
    private LoadingStateListener loadingStateListener;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private final Context context;
    private String presentUserEmail;
    /**
     * Counts delayed reconnects after SERVICE_DISCONNECTED, capped at five by scheduleReconnect.
     */
    private int retryCount = 0;
    /**
     * Single shared instance; destroy clears it so the next getInstance builds a new billing
     * client.
     */
    private static IAPManager instance;
    public interface PurchaseListener {
        void onProductLoaded(List<ProductDetails> products);
        void onPurchaseSuccess();
        void onUserCancelled();
        void onConsumeFailed();
        void onError(String errorMessage);
    }

    /**
     * The purchase listener must be built before the billing client, because initBillingClient
     * reads the purchasesUpdatedListener field and would otherwise register null.
     */
    private IAPManager(Context context, PurchaseListener purchaseListener, LoadingStateListener loadingStateListener) {
        this.context = context;
        this.purchaseListener = purchaseListener;
        this.loadingStateListener = loadingStateListener;

        initPurchaseUpdatedListener();
        initBillingClient(context);
    }

    public static IAPManager getInstance(Context context, PurchaseListener purchaseListener, LoadingStateListener loadingStateListener) {
        // Only the first call's context is used, as its application context; e.g. a second screen
        // calling getInstance keeps the first client and only replaces the two listeners, so
        // callbacks go to whichever caller registered last.
        if (instance == null) {
            // 어플리케이션 레벨 context 사용
            instance = new IAPManager(context.getApplicationContext(), purchaseListener, loadingStateListener);
        } else {
            // 리스너만 업데이트
            instance.purchaseListener = purchaseListener;
            instance.loadingStateListener = loadingStateListener;
        }
        return instance;
    }

    /**
     * When not null, every completed purchase is gifted to this email through
     * SlotServer.presentSlot instead of being added to the current user's slots.
     */
    public void setPresentUserEmail(String email) {
        presentUserEmail = email;
    }

    // 리소스 정리
    public static void destroy() {
        // Closes the billing connection and drops the instance, so listeners held by it are no
        // longer reachable through getInstance.
        if (instance != null) {
            instance.endConnection();
            instance = null;
        }
    }

    private void initBillingClient(Context context) {
        // Pending purchases are enabled for one-time products, and every purchase update goes to
        // purchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .build();
    }

    private void initPurchaseUpdatedListener() {
        // On OK each purchase in the batch is consumed and delivered in turn; an OK with a null
        // list does nothing.
        purchasesUpdatedListener = (billingResult, purchases) -> {
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    }
                    break;
                case BillingResponseCode.USER_CANCELED:
                    handleUserCancelled();
                    break;
                // An already owned item is reported like any other billing error, with the
                // library's debug message.
                case BillingResponseCode.ITEM_ALREADY_OWNED:
                    handleError(billingResult.getDebugMessage());
                    break;
                default:
                    handleError(billingResult.getDebugMessage());
            }
        };
    }

    /**
     * Shows loading until setup finishes, then either loads products, schedules a retry or reports
     * the result.
     */
    public void startConnection() {
        startLoading();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                stopLoading();

                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK:
                        // Product details are queried only after a successful setup, so
                        // onProductLoaded never fires before a connection exists.
                        queryProductDetails();
                        break;
                    case BillingResponseCode.SERVICE_DISCONNECTED:
                        scheduleReconnect();
                        break;
                    case BillingResponseCode.USER_CANCELED:
                        handleUserCancelled();
                        break;
                    default:
                        handleError(billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped service connection restarts at once through startConnection, which
                // does not touch retryCount.
                startConnection();
            }
        });
    }

    /**
     * For example, five SERVICE_DISCONNECTED results each schedule a retry and raise retryCount to
     * 5; the sixth reports BillingClientDisconnectedErrorMessage instead of trying again.
     */
    private void scheduleReconnect() {
        // 최대 재시도 횟수 제한
        if (retryCount >= 5) {
            handleError(context.getString(R.string.BillingClientDisconnectedErrorMessage));
            return;
        }

        retryCount++;
        Handler handler = new Handler(Looper.getMainLooper());
        // The retry runs on the main looper after 500 ms.
        handler.postDelayed(this::startConnection, 500);
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Asks for both slot products as one-time INAPP items in a single query.
     */
    private void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productSlot5000Id)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productSlot20000Id)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()
                        )
                )
                .build();

        startLoading();

        // Loading stops before either outcome, so a failed query ends the spinner and reports the
        // debug message.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsResult) -> {
            stopLoading();

            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                List<ProductDetails> products = productDetailsResult.getProductDetailsList();
                if (purchaseListener != null) {
                    purchaseListener.onProductLoaded(products);
                }
            } else {
                handleError(billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Opens the Play purchase sheet for one product; the result of the purchase itself arrives
     * later in purchasesUpdatedListener.
     */
    public void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        startLoading();

        ImmutableList productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
        // The launch call returns right away, so loading stops as soon as the sheet is shown or
        // refused.
        handleBillingResult(result);
    }

    /**
     * Looks for earlier purchases that were never delivered and delivers one of them; every path
     * ends in completion.onSuccess, so callers can simply continue once it fires.
     */
    public void checkConsumePurchases(CompactCompletion completion) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection still completes with success, so startup flows are not blocked
                // by billing problems.
                if (completion != null) {
                    completion.onSuccess();
                }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    // 소모되지 않은 구매 항목 조회
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP).build(),
                            (purchaseResult, purchaseList) -> {
                                if (purchaseResult.getResponseCode() == BillingResponseCode.OK) {
                                    // A purchase that is not acknowledged is treated as not yet
                                    // consumed and delivered.
                                    for (Purchase purchase : purchaseList) {
                                        // isAcknowledged()로 소모 상태 확인
                                        if (!purchase.isAcknowledged()) {
                                            // 소모되지 않은 구매 발견
                                            consumePurchase(purchase.getPurchaseToken(), new ConsumePurchaseCompletion() {
                                                @Override
                                                public void success() {
                                                    // Delivery here passes no completion, so only a
                                                    // server error reaches the user, through
                                                    // purchaseListener.onError; the purchase is then
                                                    // reported to SlotServer with a note that the
                                                    // waiting slot was delivered.
                                                    deliverSlot(getProductString(purchase), null);
                                                    SlotServer.purchaseFailed(getProductId(purchase), "대기중이던 슬롯 지급 완료");
                                                    if (completion != null) {
                                                        completion.onSuccess();
                                                    }
                                                }

                                                @Override
                                                public void failure() {
                                                    if (completion != null) {
                                                        completion.onSuccess();
                                                    }
                                                }
                                            });
                                            // This return leaves the query callback after the
                                            // first waiting purchase, so one purchase is handled
                                            // per call and completion fires from the consume
                                            // callback instead of the line below.
                                            return;
                                        }
                                    }
                                }
                                if (completion != null) {
                                    completion.onSuccess();
                                }
                            });
                } else {
                    // A failed setup also ends in success, but only when context is set.
                    if (context != null) {
                        completion.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Maps the first product of a purchase to a slot count string; e.g. ["slot_20000"] gives
     * "20000", while ["other"] or an empty list gives "5000".
     */
    private String getProductString(Purchase purchase) {
        // 구매한 상품 목록 확인
        List<String> products = purchase.getProducts();
        String productString = "";
        for (String productId : products) {
            if (productId.equals(productSlot5000Id)) {
                productString = "5000";
            } else if (productId.equals(productSlot20000Id)) {
                productString = "20000";
            }
            // The break means only the first product id is ever examined.
            break;
        }
        if (productString.isEmpty()) {
            productString = "5000";
        }

        return productString;
    }

    /**
     * Returns the first product id of the purchase, or "" when it lists none.
     */
    private String getProductId(Purchase purchase) {
        // 구매한 상품 목록 확인
        List<String> products = purchase.getProducts();
        for (String productId : products) {
            return productId;
        }

        return "";
    }

    /**
     * Loading stops as soon as the launch result is known; user cancellation and every non-OK code
     * go to the listener.
     */
    private void handleBillingResult(BillingResult result) {
        stopLoading();

        switch (result.getResponseCode()) {
            case BillingResponseCode.OK:
                // 구매 성공 처리는 purchasesUpdatedListener에서 처리됨
                break;
            case BillingResponseCode.USER_CANCELED:
                handleUserCancelled();
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                handleError(result.getDebugMessage());
                break;
            case BillingResponseCode.ITEM_UNAVAILABLE:
                handleError(result.getDebugMessage());
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                handleError(result.getDebugMessage());
                break;
            case BillingResponseCode.ERROR:
                handleError(result.getDebugMessage());
                break;
            default:
                // 서비스 연결 끊김 등의 상황
                handleError(result.getDebugMessage());
        }
    }

    /**
     * Consumes first and delivers only after consumption succeeds, so a failed consume grants
     * nothing and is reported to SlotServer as waiting payment plus onConsumeFailed.
     */
    private void handlePurchase(Purchase purchase) {
        consumePurchase(purchase.getPurchaseToken(), new ConsumePurchaseCompletion() {
            @Override
            public void success() {
                if (presentUserEmail != null) {
                    // With a gift email set, success is reported only if presentSlot returns no
                    // error message.
                    SlotServer.presentSlot(presentUserEmail, errorMessage -> {
                        if (purchaseListener != null) {
                            if (errorMessage != null) {
                                purchaseListener.onError(errorMessage);
                            }
                            else {
                                purchaseListener.onPurchaseSuccess();
                            }
                        }
                    });
                }
                else {
                    // Without an email the slots go to the current user, and onPurchaseSuccess
                    // runs once the server call finishes.
                    deliverSlot(getProductString(purchase), () -> {
                        if (purchaseListener != null) {
                            purchaseListener.onPurchaseSuccess();
                        }
                    });
                }
            }

            @Override
            public void failure() {
                SlotServer.purchaseFailed(getProductId(purchase), "결제 대기중");
                if (purchaseListener != null) {
                    purchaseListener.onConsumeFailed();
                }
            }
        });
    }

    /**
     * Sends the slot count to SlotServer.purchase with loading shown; an error goes to the
     * listener as purchase_error_message and is logged through purchaseFailed.
     */
    private void deliverSlot(String productString, DeliverSlotCompletion completion) {
        startLoading();

        SlotServer.purchase(productString, error -> {
            stopLoading();

            if (error != null) {
                if (purchaseListener != null) {
                    purchaseListener.onError(context.getString(R.string.purchase_error_message));
                }
                SlotServer.purchaseFailed("slot_5000", error);
            }
            // The completion runs on both outcomes, after any error report.
            if (completion != null) {
                completion.complete();
            }
        });
    }

    private interface DeliverSlotCompletion {
        void complete();
    }

    private interface ConsumePurchaseCompletion {
        void success();
        void failure();
    }

    /**
     * Consumes a purchase token and reports success or failure; a null or empty token returns
     * without calling the completion or changing loading state.
     */
    private void consumePurchase(String purchaseToken, ConsumePurchaseCompletion completion) {
        if (purchaseToken == null || purchaseToken.isEmpty()) {
            return;
        }

        ConsumeParams consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        startLoading();

        // Any result other than OK, including a lost connection, counts as failure.
        billingClient.consumeAsync(consumeParams, (billingResult, s) -> {
            stopLoading();

            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                completion.success();
            } else {
                completion.failure();
            }
        });
    }

    private void handleUserCancelled() {
        if (purchaseListener != null) {
            purchaseListener.onUserCancelled();
        }
    }

    private void handleError(String errorMessage) {
        if (purchaseListener != null) {
            purchaseListener.onError(errorMessage);
        }
    }

    /**
     * Each asynchronous step calls this before starting and stopLoading in its callback, so
     * onLoading and finish come in pairs while the step's callback fires.
     */
    private void startLoading() {
        if (loadingStateListener != null) {
            loadingStateListener.onLoading();
        }
    }

    private void stopLoading() {
        if (loadingStateListener != null) {
            loadingStateListener.finish();
        }
    }
}

/*
 * A full-screen dialog for buying one of two slot products through IAPManager, showing their
 * prices and letting the user pick one. onCreate gets the manager with a purchase listener and a
 * loading listener. onViewCreated binds the views, wires the clicks and starts the store
 * connection, and the loaded products then fill the two item views and set the default choice.
 * currentProduct is the shared state: product loading and item taps set it, and the buy button
 * reads it. Listener callbacks touch views only through runOnUiThread, outcomes go to
 * PurchasedAction, and detaching notifies ClosedAction.
 */
package com.example.Onevoca.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.SlotPurchaseItemView;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.IAPManager;
import com.example.Onevoca.Models.LoadingStateListener;
import com.example.Onevoca.Models.SlotItem;
import com.example.Onevoca.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class SlotExpandFragment extends DialogFragment {

    /**
     * Host context kept from onAttach and used for toasts and drawables.
     */
    Context context;
    IAPManager iapManager;

    ConstraintLayout thisLayout;
    ConstraintLayout containerLayout;
    SlotPurchaseItemView slot5000ItemView;
    SlotPurchaseItemView slot20000ItemView;
    BigButton purchaseButton;
    /**
     * Product the buy button will purchase. It is null until products load, and afterwards it
     * follows whichever item view was tapped last.
     */
    ProductDetails currentProduct;
    /**
     * Store products behind the two item views, filled by updateProducts. Tapping an item before
     * its product has loaded sets currentProduct to null.
     */
    ProductDetails slot5000Product;
    ProductDetails slot20000Product;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    /**
     * Purchase outcomes reported to the host: purchased after a successful buy, and consumeFailed
     * when the manager reports a consume failure.
     */
    public interface PurchasedAction {
        void purchased();
        void consumeFailed();
    }
    SlotExpandFragment.PurchasedAction purchasedAction;
    public void setPurchasedAction(SlotExpandFragment.PurchasedAction action) {
        this.purchasedAction = action;
    }

    public interface ClosedAction {
        void closed();
    }
    SlotExpandFragment.ClosedAction closedAction;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window can be null, for example when the fragment is not shown as a
        // dialog, so both are checked before the full-screen sizing and clear background are
        // applied.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // 레이아웃 크기를 match_parent로 설정
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            // 투명 배경 설정
            window.setBackgroundDrawable(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.clear, 0));
            // 시스템 바 배경을 직접 그리도록 설정
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fires on every detach, whether the dialog closed after a purchase, after a consume
        // failure or through a plain dismissal.
        if (closedAction != null) {
            closedAction.closed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with IAPManager.getInstance in onCreate: the manager is obtained when this
        // fragment is created, and the static destroy is called when it is destroyed.
        IAPManager.destroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each purchase callback goes to a private handler that switches to the UI thread.
        // Cancellation and errors become toasts.
        iapManager = IAPManager.getInstance(context, new IAPManager.PurchaseListener() {
            @Override
            public void onPurchaseSuccess() {
                completePurchase();
            }

            @Override
            public void onProductLoaded(@NonNull List<ProductDetails> list) {
                updateProducts(list);
            }

            @Override
            public void onUserCancelled() {
                showErrorToast(getString(R.string.PurchaseCanceld));
            }

            @Override
            public void onError(String message) {
                showErrorToast(message);
            }

            @Override
            public void onConsumeFailed() {
                consumeFailed();
            }
        }, new LoadingStateListener() {
            @Override
            public void ready() {
                setLoading(false);
            }

            @Override
            public void onLoading() {
                setLoading(true);
            }

            @Override
            public void finish() {
                setLoading(false);
            }
        });
        // Passes null as the present email. SlotPresentFragment sets a real address only just
        // before it launches billing.
        iapManager.setPresentUserEmail(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slot_expand, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound and wired before startConnection, so the product and loading callbacks
        // that follow find them in place.
        connectView();
        setView();
        iapManager.startConnection();
        // A status of 1 shows the inspecting-message dialog over this one; any other status leaves
        // the dialog as it is.
        AppManager.fetchIsInspect(status -> {
            if (status == 1) {
                DialogUtil.showInspectingMessageDialog(getContext());
            }
        });
    }

    void purchaseButtonTapped() {
        // Does nothing while no product is selected, for example before the products have loaded.
        if (currentProduct != null)
            iapManager.launchBillingFlow(getActivity(), currentProduct);
    }

    /**
     * Returns the first available locale whose currency has the given code, so a price can be
     * formatted in that currency's style. Locales without a currency are skipped, and if nothing
     * matches, the device default is returned.
     */
    public Locale getLocaleFromCurrencyCode(String currencyCode) {
        // 모든 로케일 가져오기
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                Currency currency = Currency.getInstance(locale);
                if (currency != null && currency.getCurrencyCode().equals(currencyCode)) {
                    return locale; // 해당 통화 코드를 사용하는 로케일 반환
                }
            } catch (IllegalArgumentException e) {
                // 일부 로케일에 대해 Currency.getInstance(locale)이 예외를 발생시킬 수 있음
            }
        }
        return Locale.getDefault(); // 기본값: 현재 시스템 로케일
    }

    /**
     * 상품 업데이트 함수
     * @param products 상품 리스트
     */
    private void updateProducts(List<ProductDetails> products) {
        // Returns early once the fragment has no activity, because view updates are posted through
        // it.
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(() -> {
            // Each product with a one-time offer fills the item view that matches its ID, and IDs
            // matching neither slot are skipped. Each product without a one-time offer raises its
            // own toast.
            for (ProductDetails product : products) {
                if (product.getOneTimePurchaseOfferDetails() != null) {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = product.getOneTimePurchaseOfferDetails();
                    String formattedPrice = offerDetails.getFormattedPrice();
                    String currencyCode = offerDetails.getPriceCurrencyCode(); // 현재 설정된 통화 코드 가져오기
                    String productId = product.getProductId();
                    SlotItem slotItem = new SlotItem();
                    // Keeps the title text before the first "(", so "Slot Pack (App)" becomes
                    // "Slot Pack ". A title without "(" is kept whole.
                    slotItem.setProductTitle(product.getTitle().split("\\(")[0]);

                    if (productId.equals(IAPManager.productSlot5000Id)) {
                        slotItem.setProductDescription(getString(R.string.Slot5000Description));
                        // The 5000 product is shown checked and becomes currentProduct, so it is
                        // the default purchase once loaded.
                        slotItem.setChecked(true);
                        slotItem.setCurrentPrice(formattedPrice);
                        slotItem.setDiscountedPrice(null);
                        slotItem.setNoDiscountedPrice(null);
                        slot5000Product = product;
                        slot5000ItemView.configure(slotItem);
                        currentProduct = product;
                    }
                    else if (productId.equals(IAPManager.productSlot20000Id)) {
                        slot20000Product = product;
                        // Keeps only digits and dots, so "$9.99" becomes "9.99". That figure times
                        // 1.1647 is about 11.635, which is formatted as currency in the locale
                        // found for the offer's currency code.
                        String numericPart = formattedPrice.replaceAll("[^\\d.]", ""); // 숫자와 소수점만 추출
                        try {
                            double lowPrice = Double.parseDouble(numericPart) * 1.1647;
                            String discountPrice = NumberFormat.getCurrencyInstance(getLocaleFromCurrencyCode(currencyCode)).format(lowPrice);
                            slotItem.setProductDescription(getString(R.string.Slot20000Description));
                            slotItem.setChecked(false);
                            // The real store price goes into DiscountedPrice and the computed
                            // figure into NoDiscountedPrice. This item starts unchecked.
                            slotItem.setCurrentPrice(null);
                            slotItem.setDiscountedPrice(formattedPrice);
                            slotItem.setNoDiscountedPrice(discountPrice);
                            slot20000ItemView.configure(slotItem);
                        } catch (NumberFormatException e) {
                            System.err.println("Failed to parse price: " + formattedPrice);
                        }
                    }
                } else {
                    Faster.toast(context, "Can not load product information.");
                }
            }
        });
    }

    /**
     * 구매 완료 함수
     */
    private void completePurchase() {
        if (getActivity() == null)
            return;

        // On the UI thread it shows a toast, dismisses only while the fragment is still added,
        // then notifies the host. dismissAllowingStateLoss lets the dismissal go through even
        // after the state has been saved.
        getActivity().runOnUiThread(() -> {
            Faster.toast(context, context.getString(R.string.PurchaseFinised));
            if (isAdded())
                dismissAllowingStateLoss();
            if (purchasedAction != null)
                purchasedAction.purchased();
        });
    }

    /**
     * 소비 실패 함수
     */
    private void consumeFailed() {
        if (getActivity() == null)
            return;

        // Closes the dialog first, then tells the host about the consume failure.
        getActivity().runOnUiThread(() -> {
            this.dismiss();
            if (purchasedAction != null)
                purchasedAction.consumeFailed();
        });
    }

    /**
     * 뷰 연결 함수
     */
    private void connectView() {
        // Views are looked up only when the fragment has a root view; setView relies on them being
        // non-null.
        if (getView() != null) {
            loadingAnim = getView().findViewById(R.id.loading_anim);
            blockView = getView().findViewById(R.id.block_view);
            thisLayout = getView().findViewById(R.id.layout_this);
            containerLayout = getView().findViewById(R.id.layout_container);
            purchaseButton = getView().findViewById(R.id.button_purchase);
            slot5000ItemView = getView().findViewById(R.id.slot_item_view_5000);
            slot20000ItemView = getView().findViewById(R.id.slot_item_view_20000);
        }
    }

    /**
     * 뷰 기능 설정 함수
     */
    private void setView() {
        purchaseButton.setTitle(getString(R.string.buynow));
        purchaseButton.setOnClickListener(view -> purchaseButtonTapped());

        // Both items start configured with null until updateProducts fills them.
        slot5000ItemView.configure(null);
        slot20000ItemView.configure(null);
        // Tapping an item checks it, unchecks the other one and points currentProduct at that
        // item's product.
        slot5000ItemView.setOnClickListener(view -> {
            slot5000ItemView.setChecked(true);
            slot20000ItemView.setChecked(false);
            currentProduct = slot5000Product;
        });
        slot20000ItemView.setOnClickListener(view -> {
            slot5000ItemView.setChecked(false);
            slot20000ItemView.setChecked(true);
            currentProduct = slot20000Product;
        });
    }

    /**
     * 에러 토스트 보여주는 함수
     * @param message 메시지
     */
    private void showErrorToast(String message) {
        // Shows the toast only while the fragment has an activity and is added; messages that
        // arrive after the dialog has closed are dropped.
        if (getActivity() != null && isAdded())
            getActivity().runOnUiThread(() -> Faster.toast(context, message));
    }

    /**
     * 로딩 설정하는 함수
     * @param isLoading 로딩 여부
     */
    private void setLoading(boolean isLoading) {
        if (getActivity() == null)
            return;

        // The animation and the block view are shown and hidden together on the UI thread,
        // whichever thread the listener calls from.
        getActivity().runOnUiThread(() -> {
            if (isLoading) {
                loadingAnim.playAnimation();
                loadingAnim.setVisibility(View.VISIBLE);
                blockView.setVisibility(View.VISIBLE);
            } else {
                loadingAnim.pauseAnimation();
                loadingAnim.setVisibility(View.GONE);
                blockView.setVisibility(View.GONE);
            }
        });
    }
}

/*
 * A full-screen dialog for buying the slot product as a present for another user, identified by
 * email. onCreate gets IAPManager with purchase and loading listeners, and onViewCreated binds the
 * views and starts the store connection. The loaded product sets the price shown and
 * currentProduct. Pressing buy hides the keyboard and checks the email through SlotServer. Only
 * for a known user does it store the email on the manager and launch billing. Success dismisses
 * the dialog and notifies PurchasedAction, and detaching notifies ClosedAction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.IAPManager;
import com.example.Onevoca.Models.LoadingStateListener;
import com.example.Onevoca.Models.SlotItem;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.SlotServer;

import java.util.List;

public class SlotPresentFragment extends DialogFragment {

    Context context;
    IAPManager iapManager;

    ConstraintLayout containerLayout;
    PlaceHolderTextFieldView textFieldEmail;
    TextView priceTextView;
    TextView messageTextView;
    BigButton purchaseButton;
    /**
     * Product to buy. It stays null until the 5000 product loads, and until then even a valid
     * email launches nothing.
     */
    ProductDetails currentProduct;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    /**
     * Called after a successful present purchase, once the dialog has been dismissed.
     */
    public interface PurchasedAction {
        void purchased();
    }
    PurchasedAction purchasedAction;
    public void setPurchasedAction(PurchasedAction action) {
        this.purchasedAction = action;
    }

    public interface ClosedAction {
        void closed();
    }
    ClosedAction closedAction;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fires on every detach, including the one after the dismissal in completePurchase.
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
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog and its window can be null, so both are checked before the window is sized to
        // fill the screen and given a clear background.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancellation and errors show a toast directly. A consume failure shows the
        // purchase-pending dialog and leaves this one open.
        iapManager = IAPManager.getInstance(getContext(), new IAPManager.PurchaseListener() {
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
                Faster.toast(getContext(), getString(R.string.PurchaseCanceld));
            }

            @Override
            public void onError(String message) {
                Faster.toast(getContext(), message);
            }

            @Override
            public void onConsumeFailed() {
                DialogUtil.showPurchasePendingMessageDialog(getContext());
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
        // Starts with a null present email; checkValidEmail sets the real one only after the
        // server accepts it.
        iapManager.setPresentUserEmail(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slot_present, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    /**
     * 상품 업데이트 함수
     * @param products 상품 리스트
     */
    private void updateProducts(List<ProductDetails> products) {
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(() -> {
            // Only the product with the 5000 ID updates the screen: its formatted price goes to
            // priceTextView and it becomes currentProduct. Products with a one-time offer but
            // another ID are ignored, and each product without a one-time offer raises a toast.
            for (ProductDetails product : products) {
                if (product.getOneTimePurchaseOfferDetails() != null) {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = product.getOneTimePurchaseOfferDetails();
                    String formattedPrice = offerDetails.getFormattedPrice();
                    String productId = product.getProductId();
                    SlotItem slotItem = new SlotItem();
                    // Keeps the title text before the first "(", so "Slot Pack (App)" becomes
                    // "Slot Pack ". A title without "(" is kept whole.
                    slotItem.setProductTitle(product.getTitle().split("\\(")[0]);

                    if (productId.equals(IAPManager.productSlot5000Id)) {
                        slotItem.setProductDescription(getString(R.string.Slot5000Description));
                        slotItem.setChecked(true);
                        slotItem.setCurrentPrice(formattedPrice);
                        slotItem.setDiscountedPrice(null);
                        slotItem.setNoDiscountedPrice(null);
                        priceTextView.setText(formattedPrice);
                        currentProduct = product;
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

        getActivity().runOnUiThread(() -> {
            Faster.toast(context, context.getString(R.string.SlotPresentedMessage));

            // dismiss runs before the host callback, so the dialog is already closing when
            // purchased is called.
            dismiss();
            if (purchasedAction != null)
                purchasedAction.purchased();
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
            containerLayout = getView().findViewById(R.id.layout_container);
            textFieldEmail = getView().findViewById(R.id.text_field_email);
            priceTextView = getView().findViewById(R.id.text_view_price);
            messageTextView = getView().findViewById(R.id.text_view_present_message);
            purchaseButton = getView().findViewById(R.id.button_purchase);
        }
    }

    /**
     * 뷰 기능 설정 함수
     */
    private void setView() {
        // An empty click listener makes the container clickable, so taps on it are consumed there
        // instead of reaching views beneath it.
        containerLayout.setOnClickListener(view -> {});

        textFieldEmail.setHint(this.context.getString(R.string.SlotPresentPlaceHolder));

        purchaseButton.setTitle(getString(R.string.buynow));
        purchaseButton.setOnClickListener(view -> checkValidEmail());

        // The label is built by StringManager.setAttributedText from the label string, the text
        // "5,000" and the accent color.
        messageTextView.setText(StringManager.setAttributedText(this.context, this.context.getString(R.string.SlotPresentMessageLabel), "5,000", this.context.getColor(R.color.textAccent)));
    }

    /**
     * 유효한 이메일인지 확인 함수
     * 서버와 통신
     */
    private void checkValidEmail() {
        // The keyboard is hidden before any check, so it is gone whatever the outcome.
        textFieldEmail.hideInputKeyboard();
        String email = textFieldEmail.getText();

        // An empty email stops here with a toast and makes no server call.
        if (email.isEmpty()) {
            Faster.toast(context, context.getString(R.string.SlotPresentNoEmailErrorMessage));
            return;
        }

        setLoading(true);
        // The server callback clears loading first. An error message takes precedence over the
        // valid flag, an unknown user then gets a toast, and only a valid user with a loaded
        // product reaches billing.
        SlotServer.checkValidEmail(email, (valid, errorMessage) -> {

            setLoading(false);
            if (errorMessage != null) {
                Faster.toast(context, errorMessage);
                return;
            }

            if (!valid) {
                Faster.toast(context, context.getString(R.string.SlotPresentNoUserErrorMessage));
                return;
            }

            if (currentProduct != null) {
                // The email is set on the manager before launchBillingFlow, so it is already in
                // place when the flow starts.
                iapManager.setPresentUserEmail(email);
                iapManager.launchBillingFlow(getActivity(), currentProduct);
            }
        });
    }

    /**
     * 로딩 설정하는 함수
     * @param isLoading 로딩 여부
     */
    private void setLoading(boolean isLoading) {
        if (getActivity() == null)
            return;

        // The animation and the block view are shown and hidden together on the UI thread,
        // whichever thread calls setLoading.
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

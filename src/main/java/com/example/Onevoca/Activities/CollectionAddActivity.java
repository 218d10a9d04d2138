/*
 * A screen for creating a collection. The user types a name of 1 to 40 characters and can pick an
 * icon color on ColorSelectActivity; the result of that screen updates the shared selectedColor
 * field. Either the done button or the keyboard's return key sends the name and color to
 * CollectionNetworkService. On success the activity sets RESULT_COLLECTION_ADDED and finishes.
 * onCreate registers the launcher, binds the views and only then configures them, because setupUI
 * and the first button-state update both read the view fields.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.CollectionColorSettingView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Items.IconColorSet;
import com.example.Onevoca.Items.IconColorSetList;
import com.example.Onevoca.Models.CollectionNetworkService;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class CollectionAddActivity extends AppCompatActivity {
    /**
     * Result code set on a successful create; CollectionListActivity compares against it before
     * showing a toast and refetching its list.
     */
    public static final int RESULT_COLLECTION_ADDED = 213190;
    private LottieAnimationView loadingView;
    private FrameLayout blockView;
    private TopNavigationView topNavigationView;
    private PlaceHolderTextFieldView collectionTextField;
    private CollectionColorSettingView collectionColorSettingView;
    private CollectionNetworkService apiService;
    private ActivityResultLauncher<Intent> colorSelectLauncher;
    /**
     * Color sent with the new collection. It starts as gray and is replaced only when the color
     * screen returns a name.
     */
    private IconColor selectedColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_collection_add);
        // The layout draws edge to edge, so the root is padded by the system bar insets to keep
        // content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        apiService = new CollectionNetworkService(this);
        // Set before setupUI, which shows this color in the color setting row.
        selectedColor = IconColor.from(this, IconColorSet.gray);
        initLauncher();
        connectView();
        setupUI();
        // Syncs the done button with the field's starting text. An empty field gives a count of 0,
        // so the button starts disabled.
        updateDoneButtonStateWithCollectionNameLength(collectionTextField.getText().length());
        // The keyboard is requested 500 ms later on this thread's looper instead of right away in
        // onCreate.
        new Handler().postDelayed(()-> {
            collectionTextField.showInputKeyboard();
        }, 500);

    }

    private void initLauncher(){
        // registerForActivityResult is called during onCreate, which the Activity Result API
        // requires before the activity starts.
        colorSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                newResult -> {
                    // Only result code 12311 with a non-null SELECTED_COLOR extra changes the
                    // color. Any other outcome, such as backing out, keeps the previous selection.
                    if (newResult.getResultCode() == 12311){
                        Intent data = newResult.getData();
                        if (data != null){
                            Bundle extras = data.getExtras();
                            if (extras != null){
                                String colorName = extras.getString("SELECTED_COLOR");
                                if (colorName != null){
                                    selectedColor = IconColor.from(this, colorName);
                                    collectionColorSettingView.setValue(selectedColor);
                                }
                            }
                        }
                    }
                }
        );
    }

    private void updateDoneButtonStateWithCollectionNameLength(int count){
        // Valid range is 1 to 40 characters. For example, 0 disables the button, 40 enables it and
        // 41 disables it.
        boolean activeStatus = count > 0 && count <= 40;
        if (activeStatus){
            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);
        }else {
            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
        }
    }

    /**
     * The overlay blocks the screen while the request runs. On error it is hidden and the
     * service's message is toasted. On success the result code is set and the screen closes.
     */
    private void addCollection(String collectionName){
        setLoading(true);
        apiService.addCollection(collectionName,selectedColor.getName(), new CompactCompletion() {
            @Override
            public void onError(@NonNull String message) {
                setLoading(false);
                Faster.toast(CollectionAddActivity.this, message);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                setResult(RESULT_COLLECTION_ADDED);
                finish();
            }
        });
    }

    private void showColorSelectView(){
        Intent intent = new Intent(this, ColorSelectActivity.class);
        // The enum constant's name is passed as a string extra that tells the color screen which
        // color set list to use.
        intent.putExtra("COLOR_SET_LIST", IconColorSetList.collections.name());
        colorSelectLauncher.launch(intent);
    }

    /**
     * blockView is toggled together with the animation so the screen is covered while loading. The
     * animation is paused, not reset, when hidden.
     */
    private void setLoading(boolean enabled){
        if (enabled){
            loadingView.playAnimation();
        }else{
            loadingView.pauseAnimation();
        }
        loadingView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        blockView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void connectView(){
        loadingView = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        collectionTextField = findViewById(R.id.text_field_collection);
        collectionColorSettingView = findViewById(R.id.collection_color_setting_view);
    }

    private void setupUI(){
        topNavigationView.setTitle(getString(R.string.CollectionAddNavTitle));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        topNavigationView.setTopNavigationLeftImageButton(()->{
            finish();
        });
        topNavigationView.setTopNavigationViewRightTextButtonTapped(()->{
            // The done button submits the field's text as it is. Its enabled state is kept current
            // by the text-changed listener below.
            addCollection(collectionTextField.getText());
        });


        collectionTextField.setHint(getString(R.string.CollectionAddPlaceholder));
        // 40 matches the upper bound used by the button-state check and the return-key check.
        collectionTextField.setMaxCount(40);
        collectionTextField.setPlaceHolderTextFieldViewTextChangedListener(text -> updateDoneButtonStateWithCollectionNameLength(text.length()));
        collectionTextField.setPlaceHolderTextFieldViewReturnedListener(returnText->{
            // The return key submits only a name of 1 to 40 characters. An empty or overlong name
            // does nothing.
            if (!(returnText.isEmpty() || returnText.length() > 40)){
                addCollection(returnText);
            }
        });

        collectionColorSettingView.setValue(selectedColor);
        // Tapping the color row opens the color picker through the launcher registered in
        // onCreate.
        collectionColorSettingView.setCollectionColorSettingViewListener(this::showColorSelectView);
    }
}

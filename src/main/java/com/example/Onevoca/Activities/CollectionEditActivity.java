/*
 * A screen for renaming an existing collection and changing its icon color. The collection arrives
 * as the Serializable "collection" extra. If the intent has no extras the activity finishes before
 * any view is set up. A color picked on ColorSelectActivity is written straight into that
 * collection object, and the same object is passed to renameCollection with the new name. On
 * success the activity returns RESULT_COLLECTION_RENAMED and closes, so the caller can refetch.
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
import com.example.Onevoca.Items.Collection;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Items.IconColorSetList;
import com.example.Onevoca.Models.CollectionNetworkService;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class CollectionEditActivity extends AppCompatActivity {
    /**
     * Result code set after a successful rename; CollectionListActivity checks for it to toast and
     * reload.
     */
    public static final int RESULT_COLLECTION_RENAMED = 213191;
    private LottieAnimationView loadingView;
    private FrameLayout blockView;
    private PlaceHolderTextFieldView collectionTextField;
    private TopNavigationView topNavigationView;
    private CollectionColorSettingView collectionColorSettingView;
    private CollectionNetworkService apiService;
    /**
     * The collection being edited, read from the launching intent. The color picker mutates its
     * color in place, so the change travels with it to renameCollection.
     */
    private Collection collection;
    private ActivityResultLauncher<Intent> colorSelectLauncher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_collection_edit);
        // Pads the edge-to-edge root by the system bar insets so the content is not drawn under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        apiService = new CollectionNetworkService(this);

        Intent intent = getIntent();
        // Without an intent or extras there is nothing to edit, so the activity closes and returns
        // before the views are touched.
        if (intent == null){
            finish();
            return;
        }
        if (intent.getExtras() == null){
            finish();
            return;
        }
        // Read after the extras check and before setupUI, which reads its title and color.
        collection = (Collection) getIntent().getSerializableExtra("collection");
        initLauncher();
        connectView();
        setupUI();
        // The keyboard for the name field is requested after a 500 ms delay instead of
        // immediately.
        new Handler().postDelayed(()-> collectionTextField.showInputKeyboard(), 500);

    }

    private void initLauncher(){
        colorSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                newResult -> {
                    // Acts only on result code 12311 with a non-null SELECTED_COLOR extra.
                    // Otherwise both the collection's color and the displayed color stay as they
                    // were.
                    if (newResult.getResultCode() == 12311){
                        Intent data = newResult.getData();
                        if (data != null){
                            Bundle extras = data.getExtras();
                            if (extras != null){
                                String colorName = extras.getString("SELECTED_COLOR");
                                if (colorName != null){
                                    IconColor selectedColor = IconColor.from(this, colorName);
                                    // The name of the resolved IconColor is stored, not the raw
                                    // extra, so the collection holds whatever name IconColor.from
                                    // resolved to.
                                    collection.setColor(selectedColor.getName());
                                    collectionColorSettingView.setValue(selectedColor);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * The whole collection object goes to the service with the new name, which includes any color
     * chosen earlier. The overlay stays up until one of the callbacks hides it.
     */
    private void renameCollection(String newName){
        setLoading(true);
        apiService.renameCollection(collection
                , newName
                , new CompactCompletion() {
            @Override
            public void onError(@NonNull String message) {
                Faster.toast(CollectionEditActivity.this, message);
                setLoading(false);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                // Signals the caller that the collection changed; finishing right after delivers
                // the result.
                setResult(RESULT_COLLECTION_RENAMED);
                finish();
            }
        });

    }
    private void updateDoneButtonStateWithCollectionNameLength(int count){
        // Same 1 to 40 rule as the add screen. For example, a 12-character name enables done and
        // an empty field disables it.
        boolean activeStatus = count > 0 && count <= 40;
        if (activeStatus){
            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);
        }else {
            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
        }
    }

    private void showColorSelectView(){
        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.putExtra("COLOR_SET_LIST", IconColorSetList.collections.name());
        colorSelectLauncher.launch(intent);
    }

    /**
     * Shows or hides the loading animation and the covering blockView together.
     */
    private void setLoading(boolean enable){
        if (enable){
            loadingView.playAnimation();
        }else{
            loadingView.pauseAnimation();
        }
        loadingView.setVisibility(enable ? View.VISIBLE : View.GONE);
        blockView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void connectView(){
        topNavigationView = findViewById(R.id.top_navigation_view);
        loadingView = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        collectionTextField = findViewById(R.id.text_field_collection);
        collectionColorSettingView = findViewById(R.id.collection_color_setting_view);
    }

    private void setupUI(){
        topNavigationView.setTitle(getString(R.string.CollectionEditNavTitle));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        topNavigationView.setTopNavigationLeftImageButton(()->{
            finish();
        });
        topNavigationView.setTopNavigationViewRightTextButtonTapped(()->{
            // The done button submits the field's current text, with its enabled state driven by
            // the text-changed listener set below.
            renameCollection(collectionTextField.getText());
        });

        // The field starts with the current title, and the hint repeats it so the old name shows
        // if the field is cleared.
        collectionTextField.setText(collection.getTitle());
        collectionTextField.setHint(collection.getTitle());
        collectionTextField.setMaxCount(40);
        collectionTextField.setPlaceHolderTextFieldViewTextChangedListener(text -> updateDoneButtonStateWithCollectionNameLength(text.length()));
        collectionTextField.setPlaceHolderTextFieldViewReturnedListener(returnText->{
            // The return key renames only when the text has 1 to 40 characters. An empty or longer
            // text is ignored.
            if (!(returnText.isEmpty() || returnText.length() > 40)){
                renameCollection(returnText);
            }
        });


        // The row shows the collection's stored color resolved through IconColor.from, the same
        // call used for the picker's result.
        collectionColorSettingView.setValue(IconColor.from(this, collection.getColor()));
        collectionColorSettingView.setCollectionColorSettingViewListener(this::showColorSelectView);
    }
}

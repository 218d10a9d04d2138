/*
 * A rounded settings row that shows one color choice as a tinted swatch beside the color's name,
 * and reports taps to a listener. The constructor inflates the layout into this view, looks up the
 * container and the inner row, then sets the background and the click handler. setValue fills the
 * row, and the listener can be set at any time, because the click handler reads the field only
 * when a tap happens.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class CollectionColorSettingView extends LinearLayout {
    private ConstraintLayout settingContainerView;
    private ListSettingView colorSettingView;

    private CollectionColorSettingViewListener listener;

    public CollectionColorSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.collection_color_setting_view, this, true);

        connectXML();
        setupUI();

    }

    public void setCollectionColorSettingViewListener(CollectionColorSettingViewListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the color's name as title and tints the swatch image with its color; borderColor must
     * not be null.
     */
    public void setValue(IconColor borderColor) {
        colorSettingView.setTitle(borderColor.getName());
        colorSettingView.setLeftImage(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_color_box));
        colorSettingView.setLeftImageColor(borderColor.getColor());
        colorSettingView.setHorizontalMargin(16);
    }

    private void connectXML() {
        this.settingContainerView = findViewById(R.id.setting_container_view);
        this.colorSettingView = findViewById(R.id.color_setting_view);

    }

    private void setupUI() {
        settingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, 16f));

        // Taps made before a listener is set are ignored.
        colorSettingView.setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onClickSettingView();
            }
        });
    }

    public interface CollectionColorSettingViewListener {
        void onClickSettingView();
    }

}

/*
 * Three-chip selector for the English voice pronunciation (US, UK, AU) whose choice is stored
 * through SharedPrefManager rather than in the view. A tap saves the type, tells the optional
 * listener, then redraws the chips from the stored value; the constructor also draws them once so
 * the saved choice shows on creation.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.R;

public class PronunciationSelectView extends LinearLayout {

    private ChipButton usButton, ukButton, auButton;
    private final SharedPrefManager manager;
    private PronunciationSelectViewListener listener;

    public PronunciationSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.manager = new SharedPrefManager(context);

        LayoutInflater.from(getContext()).inflate(R.layout.pronunciation_select_view, this, true);
        this.connectView();
        this.setupView();
        this.updateButtonSelectionState();
    }

    public interface PronunciationSelectViewListener {
        void onTapButton();
    }

    /**
     * The preference is written before the listener runs, so the listener can read the new value;
     * the chips are restyled only after this returns.
     */
    private void onTapButton(SharedPrefManager.VoiceEnglishPronType type) {
        this.manager.setVoiceEnPron(type);

        if (this.listener == null) {
            return;
        }

        this.listener.onTapButton();
    }

    /**
     * Reads the preference on each call, so calling it after the value changes elsewhere brings
     * the chips in line; all three chips reset to SECONDARY_DISABLE and only the stored type's
     * chip becomes SECONDARY_ABLE. A stored value matching none of the cases leaves all three
     * disabled.
     */
    public void updateButtonSelectionState() {

        usButton.setStyle(ChipButton.Style.SECONDARY_DISABLE);
        ukButton.setStyle(ChipButton.Style.SECONDARY_DISABLE);
        auButton.setStyle(ChipButton.Style.SECONDARY_DISABLE);

        switch (this.manager.getVoiceEnPron()) {
            case AMERICA -> {
                usButton.setStyle(ChipButton.Style.SECONDARY_ABLE);
            }
            case ENGLAND -> {
                ukButton.setStyle(ChipButton.Style.SECONDARY_ABLE);
            }
            case AUSTRALIA -> {
                auButton.setStyle(ChipButton.Style.SECONDARY_ABLE);
            }
        }
    }

    public void setListener(PronunciationSelectViewListener listener) {
        this.listener = listener;
    }

    private void connectView() {
        usButton = findViewById(R.id.us_button);
        ukButton = findViewById(R.id.uk_button);
        auButton = findViewById(R.id.au_button);
    }

    private void setupView() {
        usButton.setTitle(getContext().getString(R.string.PronunciationEN));
        usButton.setOnClickListener(view -> {
            this.onTapButton(SharedPrefManager.VoiceEnglishPronType.AMERICA);
            updateButtonSelectionState();
        });

        ukButton.setTitle(getContext().getString(R.string.PronunciationUK));
        ukButton.setOnClickListener(view -> {
            this.onTapButton(SharedPrefManager.VoiceEnglishPronType.ENGLAND);
            updateButtonSelectionState();
        });

        auButton.setTitle(getContext().getString(R.string.PronunciationAU));
        auButton.setOnClickListener(view -> {
            this.onTapButton(SharedPrefManager.VoiceEnglishPronType.AUSTRALIA);
            updateButtonSelectionState();
        });
    }
}

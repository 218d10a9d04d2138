/*
 * An EditText that switches to bundled Japanese fonts under a stored setting. Text edits through
 * the watcher, setText and attaching to a window each call applyTypefaceIfNeeded. That method
 * checks the saved character mode and the device language, then picks a bold or medium font from
 * the current typeface style. refreshLocaleFont clears the applied flag and runs the check again.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.R;

import java.util.Locale;

public final class JPEditText extends AppCompatEditText {

    private SharedPrefManager settingsManager = new SharedPrefManager(getContext());
    /**
     * Set true after a font is applied; refreshLocaleFont resets it to false.
     */
    private boolean appliedOnce = false;

    public JPEditText(@NonNull Context context) {
        super(context);
        init();
    }

    public JPEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JPEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setIncludeFontPadding(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JPEditText.this.applyTypefaceIfNeeded();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        applyTypefaceIfNeeded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTypefaceIfNeeded();
    }


    public void refreshLocaleFont() {
        appliedOnce = false;
        applyTypefaceIfNeeded();
    }

    private void applyTypefaceIfNeeded() {
        if (!shouldApplyJapaneseLocale()) {
            return;
        }

        // The style comes from the current typeface, so bold text gets the bold font and any other
        // style gets the medium font with that style kept.
        int styleToApply = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;

        Typeface typeface;
        if (styleToApply == Typeface.BOLD) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.jp_bold);
        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.jp_medium);
        }
        // A null font means it could not be loaded, and the text keeps its current typeface.
        if (typeface == null || (appliedOnce && getTypeface() == typeface)) {
            return;
        }

        setTypeface(Typeface.create(typeface, styleToApply));
        appliedOnce = true;
    }

    private boolean shouldApplyJapaneseLocale() {
        if (this.settingsManager == null) {
            Context context = getContext();
            Context appContext = context != null ? context.getApplicationContext() : null;
            if (appContext == null) {
                return false;
            }
            this.settingsManager = new SharedPrefManager(getContext());
        }

        // Fonts are switched only when the saved character mode is JAPANESE.
        if (settingsManager.getChineseCharacterMode() != SharedPrefManager.ChineseCharacterMode.JAPANESE) {
            return false;
        }

        Locale currentLocale;
        // Uses the first locale of the resource configuration, or the default locale when that
        // list is empty.
        if (getResources().getConfiguration().getLocales().isEmpty()) {
            currentLocale = Locale.getDefault();
        } else {
            currentLocale = getResources().getConfiguration().getLocales().get(0);
        }

        // True only when that language is not "ja", so on a Japanese locale the fonts are left
        // alone.
        return !"ja".equalsIgnoreCase(currentLocale.getLanguage());
    }
}

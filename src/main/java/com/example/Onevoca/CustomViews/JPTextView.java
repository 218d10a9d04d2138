/*
 * A TextView that uses bundled Japanese fonts when the saved character mode is JAPANESE and the
 * first configured locale's language is not "ja". The font is picked each time text is set, from
 * the style last passed to setTypeface, so a bold style has to be set before the text for the bold
 * font to be used.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.R;

import java.util.Locale;

public final class JPTextView extends AppCompatTextView {

    /**
     * Holds the style from the latest setTypeface(Typeface, int) call.
     */
    private int requestedStyle;

    private SharedPrefManager settingsManager = new SharedPrefManager(getContext());

    public JPTextView(@NonNull Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public JPTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public JPTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        requestedStyle = style;
        super.setTypeface(typeface, style);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // Runs after super.setText, so the text is always stored; empty text keeps whatever
        // typeface is set.
        if (!shouldApplyJapaneseLocale() || TextUtils.isEmpty(text)) {
            return;
        }

        Typeface typeface;
        // Bold maps to the bold font; every other style, italic included, uses the medium font.
        if (this.requestedStyle == Typeface.BOLD) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.jp_bold);
        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.jp_medium);
        }

        if (typeface != null) {
            super.setTypeface(typeface);
        }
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

        if (this.settingsManager.getChineseCharacterMode() != SharedPrefManager.ChineseCharacterMode.JAPANESE) {
            return false;
        }

        Locale currentLocale;
        if (getResources().getConfiguration().getLocales().isEmpty()) {
            currentLocale = Locale.getDefault();
        } else {
            currentLocale = getResources().getConfiguration().getLocales().get(0);
        }

        // True only when the language is not "ja", so Japanese-locale devices keep their default
        // fonts.
        return !"ja".equalsIgnoreCase(currentLocale.getLanguage());
    }
}

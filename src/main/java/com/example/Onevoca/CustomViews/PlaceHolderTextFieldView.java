/*
 * Text input wrapper around an inner edit field that adds a hint blanked while text is present, a
 * clear-text button, a length cap, a 250 ms debounce and a return-key callback. The constructor
 * inflates the layout, binds the child views, installs focus, text and editor-action listeners in
 * setView, then hides the clear button. Every text change runs through one watcher that toggles
 * the hint, trims overflow beyond maxCount, updates the clear button, notifies the change listener
 * and reschedules the debounce. The style field decides the input type, whether the clear button
 * can appear and whether the return key is consumed.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DeviceDetector;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;

import lombok.Setter;

public class PlaceHolderTextFieldView extends ConstraintLayout {
    Context context;
    ConstraintLayout thisLayout;
    ImageView deleteTextImageView;
    Button deleteTextButton;
    JPEditText contentsEditText;
    public enum Style {
        NORMAL, MULTIPLIER, LEARNING
    }
    Style style = Style.NORMAL;
    private String hintMessage = "";
    /**
     * Length cap enforced in onTextChanged; setMaxCount only stores it, so text already longer
     * than a new cap is trimmed only on the next insertion.
     */
    int maxCount = 9999;
    /**
     * Set alongside the input filter in setInputEnable; when false, the editor-action listener
     * skips the returned callback.
     */
    private boolean isInputEnable = true;

    public interface PlaceHolderTextFieldViewReturnedListener {
        void returned(String text);
    }

    public interface PlaceHolderTextFieldViewTextChangedListener {
        void textChanged(String text);
    }

    public interface PlaceHolderFocusChangeListener {
        void focusChanged(boolean isFocused);
    }

    public interface PlaceholderDebounceListener {
        void onDebounce();
    }

    @Setter
    PlaceholderDebounceListener debounceListener;
    @Setter
    PlaceHolderFocusChangeListener placeHolderFocusChangeListener;
    @Setter
    PlaceHolderTextFieldViewTextChangedListener placeHolderTextFieldViewTextChangedListener;
    @Setter
    PlaceHolderTextFieldViewReturnedListener placeHolderTextFieldViewReturnedListener;
    public PlaceHolderTextFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.connectXml();
        this.connectView();
        this.setView();
        this.hideDeleteTextButton();
    }

    /**
     * Registers on the inner edit field, not on this layout; key code 66 is answered with false
     * before the given listener is asked, so that key always falls through to the field's default
     * handling.
     */
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        contentsEditText.setOnKeyListener((view, i, keyEvent) -> {
            if (i == 66) {
                return false;
            }
            return onKeyListener.onKey(view, i, keyEvent);
        });
    }

    public void onPasswordMode() {
        // Like setStyle and setInputType, this replaces the whole input type, so calling setStyle
        // afterwards drops the password variation.
        contentsEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

    }

    public void setInputType(int inputType) {
        contentsEditText.setInputType(inputType);
    }

    public String getHint() {
        return hintMessage;
    }

    /**
     * The hint is also kept in hintMessage because the text watcher blanks the field's hint while
     * text is present and restores it from this field once the text is empty.
     */
    public void setHint(String hint) {
        this.hintMessage = hint;
        this.contentsEditText.setHint(this.hintMessage);
        contentsEditText.requestLayout();
    }

    public void setText(String text) {
        contentsEditText.setText(text);
    }

    public String getText() {
        return contentsEditText.getText().toString();
    }

    public void setTextColor(int color) {
        contentsEditText.setTextColor(color);
    }

    public void setTextFieldEnable(boolean enable) {
        this.contentsEditText.setEnabled(enable);
    }

    /**
     * The blocking filter replaces every inserted source with an empty string, so nothing can be
     * typed or pasted; deletions have an empty source anyway and still take effect. An empty
     * filter array lifts the block.
     */
    public void setInputEnable(boolean enable) {
        this.isInputEnable = enable;

        if (enable) {
            contentsEditText.setFilters(new InputFilter[]{});
        } else {
            contentsEditText.setFilters(new InputFilter[]{(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
                return "";
            }});
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Applies the input type for the style and resets the background to the radius-16 surface
     * drawable; any input type set earlier is overwritten.
     */
    public void setStyle(Style style) {
        this.style = style;

        switch (this.style) {
            case NORMAL -> {
                contentsEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            case MULTIPLIER -> {
                contentsEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            case LEARNING -> {
                contentsEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
        }

        GradientDrawable backgroundDrawable = DrawableManager.makeBackgroundWithColorAndRadius(this.context, R.color.backgroundSurface, 16f);
        thisLayout.setBackground(backgroundDrawable);
    }

    public void setClearBackground() {
        // Same surface color as the default background but with radius 20 instead of 16.
        GradientDrawable backgroundDrawable = DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.backgroundSurface, 20f);
        thisLayout.setBackground(backgroundDrawable);
    }

    public void showInputKeyboard() {
        contentsEditText.requestFocus();
        Faster.showKeyboardInEditText(context, contentsEditText);
    }

    public void hideInputKeyboard() {
        contentsEditText.clearFocus();
        Faster.hideKeyboardInEditText(context, contentsEditText);
    }

    /**
     * Only NORMAL style toggles the clear button; for other styles both show and hide leave its
     * visibility untouched.
     */
    private void showDeleteTextButton() {
        switch (this.style) {
            case NORMAL -> {
                deleteTextImageView.setVisibility(View.VISIBLE);
                deleteTextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideDeleteTextButton() {
        switch (this.style) {
            case NORMAL -> {
                deleteTextImageView.setVisibility(View.GONE);
                deleteTextButton.setVisibility(View.GONE);
            }
        }
    }

    // SECTION - 함수
    private void connectView() {
        thisLayout = findViewById(R.id.layout_this);
        deleteTextImageView = findViewById(R.id.image_view_delete_text);
        deleteTextButton = findViewById(R.id.button_delete_text);
        contentsEditText = findViewById(R.id.edit_text_contents);
    }

    private void setView() {
        GradientDrawable backgroundDrawable = DrawableManager.makeBackgroundWithColorAndRadius(this.context, R.color.backgroundSurface, 16f);
        thisLayout.setBackground(backgroundDrawable);

        deleteTextButton.setOnClickListener(view -> {
            contentsEditText.setText("");
        });

        // Gaining focus shows the clear button if there is text; losing focus hides it; the
        // optional focus listener is told in both cases.
        contentsEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                this.checkContentsString();
            } else {
                this.hideDeleteTextButton();
            }

            if (placeHolderFocusChangeListener != null) {
                placeHolderFocusChangeListener.focusChanged(b);
            }

        });

        // Taller vertical padding on tablets, 16 instead of 10 before SizeMethods converts it;
        // horizontal padding is kept from the layout.
        int verticalPadding = SizeMethods.intToDp(this.getContext(), DeviceDetector.isTablet(this.getContext()) ? 16f : 10f);
        contentsEditText.setPadding(contentsEditText.getPaddingLeft(), verticalPadding, contentsEditText.getPaddingRight(), verticalPadding);

        contentsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String originText = contentsEditText.getText().toString();
                if (originText.isEmpty()) {
                    contentsEditText.setHint(hintMessage);
                } else {
                    contentsEditText.setHint("");
                }

                try {
                    // When over the cap, the overflow is cut from the end of the text just inserted;
                    // e.g. with cap 3, typing "abcd" leaves "abc", and pasting "xyz" into "ab"
                    // leaves "abx".
                    int overflow = originText.length() - maxCount;
                    if (overflow > 0 && count > 0) {
                        // Deleting here re-enters onTextChanged with count 0, so the nested call
                        // skips the trim and the outer call continues with the shortened text.
                        contentsEditText.getText().delete(Math.max(start, start + count - overflow), start + count);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                checkContentsString();

                if (placeHolderTextFieldViewTextChangedListener != null) {
                    placeHolderTextFieldViewTextChangedListener.textChanged(getText());
                }

                // Each change cancels the pending runnable and posts a fresh one, so onDebounce
                // fires once, 250 ms after the last change; e.g. three keystrokes 100 ms apart
                // give one call 250 ms after the third.
                if (debounceRunnable != null) {
                    handler.removeCallbacks(debounceRunnable);
                }

                debounceRunnable = () -> {
                    if (PlaceHolderTextFieldView.this.debounceListener != null) {
                        PlaceHolderTextFieldView.this.debounceListener.onDebounce();
                    }
                };

                handler.postDelayed(debounceRunnable, 250);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentsEditText.setOnEditorActionListener((textView, actionID, keyEvent) -> {
            // Because && binds tighter than ||, this matches either a non-null Enter key-up event
            // or a null event carrying a DONE, SEARCH, GO or SEND action.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP || (keyEvent == null && (actionID == EditorInfo.IME_ACTION_DONE || actionID == EditorInfo.IME_ACTION_SEARCH || actionID == EditorInfo.IME_ACTION_GO || actionID == EditorInfo.IME_ACTION_SEND))) {
                // NORMAL and LEARNING consume the action even with no listener set; MULTIPLIER
                // returns false so the field's default handling runs.
                if (this.style == Style.NORMAL || this.style == Style.LEARNING) {
                    if (placeHolderTextFieldViewReturnedListener != null && isInputEnable) {
                        placeHolderTextFieldViewReturnedListener.returned(getText());
                    }
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });
    }

    /**
     * Shows the clear button only when there is text and the field has focus; empty text hides it.
     */
    private void checkContentsString() {
        if (contentsEditText.getText().toString().isEmpty()) {
            this.hideDeleteTextButton();
        } else {
            if (contentsEditText.isFocused()) {
                this.showDeleteTextButton();
            }
        }
    }

    private void connectXml() {
        // Inflated without attaching and then added, so the layout root gets its layout params
        // from this ConstraintLayout before being added as a child.
        View inflateView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_placeholder_text_view, this, false);
        addView(inflateView);
    }
    // !SECTION
    private final Handler handler = new Handler();
    /**
     * The handler is created on the constructing thread's looper; the pending debounce runnable is
     * kept here so the next text change can cancel it.
     */
    private Runnable debounceRunnable;
}

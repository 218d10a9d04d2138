/*
 * Wraps a search field with a clear button and a cancel button, and reports focus, text edits and
 * keyboard submissions to an optional SearchViewListener. The constructor inflates the layout,
 * finds the views and wires the listeners, then hides the clear and cancel buttons. Gaining focus
 * shows cancel and sets isSearching. Typing toggles the clear button and reports the text. Cancel
 * empties and unfocuses the field, resets isSearching and reports that searching ended. Every
 * listener call is skipped while no listener is set.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;

public class SearchView extends ConstraintLayout {

    /**
     * May stay null; every callback site checks for null before calling it.
     */
    SearchViewListener searchViewListener;
    Context context;

    public EditText editText;
    ImageView clearImageView;
    Button clearButton;
    Button cancelButton;

    /**
     * Set true when the field gains focus and false only by the cancel button; losing focus by
     * other means leaves it true.
     */
    public boolean isSearching;

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        connectXml();
        connectView();
        setView();

        // Starts hidden because the field starts empty; the text watcher and focus listener show
        // it later.
        this.showClearButton(false);

        cancelButton.setVisibility(GONE);
    }

    // MARK: - Logic
    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void showKeyboard() {
        this.editText.requestFocus();
        // Requests focus before asking for the soft keyboard, since the input method shows input
        // for the focused view.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        this.editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }

    /**
     * Only the inner field gives up focus; the super implementation is not called.
     */
    @Override
    public void clearFocus() {
        this.editText.clearFocus();
    }

    public void showClearButton(boolean isShow) {
        if (isShow) {
            this.clearImageView.setVisibility(VISIBLE);
            this.clearButton.setVisibility(VISIBLE);
        } else {
            this.clearImageView.setVisibility(GONE);
            this.clearButton.setVisibility(GONE);
        }
    }

    // MARK: - Initialize
    private void connectXml() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached and then added, so the layout's root becomes a single child of this
        // ConstraintLayout.
        View view = inflater.inflate(R.layout.view_search, this, false);
        addView(view);
    }

    private void connectView() {
        this.editText = findViewById(R.id.edit_text);
        this.clearImageView = findViewById(R.id.image_view_clear);
        this.clearButton = findViewById(R.id.button_clear);
        this.cancelButton = findViewById(R.id.button_cancel);
    }

    private void setView() {
        // Rounded input background built in code, using the shared default corner size.
        Drawable backgroundDrawable = DrawableManager.makeBackgroundWithColorAndRadius(this.context, R.color.inputBackground, Sizes.DEFAULT_CORNER_SIZE);
        this.editText.setBackground(backgroundDrawable);

        // Losing focus only hides the clear button; it neither resets isSearching nor notifies the
        // listener, and the cancel button stays visible.
        this.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.cancelButton.setVisibility(VISIBLE);

                if (this.editText.getText().length() != 0) {
                    this.showClearButton(true);
                }

                this.isSearching = true;

                if (this.searchViewListener != null) {
                    this.searchViewListener.searchViewFocusChanged(this, true);
                }
            } else {
                this.showClearButton(false);
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility tracks emptiness on every edit: typing "a" shows the clear button,
                // and deleting back to "" hides it. Programmatic setText("") from the clear and
                // cancel buttons also lands here, so the listener sees the empty text too.
                SearchView.this.showClearButton(editText.getText().length() != 0);

                if (searchViewListener != null) {
                    searchViewListener.searchViewTextChanged(SearchView.this, editText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        this.editText.setOnEditorActionListener((v, actionId, event) -> {
            // The event is checked last; the listed action ids short-circuit before it is read,
            // but any other action id reads the event when one is present.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_UP))
            {
                if (searchViewListener != null) {
                    searchViewListener.searchViewTextReturned(SearchView.this, editText.getText().toString());
                }
            }

            // Returning true marks every editor action as handled, so the editor's default
            // handling is skipped even for actions that are not reported.
            return true;
        });

        this.cancelButton.setOnClickListener(v -> {
            this.isSearching = false;
            // Clearing the text first fires the text watcher, so the listener gets an empty text
            // change before the focus change below.
            this.editText.setText("");
            this.editText.clearFocus();
            Faster.hideKeyboardInEditText(this.context, this.editText);
            this.showClearButton(false);
            this.cancelButton.setVisibility(GONE);

            if (this.searchViewListener != null) {
                // This is the only place focusStatus false is reported.
                this.searchViewListener.searchViewFocusChanged(this, false);
            }
        });

        this.clearButton.setOnClickListener(v -> {
            // Focus and the cancel button are kept; the text watcher hides the clear button and
            // reports the empty text.
            this.editText.setText("");
        });
    }

    public interface SearchViewListener {
        void searchViewFocusChanged(SearchView searchView, boolean focusStatus);
        void searchViewTextChanged(SearchView searchView, String text);
        void searchViewTextReturned(SearchView searchView, String text);
    }
}

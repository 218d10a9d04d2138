/*
 * A rounded text field view that inflates its layout into itself, styles the container and passes
 * every text change to an optional listener. The constructor runs in a fixed order: it inflates
 * the layout, looks up the container and EditText, then applies the background and text watcher.
 * After 300 ms it focuses the field and raises the keyboard. Callers set the listener, hint and
 * starting text through the public setters.
 */
package com.example.Onevoca.Fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;

public class SimpleTextFieldView extends ConstraintLayout {

    EditText editText;
    ConstraintLayout containerView;

    public interface SimpleTextFieldAction {
        void onValueChanged(String value);
    }
    /**
     * Optional receiver of text changes. It stays null until setAction is called, and changes made
     * before then are not reported.
     */
    SimpleTextFieldAction action;

    public SimpleTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        connectXml();
        connectView();
        setView();
        // The focus and keyboard request is deferred by 300 ms through a Handler on the
        // constructing thread's looper, so it runs after construction has returned.
        new Handler().postDelayed(() -> {
            editText.requestFocus();
            Faster.showKeyboardInEditText(getContext(), editText);
        }, 300);
    }

    private void connectXml() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.simple_text_field_view, this, true);
    }

    private void connectView() {
        containerView = findViewById(R.id.container_view);
        editText = findViewById(R.id.edit_text);
    }

    private void setView() {
        Drawable backgroundDrawable = DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundDefault, Sizes.DEFAULT_CORNER_SIZE);
        containerView.setBackground(backgroundDrawable);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reports the whole current text, not just the changed range; for example, typing
                // "c" after "ab" reports "abc".
                if (action != null)
                    action.onValueChanged(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 동작 동록 함수
     */
    public void setAction(SimpleTextFieldAction action) {
        this.action = action;
    }

    /**
     * 힌트 설정 함수
     * @param hint 힌트
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 디폴드 텍스트 설정 함수
     * @param text 텍스트
     */
    public void setDefaultText(String text) {
        // setText fires the TextWatcher, so if an action is already set it receives this text as a
        // change.
        editText.setText(text);
    }
}

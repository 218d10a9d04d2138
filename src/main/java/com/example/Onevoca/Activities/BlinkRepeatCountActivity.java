/*
 * Lets the user enter how many times a blink game repeats, kept as a whole number from 0 to 999
 * through SharedPrefManager. onCreate pads the root view for the system bars, creates the manager,
 * then looks up the views and wires them. Both the Done button and the keyboard return key save
 * the count through done(). The back button closes the screen without saving. A stored 0 stands
 * for an empty field, so the hint text from R.string.infinity is shown instead.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class BlinkRepeatCountActivity extends AppCompatActivity {

    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView inputTextField;

    /**
     * Upper bound that the text-change listener enforces while the user types.
     */
    int repeatMaxCount = 999;

    SharedPrefManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_blink_repeat_count);
        // Pads the root view by the system bar insets so content sits clear of the status and
        // navigation bars after edge-to-edge is applied.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Created before setView(), which reads the saved count from it.
        manager = new SharedPrefManager(this);

        connectView();
        setView();

    }

    /**
     * An empty field is saved as 0, the same value that makes setView() leave the field empty next
     * time. Otherwise the typed digits are parsed, for example "12" gives 12. The screen then
     * closes with RESULT_OK.
     */
    void done() {
        if (inputTextField.getText().isEmpty()) {
            manager.setGameRepeatCount(0);
        } else {
            int count = Integer.parseInt(inputTextField.getText());
            manager.setGameRepeatCount(count);
        }


        setResult(RESULT_OK);
        finish();
    }


    private void connectView() {

        topNavigationView = findViewById(R.id.top_navigation_view);
        inputTextField = findViewById(R.id.text_field_count);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.repeat));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::done);
        // Opens the keyboard after 500 ms rather than at once, letting the screen finish appearing
        // first.
        new Handler().postDelayed(() -> {
            inputTextField.showInputKeyboard();
        }, 500);

        inputTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputTextField.setHint(getString(R.string.infinity));
        inputTextField.setPlaceHolderTextFieldViewReturnedListener(s -> {
            done();
        });
        // The input type allows only digits, so the text can be parsed. Typing "1000" parses to
        // 1000, which is above 999, so the text is replaced with "999". An empty string is
        // skipped, so it is never parsed.
        inputTextField.setPlaceHolderTextFieldViewTextChangedListener(s -> {
            // Clamp the entered count to the allowed maximum
            if (s.length() != 0 && Integer.parseInt(s) > repeatMaxCount) {
                inputTextField.setText(String.valueOf(repeatMaxCount));
            }

        });

        // Prefills a saved count. A saved 0 is left blank so the hint shows.
        if (manager.getGameRepeatCount() != 0) {
            inputTextField.setText(String.valueOf(manager.getGameRepeatCount()));
        }

    }
}

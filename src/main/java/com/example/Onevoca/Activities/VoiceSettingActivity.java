/*
 * A settings screen for choosing the voice gender and the English pronunciation accent, both
 * stored through SharedPrefManager. Each group of ListRadioButtons acts as a radio group. A click
 * writes the choice to preferences, and the group's update method then reads the stored value back
 * and sets the check on every button. The marks therefore follow what the preferences return, not
 * the click itself. onCreate calls both update methods after wiring the views, so the initial
 * marks match the stored settings.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.ListRadioButton;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class VoiceSettingActivity extends AppCompatActivity {

    private TopNavigationView topNavigationView;
    private SharedPrefManager manager;

    private LinearLayout genderContainerView;
    private ListRadioButton genderMaleRadioButton;
    private ListRadioButton genderFemaleRadioButton;

    private LinearLayout pronunciationContainerView;
    private ListRadioButton pronunciationAmericaRadioButton;
    private ListRadioButton pronunciationEnglandRadioButton;
    private ListRadioButton pronunciationAustraliaRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(VoiceSettingActivity.this);
        setContentView(R.layout.activity_voice_setting);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
            );
            return insets;
        });

        // Must exist before connectView and setView register clicks and before updateGender and
        // updatePron read from it.
        manager = new SharedPrefManager(this);

        connectView();
        setView();

        updateGender();
        updatePron();
    }

    /**
     * Each button is checked only if the stored gender equals its constant. A stored value
     * matching neither leaves both unchecked.
     */
    private void updateGender() {
        genderMaleRadioButton.setCheck(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE);
        genderFemaleRadioButton.setCheck(manager.getVoiceGender() == SharedPrefManager.VoiceGender.FEMALE);
    }

    private void updatePron() {
        // The same rule applies to the three accents: only the button whose constant equals the
        // stored type is checked.
        pronunciationAmericaRadioButton.setCheck(manager.getVoiceEnPron() == SharedPrefManager.VoiceEnglishPronType.AMERICA);
        pronunciationEnglandRadioButton.setCheck(manager.getVoiceEnPron() == SharedPrefManager.VoiceEnglishPronType.ENGLAND);
        pronunciationAustraliaRadioButton.setCheck(manager.getVoiceEnPron() == SharedPrefManager.VoiceEnglishPronType.AUSTRALIA);
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);

        genderContainerView = findViewById(R.id.gender_container_view);
        genderMaleRadioButton = findViewById(R.id.gender_male_radio_button);
        genderFemaleRadioButton = findViewById(R.id.gender_female_radio_button);

        pronunciationContainerView = findViewById(R.id.pronunciation_container_view);
        pronunciationAmericaRadioButton = findViewById(R.id.pronunciation_america_radio_button);
        pronunciationEnglandRadioButton = findViewById(R.id.pronunciation_england_radio_button);
        pronunciationAustraliaRadioButton = findViewById(R.id.pronunciation_australia_radio_button);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.voicesettings));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());

        // Both groups get the same rounded surface background, built from the backgroundSurface
        // color and the default corner size.
        genderContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        genderMaleRadioButton.setTitle(getString(R.string.male));
        genderMaleRadioButton.setHorizontalMargin(16);
        // Dividers go under every button except the last in each group: male, America and England
        // show one, while female and Australia do not.
        genderMaleRadioButton.showDivider();
        genderMaleRadioButton.setOnClickListener(v -> {
            applyVoiceGender(SharedPrefManager.VoiceGender.MALE);
        });
        genderFemaleRadioButton.setTitle(getString(R.string.female));
        genderFemaleRadioButton.setHorizontalMargin(16);
        genderFemaleRadioButton.setOnClickListener(v -> {
            applyVoiceGender(SharedPrefManager.VoiceGender.FEMALE);
        });

        pronunciationContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        pronunciationAmericaRadioButton.setTitle(getString(R.string.america));
        pronunciationAmericaRadioButton.setHorizontalMargin(16);
        pronunciationAmericaRadioButton.showDivider();
        pronunciationAmericaRadioButton.setOnClickListener(v -> {
            applyPronunciation(SharedPrefManager.VoiceEnglishPronType.AMERICA);
        });
        pronunciationEnglandRadioButton.setTitle(getString(R.string.England));
        pronunciationEnglandRadioButton.setHorizontalMargin(16);
        pronunciationEnglandRadioButton.showDivider();
        pronunciationEnglandRadioButton.setOnClickListener(v -> {
            applyPronunciation(SharedPrefManager.VoiceEnglishPronType.ENGLAND);
        });
        pronunciationAustraliaRadioButton.setTitle(getString(R.string.australia));
        pronunciationAustraliaRadioButton.setHorizontalMargin(16);
        pronunciationAustraliaRadioButton.setOnClickListener(v -> {
            applyPronunciation(SharedPrefManager.VoiceEnglishPronType.AUSTRALIA);
        });
    }

    /**
     * There is no separate save step. The choice is stored immediately, and the marks are redrawn
     * from the stored value.
     */
    private void applyVoiceGender(SharedPrefManager.VoiceGender gender) {
        manager.setVoiceGender(gender);
        updateGender();
    }

    /**
     * Stores the accent, then updatePron re-reads it, so a click on an already-checked button just
     * leaves it checked.
     */
    private void applyPronunciation(SharedPrefManager.VoiceEnglishPronType pronType) {
        manager.setVoiceEnPron(pronType);
        updatePron();
    }
}

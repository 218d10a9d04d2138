/*
 * Opens LearningDetailSettingActivity with the extras the learning setup screen passes, and checks
 * where each switch keeps its value. The auto-adjust switch loads its state from the server, and a
 * tap writes it back there. The auto-speech switch flips the device's SharedPrefManager value at
 * once.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.example.Onevoca.Activities.LearningDetailSettingActivity;
import com.example.Onevoca.Items.LearningDetailSettingType;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Learning detail settings, opened as the learning setup screen ("custom settings") opens them. */
public class LearningDetailSettingsTest extends SettingsTabTest {
    private static SwitchCompat switchOf(LearningDetailSettingActivity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.switch_view);
    }

    @Test
    public void autoAdjustIsKeptOnTheServerAndAutoSpeechOnTheDevice() {
        String uid = signIn("learner@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningDetailSettingActivity.class);
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.normal);
        intent.putExtra("KEY_LEARNING_TYPE", LearningType.FLASHCARDS.name());
        LearningDetailSettingActivity screen = Robolectric.buildActivity(LearningDetailSettingActivity.class, intent).setup().get();
        // With the normal setting type, the screen offers a start button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.learning_start_button).getVisibility());

        SwitchCompat autoAdjust = switchOf(screen, R.id.level_auto_setting_view);
        // The switch is read only once the server's value has checked it.
        waitUntil("the server setting", autoAdjust::isChecked);
        autoAdjust.performClick();
        waitUntil("auto-adjust off on the server", () -> !stubserver.Learning.autoAdjust(uid));

        boolean speech = new SharedPrefManager(screen).isLearningAutoSpeech();
        switchOf(screen, R.id.auto_speech_setting_view).performClick();
        // The device value flips right away, and the auto-adjust switch is left as it was.
        assertEquals(!speech, new SharedPrefManager(screen).isLearningAutoSpeech());
        assertFalse(autoAdjust.isChecked());
    }
}

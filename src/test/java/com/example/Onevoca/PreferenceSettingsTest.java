/*
 * Tests settings kept on the device through SharedPrefManager, each reached along the path a user
 * takes. Level names and colours come from the settings tab, term-list display and voice from the
 * term-list sheet, add options from the add screen, and search filters from the search screen. The
 * open helper checks that a recorded intent targets the expected screen and then builds that
 * activity, because started activities are only recorded. Each test reads the preference back
 * right after the change it makes.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.Onevoca.Activities.ColorSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.TermAddActivity;
import com.example.Onevoca.Activities.TermAddSettingAct;
import com.example.Onevoca.Activities.TermLevelSettingActivity;
import com.example.Onevoca.Activities.TermListSearchActivity;
import com.example.Onevoca.Activities.TermListSearchFilterActivity;
import com.example.Onevoca.Activities.TermListSettingActivity;
import com.example.Onevoca.Activities.VoiceSettingActivity;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.Fragments.TermListFragment;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Items.IconColorSet;
import com.example.Onevoca.Models.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;

/** Settings kept on the device, each reached through the screen that opens it. */
public class PreferenceSettingsTest extends SettingsTabTest {
    /**
     * Fails at once if the intent targets another screen, so a test never builds the wrong
     * activity.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    private static String value(Activity screen, int row) {
        return ((ListSettingView) screen.findViewById(row)).getValue();
    }

    /** Starts the app on Tab 1 and opens the term-list settings sheet. */
    private MainActivity openTermListSheet() {
        MainActivity main = startApp();
        // The settings button belongs to the term list, so the test waits until that fragment
        // fills mainFrmae before tapping it.
        waitUntil("the term list", () -> main.getSupportFragmentManager().findFragmentById(R.id.mainFrmae) instanceof TermListFragment);
        main.findViewById(R.id.button_settings).performClick();
        idle();
        return main;
    }

    @Test
    public void levelNamesAndColours() {
        signIn("levels@example.com");
        MainActivity main = openSettingsTab();
        TermLevelSettingActivity screen = open(TermLevelSettingActivity.class, tap(main, R.id.level_setting_view));
        SharedPrefManager prefs = new SharedPrefManager(screen);

        screen.findViewById(R.id.setting_view_level_one_string).performClick();
        idle();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        // The name is saved as it is typed, without a confirm step.
        name.setText("Hard");
        assertEquals("Hard", prefs.getTermLevelOneString());
        assertEquals("Hard", value(screen, R.id.setting_view_level_one_string));
        name.setText("");
        // Clearing the text removes the custom name (null), and the row falls back to the built-in
        // level-one name.
        assertNull(prefs.getTermLevelOneString());
        assertEquals(str(R.string.level_one), value(screen, R.id.setting_view_level_one_string));

        Intent pick = tap(screen, R.id.setting_view_level_two_color);
        // "COLOR_SET_LIST" set to "termLevels" tells the colour screen which palette to offer.
        assertEquals("termLevels", pick.getStringExtra("COLOR_SET_LIST"));
        ColorSelectActivity colors = open(ColorSelectActivity.class, pick);
        clickText(colors.getWindow().getDecorView(), "Red");
        // The colour screen's result is passed back by hand, and the level-two colour is stored as
        // red's hex string.
        shadowOf(screen).receiveResult(pick, shadowOf(colors).getResultCode(), shadowOf(colors).getResultIntent());
        assertEquals(IconColor.from(screen, IconColorSet.red).getHexString(), prefs.getTermLevelTwoColor());
    }

    @Test
    public void termListDisplayAndVoiceFromTheTermListSheet() {
        signIn("display@example.com");
        MainActivity main = openTermListSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_button).performClick();
        idle();
        TermListSettingActivity display = open(TermListSettingActivity.class, shadowOf(main).getNextStartedActivity());

        display.findViewById(R.id.setting_view_type).performClick();
        idle();
        tapInDialog(str(R.string.TermListSettingCardStyleHideDefinition));
        // Hiding the definition means cards ask with the term, so the stored question type is
        // TERM.
        assertEquals(SharedPrefManager.MainQuestionType.TERM, new SharedPrefManager(display).getMainQuestionType());
        assertEquals(str(R.string.TermListSettingCardStyleHideDefinition), value(display, R.id.setting_view_type));
        // The screen reports RESULT_VALUE_CHANGED so the term list can redraw.
        assertEquals(TermListSettingActivity.RESULT_VALUE_CHANGED, shadowOf(display).getResultCode());

        // The sheet is opened again to reach its voice button.
        main.findViewById(R.id.button_settings).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_setting_button).performClick();
        idle();
        VoiceSettingActivity voice = open(VoiceSettingActivity.class, shadowOf(main).getNextStartedActivity());
        voice.findViewById(R.id.gender_female_radio_button).performClick();
        voice.findViewById(R.id.pronunciation_england_radio_button).performClick();
        // The radio choices are saved as soon as they are tapped.
        assertEquals(SharedPrefManager.VoiceGender.FEMALE, new SharedPrefManager(voice).getVoiceGender());
        assertEquals(SharedPrefManager.VoiceEnglishPronType.ENGLAND, new SharedPrefManager(voice).getVoiceEnPron());
    }

    @Test
    public void termAddSettingsFromTheAddScreenAndSearchOptionsFromTheSearch() {
        signIn("add-settings@example.com");
        MainActivity main = startApp();
        waitUntil("the term list", () -> main.getSupportFragmentManager().findFragmentById(R.id.mainFrmae) instanceof TermListFragment);
        SharedPrefManager prefs = new SharedPrefManager(main);

        TermAddActivity add = open(TermAddActivity.class, tap(main, R.id.button_term_add));
        TermAddSettingAct addSettings = open(TermAddSettingAct.class, tap(add, R.id.real_button_settings));
        // The current values are read first, so the test holds whatever the defaults are and only
        // expects each toggle to flip.
        boolean alert = prefs.isShowDuplicatedTermAlert();
        boolean memo = prefs.isShowTermAddMemo();
        addSettings.findViewById(R.id.setting_view_showing_duplicated_message).performClick();
        addSettings.findViewById(R.id.showing_memo_check_button).performClick();
        addSettings.findViewById(R.id.setting_view_enter_key).performClick();
        idle();
        // Choosing line break for the enter key is stored as TermAddEnterKeyMode.lineBreak.
        tapInDialog(str(R.string.TermAddLineBreakModeLineBreak));
        assertEquals(!alert, prefs.isShowDuplicatedTermAlert());
        assertEquals(!memo, prefs.isShowTermAddMemo());
        assertEquals(SharedPrefManager.TermAddEnterKeyMode.lineBreak, prefs.getTermAddEnterKeyMode());

        TermListSearchActivity search = open(TermListSearchActivity.class, tap(main, R.id.button_search));
        TermListSearchFilterActivity options = open(TermListSearchFilterActivity.class, tap(search, R.id.button_right_text));
        // The definition filter is read before the tap and must flip, and choosing the selected
        // range stores SearchRange.SPECIFIC.
        boolean definition = prefs.getMainSearchFilter().isDefi;
        options.findViewById(R.id.filter_defi).performClick();
        options.findViewById(R.id.range_selected).performClick();
        assertEquals(!definition, prefs.getMainSearchFilter().isDefi);
        assertEquals(SharedPrefManager.SearchRange.SPECIFIC, prefs.getMainSearchRange());
    }
}

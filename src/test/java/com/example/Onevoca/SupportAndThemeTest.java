/*
 * Covers two Tab 4 behaviours. Choosing the dark theme must be saved in SharedPrefManager and
 * applied as AppCompat's default night mode. The support rows are checked by reading back the
 * intents they start. A link row starts an activity only when some app resolves the link, so
 * installAppFor registers a handler for each URL before its row is tapped; the night mode is reset
 * after each test.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Models.SharedPrefManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Collection;

/** The theme and the support and legal links, from Tab 4. */
public class SupportAndThemeTest extends SettingsTabTest {
    @After
    public void systemTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * Activities that earlier tests in this process left open are never destroyed; AppCompat would
     * recreate them too when the night mode changes. Only this test's screen is kept.
     */
    private static void forgetActivitiesOfEarlierTests(MainActivity main) {
        // Reads AppCompat's private static list of live delegates by its field name. Keeping only
        // main's delegate means the mode change recreates this screen alone.
        Collection<WeakReference<AppCompatDelegate>> delegates = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        delegates.removeIf(ref -> ref.get() != main.getDelegate());
    }

    /** Installs an app that opens this link. */
    private static void installAppFor(String url) {
        // A ResolveInfo naming any package is enough for the package manager to report one handler
        // for ACTION_VIEW of exactly this URI. Other URLs stay unresolved.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.browser";
        info.activityInfo.name = "org.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void choosingDarkThemeStoresAndAppliesIt() {
        signIn("theme@example.com");
        MainActivity main = openSettingsTab();

        // This must happen before the tap that changes the mode, since the change recreates every
        // registered activity.
        forgetActivitiesOfEarlierTests(main);
        main.findViewById(R.id.dark_mode_setting_view).performClick();
        idle();
        tapInDialog(str(R.string.ThemeSettingDarkMode));

        assertEquals(SharedPrefManager.Theme.dark, new SharedPrefManager(main).getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void supportRowsSendTheirIntentsOrSayTheLinkCannotOpen() {
        signIn("support@example.com");
        MainActivity main = openSettingsTab();

        // The contact row sends a mailto: intent with no address. Its body names the signed-in
        // account after "UID: ".
        Intent mail = tap(main, R.id.contact_us_setting_view);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("UID: support@example.com"));

        // No app is registered for the announcement link, so the row starts nothing and shows
        // UnknownUrlErrorMessage instead.
        main.findViewById(R.id.announcement).performClick();
        idle();
        assertEquals(str(R.string.UnknownUrlErrorMessage), toast());

        // Each link row is tapped right after its URL becomes resolvable, and the intent it starts
        // carries that URL as its data.
        installAppFor("https://webapp.example");
        assertEquals("https://webapp.example", tap(main, R.id.web_setting_view).getDataString());
        installAppFor(str(R.string.privacy_policy_url));
        assertEquals(str(R.string.privacy_policy_url), tap(main, R.id.privacy_setting_view).getDataString());

        installAppFor("https://instagram.com/vocab_app_demo");
        assertEquals("https://instagram.com/vocab_app_demo", tap(main, R.id.instagram_setting_view).getDataString());
    }
}

/*
 * Process-wide startup: initialises Realm through RealmManager, starts a user information update
 * whose completion triggers a subscription and slot fetch, creates the default ScreenManager, and
 * applies the saved theme as AppCompat's default night mode.
 */
package com.example.Onevoca;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.Onevoca.Models.RealmManager;
import com.example.Onevoca.Models.ScreenManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Server.SlotServer;
import com.example.Onevoca.Server.UserDM;


public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // Realm 놈들
        RealmManager.set(this);

        updateUserInformation();

        // 스크린 매니저
        ScreenManager.getDefaultInstance(this);

        SharedPrefManager sharedPrefManager = new SharedPrefManager(this);
        SharedPrefManager.Theme mode = sharedPrefManager.getTheme();
        setThemeMode(mode);
    }

    /**
     * light and dark force the mode; any other saved value follows the system setting.
     */
    private void setThemeMode(SharedPrefManager.Theme theme) {

        switch (theme) {
            case light:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case dark:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private void updateUserInformation() {
        // The slot request is chained inside the update callback so it starts only after the
        // update has answered; neither result is used here.
        UserDM.update_information(result -> {
            SlotServer.getsubscribeandslot(MyApplication.this, response -> {
            });
        });
    }

}

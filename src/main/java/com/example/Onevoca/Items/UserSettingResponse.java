/*
 * Pairs a UserSetting result with an error string; neither has a setter.
 */
package com.example.Onevoca.Items;

public class UserSettingResponse {
    UserSetting result;
    String error;

    public UserSetting getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}

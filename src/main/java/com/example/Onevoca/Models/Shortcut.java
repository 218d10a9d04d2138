/*
 * Describes one keyboard shortcut as a key code, a bit set of modifier keys and the action it
 * triggers. fromEvent builds the same bit set from a KeyEvent, in the same encoding.
 */
package com.example.Onevoca.Models;

import android.view.KeyEvent;

import com.example.Onevoca.Items.AppInputAction;

public final class Shortcut {
    /**
     * The flags are distinct powers of two, so Ctrl+Shift is 1|4 = 5 and each of the eight
     * combinations gets its own value from 0 to 7.
     */
    public static final int MOD_CTRL = 1;
    public static final int MOD_ALT  = 2;
    public static final int MOD_SHIFT= 4;

    public final int keyCode;
    public final int modifiers; // ctrl|alt|shift 조합
    public final AppInputAction action;

    public Shortcut(int keyCode, int modifiers, AppInputAction action) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.action = action;
    }

    /** KeyEvent에서 현재 modifiers 추출 */
    public static int fromEvent(KeyEvent e) {
        int mod = 0;
        if (e.isCtrlPressed())  mod |= MOD_CTRL;
        if (e.isAltPressed())   mod |= MOD_ALT;
        if (e.isShiftPressed()) mod |= MOD_SHIFT;
        return mod;
    }
}

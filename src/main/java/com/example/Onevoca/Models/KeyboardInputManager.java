/*
 * Matches key events against a settable list of shortcuts and passes the matched action to the
 * handler. A match requires the same key code and the same modifiers value from
 * Shortcut.fromEvent, and the first match in list order wins.
 */
package com.example.Onevoca.Models;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class KeyboardInputManager {
    private AppInputActionHandler handler;
    private final List<Shortcut> shortcuts = new ArrayList<>();

    // 키 다운으로 처리 후 업 이벤트에서 중복 차단
    private boolean hasHandledAnyKey = false;

    public KeyboardInputManager() {}

    public void setHandler(AppInputActionHandler handler) {
        this.handler = handler;
    }

    /**
     * The list is copied, so later changes to the caller's list do not affect matching.
     */
    public void setShortcuts(List<Shortcut> shortcuts) {
        this.shortcuts.clear();
        this.shortcuts.addAll(shortcuts);
    }

    public boolean handle(KeyEvent event) {
        // Key-down events are always checked, while key-up events are checked only until a
        // shortcut first matches; after that only key-down events can match.
        if (event.getAction() != KeyEvent.ACTION_DOWN && (event.getAction() != KeyEvent.ACTION_UP || hasHandledAnyKey)) {
            return false;
        }

        int modifiers = Shortcut.fromEvent(event);
        int keyCode = event.getKeyCode();

        for (Shortcut shortcut : shortcuts) {
            if (shortcut.keyCode == keyCode) {
                if (shortcut.modifiers == modifiers) {
                    if(handler != null){
                        handler.perform(shortcut.action);
                    }
                    // This flag is set even when no handler is registered.
                    hasHandledAnyKey = true;
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Callback for a top view to report which view's button was pressed.
 */
package com.example.Onevoca.CustomViews;

import android.view.View;

public interface TopViewDelegate {
    void topViewPressedButton(View senderView);
}

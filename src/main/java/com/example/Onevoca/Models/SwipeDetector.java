package com.example.Onevoca.Models;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that records horizontal swipes only; the TB and BT values are never set.
 */
public class SwipeDetector implements View.OnTouchListener {

    public enum Action {
        LR, // Left to Right
        RL, // Right to Left
        TB, // Top to bottom
        BT, // Bottom to Top
        None // when no action was detected
    }

    private static final int MIN_DISTANCE = 100;
    private float downX, downY, upX, upY;
    private Action mSwipeDetected = Action.None;

    public boolean swipeDetected() {
        return mSwipeDetected != Action.None;
    }

    public Action getAction() {
        return mSwipeDetected;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Each new touch clears the previous detection.
                mSwipeDetected = Action.None;
                return false; // allow other events like Click to be processed
            }
            case MotionEvent.ACTION_MOVE: {
                upX = event.getX();
                upY = event.getY();

                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // horizontal swipe detection
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0 && deltaY < 200 && deltaY > -200) {
                        mSwipeDetected = Action.LR;
                        // Consuming the move stops click handling once a swipe is recognized.
                        return true;
                    }
                    if (deltaX > 0 && deltaY < 200 && deltaY > -200) {
                        mSwipeDetected = Action.RL;
                        return true;
                    }
                }
                return false; // allow other events like Click to be processed
            }
            case MotionEvent.ACTION_UP: {
                return false; // allow other events like Click to be processed
            }
            default:
                return false;
        }
    }
}

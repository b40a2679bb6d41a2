/*
 * Subclasses override the four empty callbacks and attach an instance with setOnTouchListener.
 * Every touch then reaches the GestureDetector, whose onFling picks one direction from the start
 * and end points of the fling.
 */
package com.fentetro.we.lovesms;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on the view into a swipe in its main direction. The callbacks do nothing unless
 * overridden.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only positions decide the direction, not velocity, and there is no minimum
                // distance. For a fling from x=300 to x=50 at the same y, diffX is -250 and diffY
                // is 0, so it is a left swipe.
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // A tie, where |diffX| equals |diffY|, goes to the vertical branch. A zero diffY
                // there counts as a swipe to the top.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else if (diffY > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
                return true;
            }
        });
    }

    /**
     * Returns false, so the view still handles the touch itself, scrolling its text.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector's result is ignored.
        return false;
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}

/*
 * Detects a press on one of a TextView's compound drawables and reports it to a subclass. The
 * constructor captures the drawable at the given index once. onTouch then checks each ACTION_DOWN
 * against a hit box that the subclass computes in isTouchInside, and calls onDrawableTouched on a
 * hit. RightDrawableTouchListener fixes the index to the right drawable and supplies that hit box.
 */
package com.zaltalio.expinquiry.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * On touch listener for compound drawable click (useful for adding click listener on
 * left/right/top/bottom drawable when it is used in a EditText or TextView / buttons).
 */
public abstract class DrawableTouchListener implements View.OnTouchListener {

    /**
     * Extra pixels added to each side of the hit box, so a small icon is easier to press.
     */
    private final int tolerance;
    private Drawable icon = null;

    public DrawableTouchListener(TextView view, int drawableIndex, int tolerance) {
        this.tolerance = tolerance;
        setDrawable(view, drawableIndex);
    }

    private void setDrawable(TextView view, int drawableIndex) {
        final Drawable[] compoundDrawables = view.getCompoundDrawables();
        // Indexes follow getCompoundDrawables order: left, top, right, bottom. If no drawable is
        // set there, icon stays null and every touch is ignored; drawables set after construction
        // are not picked up.
        if (compoundDrawables.length == 4) {
            this.icon = compoundDrawables[drawableIndex];
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press is tested. The value from onDrawableTouched decides whether the
        // event is consumed, and a miss returns false so the view handles the touch normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.icon != null) {
            if (isTouchInside((int) event.getX(), (int) event.getY(), view,
                    this.icon.getBounds(), tolerance)) {
                return onDrawableTouched();
            }
        }
        return false;
    }

    public abstract boolean isTouchInside(int touchX, int touchY,
                                          View view, Rect iconBounds, int tolerance);

    public abstract boolean onDrawableTouched();

    /**
     * abstract onTouch listener for right compound drawable
     */
    public abstract static class RightDrawableTouchListener extends DrawableTouchListener {

        public RightDrawableTouchListener(TextView view, int tolerance) {
            super(view, 2, tolerance);
        }

        @Override
        public boolean isTouchInside(int touchX, int touchY, View view, Rect iconBounds,
                                     int tolerance) {
            // Example: width 300, right padding 10, icon width 24 and tolerance 8 give x from 258
            // to 298. Vertically the box covers the whole padded content height plus tolerance,
            // not just the icon.
            final int minTouchX =
                    view.getWidth() - view.getPaddingRight() - iconBounds.width() - tolerance;
            final int maxTouchX = view.getWidth() - view.getPaddingRight() + tolerance;
            final int minTouchY = view.getPaddingTop() - tolerance;
            final int maxTouchY = view.getHeight() - view.getPaddingBottom() + tolerance;

            return touchX >= minTouchX && touchX <= maxTouchX
                    && touchY >= minTouchY && touchY <= maxTouchY;
        }
    }
}

package com.zaltalio.expinquiry;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waits for background work and reads what the screens show. */
public final class Screens {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of 10 ms each, about ten seconds, before the final assertion fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Text of the newest snackbar shown in the given parent, or "". */
    public static String snackbarText(ViewGroup parent) {
        // The parent's last child is taken to be the newest snackbar. A last child without
        // snackbar text gives "".
        TextView text = parent.getChildAt(parent.getChildCount() - 1).findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }
}

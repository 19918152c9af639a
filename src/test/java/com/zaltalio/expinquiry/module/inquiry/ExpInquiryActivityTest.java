/*
 * Drives the express-inquiry screen under Robolectric against the test application's backend, and
 * each test first seeds that backend with one tracking record. The first test checks three things:
 * with auto-detection off the spinner holds every entry of the company-code array, a too-short
 * number is refused with a snackbar, and with detection on the spinner narrows to the seeded
 * company and the inquiry button opens the detail screen. The second test touches the scan icon,
 * feeds a scan result back, and checks that both the number field and the detected company follow
 * it.
 */
package com.zaltalio.expinquiry.module.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.module.detail.DetailExpActivity;
import com.zaltalio.expinquiry.module.qrscan.QRScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import static com.zaltalio.expinquiry.Screens.snackbarText;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpInquiryActivityTest {

    @Test
    public void detectsCompanyOrListsAllChecksInputAndOpensTheDetail() {
        // Seeds the record whose company code and number detection must return later; the other
        // arguments go to addRecord as given.
        TestApp.backend().addRecord("yuantong", "圆通速递", "8800000001", false, 1, "2026-12-01 10:00:00", "运输中");
        // setup() runs create, start and resume, so the views and their listeners exist before any
        // lookup.
        ExpInquiryActivity activity = Robolectric.buildActivity(ExpInquiryActivity.class).setup().get();
        AppCompatSpinner spinner = activity.findViewById(R.id.spinner_exp_company);
        EditText number = activity.findViewById(R.id.input_exp_number);
        // The length of this array is the spinner count expected while detection is off.
        String[] codes = activity.getResources().getStringArray(R.array.k100_companies_code);

        // Detection off: the full list is there as soon as the screen opens.
        waitFor(() -> spinner.getCount() == codes.length);
        // Five digits are rejected for length; the assertion checks only that the snackbar
        // contains the length message.
        number.setText("12345");
        activity.findViewById(R.id.btn_inquiry).performClick();
        // Drains the main looper so the validation snackbar is showing before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbarText(activity.findViewById(R.id.coordinator_layout)).contains("长度不符合要求"));
        // Rejected input must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Detection on: the stand-in's company becomes the only choice.
        ((SwitchCompat) activity.findViewById(R.id.switch_auto_detect)).setChecked(true);
        number.setText("");
        number.setText("8800000001");
        // Detection finishes asynchronously, so the test polls until the spinner holds only the
        // detected company.
        waitFor(() -> spinner.getCount() == 1);
        assertEquals("yuantong", company(spinner).first);

        // The clicked inquiry starts the detail screen at once, so the intent can be read without
        // idling.
        activity.findViewById(R.id.btn_inquiry).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailExpActivity.class.getName(), detail.getComponent().getClassName());
        // The extra is the company code, one space, then the number.
        assertEquals("yuantong 8800000001", detail.getStringExtra("EXTRA_EXPRESS_UID"));
    }

    @Test
    public void scannedNumberFillsTheFieldAndDetectionFollows() {
        TestApp.backend().addRecord("zhongtong", "中通快递", "7700000001", false, 1, "2026-12-01 10:00:00", "已揽收");
        ExpInquiryActivity activity = Robolectric.buildActivity(ExpInquiryActivity.class).setup().get();
        ((SwitchCompat) activity.findViewById(R.id.switch_auto_detect)).setChecked(true);
        EditText number = activity.findViewById(R.id.input_exp_number);

        // Touch the scan icon on the right of the number field.
        int x = number.getWidth() - number.getPaddingRight() - 5;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the scan request must come from the touch-down alone.
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, number.getHeight() / 2f, 0));
        // The scanner has to be started for a result so the scanned number can come back here.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QRScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The result Intent carries the scanned text as its action string.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent("7700000001"));
        assertEquals("7700000001", number.getText().toString());
        AppCompatSpinner spinner = activity.findViewById(R.id.spinner_exp_company);
        // Waits for both the count and the selected code, because detection runs after the field
        // is filled.
        waitFor(() -> spinner.getCount() == 1 && "zhongtong".equals(company(spinner).first));
    }

    /**
     * The cast assumes the spinner's items are Pair<String, String> with the company code first.
     */
    @SuppressWarnings("unchecked")
    private static Pair<String, String> company(AppCompatSpinner spinner) {
        return (Pair<String, String>) spinner.getSelectedItem();
    }
}

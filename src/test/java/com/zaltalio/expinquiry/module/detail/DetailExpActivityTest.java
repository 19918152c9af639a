/*
 * Exercises the parcel detail screen end to end. Records are added to the test backend, the
 * activity is opened with the intent its own start method builds, and waitFor polls until the
 * timeline adapter and the local database both show the expected state. One test covers fetching,
 * refreshing and retrying after a not-found dialog. The other covers the guest redirect, then
 * bookmark, remark, push subscription, share and delete for a logged-in user.
 */
package com.zaltalio.expinquiry.module.detail;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.source.AccountRepositoryTest;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.expinquiry.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailExpActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer backend = TestApp.backend();

    @Test
    public void fetchesShowsAndSavesRefreshesAndRetriesAfterAnError() {
        // The record has two time/status pairs, so the timeline should hold two rows with the
        // first pair's status on top.
        backend.addRecord("shunfeng", "顺丰速运", "6600000001", false, 1,
                "2026-12-01 10:00:00", "运输中", "2026-11-30 08:00:00", "已揽收");
        DetailExpActivity activity = open("shunfeng 6600000001");
        waitFor(() -> timelineSize(activity) == 2 && stored("shunfeng 6600000001") != null);
        assertEquals("运输中", firstStatus(activity));

        // Replaces the record with three events; after the refresh item is tapped, the screen must
        // show three rows with the newest status first.
        backend.addRecord("shunfeng", "顺丰速运", "6600000001", true, 3,
                "2026-12-02 09:00:00", "已签收", "2026-12-01 10:00:00", "运输中", "2026-11-30 08:00:00", "已揽收");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> timelineSize(activity) == 3 && "已签收".equals(firstStatus(activity)));

        // This number has no record yet, so the screen shows an error dialog; adding the record
        // before the positive button is pressed lets the retry succeed with one row.
        DetailExpActivity unknown = open("shunfeng 6600000002");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("没有找到该快递信息"));
        backend.addRecord("shunfeng", "顺丰速运", "6600000002", false, 1, "2026-12-01 10:00:00", "已揽收");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> timelineSize(unknown) == 1 && stored("shunfeng 6600000002") != null);
    }

    @Test
    public void bookmarkRemarkPushShareAndDelete() {
        backend.addRecord("zhongtong", "中通快递", "5500000001", false, 1, "2026-12-01 10:00:00", "运输中");
        backend.addRecord("zhongtong", "中通快递", "5500000002", false, 1, "2026-12-01 10:00:00", "派送中");
        DetailExpActivity guest = open("zhongtong 5500000001");
        waitFor(() -> timelineSize(guest) == 1);
        // With no user logged in, the push item starts the login screen instead of subscribing.
        shadowOf(guest).clickMenuItem(R.id.action_push);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Appending nanoTime modulo 100000000 to "139" varies the phone number from run to run for
        // the account being registered.
        int userId = AccountRepositoryTest.registerAndLogin(App.from(app).getComponent(), "139" + (System.nanoTime() % 100000000L)).getUserId();
        String uid = "zhongtong 5500000002";
        DetailExpActivity activity = open(uid);
        waitFor(() -> timelineSize(activity) == 1 && stored(uid) != null);

        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        waitFor(() -> stored(uid).isBookmark());
        // Once the parcel is bookmarked, the menu item's title switches to the cancel text.
        assertEquals("取消收藏", activity.getToolbar().getMenu().findItem(R.id.action_bookmark).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        waitFor(() -> !stored(uid).isBookmark());

        activity.findViewById(R.id.tv_exp_remark).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_content)).setText("书包");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "书包".equals(stored(uid).getRemark()));

        // Each push toggle is checked twice: in the backend's subscription count for this user and
        // in the stored parcel's push flag.
        shadowOf(activity).clickMenuItem(R.id.action_push);
        waitFor(() -> backend.subscriptionCount(userId) == 1 && stored(uid).isPush());
        shadowOf(activity).clickMenuItem(R.id.action_push);
        waitFor(() -> backend.subscriptionCount(userId) == 0 && !stored(uid).isPush());

        activity.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser, and the send intent wrapped inside it carries the parcel
        // number in its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("5500000002"));

        activity.findViewById(R.id.btn_delete).performClick();
        // Delete both finishes the screen and removes the database row, so stored returns null.
        waitFor(() -> activity.isFinishing() && stored(uid) == null);
    }

    /**
     * Calls DetailExpActivity.start from a throwaway host activity, takes the intent it would have
     * launched, and builds the detail activity from that intent, so the test uses the same extras
     * the app sets.
     */
    private DetailExpActivity open(String uid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailExpActivity.start(host, uid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DetailExpActivity.class, intent).setup().get();
    }

    private Express stored(String uid) {
        return ExpressDbHelper.getExpress(app, uid);
    }

    /**
     * Returns zero while no adapter has been set, so waitFor keeps polling instead of failing on a
     * null adapter.
     */
    private static int timelineSize(DetailExpActivity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Reads the status view of the first laid-out child, which is the top row of the timeline.
     */
    private static String firstStatus(DetailExpActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString();
    }
}

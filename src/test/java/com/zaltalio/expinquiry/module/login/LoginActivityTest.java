/*
 * Exercises the login screen through real repository calls. Each test registers a fresh user
 * through the user repository, then fills the account and password fields and clicks login. The
 * first test checks the stored user id, a non-empty token, the toast and exactly one new
 * UserLoginEvent on the RxBus. The second checks that an empty or wrong password keeps the screen
 * open with a snackbar and logs nobody in. The third caches a parcel under user id -1, the guest,
 * and answers the migration dialog twice: first keeping the parcel with the guest, then moving it
 * to the user.
 */
package com.zaltalio.expinquiry.module.login;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.event.UserLoginEvent;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.rxbus2.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.observers.TestObserver;

import static com.zaltalio.expinquiry.Screens.idle;
import static com.zaltalio.expinquiry.Screens.snackbarText;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registeredAccountLogsInStoresTokenPostsEventAndCloses() {
        User user = register("secret1");
        // Subscribes before logging in; counting the values after idle() sets a baseline, so
        // nothing delivered earlier is mistaken for the login's event.
        TestObserver<UserLoginEvent> events = RxBus.getDefault().ofType(UserLoginEvent.class).test();
        idle();
        int before = events.valueCount();

        LoginActivity activity = login(null, user.getPhone(), "secret1");
        // Login finishes asynchronously, and the activity finishing is the sign that it is done.
        waitFor(activity::isFinishing);

        assertEquals(user.getId(), LoggedUserProvider.getLoggedUserId(app));
        assertFalse(TextUtils.isEmpty(LoggedUserProvider.getToken(app)));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Requires exactly one more event than the baseline, not merely at least one.
        waitFor(() -> events.valueCount() == before + 1);
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordShowsTheServersError() {
        User user = register("secret2");
        // An empty password is refused on the client side; only the snackbar's message prefix is
        // matched.
        LoginActivity activity = login(null, user.getPhone(), "");
        waitFor(() -> snackbarText(activity.findViewById(R.id.coordinator_layout)).startsWith("输入验证不通过"));

        // Reuses the same activity and types the user name instead of the phone; the snackbar must
        // show the server's error text exactly.
        login(activity, user.getName(), "wrong");
        waitFor(() -> snackbarText(activity.findViewById(R.id.coordinator_layout)).equals("账号或密码错误"));
        assertFalse(activity.isFinishing());
        assertFalse(LoggedUserProvider.isLogged(app));
    }

    @Test
    public void guestParcelsStayOnCancelAndMoveToTheUserOnConfirm() {
        // Company code and number joined by one space, the same form the inquiry screen passes to
        // the detail screen.
        String uid = "yunda 3100009001";
        TestApp.backend().addRecord("yunda", "韵达快递", "3100009001", true, 3, "2026-12-01 10:00:00", "已签收");
        // Fetching through the repository caches the parcel locally; blockingLast waits for the
        // stream to end.
        App.from(app).getComponent().getExpRepository().getExpress(uid).blockingLast();
        // The local row may appear after the stream ends, so the database is polled.
        waitFor(() -> ExpressDbHelper.getExpress(app, uid) != null);
        User user = register("secret3");

        LoginActivity first = login(null, user.getPhone(), "secret3");
        answerMigration(DialogInterface.BUTTON_NEGATIVE);
        waitFor(first::isFinishing);
        // After the negative answer, parcels still exist under id -1.
        assertTrue(App.from(app).getComponent().getExpRepository().hasExpress(-1).blockingGet());

        // Logs in again with a new activity so the migration dialog is asked a second time.
        LoginActivity second = login(null, user.getPhone(), "secret3");
        answerMigration(DialogInterface.BUTTON_POSITIVE);
        waitFor(second::isFinishing);
        assertFalse(App.from(app).getComponent().getExpRepository().hasExpress(-1).blockingGet());
        // After the positive answer, the cached row carries the new user's id.
        assertEquals(user.getId(), ExpressDbHelper.getExpress(app, uid).getUserID());
    }

    /**
     * Waits for a showing AlertDialog, checks that its message is the migration question, clicks
     * the given DialogInterface button, then drains pending work so the choice takes effect.
     */
    private void answerMigration(int button) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否将现有的游客数据转移到我的账户下？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    private User register(String password) {
        // "138" plus the nanosecond clock modulo 10^8 adds up to eight digits: nanoTime
        // 1234567890123 gives "13867890123". A remainder with leading zeros gives a shorter phone.
        String phone = "138" + (System.nanoTime() % 100000000L);
        User user = new User();
        user.setName("user" + phone);
        user.setPhone(phone);
        user.setPassword(password);
        // blockingFirst waits until the server has accepted the user, so login can follow at once.
        App.from(app).getComponent().getUserRepository().postUser(user).blockingFirst();
        return user;
    }

    /**
     * Builds and resumes a new LoginActivity when passed null, otherwise reuses the given one,
     * then fills both fields and clicks login; callers wait for the async outcome themselves.
     */
    private static LoginActivity login(LoginActivity activity, String account, String password) {
        if (activity == null) {
            activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            idle();
        }
        ((EditText) activity.findViewById(R.id.input_account)).setText(account);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        return activity;
    }
}

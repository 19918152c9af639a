/*
 * Runs the sign-up flow end to end under Robolectric. It opens the login screen, follows its
 * register link with the intent Robolectric recorded, and fills the RegisterActivity form three
 * times: mismatched passwords, an empty name, then valid input. The valid try must finish the
 * activity and show a toast. The new account must then log in through the app's
 * UserTokenRepository.
 */
package com.zaltalio.expinquiry.module.register;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zaltalio.expinquiry.Screens.idle;
import static com.zaltalio.expinquiry.Screens.snackbarText;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordsMustMatchFieldsBeFilledThenTheUserIsPostedAndLoginReturns() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(R.id.link_register).performClick();
        // Robolectric records the intent the click would launch; building RegisterActivity from it
        // starts the screen with the same extras the app would pass.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        idle();
        // Appends the low eight decimal digits of nanoTime, so runs differ: 123456789012 %
        // 100000000 = 56789012 gives "13756789012".
        String phone = "137" + (System.nanoTime() % 100000000L);

        fill(activity, "new" + phone, phone, "pw1", "pw2");
        assertEquals("两次输入的密码不一致，请检查", snackbarText(activity.findViewById(R.id.coordinator_layout)));
        fill(activity, "", phone, "pw1", "pw1");
        assertEquals("所有字段不能为空，请检查", snackbarText(activity.findViewById(R.id.coordinator_layout)));

        fill(activity, "new" + phone, phone, "pw1", "pw1");
        waitFor(activity::isFinishing);
        assertEquals("注册成功，请您登录", ShadowToast.getTextOfLatestToast());
        // Logs in with the phone as the account, so a positive user id shows the registered user
        // was stored with that phone and password.
        assertTrue(App.from(app).getComponent().getUserTokenRepository()
                .loginWithCredential(new Credential(phone, "pw1", "test")).blockingFirst().getUserId() > 0);
    }

    /**
     * Sets all four fields before clicking register, then calls idle() so the caller's snackbar or
     * toast assertion comes after the click.
     */
    private static void fill(RegisterActivity activity, String name, String phone, String password, String again) {
        ((EditText) activity.findViewById(R.id.input_name)).setText(name);
        ((EditText) activity.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
        ((EditText) activity.findViewById(R.id.input_reEnterPassword)).setText(again);
        activity.findViewById(R.id.btn_register).performClick();
        idle();
    }
}

/*
 * Drives the update presenter against the test backend, which advertises version 3.0, and records
 * each view callback as a string in a list. The presenter answers asynchronously, so every check
 * is followed by settle. settle pumps the main looper until the expected number of callbacks has
 * arrived or about three seconds have passed.
 */
package com.zaltalio.expinquiry.module.appupdate;

import android.app.Application;
import android.os.Looper;

import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.AppUpdateBean;
import com.zaltalio.expinquiry.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdatePresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dailyCheckRunsAtMostOnceADay() throws InterruptedException {
        TestApp.backend().setLatestApp(3, "3.0", "每日检查", "");
        List<String> shown = new ArrayList<>();
        AppUpdatePresenter presenter = new AppUpdatePresenter(app, new AppUpdateContract.View() {
            public boolean isActive() { return true; }
            public void setPresenter(AppUpdateContract.Presenter presenter) { }
            public void showUpdateDialog(AppUpdateBean bean) { shown.add(bean.getVersionName()); }
            public void showLatestVersion() { shown.add("latest"); }
            public void showError(CharSequence message) { shown.add("error " + message); }
        });

        presenter.checkUpdate();
        settle(shown, 1);
        // This check falls on the same day as the first one, so nothing should be added, and
        // settle waits its full time for a second entry that must not come.
        presenter.checkUpdate();
        settle(shown, 2);
        assertEquals(1, shown.size());
        assertEquals("3.0", shown.get(0));

        // Moving the stored last-check time back by 86,400,000 ms, one day, makes the next check
        // run again.
        PreferenceUtils.put(app, "user_settings", "last_check_update", System.currentTimeMillis() - 24 * 3600 * 1000L);
        presenter.checkUpdate();
        settle(shown, 2);
        assertEquals(2, shown.size());
    }

    /** Lets the background request and its main-thread delivery finish, up to the given count. */
    private static void settle(List<String> shown, int count) throws InterruptedException {
        // Runs at most 300 rounds of 10 ms sleep, about 3 s, and leaves early once count entries
        // exist.
        for (int i = 0; i < 300 && shown.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

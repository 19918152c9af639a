/*
 * Tests the about screen's preferences against the test backend, which serves the latest-app
 * record and downloadable files. The first test walks the update path: the version preference
 * shows the installed version, a click finds a newer one, and the snackbar action opens a dialog
 * with the release notes. Confirming starts UpDownService, which the test runs itself, and the
 * downloaded file must match the served bytes. The second test covers the already-latest and error
 * replies, and the third the link, rate, feedback, donate and licence preferences. open() must run
 * first, since click() and snackbarText() use the activity and fragment it sets.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.event.UpDownFinishedEvent;
import com.zaltalio.expinquiry.module.browser.BrowserActivity;
import com.zaltalio.expinquiry.Screens;
import com.zaltalio.expinquiry.service.UpDownService;
import com.zaltalio.rxbus2.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import io.reactivex.observers.TestObserver;
import standin.BackendServer;

import static com.zaltalio.expinquiry.Screens.idle;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutPreferenceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same backend the app talks to, so each test can set what it serves.
     */
    private final BackendServer backend = TestApp.backend();
    private AboutPreferenceActivity activity;
    private AboutPreferenceFragment fragment;

    @Test
    public void showsVersionFindsNewVersionAndDownloadsItThroughTheService() throws Exception {
        // 20000 bytes, all set to 7, make the file the service must download byte for byte.
        byte[] apk = new byte[20000];
        Arrays.fill(apk, (byte) 7);
        backend.putFile("app-2.0.apk", apk);
        // Version code 2 is above the installed one, which the second test shows is reported as
        // code 1; the URL points at the file just put on the same backend.
        backend.setLatestApp(2, "2.0", "新功能", backend.baseUrl() + "files/app-2.0.apk");
        open();
        // Polled until the version preference's title reads the installed version.
        waitFor(() -> "版本 1.0".contentEquals(fragment.findPreference(app.getString(R.string.key_version)).getTitle()));

        click(R.string.key_version);
        waitFor(() -> snackbarText().equals("发现新版本：2.0"));
        // The snackbar action opens the dialog holding the release notes.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新功能", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("下载更新中...", ShadowToast.getTextOfLatestToast());
        // Robolectric records started services instead of running them, so the test builds the
        // service from this intent below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpDownService.class.getName(), service.getComponent().getClassName());

        // Subscribed before the service starts so its finish event cannot be missed.
        TestObserver<UpDownFinishedEvent> finished = RxBus.getDefault().ofType(UpDownFinishedEvent.class).test();
        // Flags 0 and start id 1; the wait below matches task id 1, the same number as the start
        // id.
        Robolectric.buildService(UpDownService.class, service).create().startCommand(0, 1);
        waitFor(() -> finished.values().stream().anyMatch(e -> e.getTaskId() == 1));
        // Takes the latest event, since the wait above only proved that one with task id 1 exists.
        UpDownFinishedEvent event = finished.values().get(finished.valueCount() - 1);
        // Uses the event's error as the assertion message, so a failed download reports its cause.
        assertTrue(String.valueOf(event.getError()), event.isSucceed());
        assertArrayEquals(apk, Files.readAllBytes(((File) event.getSucceedResult()).toPath()));
    }

    @Test
    public void checkUpdateReportsLatestVersionAndErrors() {
        // Version code 1 with empty notes and URL matches the installed version, so the check
        // reports already updated.
        backend.setLatestApp(1, "1.0", "", "");
        open();
        click(R.string.key_version);
        waitFor(() -> snackbarText().equals(app.getString(R.string.already_updated)));

        // Clearing the backend's private latestApp field by reflection makes the next check fail
        // with a message containing 404.
        ReflectionHelpers.setField(backend, "latestApp", null);
        click(R.string.key_version);
        waitFor(() -> snackbarText().contains("404"));
    }

    @Test
    public void linksRateFeedbackDonateAndLicences() {
        // Registers a browser activity for the link URL and a Custom Tabs service in the same
        // package, so the link can open as a custom tab there.
        Uri weibo = Uri.parse(app.getString(R.string.weibo_url));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, weibo), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.example.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService")
                .setPackage("com.example.browser"), tabs);
        open();

        click(R.string.key_follow_me_on_weibo);
        // The first link opens in the registered package with the link URL as its data.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.browser", tab.getPackage());
        assertEquals(weibo, tab.getData());
        // The second link opens the app's own BrowserActivity, with the URL in EXTRA_URL.
        click(R.string.key_follow_me_on_github);
        Intent inner = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), inner.getComponent().getClassName());
        assertEquals(app.getString(R.string.github_url), inner.getStringExtra("EXTRA_URL"));

        click(R.string.key_rate);
        // The rate preference opens a market URI built from the package name.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        click(R.string.key_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The feedback mail text ends with the same version label the version preference shows.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("版本 1.0"));

        // Confirming the donate dialog copies the account to the clipboard and shows a toast.
        click(R.string.key_coffee);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.donate_account), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.already_copy_author_donate_account), ShadowToast.getTextOfLatestToast());

        click(R.string.key_open_source_license);
        // The licence preference only shows a snackbar with the coding string.
        assertEquals(app.getString(R.string.coding), snackbarText());
    }

    /**
     * idle() lets the fragment attach before it is looked up by the PreferenceFragmentCompat
     * simple-name tag.
     */
    private void open() {
        activity = Robolectric.buildActivity(AboutPreferenceActivity.class).setup().get();
        idle();
        fragment = (AboutPreferenceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PreferenceFragmentCompat.class.getSimpleName());
    }

    /**
     * Finds the preference by the string of its key resource and drains the main looper so the
     * click's effects are visible.
     */
    private void click(int key) {
        fragment.findPreference(app.getString(key)).performClick();
        idle();
    }

    /**
     * Reads the snackbar from the activity's content view.
     */
    private String snackbarText() {
        return Screens.snackbarText(activity.findViewById(android.R.id.content));
    }
}

/*
 * Tests the home screen under Robolectric: its three parcel tabs, list refresh and paging, row
 * actions, drawer navigation, bookmark search, the login header and the daily update check.
 * saveParcels first creates parcels on the test backend and saves them through the app's
 * repository, and start then builds MainActivity. After any action that reaches background work,
 * settle pumps the main looper so results arrive before the assertions run. Lists are read by
 * forcing a tall layout and collecting the texts that look like parcel numbers. HomeScreenStart
 * also uses the static helpers component, settle and texts.
 */
package com.zaltalio.expinquiry.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.expinquiry.module.search.SearchActivity;
import com.zaltalio.expinquiry.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Returns the app's dependency graph; repositories are taken from it so parcels are saved the
     * same way the screens save them.
     */
    static AppComponent component() {
        return App.from(RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Parcels 4100000000+i on the stand-in (every signedEvery-th signed), saved through the app. */
    static void saveParcels(int from, int count, int signedEvery) throws InterruptedException {
        for (int i = from; i < from + count; i++) {
            String number = String.valueOf(4100000000L + i);
            // A signedEvery of 0 marks none as signed, because the short-circuit keeps i % 0 from
            // being evaluated. For saveParcels(0, 3, 3), i=0 is signed and i=1 and i=2 are not.
            boolean signed = signedEvery > 0 && i % signedEvery == 0;
            TestApp.backend().addRecord("yunda", "韵达快递", number, signed, signed ? 3 : 1,
                    String.format("2026-12-01 10:%02d:00", i), signed ? "已签收" : "派送中");
            component().getExpRepository().getExpress("yunda " + number).blockingLast();
            // Waits up to 100 × 20 ms, about two seconds, for the saved row to appear in the
            // database before moving to the next parcel.
            for (int j = 0; j < 100 && ExpressDbHelper.getExpress(RuntimeEnvironment.getApplication(), "yunda " + number) == null; j++) {
                Thread.sleep(20);
            }
        }
    }

    /** Lets background work finish and its results (and animations) run on the main looper. */
    static void settle() throws InterruptedException {
        // Runs fifteen rounds. In each, a 30 ms real sleep lets background threads finish, then
        // 100 ms of main-looper time runs their posted results and any animation frames, about 1.5
        // s of looper time in all.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree. The rest are
        // walked depth-first, with each TextView's text added before its children's.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Builds MainActivity through create, start and resume, and keeps the controller so later
        // steps can drive its lifecycle.
        activity = controller.get();
        settle();
    }

    private <T> T fragment(String tag) {
        // The caller picks T, as in this.<MainFragment>fragment("MainFragment"); the cast is only
        // checked where the result is used.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Swipes to the tab (a list loads when first shown) and returns its fragment. */
    private BaseExpFragment page(int page) throws InterruptedException {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Re-selecting the current tab is skipped, so no settle is spent when the page is already
        // showing.
        if (tabs.getSelectedTabPosition() != page) {
            tabs.getTabAt(page).select();
            settle();
        }
        // The fragment comes from MainFragment's page adapter, at the same position as the tab.
        return (BaseExpFragment) this.<MainFragment>fragment("MainFragment").adapter.getItem(page);
    }

    /** Lays the list out on a tall screen, so every row (and the load-more footer) is bound. */
    private RecyclerView list(BaseExpFragment fragment) throws InterruptedException {
        // Lays the list out twice at 720 by 6000 px. Rows that arrive after the first layout and
        // settle, such as those the footer loads, are bound on the second pass.
        for (int i = 0; i < 2; i++) {
            fragment.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            fragment.mRecyclerView.layout(0, 0, 720, 6000);
            settle();
        }
        return fragment.mRecyclerView;
    }

    /** The parcel numbers a list shows. */
    private List<String> numbers(BaseExpFragment fragment) throws InterruptedException {
        List<String> numbers = new ArrayList<>();
        for (String text : texts(list(fragment), new ArrayList<>())) {
            // String.matches needs the whole text to fit, so only ten-digit texts starting with
            // 41, such as 4100000012, count; remarks and labels fall out.
            if (text.matches("41\\d{8}")) numbers.add(text);
        }
        return numbers;
    }

    private String next() {
        // Takes and removes the next started intent and returns its class name relative to the app
        // package, such as ".module.search.SearchActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void startShowsThreeTabsWithSavedParcelsAndGuestHeader() throws Exception {
        // With signedEvery 3, only 4100000000 is signed, so the first tab gets the other two
        // parcels and the second tab gets that one.
        saveParcels(0, 3, 3);
        start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("未签收", "已签收", "全部"), Arrays.asList(tabs.getTabAt(0).getText(),
                tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        // The test expects the higher-numbered parcel, which was saved later, first on the
        // unsigned tab.
        assertEquals(Arrays.asList("4100000002", "4100000001"), numbers(page(0)));
        assertEquals(Arrays.asList("4100000000"), numbers(page(1)));
        assertEquals(3, numbers(page(2)).size());
        // With nobody logged in, the drawer header shows the guest name and the login hint.
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("点击头像来登录", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void listsRefreshLoadMoreOpenRowsAndStayInStep() throws Exception {
        saveParcels(0, 12, 0);
        start();
        assertEquals(12, numbers(page(0)).size()); // 10, then 2 more from the footer
        saveParcels(12, 1, 0); // its update event adds the row at the top
        assertEquals("4100000012", numbers(page(0)).get(0));
        SwipeRefreshLayout swipe = page(0).getView().findViewById(R.id.swipe_refresh);
        // The refresh is called directly rather than through a swipe. The spinner must be on at
        // once and off after settle, with the success text on screen.
        page(0).onRefresh();
        assertTrue(swipe.isRefreshing());
        settle();
        assertFalse(swipe.isRefreshing());
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("刷新成功!"));
        // The unsigned list is kept for the row steps below: 4100000012 is row 0 and 4100000011 is
        // row 1.
        RecyclerView unsigned = list(page(0));
        assertEquals(13, numbers(page(0)).size());
        // A refresh cut off by leaving the screen does not hold back the next one.
        page(0).onRefresh();
        controller.pause().stop().restart().resume();
        page(0).onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());

        unsigned.getChildAt(0).performClick();
        assertEquals("yunda 4100000012", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_EXPRESS_UID"));
        // Row menu entry 0 copies the parcel number to the clipboard.
        chooseFromRowMenu(unsigned.getChildAt(0), 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4100000012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A remark edited on the unsigned tab reaches the all tab through the bus.
        unsigned.getChildAt(1).findViewById(R.id.tv_exp_remark).performClick();
        AlertDialog remark = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.input_content)).setText("妈妈的包裹");
        remark.getButton(BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(texts(list(page(2)), new ArrayList<>()).contains("妈妈的包裹"));
        assertEquals("妈妈的包裹", ExpressDbHelper.getExpress(activity, "yunda 4100000011").getRemark());

        // Copy and delete: gone from this tab, from the all tab and from the database.
        chooseFromRowMenu(list(page(0)).getChildAt(0), 2);
        settle();
        assertFalse(numbers(page(0)).contains("4100000012"));
        assertFalse(numbers(page(2)).contains("4100000012"));
        assertNull(ExpressDbHelper.getExpress(activity, "yunda 4100000012"));
    }

    private void chooseFromRowMenu(View row, int item) {
        // A long click opens the row's popup menu, and idling the main looper lets it show before
        // its list is looked up.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's content is unwrapped through first children until the ListView of menu
        // entries is reached; item is passed as both position and id.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(popup instanceof ListView)) popup = ((ViewGroup) popup).getChildAt(0);
        ((ListView) popup).performItemClick(null, item, item);
        // Runs the work the chosen entry posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fabAndMenuOpenInquirySearchScanAndNotice() throws Exception {
        start();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(".module.inquiry.ExpInquiryActivity", next());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(".module.search.SearchActivity", next());
        shadowOf(activity).clickMenuItem(R.id.action_scan);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(".module.qrscan.QRScannerActivity", scan.getComponent().getShortClassName());
        // The scanner result is an intent whose action holds the scanned text, and the home screen
        // shows that text in a toast.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent("yunda 4100000009"));
        assertEquals("yunda 4100000009", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        // Runs posted work so the notice text is on screen before the decor view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("通知消息页面正在搭建中..."));
    }

    @Test
    public void drawerBookmarksHomeThemeSettingsAbout() throws Exception {
        saveParcels(0, 2, 0);
        // Marks 4100000001 as bookmarked through the repository, so it should be the only row on
        // the bookmark page.
        Express bookmarked = ExpressDbHelper.getExpress(RuntimeEnvironment.getApplication(), "yunda 4100000001");
        bookmarked.setBookmark(true);
        component().getExpRepository().saveExpress(bookmarked);
        // Granted earlier, so the recreated screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        start();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        settle();
        assertEquals("书签", activity.getToolbar().getTitle().toString());
        // The bookmark page replaces the main fragment, which can still be found by its tag but is
        // no longer visible.
        assertFalse(this.<MainFragment>fragment("MainFragment").isVisible());
        assertEquals(Arrays.asList("4100000001"), numbers(fragment("BookmarkExpFragment")));

        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ExpInquiry", activity.getToolbar().getTitle().toString());
        assertTrue(this.<MainFragment>fragment("MainFragment").isVisible());
        navigation.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(".module.preference.setting.SettingPreferenceActivity", next());
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(".module.preference.about.AboutPreferenceActivity", next());

        // The theme flips once the drawer has closed.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation; the loop below then steps its closing animation
        // until it has shut, in at most 30 rounds of 20 ms.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.nav_change_theme, 0);
        for (int i = 0; i < 30 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll(); // a frame of the closing animation; Robolectric draws none itself
        }
        settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Integer.valueOf(1), PreferenceUtils.get(activity, "user_settings", "theme", 0));
    }

    @Test
    public void bookmarksPageSearchFindsOnlyBookmarkedParcels() throws Exception {
        saveParcels(0, 3, 0);
        for (int i = 1; i <= 2; i++) {
            // "410000000" + i gives 4100000001 and 4100000002. Both become bookmarks and only
            // 4100000002 gets a remark, while 4100000000 stays plain.
            Express express = ExpressDbHelper.getExpress(RuntimeEnvironment.getApplication(), "yunda 410000000" + i);
            express.setBookmark(true);
            express.setRemark(i == 2 ? "妈妈的包裹" : express.getRemark());
            component().getExpRepository().saveExpress(express);
        }
        settle();
        start();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        settle();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("IS_SEARCH_BOOKMARK", false));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        SearchView query = (SearchView) search.getToolbar().getMenu().findItem(R.id.menu_search).getActionView();
        // "41000000" matches both bookmarks and the remark text matches one. 4100000000 matches
        // none, because it is saved but not bookmarked.
        query.setQuery("41000000", false);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        query.setQuery("妈妈", false);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        query.setQuery("4100000000", false);
        waitFor(() -> results.getAdapter().getItemCount() == 0);
        query.setQuery("4100000001", false);
        waitFor(() -> results.findViewHolderForAdapterPosition(0) != null);
        // The single result for 4100000001 opens its detail screen with that uid.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("yunda 4100000001", shadowOf(search).getNextStartedActivity().getStringExtra("EXTRA_EXPRESS_UID"));

        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        // Back on the home page the flag must be false; the default of true makes a missing extra
        // fail as well.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("IS_SEARCH_BOOKMARK", true));
    }

    @Test
    public void avatarLogsInShowsUserRenewsTokenAndSignsOut() throws Exception {
        start();
        activity.findViewById(R.id.iv_avatar).performClick();
        assertEquals(".module.login.LoginActivity", next());

        // Registers a user through the repository and logs in with its credential, so the backend
        // has issued a real token.
        User user = new User();
        user.setName("小明");
        user.setPhone("13900000005");
        user.setPassword("secret");
        component().getUserRepository().postUser(user).blockingFirst();
        UserToken token = component().getUserTokenRepository()
                .loginWithCredential(new Credential("13900000005", "secret", "robolectric")).blockingFirst();
        // The stored token runs out tomorrow, so the home screen renews it.
        LoggedUserProvider.logged(activity, token.getUserId(), token.getDevice(), token.getToken(),
                new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        start();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000005", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertNotEquals(token.getToken(), LoggedUserProvider.getToken(activity));

        // While a user is logged in, the avatar opens a dialog whose negative button signs out,
        // after which the header shows Guest again.
        activity.findViewById(R.id.iv_avatar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("注销", dialog.getButton(BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(LoggedUserProvider.isLogged(activity));
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void dailyUpdateCheckAndPermissionsAsked() throws Exception {
        // Advertises version code 2; the finally block puts back 1 and "1.0" even when an
        // assertion fails.
        TestApp.backend().setLatestApp(2, "1.1", "修复若干问题", TestApp.backend().baseUrl() + "files/app.apk");
        try {
            start();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("新版本1.1发布"));
            // Both permissions are requested together, in this order.
            assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                    Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
            // At most once a day: a second start the same day shows nothing.
            ShadowDialog.reset();
            start();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            TestApp.backend().setLatestApp(1, "1.0", "", "");
        }
    }
}

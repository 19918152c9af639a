package com.zaltalio.expinquiry.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.expinquiry.module.detail.DetailExpActivity;
import com.zaltalio.expinquiry.module.inquiry.ExpInquiryActivity;
import com.zaltalio.expinquiry.module.login.LoginActivity;
import com.zaltalio.expinquiry.module.preference.about.AboutPreferenceActivity;
import com.zaltalio.expinquiry.module.preference.setting.SettingPreferenceActivity;
import com.zaltalio.expinquiry.module.qrscan.QRScannerActivity;
import com.zaltalio.expinquiry.module.search.SearchActivity;
import com.zaltalio.expinquiry.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    static AppComponent component() {
        return App.from(RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Loads parcels 4100000000.. on the stand-in (every signedEvery-th one signed) and saves them through the app. */
    static void saveParcels(int from, int count, int signedEvery) throws InterruptedException {
        ExpRepository repository = component().getExpRepository();
        for (int i = from; i < from + count; i++) {
            String number = String.valueOf(4100000000L + i);
            boolean signed = signedEvery > 0 && i % signedEvery == 0;
            TestApp.backend().addRecord("yunda", "韵达快递", number, signed, signed ? 3 : 1,
                    String.format("2026-12-01 10:%02d:00", i), signed ? "已签收" : "派送中");
            repository.getExpress("yunda " + number).blockingLast();
            for (int j = 0; j < 100 && ExpressDbHelper.getExpress(RuntimeEnvironment.getApplication(), "yunda " + number) == null; j++) {
                Thread.sleep(20);
            }
        }
    }

    /** Lets background work finish and its results arrive on the main looper. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private MainFragment mainFragment() {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
    }

    private BaseExpFragment bookmarkFragment() {
        return (BaseExpFragment) activity.getSupportFragmentManager().findFragmentByTag("BookmarkExpFragment");
    }

    /** Swipes to the tab (lists load when first shown) and returns its list fragment. */
    private BaseExpFragment page(int page) throws InterruptedException {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        if (tabs.getSelectedTabPosition() != page) {
            tabs.getTabAt(page).select();
            settle();
        }
        return (BaseExpFragment) mainFragment().adapter.getItem(page);
    }

    /** Lays the page's list out on a tall screen, so every row is bound, and returns it. */
    private RecyclerView list(BaseExpFragment fragment) throws InterruptedException {
        RecyclerView recycler = fragment.mRecyclerView;
        for (int i = 0; i < 2; i++) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 720, 6000);
            settle();
        }
        return recycler;
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private List<String> texts(BaseExpFragment fragment) throws InterruptedException {
        return texts(list(fragment), new ArrayList<>());
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsThreeTabsWithSavedParcelsAndGuestHeader() throws Exception {
        saveParcels(0, 3, 3);
        start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("未签收", "已签收", "全部"), Arrays.asList(tabs.getTabAt(0).getText(),
                tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        assertTrue(texts(page(0)).containsAll(Arrays.asList("4100000001", "4100000002")));
        assertFalse(texts(page(0)).contains("4100000000"));
        assertEquals(Arrays.asList("4100000000"), filterNumbers(texts(page(1))));
        assertEquals(3, filterNumbers(texts(page(2))).size());
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("点击头像来登录", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
    }

    private static List<String> filterNumbers(List<String> texts) {
        List<String> numbers = new ArrayList<>();
        for (String text : texts) {
            if (text.matches("41\\d{8}")) numbers.add(text);
        }
        return numbers;
    }

    @Test
    public void pullToRefreshAndLoadMoreByTen() throws Exception {
        saveParcels(0, 12, 0);
        start();
        assertEquals(12, filterNumbers(texts(page(0))).size());
        // A parcel saved after the start shows up on pull to refresh.
        saveParcels(12, 1, 0);
        SwipeRefreshLayout swipe = page(0).getView().findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) page(0)).onRefresh();
        assertTrue(swipe.isRefreshing());
        settle();
        assertFalse(swipe.isRefreshing());
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("刷新成功!"));
        assertEquals(13, filterNumbers(texts(page(0))).size());
    }

    @Test
    public void rowTapLongPressActionsAndRemarkStayInStep() throws Exception {
        saveParcels(0, 2, 0);
        start();
        RecyclerView unsigned = list(page(0));
        unsigned.getChildAt(0).performClick();
        Intent detail = next();
        assertEquals(DetailExpActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("yunda 4100000001", detail.getStringExtra("EXTRA_EXPRESS_UID"));

        chooseFromRowMenu(unsigned.getChildAt(0), 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Remark edited on the unsigned tab reaches the all tab through the bus.
        unsigned.getChildAt(1).findViewById(R.id.tv_exp_remark).performClick();
        AlertDialog remark = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.input_content)).setText("妈妈的包裹");
        remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(texts(page(2)).contains("妈妈的包裹"));
        assertEquals("妈妈的包裹", ExpressDbHelper.getExpress(activity, "yunda 4100000000").getRemark());

        // Copy and delete: gone here, from the all tab and from the database.
        chooseFromRowMenu(list(page(0)).getChildAt(0), 2);
        settle();
        assertEquals(Arrays.asList("4100000000"), filterNumbers(texts(page(0))));
        assertEquals(Arrays.asList("4100000000"), filterNumbers(texts(page(2))));
        assertEquals(null, ExpressDbHelper.getExpress(activity, "yunda 4100000001"));
    }

    private void chooseFromRowMenu(View row, int item) throws InterruptedException {
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : findList(popup.getContentView());
        menu.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void fabAndMenuOpenInquirySearchScanAndNotice() throws Exception {
        start();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(ExpInquiryActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_scan);
        Intent scan = next();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent("yunda 4100000009"));
        assertEquals("yunda 4100000009", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(mainFragment().getView(), new ArrayList<>()).contains("通知消息页面正在搭建中..."));
    }

    @Test
    public void drawerBookmarksHomeThemeSettingsAbout() throws Exception {
        saveParcels(0, 2, 0);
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
        assertFalse(mainFragment().isVisible());
        assertEquals(Arrays.asList("4100000001"), filterNumbers(texts(bookmarkFragment())));

        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ExpInquiry", activity.getToolbar().getTitle().toString());
        assertTrue(mainFragment().isVisible() && !bookmarkFragment().isVisible());

        navigation.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(SettingPreferenceActivity.class.getName(), next().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutPreferenceActivity.class.getName(), next().getComponent().getClassName());

        // The theme flips once the drawer has closed.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.getMenu().performIdentifierAction(R.id.nav_change_theme, 0);
        for (int i = 0; i < 30 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            // Frames of the closing animation (Robolectric draws none by itself).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Integer.valueOf(1), PreferenceUtils.get(activity, "user_settings", "theme", 0));
    }

    @Test
    public void avatarLogsInShowsUserRenewsTokenAndSignsOut() throws Exception {
        start();
        activity.findViewById(R.id.iv_avatar).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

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
        assertTrue(LoggedUserProvider.getTokenExpired(activity).getTime() > System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);

        activity.findViewById(R.id.iv_avatar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("注销", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(LoggedUserProvider.isLogged(activity));
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void dailyUpdateCheckAndPermissionsAsked() throws Exception {
        TestApp.backend().setLatestApp(2, "1.1", "修复若干问题", TestApp.backend().baseUrl() + "files/app.apk");
        try {
            start();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("新版本1.1发布"));
            assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                    .containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)));
            // Checked at most once a day: a second start the same day asks nothing.
            ShadowDialog.reset();
            start();
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            TestApp.backend().setLatestApp(1, "1.0", "", "");
        }
    }
}

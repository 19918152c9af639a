/*
 * Main screen. It hosts two list fragments in one container and switches between them with
 * fragment show and hide, driven by a navigation drawer whose header shows the current user.
 * afterInitViews fixes the order of work: create the update view, set up the drawer, add and show
 * the fragments, and request permissions. Only after that are the presenters injected through
 * Dagger, and then the user is loaded and an update check starts. Fragment instances are
 * registered with mSavedFragmentStateDelegate under their simple class names, so a recreated
 * activity reuses them instead of adding copies. The drawer can also flip night mode, which
 * recreates the activity, and tapping the avatar either opens login or offers sign-out.
 */
package com.zaltalio.expinquiry.module.home;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.data.AppUpdateBean;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateContract;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateModule;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateView;
import com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter;
import com.zaltalio.expinquiry.module.home.bookmark.BookmarkExpFragment;
import com.zaltalio.expinquiry.module.login.LoginActivity;
import com.zaltalio.expinquiry.module.preference.about.AboutPreferenceActivity;
import com.zaltalio.expinquiry.module.preference.setting.SettingPreferenceActivity;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.ImageLoader;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.PreferenceUtils;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.widget.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        AppUpdateContract.View,
        UserContract.View,
        EasyPermissions.PermissionCallbacks
{
    /**
     * Both permissions are requested together. hasPermissions is true only when every one of them
     * is granted.
     */
    private static final String         permissions[]        = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                            Manifest.permission.READ_PHONE_STATE};

    @BindView(R.id.navigation)
    NavigationView                      mNavigationView;

    @BindView(R.id.drawer_layout)
    DrawerLayout                        mDrawerLayout;

    @BindView(R.id.toolbar)
    Toolbar                             mToolbar;

    /*头部视图*/
    ImageView                           avatarView;

    TextView                            nameView;

    TextView                            phoneView;

    /**
     * Stays null until the Dagger block in afterInitViews injects it; the same holds for
     * userPresenter.
     */
    @Inject
    AppUpdatePresenter appUpdater;

    /**
     * Created at the start of afterInitViews, before injection, so every update-related callback
     * forwarded to it has a target.
     */
    private AppUpdateView appUpdateView;

    @Inject
    HomePresenter                       userPresenter;

    /**
     * Matches the request code AppSettingsDialog uses by default, so onActivityResult can
     * recognise a return from the settings screen opened in onPermissionsDenied.
     */
    private static final int REQUEST_CODE_APP_SETTINGS = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;

    private MainFragment                mainFragment;

    private BookmarkExpFragment         bookmarkFragment;

    /**
     * Set to true just before the user is loaded and to false first thing in onDestroy.
     */
    private boolean                     isActive;

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        attachView(presenter);
    }

    public MainActivity() {
        super(true, true);
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void beforeInitViews(Bundle savedInstanceState) {
        super.beforeInitViews(savedInstanceState);
        /*数据恢复*/
        mainFragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, MainFragment.class.getSimpleName());
        // Each lookup uses the same simple-class-name key that initViews registers and that
        // addFragments uses as the transaction tag. A lookup returns null when there is no saved
        // state, and initViews then creates a fresh fragment.
        bookmarkFragment = mSavedFragmentStateDelegate.getFragment(
                savedInstanceState, BookmarkExpFragment.class.getSimpleName());
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The header views live in the NavigationView's first header, not in the content bound by
        // ButterKnife, so they are looked up by hand.
        View headerView = mNavigationView.getHeaderView(0);

        avatarView = headerView.findViewById(R.id.iv_avatar);
        nameView = headerView.findViewById(R.id.tv_name);
        phoneView = headerView.findViewById(R.id.tv_phone);

        // A new fragment is created only when none was restored, so after recreation the instance
        // already in the FragmentManager is kept.
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
        }
        if (bookmarkFragment == null) {
            bookmarkFragment = BookmarkExpFragment.newInstance();
        }

        /*保存Fragment*/
        mSavedFragmentStateDelegate.addFragments(new Pair<>(MainFragment.class.getSimpleName(), mainFragment),
                new Pair<>(BookmarkExpFragment.class.getSimpleName(), bookmarkFragment));
    }

    @Override
    protected void afterInitViews() {
        appUpdateView = new AppUpdateView(this);
        setupDrawer();
        mNavigationView.setNavigationItemSelectedListener(this);
        // The avatar click goes to this activity's onClick, which opens the login or sign-out
        // flow.
        avatarView.setOnClickListener(this);

        // The adds are committed before the show/hide transaction, and committed transactions run
        // in order, so both fragments are in the container before one is hidden.
        addFragments();
        showHomeFragment();

        requestStoragePermissions(); // 申请权限

        /* 子组件 */
        DaggerMainActivityComponent.builder()
                .setAppComponent(App.from(this).getComponent())
                .setHomeModule(new HomeModule(this, this))
                .setAppUpdateModule(new AppUpdateModule(this))
                .build().inject(this);

        // The presenters only exist after the injection above, so loading the user and checking
        // for updates has to come after it.
        isActive = true;
        userPresenter.loadLoggedUser(); // 请求用户数据
        userPresenter.subscribe();
        appUpdater.checkUpdate();
    }

    /**
     * 申请相应权限
     */
    @AfterPermissionGranted(123)
    private void requestStoragePermissions() {
        // When all permissions are already held, the method just logs. Otherwise it asks under
        // code 123; through @AfterPermissionGranted(123), EasyPermissions calls this method again
        // once every permission is granted.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Logger.d("已经获取到读写SD卡和获取电话状态权限");
        } else {
            Logger.w("获取读写SD卡和电话状态权限被用户拒绝");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage_and_phone), 123, permissions);
        }
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 代理分发
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 添加Fragment进入FragmentManager
     */
    private void addFragments() {

        // Restored fragments are already added, and adding them again would throw. Both fragments
        // share main_content, and show/hide decides which one is visible.
        if (!mainFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, mainFragment,
                    MainFragment.class.getSimpleName()).commit();
        }
        if (!bookmarkFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, bookmarkFragment,
                    BookmarkExpFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * 显示主页Fragment
     */
    private void showHomeFragment() {
        // getToolbar may return null, in which case the title is simply left unchanged.
        getSupportFragmentManager().beginTransaction().show(mainFragment).hide(bookmarkFragment)
                .commit();
        mNavigationView.setCheckedItem(R.id.nav_home);
        OptionalValue.ofNullable(getToolbar()).ifPresent(toolbar -> toolbar.setTitle(getString(R.string.app_name)));
    }

    /**
     * 跳转到书签页
     */
    private void showBookmarkFragment() {
        getSupportFragmentManager().beginTransaction()
                .show(bookmarkFragment).hide(mainFragment).commit();
        mNavigationView.setCheckedItem(R.id.nav_bookmark);
        OptionalValue.ofNullable(getToolbar()).ifPresent(toolbar -> toolbar.setTitle(getString(R.string.nav_bookmarks)));

        // The bookmark list is asked to refresh every time it is switched to.
        bookmarkFragment.refresh();
    }

    private void setupDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                        mToolbar, R.string.open_drawer, R.string.close_drawer);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState(); // 会自动成为旋转动画
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The drawer closes for every item, including unknown ids. Those return false, so the item
        // is not shown as selected.
        mDrawerLayout.closeDrawer(Gravity.START);
        switch (itemId) {
            case R.id.nav_home:
                showHomeFragment();
                break;
            case R.id.nav_bookmark:
                showBookmarkFragment();
                break;
            case R.id.nav_change_theme:
                Logger.d("点击了改变主题");
                // The theme change is deferred: it runs from the drawer-closed callback after the
                // close started above finishes, so recreation happens after the drawer animation.
                setupThemeToggle(mDrawerLayout);
                break;
            case R.id.nav_setting:
                ActivityLauncher.launch(MainActivity.this, SettingPreferenceActivity.class);
                break;
            case R.id.nav_about:
                ActivityLauncher.launch(MainActivity.this, AboutPreferenceActivity.class);
                break;
            default:
                return false;
        }
        return true;
    }

    private void setupThemeToggle(DrawerLayout drawer) {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Reads the current night bits from the configuration. Example: in day mode the
                // bits equal UI_MODE_NIGHT_NO, so the else branch stores theme 1 and forces night
                // mode.
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES) {
                    // 将夜间模式取消
                    PreferenceUtils.put(MainActivity.this, "user_settings",
                            "theme", 0);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    PreferenceUtils.put(MainActivity.this, "user_settings",
                            "theme", 1);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }

                // 重新Fragment添加步骤
                getWindow().setWindowAnimations(R.style.WindowAnimationFadeInOut);
                // The home item is checked before recreating, and the new instance then shows the
                // home fragment again through afterInitViews.
                mNavigationView.setCheckedItem(R.id.nav_home);
                recreate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own clicks first; this method only adds the avatar case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_avatar:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // A stored user id below zero counts as not logged in and opens the login screen.
        // Otherwise a confirmation dialog asks before the presenter signs the user out.
        if(LoggedUserProvider.getLoggedUserId(this) < 0) {
            ActivityLauncher.launch(MainActivity.this, LoginActivity.class);
        } else {
            DialogUtils.showDialog(MainActivity.this, "注销？",
                    "您已登录是否注销登录？",
                    "取消", null,"注销",
                    (dialog, which) -> userPresenter.signOut());
        }
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it and keeps the activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) { // 如果抽屉可见
            // just close
            mDrawerLayout.closeDrawer(Gravity.START);
            return; // 返回不进行任何操作
        }
        super.onBackPressed(); // 默认关闭当前页面
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.d("onPermissionsGranted: RequestCode: %d : %s", requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.e("onPermissionsDenied: RequestCode: %d : %s", requestCode, perms);
        // If some permission was denied permanently, a snackbar offers to open the app settings
        // screen. A denial that is not permanent is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Show app settings dialog.
            SnackbarUtils.showAction(findViewById(R.id.coordinator_layout),
                    getString(R.string.open_app_settings_to_grant_permission),
                    getString(R.string.grant_permission),
                    view -> new AppSettingsDialog.Builder(MainActivity.this).build().show());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning from the app settings screen, the request runs again: it logs if
        // everything is now granted, or asks once more.
        if(requestCode == REQUEST_CODE_APP_SETTINGS) {
            Logger.d("从App详情返回,重新尝试申请权限");
            requestStoragePermissions();
        }
    }

    public void attachView(UserContract.Presenter presenter) {
    }

    @Override
    public void setPresenter(AppUpdateContract.Presenter presenter) {
        appUpdateView.setPresenter(presenter);
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void showUser(User user) {
        ImageLoader.loadRoundedImage(user.getAvatar(), avatarView);
        nameView.setText(user.getName());
        // An id of -1 shows a login prompt in place of the phone number, while the avatar and name
        // still come from the same user object.
        if(user.getId() == -1) {
            phoneView.setText("点击头像来登录");
        } else {
            phoneView.setText(user.getPhone());
        }
    }

    @Override
    public void showUpdateDialog(AppUpdateBean bean) {
        appUpdateView.showUpdateDialog(bean);
    }

    @Override
    public void showLatestVersion() {
        appUpdateView.showLatestVersion();
    }

    @Override
    public void showError(CharSequence error) {
        // Errors routed here are shown through appUpdateView.
        appUpdateView.showError(error);
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first so isActive() reports false, then the user presenter is
        // detached and the updater disposed, all before the superclass destroys the activity.
        isActive = false;
        userPresenter.detachView();
        appUpdater.dispose();
        super.onDestroy();
    }
}

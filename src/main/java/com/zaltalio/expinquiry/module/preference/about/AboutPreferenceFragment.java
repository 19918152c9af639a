/*
 * Preference page for the About screen that also serves as the view for both the About presenter
 * and the app-update presenter. A click on each keyed preference is forwarded to the matching
 * presenter method; the version and rate entries first show a snackbar or toast. The update
 * presenter is also passed to an AppUpdateView helper, which opens the full update dialog when the
 * user taps the snackbar action. The presenters arrive through setPresenter. If they are still
 * unset, onResume throws a NullPointerException, and a click only logs the error through
 * setClickAction.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.os.Bundle;
import android.view.View;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.AppUpdateBean;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateContract;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateView;
import com.zaltalio.expinquiry.module.preference.PreferenceFragment;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;

public class AboutPreferenceFragment extends PreferenceFragment implements AppUpdateContract.View, AboutContract.AboutView {

    AboutContract.Presenter presenter;
    AppUpdateContract.Presenter updatePresenter;

    /**
     * Created eagerly but given its Context only in onViewCreated, so it has no Context before the
     * view exists.
     */
    AppUpdateView updateChecker = new AppUpdateView();

    public static AboutPreferenceFragment newInstance() {
        AboutPreferenceFragment fragment = new AboutPreferenceFragment();
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_about);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateChecker.setContext(getContext());
        setClickAction(R.string.key_version, () -> {
            SnackbarUtils.showInfo(getView(), "正在检查更新，请稍后...", null, null);
            updatePresenter.checkUpdateForced();
        });
        setClickAction(R.string.key_rate, () -> {
            ToastUtils.showShortToast(getContext(), "记得五星好评哦,亲！");
            presenter.rateApp();
        });
        setClickAction(R.string.key_follow_me_on_github, () -> presenter.followGithub());
        setClickAction(R.string.key_follow_me_on_weibo, () -> presenter.followWeibo());
        setClickAction(R.string.key_feedback, () -> presenter.sendFeedback());
        setClickAction(R.string.key_coffee, () -> presenter.showCoffee());
        setClickAction(R.string.key_open_source_license, () -> presenter.openSourceLicense());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, after the presenter has been set through setPresenter.
        presenter.subscribe();
    }

    @Override
    public void setPresenter(AboutContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setPresenter(AppUpdateContract.Presenter presenter) {
        this.updatePresenter = presenter;
        updateChecker.setPresenter(presenter);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showUpdateDialog(AppUpdateBean updateBean) {
        // The snackbar's action button opens the detailed update dialog for the same bean.
        SnackbarUtils.showNotice(getView(), "发现新版本：" + updateBean.getVersionName(), "详情", view -> updateChecker.showUpdateDialog(updateBean));
    }

    @Override
    public void showLatestVersion() {
        SnackbarUtils.showMessage(getView(), R.string.already_updated);
    }

    @Override
    public void showError(CharSequence msg) {
        SnackbarUtils.showError(getView(), msg, null, null);
    }

    @Override
    public void showInfo(CharSequence msg) {
        SnackbarUtils.showInfo(getView(), msg, null, null);
    }

    @Override
    public void showVersion(String version) {
        // Rewrites the version preference's title with a formatted string resource that takes the
        // version as its argument.
        findPreference(getString(R.string.key_version))
                .setTitle(getString(R.string.version, version));
    }
}

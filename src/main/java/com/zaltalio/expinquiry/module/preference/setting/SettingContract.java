/*
 * Contract for the settings screen. The view exposes checkbox setters, done messages and the
 * isActive check from BaseView. The presenter handles the four user actions plus the subscribe and
 * detach calls from BasePresenter.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;

/**
 * 设置页面的页面契约。
 */

public interface SettingContract {

    interface SettingViewContract extends BaseView<SettingPresenterContract> {

        /**
         * The fragment acts only when checked is true; false leaves the checkbox as it is.
         */
        void setNoPictureModeChecked(boolean checked);

        /**
         * The fragment acts only when checked is false; true leaves the checkbox as it is.
         */
        void setInnerBrowserChecked(boolean checked);

        void showClearCacheDone();

        /**
         * Besides showing the message, the fragment resets both checkboxes to their defaults.
         */
        void showRestoreDefaultDone();
    }

    interface SettingPresenterContract extends BasePresenter<SettingViewContract> {

        /**
         * 设置无图模式。
         */
        void setNoPictureMode(boolean noPictureMode);

        /**
         * 设置使用内嵌浏览器。
         */
        void setInnerBrowser(boolean innerBrowser);

        /**
         * 清除缓存。
         */
        void clearCache();

        /**
         * 还原默认设置。
         */
        void restoreDefaults();
    }
}

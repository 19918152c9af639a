/*
 * Injection entry point that supplies a settings activity with its presenter.
 */
package com.zaltalio.expinquiry.module.preference.setting;

/**
 * 设置页面的注入者接口
 */
public interface SettingInjector {

    void inject(SettingPreferenceActivity activity);

}

/*
 * Carries the update view given at construction so ViewFactory can supply it, and getView returns
 * whatever was passed, null included.
 */
package com.zaltalio.expinquiry.module.appupdate;

/**
 * 一般Module都是用来指定View的。
 * 真正的View 需要给Module传递，传递的方式一般是如下两种：
 * 1.将View作为Module的属性，构造Module对象的时候传递进来
 * 2.提供一个接受View参数的Module方法，让Dagger帮我们把View传进来。
 */
public class AppUpdateModule {

    private AppUpdateContract.View view;

    public AppUpdateModule(AppUpdateContract.View view) {
        this.view = view;
    }

    public AppUpdateContract.View getView() {
        return view;
    }
}

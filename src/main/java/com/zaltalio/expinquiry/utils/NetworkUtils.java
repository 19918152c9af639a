/*
 * Answers connectivity questions through ConnectivityManager. isNetworkConnected looks only at the
 * active network. isNetworkAvailable combines the Wi-Fi check with the mobile checks, which scan
 * all known networks and read a hidden setting through reflection.
 */
package com.zaltalio.expinquiry.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

/**
 * 网络连接的工具类
 */
@SuppressWarnings({"WeakerAccess"})
public final class NetworkUtils {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 检测网络是否可用(wifi/2g/3g)
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    /**
     * 判断网络是否可用(wifi/移动网络)
     */
    public static boolean isNetworkAvailable(Context context) {
        // Wi-Fi alone is enough; mobile counts only when data is switched on and the mobile
        // network reports available.
        return isWifiAvailable(context) || (isMobileDataEnabled(context) && isMobileAvailable(context));
    }

    /**
     * 判断wifi网络是否可用
     */
    public static boolean isWifiAvailable(Context context) {
        NetworkInfo[] info = getConnectivityManager(context).getAllNetworkInfo();
        if (info != null) {
            // The first Wi-Fi entry decides the result; later Wi-Fi entries are not examined.
            for (NetworkInfo anInfo : info) {
                if (ConnectivityManager.TYPE_WIFI == anInfo.getType()) {
                    return anInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * 判断移动网络是否可用
     */
    public static boolean isMobileAvailable(Context context) {
        NetworkInfo[] info = getConnectivityManager(context).getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo anInfo : info) {
                // As with Wi-Fi, the first mobile entry decides.
                if (ConnectivityManager.TYPE_MOBILE == anInfo.getType()) {
                    return anInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * 检测移动数据是否打开
     */
    public static boolean isMobileDataEnabled(Context context) {
        boolean isMobileDataEnable = false;
        try {
            Class<?> cmClass = ConnectivityManager.class;
            // getMobileDataEnabled is not public API, so it is looked up by name and made
            // accessible.
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            isMobileDataEnable = (boolean) method.invoke(getConnectivityManager(context));
        } catch (Exception e) {
            e.printStackTrace();
            // When the call cannot be made, data is assumed to be on, so isNetworkAvailable then
            // depends on isMobileAvailable alone.
            isMobileDataEnable = true;
        }

        return isMobileDataEnable;
    }

}

package com.zaltalio.expinquiry.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * @param context   应用上下文
     * @param label     用户可见的标签
     * @param plainText 要拷贝的纯文本
     */
    public static void copyText(Context context, CharSequence label, CharSequence plainText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, plainText);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * @param context   应用上下文
     * @param plainText 要拷贝的纯文本
     */
    public static void copyText(Context context, CharSequence plainText) {
        // A null label is passed through to ClipData as is.
        copyText(context, null, plainText);
    }

}

/*
 * Receives MiPush SDK callbacks and logs them, and each override first runs the base
 * PushMessageReceiver handling before writing the message through Logger. Pass-through messages,
 * notification arrivals and clicks, and registration results are only logged. Command results are
 * unpacked into command name, up to two arguments, reason and result code, then logged with a
 * success or failure line chosen by command. No state is kept between callbacks, so the order in
 * which they arrive does not matter here.
 */
package com.zaltalio.expinquiry.mipush;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Logger.i("onReceivePassThroughMessage: %s", message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);

        Logger.i("onNotificationMessageClicked: %s", message);


    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);

        Logger.i("onNotificationMessageArrived: %s", message);

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        Logger.i("onReceiveRegisterResult: %s", message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Logger.i("onCommandResult: %s", message);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The argument list may be null or shorter than two, and each slot falls back to null, so
        // a result carrying one argument gives cmdArg1 that value and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String reason = message.getReason();

        long resultCode = message.getResultCode();

        // Commands are matched by exact string equality, so a name that differs in spelling or
        // case reaches the final else branch.
        if ("register".equals(command)) {
            // A result code of 0 takes the success branch and logs the first argument; any other
            // code logs the reason string instead.
            if (resultCode == 0L) {
                Logger.i("【注册RegId】成功，%s", cmdArg1);
            } else {
                Logger.i("【注册RegId】失败，%s", reason);
            }
        } else if ("set-alias".equals(command)) {
            if (resultCode == 0L) {
                Logger.i("【设置Alias】成功，%s", cmdArg1);
            } else {
                Logger.i("【设置Alias】失败，%s", reason);
            }
        } else if ("unset-alias".equals(command)) {
            if (resultCode == 0L) {
                Logger.i("【取消设置Alias】成功，%s", cmdArg1);
            } else {
                Logger.i("【取消设置Alias】失败，%s", reason);
            }
        } else if ("set-account".equals(command)) {
            if (resultCode == 0L) {
                Logger.i("【设置Account】成功，%s", cmdArg1);
            } else {
                Logger.i("【设置Account】失败，%s", reason);
            }
        } else if ("unset-account".equals(command)) {
            if (resultCode == 0L) {
                Logger.i("【取消设置Account】成功，%s", cmdArg1);
            } else {
                Logger.i("【取消设置Account】失败，%s", reason);
            }
        } else if ("subscribe-topic".equals(command)) {
            if (resultCode == 0L) {
                Logger.i("【订阅Topic】成功，%s", cmdArg1);
            } else {
                Logger.i("【订阅Topic】失败，%s", reason);
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (resultCode == 0L) {
                Logger.i("【取消订阅Topic】成功，%s", cmdArg1);
            } else {
                Logger.i("【取消订阅Topic】失败，%s", reason);
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the one command whose success line uses both arguments, logged as a
            // start ~ end pair.
            if (resultCode == 0L) {
                Logger.i("【设置接收推送时间】成功，%s ~ %s", cmdArg1, cmdArg2);
            } else {
                Logger.i("【设置接收推送时间】失败，%s", reason);
            }
        } else {
            // Commands matching none of the names above are logged here with the raw command, code
            // and reason.
            Logger.i("MiPush未知命令: %s  resultCode: %s 原因：%s", command, resultCode, reason);
        }
    }
}

/*
 * Checks that the app's push receiver handles both a command result and a pass-through message by
 * searching the log lines its handlers write under Robolectric. The alias call and the broadcast
 * are both issued first, and the captured logs are read only after the main looper has been idled.
 */
package com.zaltalio.expinquiry.mipush;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    /**
     * Matches a substring anywhere in every message ShadowLog has captured, so a hit from any
     * point in the run counts.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void messagesAndCommandResultsReachTheReceiversHandlers() {
        Context context = RuntimeEnvironment.getApplication();
        Logger.init("ExpInquiry").logLevel(LogLevel.FULL);

        MiPushClient.setAlias(context, "42", null);
        context.sendBroadcast(new Intent(MiPushClient.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage("快递", "已签收")));
        // Delivers the queued broadcast, and any result posted to the main thread, to the receiver
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("【设置Alias】成功，42"));
        assertTrue(logged("onReceivePassThroughMessage: title={快递}, content={已签收}"));
    }
}

// Stand-in for the Xiaomi push SDK's client (not served by any registry): it records the
// registration and the aliases on this device and answers each command through a broadcast to the
// app's PushMessageReceiver, as the push service would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static String sRegId;
    private static final Set<String> sAliases = new LinkedHashSet<>();

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (sRegId == null) {
            // The stub makes the registration id itself from the app id, key and package name and
            // answers each command at once with result code 0, where the real SDK gets the id from
            // the push service.
            sRegId = UUID.nameUUIDFromBytes((appId + ":" + appKey + ":" + context.getPackageName()).getBytes()).toString();
        }
        sendCommand(context, COMMAND_REGISTER, sRegId);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        sAliases.add(alias);
        sendCommand(context, COMMAND_SET_ALIAS, alias);
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        sAliases.remove(alias);
        sendCommand(context, COMMAND_UNSET_ALIAS, alias);
    }

    public static synchronized String getRegId(Context context) {
        return sRegId;
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(sAliases);
    }

    private static void sendCommand(Context context, String command, String argument) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, Arrays.asList(argument), 0, null);
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, message));
    }
}

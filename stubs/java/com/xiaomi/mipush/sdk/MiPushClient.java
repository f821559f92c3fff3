// Stand-in for the Xiaomi push SDK (not served; the real one talks to the Xiaomi push server).
// There is no server here, so no push ever arrives. The commands are carried out locally: the
// registration id (made here), the user accounts and the topics are kept in the app's own
// preferences ("mipush_stand_in"), and each command's result (code 0) is broadcast, as the real
// SDK does, to the app's PushMessageReceiver subclasses declared in its manifest.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_TOPICS = "topics";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        Logger.log("registerPush appId=" + appId + " regId=" + regId);
        report(context, COMMAND_REGISTER, regId);
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
        Logger.log("unregisterPush");
    }

    public static void setUserAccount(Context context, String account, String category) {
        change(context, KEY_ACCOUNTS, account, true);
        report(context, COMMAND_SET_ACCOUNT, account);
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        change(context, KEY_ACCOUNTS, account, false);
        report(context, COMMAND_UNSET_ACCOUNT, account);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, KEY_TOPICS, topic, true);
        report(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, KEY_TOPICS, topic, false);
        report(context, COMMAND_UNSUBSCRIBE_TOPIC, topic);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    private static void change(Context context, String key, String value, boolean add) {
        Set<String> values = new HashSet<>(prefs(context).getStringSet(key, Collections.emptySet()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).apply();
    }

    /** Broadcasts a successful command result to each PushMessageReceiver of the app. */
    private static void report(Context context, String command, String argument) {
        Logger.log(command + " " + argument);
        Intent intent = new Intent().putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE,
                new MiPushCommandMessage(command, Collections.singletonList(argument), 0, null));
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            receivers = null;
        }
        for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
            try {
                Class<?> type = Class.forName(receiver.name, false, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(type)) {
                    context.sendBroadcast(new Intent(intent).setClassName(context, receiver.name));
                }
            } catch (ClassNotFoundException e) {
                Logger.log("receiver not loadable: " + receiver.name);
            }
        }
    }
}

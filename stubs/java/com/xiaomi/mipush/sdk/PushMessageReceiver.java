// Stand-in for the Xiaomi push SDK (not served): the app's push receiver base. onReceive turns a
// broadcast from the stand-in MiPushClient (a command result) or a broadcast push message into
// the callbacks below; a "register" result goes to onReceiveRegisterResult and onCommandResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** Intent extras: a MiPushCommandMessage, or a MiPushMessage with its kind. */
    public static final String EXTRA_COMMAND_MESSAGE = "mipush_command_message";
    public static final String EXTRA_PUSH_MESSAGE = "mipush_message";
    public static final String EXTRA_MESSAGE_KIND = "mipush_message_kind"; // "arrived", "clicked", else pass-through

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable command = intent.getSerializableExtra(EXTRA_COMMAND_MESSAGE);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage result = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            }
            onCommandResult(context, result);
            return;
        }
        Serializable message = intent.getSerializableExtra(EXTRA_PUSH_MESSAGE);
        if (message instanceof MiPushMessage) {
            String kind = intent.getStringExtra(EXTRA_MESSAGE_KIND);
            if ("arrived".equals(kind)) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            } else if ("clicked".equals(kind)) {
                onNotificationMessageClicked(context, (MiPushMessage) message);
            } else {
                onReceivePassThroughMessage(context, (MiPushMessage) message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

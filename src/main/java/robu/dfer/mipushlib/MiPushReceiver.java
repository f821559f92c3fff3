/*
 * Receives Mi Push SDK callbacks and forwards each of the five, unchanged, to the static
 * RobuPush.listener. That listener logs command results itself and passes notification clicks and
 * arrivals on to the app's PushListener when one is set. Because the listener field is initialised
 * with the RobuPush class, forwarding needs no setup call first.
 */
package robu.dfer.mipushlib;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // RobuPush.listener leaves this and onReceiveRegisterResult empty, so these two callbacks
        // end there.
        RobuPush.listener.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        RobuPush.listener.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        RobuPush.listener.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        RobuPush.listener.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        RobuPush.listener.onReceiveRegisterResult(context, message);
    }
}

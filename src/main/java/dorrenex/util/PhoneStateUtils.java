/*
 * Treats a missing connectivity service or no active network as offline, and otherwise reports
 * whether the active network is connected.
 */
package dorrenex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 手机状态
 */
public class PhoneStateUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected, not merely connecting, counts as online.
        return info != null && info.isConnected();
    }
}

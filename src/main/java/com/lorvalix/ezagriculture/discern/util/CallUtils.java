/*
 * Cancels a Retrofit call when it isn't null and swallows any Throwable that cancel throws.
 */
package com.lorvalix.ezagriculture.discern.util;

import retrofit2.Call;

public class CallUtils {
    public static void cancelQuietly(Call call) {
        if (call != null) {
            try {
                call.cancel();
            } catch (Throwable ignore) {
            }
        }
    }
}

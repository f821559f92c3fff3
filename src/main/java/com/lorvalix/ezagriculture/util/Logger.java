/*
 * Sends info and debug messages to LogUtils, both as a console log and to a file.
 */
package com.lorvalix.ezagriculture.util;

import com.blankj.utilcode.util.LogUtils;
import com.lorvalix.ezagriculture.MainApplication;

import java.io.File;

public class Logger {
    /**
     * Built during class initialization from MainApplication.getInstance(), so Logger must not be
     * touched before the application instance exists.
     */
    private static String logFilePath = MainApplication.getInstance().getExternalCacheDir() + File.separator + "logs.txt";
    private static LogUtils.Config logConfig = LogUtils.getConfig();
    private static boolean printLog;

    static {
        // All three switches follow printLog, which stays false unless set in this class, so
        // logging is off.
        logConfig.setLogSwitch(printLog);
        logConfig.setConsoleSwitch(printLog);
        logConfig.setLog2FileSwitch(printLog);
        logConfig.setDir(new File(logFilePath));
    }

    public static void info(Object... contents) {
        LogUtils.i(contents);

        LogUtils.file(contents);
    }

    public static void debug(Object... contents) {
        LogUtils.d(contents);

        LogUtils.file(contents);
    }
}

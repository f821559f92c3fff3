/*
 * Lazily created singleton whose init starts the chat SDK through EaseUI with auto-login on. Both
 * methods are synchronized, so concurrent first calls create one helper and start the SDK only
 * once.
 */
package com.lorvalix.ezagriculture.chat;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;

/**
 * 环信聊天 SDK 的初始化入口（MainApplication 启动时调用一次）
 */
public class DemoHelper {
    private static DemoHelper instance;

    private Context appContext;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 初始化聊天 SDK（自动登录上次的账号）；EaseUI 只在主进程里启动 SDK，已初始化时不再重复
     */
    public synchronized void init(Context context) {
        // Returning early when the SDK already reports being initialized makes repeat calls
        // harmless.
        if (EMClient.getInstance().isSdkInited()) {
            return;
        }
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        if (EaseUI.getInstance().init(context, options)) {
            // The application context is kept only when EaseUI reports that it started the SDK.
            appContext = context.getApplicationContext();
        }
    }
}

// Stand-in for the UMeng share SDK (not served, old 6.x API). No share SDK or platform client
// is here: share() hands the title, text and link as plain text to the target platform's app
// (WeChat, QQ, Weibo by package name; SMS through an "smsto:" intent) and reports onResult when
// that app takes it, or onError when the platform's app isn't installed, which is always the case
// on a test JVM. The result reaches the UMShareListener on the main thread. The image is kept but
// not sent, and there is no share board (setDisplayList only records the platforms).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList;
    private SHARE_MEDIA platform;
    private UMImage media;
    private String title;
    private String text;
    private String targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onCancel is never called in this stub, unlike UMeng, which calls it when the user leaves the
     * platform's app without sharing.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final Intent intent = target == null ? null : buildIntent(target);
        new Handler(Looper.getMainLooper()).post(() -> {
            Throwable error = null;
            if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
                error = new IllegalStateException("没有安装" + target + "客户端");
            } else {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    error = e;
                }
            }
            if (listener != null) {
                if (error == null) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, error);
                }
            }
        });
    }

    private Intent buildIntent(SHARE_MEDIA target) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, targetUrl}) {
            if (!TextUtils.isEmpty(part)) {
                body.append(body.length() > 0 ? "\n" : "").append(part);
            }
        }
        if (target == SHARE_MEDIA.SMS) {
            return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", body.toString());
        }
        // WEIXIN_CIRCLE goes to the WeChat app just like WEIXIN here; UMeng posts it to Moments.
        String pkg = target == SHARE_MEDIA.SINA ? "com.sina.weibo"
                : target == SHARE_MEDIA.QQ || target == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
        return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body.toString());
    }
}

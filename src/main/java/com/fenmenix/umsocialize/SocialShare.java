/*
 * Sends one share to a chosen platform through the Umeng ShareAction, built from a ShareInfo, and
 * reports the outcome with a toast. get() creates an instance that holds the activity and a
 * ShareAction preset with ShareInfo.DISPLAY_LIST. share() reuses that action or rebuilds it,
 * attaches an image chosen by priority, a title, text and target link, then sets the platform and
 * the listener and fires the share. The listener and transferEnumToString read the same weak
 * activity reference to put platform names into the result messages.
 */
package com.fenmenix.umsocialize;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

/**
 * 社交分享。
 * 在各个页面初始化，然后上下文分享即可
 */
public class SocialShare {
    /**
     * Both are held weakly so that a kept SocialShare does not keep the activity alive. Once the
     * ShareAction is collected, share() builds a new one while the activity is still alive.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<ShareAction> mShareAction;

    private SocialShare() {

    }

    /**
     * Each call builds a new instance and a new ShareAction, and nothing is cached between calls.
     */
    public static SocialShare get(Activity activity) {
        SocialShare socialShare = new SocialShare();
        ShareAction shareAction = new ShareAction(activity).setDisplayList(ShareInfo.DISPLAY_LIST);
        socialShare.mShareAction = new WeakReference<>(shareAction);
        socialShare.mActivity = new WeakReference<>(activity);
        return socialShare;
    }

    public void share(ShareInfo shareInfo, SHARE_MEDIA share_media) {
        ShareAction action;
        // These are the only null checks. Later steps call mActivity.get() directly, so the activity
        // must still be alive while share() runs.
        if ((action = mShareAction.get()) == null) {
            Activity activity = mActivity.get();
            if (activity == null) return;
            action = new ShareAction(activity).setDisplayList(ShareInfo.DISPLAY_LIST);
            mShareAction = new WeakReference<>(action);
        }

        // Image priority: a bitmap wins if one is set. Otherwise Sina always gets the drawable
        // resource, while other platforms use the image address if it is non-empty, then the
        // drawable resource if it is positive, then ic_logo. Example: no bitmap, QQ, and an
        // address of "" gives the drawable resource.
        UMImage image;
        Bitmap bitmap = shareInfo.getShareBitmap();
        if (bitmap != null) {
            image = new UMImage(mActivity.get(), bitmap);
            action.withMedia(image);
        } else {
            if (SHARE_MEDIA.SINA == share_media) {//新浪微博使用本地图片资源
                image = new UMImage(mActivity.get(), shareInfo.getmDrawableResources());
                action.withMedia(image);
            } else {
                if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                    image = new UMImage(mActivity.get(), shareInfo.getImageUrl());
                    action.withMedia(image);
                } else {
                    if (shareInfo.getmDrawableResources() > 0) {
                        image = new UMImage(mActivity.get(), shareInfo.getmDrawableResources());
                        action.withMedia(image);
                    } else {
                        image = new UMImage(mActivity.get(), R.drawable.ic_logo);
                        action.withMedia(image);
                    }
                }
            }
        }
        String title = shareInfo.getTitle();
        // A null or empty title becomes the fixed app name, and a null or empty text becomes the
        // share_default_content string, so the action never receives an empty title or text.
        title = TextUtils.isEmpty(title) ? "示例应用" : title;
        String text = shareInfo.getText();
        text = TextUtils.isEmpty(text) ? mActivity.get().getString(R.string.share_default_content) : text;
        // The target link is passed unchanged; it is ShareInfo's default link unless a constructor
        // or setTargetUrl replaced it.
        action.withTargetUrl(shareInfo.getTargetUrl());
        action.withTitle(title);
        action.withText(text);
        action.setPlatform(share_media);
        // The callback is attached before share() so that the outcome reaches umShareListener.
        action.setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Activity activity = mActivity.get();
            // A successful SMS share shows no toast, and other platforms show one only while the
            // activity is still alive.
            if (share_media != SHARE_MEDIA.SMS && activity != null) {
                // share_sucess is used as a format string, with the platform's display name as its
                // argument.
                Toast.makeText(activity, String.format(activity.getString(R.string.share_sucess), transferEnumToString(share_media)), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Activity activity = mActivity.get();
            if (activity == null) return;
            Toast.makeText(activity, String.format(activity.getString(R.string.share_fail), transferEnumToString(share_media)), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // A cancelled share shows no toast; it only prints an empty line.
            System.out.println("");
        }
    };

    /**
     * Maps the five display-list platforms and SMS to their localized names and returns null for
     * any other platform. It calls mActivity.get() without a check, so it depends on its callers
     * having already confirmed the activity is alive.
     */
    private String transferEnumToString(SHARE_MEDIA share_media) {
        switch (share_media) {
            case WEIXIN:
                return mActivity.get().getString(R.string.umeng_socialize_text_weixin_key);
            case WEIXIN_CIRCLE:
                return mActivity.get().getString(R.string.umeng_socialize_text_weixin_circle_key);
            case QQ:
                return mActivity.get().getString(R.string.umeng_socialize_text_qq_key);
            case QZONE:
                return mActivity.get().getString(R.string.umeng_socialize_text_qq_zone_key);
            case SINA:
                return mActivity.get().getString(R.string.umeng_socialize_text_sina_key);
            case SMS:
                return mActivity.get().getString(R.string.umeng_socialize_sms);
            default:
                return null;
        }
    }
}

/*
 * Holds the title, body text, target link, image address and fallback drawable that SocialShare
 * reads when it builds one share. Every field starts at a default: empty title and text, the
 * default target link, the default drawable and no bitmap. Each constructor overwrites only the
 * fields it assigns, so the rest keep those defaults. Getters hand the values to SocialShare, and
 * getImageUrl turns a null address into an empty string so that one emptiness check covers both
 * cases.
 */
package com.fenmenix.umsocialize;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInfo {

    private static final String DEFAULT_TARGETURL = "https://download.example/app";//默认分享地址

    /**
     * SocialShare passes this array to every ShareAction it creates, so these platforms appear on
     * the share board in this order.
     */
    public static final SHARE_MEDIA[] DISPLAY_LIST = {SHARE_MEDIA.WEIXIN,//需要展示的分享平台
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QZONE};

    /**
     * No constructor or setter assigns mDrawableResources, so SocialShare's drawable fallbacks
     * always receive this resource.
     */
    private static final int DEFAULT_DRAWABLE = R.drawable.luncher_imge;//默认分享的封面

    private Bitmap mShareBitmap;// 使用该Bitmap分享
    private String mTitle = "";
    private String mText = "";//正文
    private String mTargetUrl = DEFAULT_TARGETURL;//详情页地址
    private String mImageUrl; // 图片地址
    private int mDrawableResources = DEFAULT_DRAWABLE;// 分享时使用的图标

    private boolean isGame;


    /**
     * 新分享，只保存正文和图片地址
     *
     * @param text            正文
     * @param title           标题
     * @param defaultImageUrl 图片地址
     */
    public ShareInfo(String text, String title, String defaultImageUrl) {
        this.mText = text;
        this.mImageUrl = defaultImageUrl;
    }

    /**
     * 定制分享，只保存标题、正文和图片地址
     *
     * @param title           标题
     * @param text            正文
     * @param targetUrl       详情页地址
     * @param defaultImageUrl 图片地址
     * @param perName         上级地址名称
     */
    public ShareInfo(String title, String text, String targetUrl, String defaultImageUrl, String perName) {
        this.mTitle = title;
        this.mText = text;
        this.mImageUrl = defaultImageUrl;
    }


    public ShareInfo(String shareUrl) {

        this.mText = shareUrl;
    }

    public ShareInfo(String title, long articleId) {
        this.mText = title;

    }

    public ShareInfo(String text, String link) {
        this.mText = text;
        this.mTargetUrl = link;
    }

    public ShareInfo(Bitmap bitmap, String title, String text, String link) {
        this.mShareBitmap = bitmap;
        this.mTitle = title;
        this.mText = text;
        this.mTargetUrl = link;
    }

    public ShareInfo(@NonNull Article articleInfo) {
        // A null article leaves every field at its default instead of throwing.
        if (articleInfo == null) {
            return;
        }
        this.mTitle = articleInfo.getTitle();
        // The summary is cut to at most 140 characters by getTrimString, and a null or empty
        // summary becomes "".
        this.mText = getTrimString(articleInfo.getSummary());
        this.mImageUrl = articleInfo.getThumbnailMedium();
    }

    public boolean isGame() {
        return isGame;
    }

    public void setGame(boolean game) {
        isGame = game;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    // 正文最多保留 140 个字符
    private String getTrimString(String str) {
        // Example: a 200-character summary returns characters 0 to 139, a 140-character one is
        // returned unchanged, and null returns "".
        if (TextUtils.isEmpty(str)) return "";
        if (str.length() > 140) {
            return str.substring(0, 140);
        }
        return str;
    }

    public Bitmap getShareBitmap() {
        return mShareBitmap;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }



    public void setTargetUrl(String moduleUrl) {
        mTargetUrl = moduleUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    /**
     * Mapping null to "" lets SocialShare treat an unset address and a blank one the same with a
     * single isEmpty test.
     */
    public String getImageUrl() {
        return mImageUrl == null ? "" : mImageUrl;
    }

    public int getmDrawableResources() {
        return mDrawableResources;
    }
}

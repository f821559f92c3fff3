/*
 * Bottom-anchored share dialog whose constructor fills the first row of item views, then the
 * second row, in the order of ShareInfo.DISPLAY_LIST, hiding slots that have no entry and the
 * whole second row when it is not needed. A click maps the tapped item back to the same index to
 * find its media, dismisses the dialog, checks that the target app is installed and passes the
 * ShareInfo to SocialShare. setShareInfo must be called before item clicks do anything; with no
 * share info only the cancel button acts. The static show does not open this dialog: it checks the
 * network, starts SharePanelActivity and posts the info as a sticky EventBus event.
 */
package com.lorvalix.ezagriculture.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmenix.umsocialize.ShareInfo;
import com.fenmenix.umsocialize.SocialShare;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.SharePanelActivity;
import com.lorvalix.ezagriculture.util.CheckInstallAppUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import dorrenex.util.PhoneStateUtils;

/**
 * 分享对话框
 */
public class SharePanel extends Dialog implements View.OnClickListener {
    private ShareInfo mShareInfo;
    /**
     * Held weakly so the dialog does not keep the activity alive; get() is read again at click
     * time.
     */
    private WeakReference<Activity> mActivity;
    private ViewGroup mShareSub;
    private View mLineView;
    private ViewGroup mShareSub2;
    /**
     * Slot order follows this array: index i fills the i-th first-row child, and indexes past the
     * first row's child count continue into the second row.
     */
    private static final SHARE_MEDIA[] displayList = ShareInfo.DISPLAY_LIST;

    public SharePanel(Activity activity) {
        this(activity, R.style.AppTheme_PopupDialogTheme);
    }

    public SharePanel(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.share_panel);
        getWindow().setWindowAnimations(R.style.BottomMenuAnimation);
        // Edits the window attributes so the panel sits at the bottom and spans the full screen
        // width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mActivity = new WeakReference<>(activity);
        mShareSub = (ViewGroup) findViewById(R.id.bottom_sharePanel_1);
        mLineView = findViewById(R.id.bottom_panel_lineView);
        mShareSub2 = (ViewGroup) findViewById(R.id.bottom_sharePanel_2);

        //第一层
        for (int i = 0; i < mShareSub.getChildCount(); i++) {
            View item = mShareSub.getChildAt(i);
            if (i < displayList.length) {
                item.setOnClickListener(this);
                setShareMenuInfo(item, displayList[i]);
            } else {
                item.setVisibility(View.INVISIBLE);
            }
        }

        //第二层
        if (displayList.length > mShareSub.getChildCount()) {
            mLineView.setVisibility(View.VISIBLE);
            mShareSub2.setVisibility(View.VISIBLE);
            for (int i = 0; i < mShareSub2.getChildCount(); i++) {
                View item = mShareSub2.getChildAt(i);
                if (i + mShareSub.getChildCount() < displayList.length) {
                    item.setOnClickListener(this);
                    setShareMenuInfo(item, displayList[i + mShareSub.getChildCount()]);
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // GONE removes the divider and the empty row from layout so the panel shrinks to one
            // row.
            mLineView.setVisibility(View.GONE);
            mShareSub2.setVisibility(View.GONE);
        }

        findViewById(R.id.bottom_panel_cancelTextView).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置界面
     *
     * @param target 视图
     * @param media  分享类型
     */
    private void setShareMenuInfo(View target, SHARE_MEDIA media) {
        // SMS is shown with the generic "other" icon and label, and any media not matched here
        // falls back to the app logo and a default string.
        int imgId;
        int txtId;
        if (media == SHARE_MEDIA.QQ) {
            imgId = R.drawable.share_qq;
            txtId = R.string.umeng_socialize_text_qq_key;
        } else if (media == SHARE_MEDIA.QZONE) {
            imgId = R.drawable.share_qzon;
            txtId = R.string.umeng_socialize_text_qq_zone_key;
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            imgId = R.drawable.share_circle;
            txtId = R.string.umeng_socialize_text_weixin_circle_key;
        } else if (media == SHARE_MEDIA.WEIXIN) {
            imgId = R.drawable.share_wechart;
            txtId = R.string.umeng_socialize_text_weixin_key;
        } else if (media == SHARE_MEDIA.SINA) {
            imgId = R.drawable.share_sina;
            txtId = R.string.umeng_socialize_text_sina_key;
        } else if (media == SHARE_MEDIA.SMS) {
            imgId = R.drawable.share_other;
            txtId = R.string.other;
        } else {
            imgId = R.drawable.ic_logo;
            txtId = R.string.default_value;
        }

        ((ImageView) target.findViewById(R.id.bottom_share_item_imageView)).setImageResource(imgId);
        ((TextView) target.findViewById(R.id.bottom_share_item_textView)).setText(txtId);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bottom_panel_cancelTextView) {
            dismiss();
        } else if (mShareInfo != null) {
            // Matches by view identity, so index i is the same index the constructor used to
            // assign displayList[i] to this child.
            for (int i = 0; i < mShareSub.getChildCount(); i++) {
                View item = mShareSub.getChildAt(i);
                if (item == view) {
                    // The dialog closes before the install check, so it also closes when the
                    // target app is missing and nothing is shared.
                    dismiss();
                    if (!CheckInstallAppUtil.isShareMediaInstall(displayList[i], mActivity.get())) {
                        return;
                    }
                    SocialShare.get(mActivity.get()).share(mShareInfo, displayList[i]);
                    return;
                }
            }

            // Second-row indexes are offset by the first row's child count to reach the matching
            // list entry.
            for (int i = 0; i < mShareSub2.getChildCount(); i++) {
                View item = mShareSub2.getChildAt(i);
                if (item == view) {
                    dismiss();
                    if (!CheckInstallAppUtil.isShareMediaInstall(displayList[i + mShareSub.getChildCount()], mActivity.get())) {
                        return;
                    }
                    SocialShare.get(mActivity.get()).share(mShareInfo, displayList[i + mShareSub.getChildCount()]);
                    return;
                }
            }
        }
    }

    /**
     * Returns this so it can be chained, e.g. new SharePanel(activity).setShareInfo(info).show().
     */
    public SharePanel setShareInfo(ShareInfo shareInfo) {
        mShareInfo = shareInfo;
        return this;
    }

    /**
     * The context is cast to Activity to turn off the transition animation, so callers must pass
     * an Activity. The info is posted as sticky so a subscriber that registers after the activity
     * starts still receives it.
     */
    public static void show(Context context, ShareInfo info) {
        // Without a network connection only a toast is shown and no activity is started.
        if (!PhoneStateUtils.checkNetwork(context)) {
            ToastUtils.showShort(MainApplication.getInstance().getString(R.string.not_connect_internet));
            return;
        }

        context.startActivity(new Intent(context, SharePanelActivity.class));
        EventBus.getDefault().postSticky(info);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}

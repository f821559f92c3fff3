/*
 * A compound input bar built from an inflated panel: a text field, an emoji icon, a send button
 * and an emoji pane whose height and visibility are driven by toggleKeyBoard. When the context is
 * a FragmentActivity, an EmojiFragment is placed in the emoji pane and registered with this view
 * as its host, so each picked emoji arrives in postEmoji and is forwarded to the OnEmojiListener.
 * Clicks on the emoji icon use the SystemKeyBoardCallBack to choose between hiding the system
 * keyboard, showing it, or opening the emoji pane at the stored keyboard height. Every pane change
 * is reported to OnKeyBoardExpandListener, and the send button is enabled only while the text is
 * not blank.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.discern.fragment.EmojiFragment;
import com.lorvalix.ezagriculture.discern.inter.OnEmojiListener;
import com.lorvalix.ezagriculture.discern.inter.OnHostCallBack;
import com.lorvalix.ezagriculture.discern.manager.InputMethodBaseController;

public class KeyboardView extends LinearLayout implements OnHostCallBack {

    // 输入框
    private EmojiEditText mEmojiEt;
    // 表情图标
    private ImageView mEmojiIv;
    // 发送按钮
    private TextView mSendTv;

    // 表情列表的布局
    private LinearLayout mEmojiPaneLl;
    // 输入框区域布局
    private LinearLayout mInputPaneLl;
    // 根布局
    private View root;
    // 表情监听
    private OnEmojiListener mOnEmojiListener;
    // 系统键盘回调
    private SystemKeyBoardCallBack mSystemKeyBoardCallBack;

    /**
     * Told after each toggleKeyBoard call whether the emoji pane is now shown.
     */
    private OnKeyBoardExpandListener mOnKeyBoardExpandListener;

    // 后续菜单 默认和只显示表情图片
    public enum LATER_TYPE {
        ONLY_EMOJI, DEFAULT
    }

    public interface SystemKeyBoardCallBack {
        void showSystemKeyBoard();

        void hideSystemKeyBoard();

        boolean isShowSystemKeyBoard();
    }

    public interface OnKeyBoardExpandListener {
        void onChange(boolean visible);
    }

    public KeyboardView(Context context) {
        super(context);
        initView();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // 初始化
    private void initView() {
        // Because this view is passed as the root, the layout is attached as its children and the
        // returned root is this KeyboardView itself.
        root = inflate(getContext(), R.layout.view_input_panel, this);

        mEmojiEt = root.findViewById(R.id.input_panel_editText);
        mEmojiIv = root.findViewById(R.id.input_panel_emoji);
        mSendTv = root.findViewById(R.id.input_panel_sendBtn);
        mInputPaneLl = root.findViewById(R.id.input_penalContainer);
        mEmojiPaneLl = root.findViewById(R.id.emoji_pane_ll);
        Context context = getContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mEmojiEt.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // The fragment is looked up by its container id first, so a fragment that already
            // exists there is reused instead of a second one being added.
            Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.emoji_pane_ll);
            if (fragment == null) {
                fragment = new EmojiFragment();
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                fm.beginTransaction().add(R.id.emoji_pane_ll, fragment).commit();
            }
            // The host callback is set for both a newly created fragment and a found one.
            if (fragment instanceof EmojiFragment) {
                ((EmojiFragment) fragment).setOnHostCallBack(this);
            }
        }
        // The bar starts with the emoji pane collapsed to height 0 and GONE; no expand listener
        // can be set yet, so nothing is notified.
        toggleKeyBoard(0, false);
        initListener();
    }

    // 表情图标点击与发送按钮状态监听
    private void initListener() {

        mEmojiIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until setSystemKeyBoardCallBack has been called, clicks on the emoji icon do
                // nothing.
                if (mSystemKeyBoardCallBack == null) {
                    return;
                }
                int viewBottom = getKeyBoardHeight();
                int barHeight = getBarHeight();
                if (mSystemKeyBoardCallBack.isShowSystemKeyBoard()) {
                    mSystemKeyBoardCallBack.hideSystemKeyBoard();
                } else {
                    // The emoji pane is already open, so this branch switches to the system
                    // keyboard; it does not hide the pane itself.
                    if (isShowKeyBoard()) {
                        mSystemKeyBoardCallBack.showSystemKeyBoard();
                    } else {
                        // Neither keyboard is showing, so the pane opens at the stored or default
                        // keyboard height and the icon is marked selected.
                        toggleKeyBoard(viewBottom, true);
                        showEmojiIv(true);
                        ViewParent parent = getParent();
                        // The layout is adjusted only when the direct parent is a
                        // KeyBoardFrameLayout.
                        if (parent instanceof KeyBoardFrameLayout) {
                            InputMethodBaseController.adjustDisplayOfKeyBoard((KeyBoardFrameLayout) parent, viewBottom, barHeight, false, true, true);
                        }
                    }
                }
            }
        });

        mEmojiEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so input of only spaces leaves the send button
                // unselected and disabled.
                mSendTv.setSelected(!TextUtils.isEmpty(s.toString().trim()));
                mSendTv.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取输入框
     */
    public EmojiEditText getEmojiEt() {
        return mEmojiEt;
    }

    /**
     * 获取发送按钮
     */
    public TextView getSendTv() {
        return mSendTv;
    }

    /**
     * 指定当前显示层类型
     *
     * @param type 类型
     */
    public void showLayer(LATER_TYPE type) {
        // type must not be null. ONLY_EMOJI leaves just the emoji icon visible; any other value
        // shows all three views and gives focus to the text field.
        if (type.equals(LATER_TYPE.ONLY_EMOJI)) {
            mEmojiEt.setVisibility(View.GONE);
            mEmojiIv.setVisibility(View.VISIBLE);
            mSendTv.setVisibility(View.GONE);
        } else {
            mEmojiEt.setVisibility(View.VISIBLE);
            mEmojiIv.setVisibility(View.VISIBLE);
            mSendTv.setVisibility(View.VISIBLE);
            mEmojiEt.requestFocus();
        }
    }

    /**
     * 切换键盘
     *
     * @param boardHeight 键盘高度
     * @param isShow      是否显示
     */
    public void toggleKeyBoard(int boardHeight, boolean isShow) {
        // Returns quietly and notifies no listener when the pane has not been found.
        if (mEmojiPaneLl == null) {
            return;
        }
        // The cast relies on the emoji pane's parent in the layout being a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEmojiPaneLl
                .getLayoutParams();
        // The height is set even when hiding; with GONE the pane takes no space anyway.
        layoutParams.height = boardHeight;
        mEmojiPaneLl.setLayoutParams(layoutParams);
        mEmojiPaneLl.setVisibility(isShow ? VISIBLE : GONE);

        // The listener is notified on every call, even when the visibility does not change.
        if (mOnKeyBoardExpandListener != null) {
            mOnKeyBoardExpandListener.onChange(isShow);
        }
    }

    /**
     * 获取输入布局高度
     */
    public int getBarHeight() {
        // getDimension returns pixels as a float, and the fraction is truncated.
        return (int) getResources().getDimension(R.dimen.input_send_bar);
    }

    /**
     * 键盘是否显示
     */
    public boolean isShowKeyBoard() {
        // This reflects the emoji pane, not the system keyboard; the system keyboard's state comes
        // from SystemKeyBoardCallBack.isShowSystemKeyBoard.
        return mEmojiPaneLl.getVisibility() == View.VISIBLE;
    }

    /**
     * 获取键盘高度
     */
    public int getKeyBoardHeight() {
        int keyBoardHeight = DataCenter.getInstance().getKeyboardHeight();
        // A stored height of 0 counts as none recorded, so the default dimension in pixels is
        // used.
        if (keyBoardHeight == 0) {
            keyBoardHeight = (int) getResources().getDimension(R.dimen.default_keyboard_height);
        }
        return keyBoardHeight;
    }

    /**
     * 设置表情图标的选中状态
     *
     * @param isShow 是否选中
     */
    public void showEmojiIv(boolean isShow) {
        if (mEmojiIv != null) {
            mEmojiIv.setSelected(isShow);
        }
    }

    public void setSystemKeyBoardCallBack(SystemKeyBoardCallBack systemKeyBoardCallBack) {
        this.mSystemKeyBoardCallBack = systemKeyBoardCallBack;
    }

    public void setOnKeyBoardExpandListener(OnKeyBoardExpandListener onKeyBoardExpandListener) {
        this.mOnKeyBoardExpandListener = onKeyBoardExpandListener;
    }

    @Override
    public void postEmoji(String emoji) {
        // When no listener is set, the emoji is dropped.
        if (mOnEmojiListener != null) {
            mOnEmojiListener.onEmoji(emoji);
        }
    }

    public void setOnEmojiListener(OnEmojiListener onEmojiListener) {
        mOnEmojiListener = onEmojiListener;
    }
}

/*
 * Builds and shows a two-button confirmation dialog. Builder collects the title, content, button
 * texts, colours and listeners. show() then creates a new dialog, fills its views and displays it,
 * so each call to show() produces a separate instance. A button with no text falls back to the
 * yes/no string resources, and a button with no colour keeps the layout's colour. Both buttons go
 * through bindButton, which runs the caller's listener before dismissing.
 */
package com.lorvalix.ezagriculture.discern.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lorvalix.ezagriculture.R;

/**
 * 确认对话框：标题、内容、取消与确定两个按钮。按钮先执行各自的监听再关闭对话框。
 */
public class ConfirmDialog extends Dialog {

    /**
     * The constructor is private, so instances come only from Builder.show(). The content view is
     * set here so that findViewById works straight after construction.
     */
    private ConfirmDialog(@NonNull Context context) {
        super(context, R.style.DiscernDialog);
        setContentView(R.layout.dialog_discern_confirm);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mContent;
        private String mNegativeText;
        private String mPositiveText;
        private View.OnClickListener mNegativeListener;
        private View.OnClickListener mPositiveListener;
        /**
         * These are Integer rather than int so that null can mean "not set"; in that case the
         * layout's colour is kept.
         */
        private Integer mNegativeColor;
        private Integer mPositiveColor;
        private DialogInterface.OnDismissListener mDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        /**
         * @param color 颜色值（ARGB）
         */
        public Builder setNegativeButtonTextColor(int color) {
            mNegativeColor = color;
            return this;
        }

        public Builder setPositiveButtonTextColor(int color) {
            mPositiveColor = color;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context, so the string is fixed at
         * the time of this call.
         */
        public Builder setNegativeButton(@StringRes int text, View.OnClickListener listener) {
            return setNegativeButton(mContext.getString(text), listener);
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, View.OnClickListener listener) {
            return setPositiveButton(mContext.getString(text), listener);
        }

        /**
         * The listener is stored and attached in show(). Passing null leaves the dialog with no
         * dismiss listener.
         */
        public Builder setOnDisMissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public ConfirmDialog show() {
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            TextView title = dialog.findViewById(R.id.confirm_dialog_title);
            TextView content = dialog.findViewById(R.id.confirm_dialog_content);
            title.setText(mTitle);
            // Both null and "" hide the title. The content view is always shown, even when
            // mContent is null.
            title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            content.setText(mContent);
            bindButton(dialog, (TextView) dialog.findViewById(R.id.confirm_dialog_negative), mNegativeText,
                    R.string.no, mNegativeColor, mNegativeListener);
            bindButton(dialog, (TextView) dialog.findViewById(R.id.confirm_dialog_positive), mPositiveText,
                    R.string.yes, mPositiveColor, mPositiveListener);
            dialog.setOnDismissListener(mDismissListener);
            dialog.show();
            return dialog;
        }

        private void bindButton(final Dialog dialog, TextView button, String text, @StringRes int defaultText,
                                Integer color, final View.OnClickListener listener) {
            // Only a null text falls back to defaultText. An empty string is kept, which gives a
            // blank button.
            button.setText(text != null ? text : mContext.getString(defaultText));
            if (color != null) {
                button.setTextColor(color);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before dismiss(), so it still sees the dialog
                    // showing. With a null listener the button simply closes the dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}

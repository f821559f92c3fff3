/*
 * Centered confirmation dialog with an optional title, a content text and a negative and a
 * positive button, put together by the nested Builder. The Builder setters write into static
 * fields of Params, not into the builder instance. Every builder therefore shares one set of
 * values, and a value set earlier stays in effect until it is overwritten. create() reads those
 * fields, inflates the dialog layout, fills and styles the views, and wires each button to run its
 * listener and then dismiss. show() builds a new dialog and shows it.
 */
package com.lorvalix.ezagriculture.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lorvalix.ezagriculture.R;

public class ConfirmDialog extends Dialog {

    /**
     * Uses the popup dialog theme. Dialogs built by Builder.create use the transparent dialog
     * theme instead.
     */
    public ConfirmDialog(Context context) {
        this(context, R.style.AppTheme_PopupDialogTheme);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the window's enter and exit animations. create passes the platform's standard dialog
     * animation.
     */
    public void setAnimationStyle(int style) {
        Window window = this.getWindow();
        window.setWindowAnimations(style);
    }

    public void setLayout(int width, int height) {
        this.getWindow().setLayout(width, height);
    }

    public void setGravity(int gravity) {
        this.getWindow().getAttributes().gravity = gravity;
    }

    public static class Builder {
        public static Params P;

        /**
         * The context is stored in a static field and stays referenced by Params until another
         * Builder replaces it. The resource-id setters and create both read it.
         */
        public Builder(Context context) {
            Params.mContext = context;
        }

        public Builder setTitle(String title) {
            Params.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            Params.mContent = content;
            return this;
        }

        public Builder setNegativeButtonBackResId(int resId) {
            Params.mNegativeButtonBackResId = resId;
            return this;
        }

        public Builder setNegativeButtonTextColor(int color) {
            Params.mNegativeButtonTextColor = color;
            return this;
        }

        /**
         * Resolves the string resource right away through the context stored by the constructor.
         */
        public Builder setNegativeButton(@StringRes int textId, View.OnClickListener listener) {
            Params.mNegativeButtonText = Params.mContext.getText(textId);
            Params.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            Params.mNegativeButtonText = text;
            Params.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setPositiveButtonBackResId(int resId) {
            Params.mPositiveButtonBackResId = resId;
            return this;
        }

        public Builder setPositiveButtonTextColor(int color) {
            Params.mPositiveButtonTextColor = color;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, View.OnClickListener listener) {
            Params.mPositiveButtonText = Params.mContext.getText(textId);
            Params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            Params.mPositiveButtonText = text;
            Params.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * 设置dialog消失监听
         */
        public Builder setOnDisMissListener(DialogInterface.OnDismissListener mOnDismissListener){
            Params.mOnDismissListener = mOnDismissListener;
            return this;
        }


        public Builder setPromptShow(boolean show){
            Params.mPromptShow = show;
            return this;
        }

        public ConfirmDialog create() {
            Context context = Params.mContext;
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.Transparent_Dialog);
            confirmDialog.setAnimationStyle(android.R.style.Animation_Dialog);
            // Touching outside cancels the dialog, which also dismisses it and so reaches any
            // dismiss listener set below.
            confirmDialog.setCanceledOnTouchOutside(true);
            // The content view must be set before findViewById can return the title, content and
            // button views below.
            confirmDialog.setContentView(R.layout.dialog_confirm);
            confirmDialog.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmDialog.setGravity(Gravity.CENTER);

            TextView tvTitle = confirmDialog.findViewById(R.id.confirm_title);
            // TextUtils.isEmpty covers both a null and an empty title, so a builder with no title
            // hides the title view entirely.
            if (!TextUtils.isEmpty(Params.mTitle)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(Params.mTitle);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            TextView tvContent = confirmDialog.findViewById(R.id.confirm_content);
            tvContent.setText(Params.mContent);

            TextView tvNegative = confirmDialog.findViewById(R.id.confirm_negative);
            TextView tvPositive = confirmDialog.findViewById(R.id.confirm_positive);

            // set the negative button
            tvNegative.setText(Params.mNegativeButtonText);
            // The -1 default marks an unset background, and only a positive resource id replaces
            // the layout's own background.
            if (Params.mNegativeButtonBackResId > 0) {
                tvNegative.setBackgroundResource(Params.mNegativeButtonBackResId);
            }
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it need not close the dialog itself.
                    // With no listener, the button simply closes the dialog.
                    if (Params.mNegativeButtonListener != null) {
                        Params.mNegativeButtonListener.onClick(view);
                    }
                    confirmDialog.dismiss();
                }
            });
            // The stored value is treated as a color resource id and resolved with getColor. Zero
            // or the -1 default keeps the layout's text color.
            if (Params.mNegativeButtonTextColor > 0) {
                tvNegative.setTextColor(Params.mContext.getResources().getColor(Params.mNegativeButtonTextColor));
            }

            // set the positive button
            tvPositive.setText(Params.mPositiveButtonText);
            if (Params.mPositiveButtonBackResId > 0) {
                tvPositive.setBackgroundResource(Params.mPositiveButtonBackResId);
            }
            // Same wiring as the negative button: the optional listener runs first, then the
            // dialog dismisses.
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Params.mPositiveButtonListener != null) {
                        Params.mPositiveButtonListener.onClick(view);
                    }
                    confirmDialog.dismiss();
                }
            });
            if (Params.mPositiveButtonTextColor > 0) {
                tvPositive.setTextColor(Params.mContext.getResources().getColor(Params.mPositiveButtonTextColor));
            }
            //设置dialog消失监听
            if(Params.mOnDismissListener != null){
                confirmDialog.setOnDismissListener(Params.mOnDismissListener);
            }

            return confirmDialog;
        }

        /**
         * Each call builds a fresh dialog from the current Params values, so every call shows
         * another dialog instance.
         */
        public void show() {
            this.create().show();
        }
    }

    /**
     * Holds the builder's settings. Every field is static, so the values are shared by every
     * Builder in the process.
     */
    static class Params {
        static Context mContext;
        static String mTitle;
        static String mContent;
        /**
         * -1 means not set for the four background and color fields. create applies only values
         * above zero.
         */
        static int mNegativeButtonBackResId = -1;
        static int mNegativeButtonTextColor = -1;
        static View.OnClickListener mNegativeButtonListener;
        static CharSequence mNegativeButtonText;
        static int mPositiveButtonBackResId = -1;
        static int mPositiveButtonTextColor = -1;
        static View.OnClickListener mPositiveButtonListener;
        static CharSequence mPositiveButtonText;
        static boolean mPromptShow;
        static DialogInterface.OnDismissListener mOnDismissListener;
    }
}

/*
 * Static helpers that build a dialog and show it at once. Confirm dialogs go through
 * ConfirmDialog.Builder, either with caller texts and colors or with the yes/no string resources.
 * The bottom list wraps BottomSelectDialog, and the progress dialog is a PopupDialog with a cancel
 * button. In the list and progress helpers the caller's listener runs first and the dialog is
 * dismissed after it, so the listener still sees the dialog open.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.dialog.BottomSelectDialog;
import com.lorvalix.ezagriculture.discern.dialog.ConfirmDialog;

import java.util.List;

/**
 * @Description: 对话框工具类
 */
public class DialogUtils {
    /**
     * 显示 确认 对话框
     *
     * @param context                 上下文
     * @param title                   标题
     * @param content                 提示内容
     * @param positiveText            确定按键
     * @param negativeText            取消按键
     * @param textColor               按键文字颜色
     * @param negativeOnClickListener 取消监听
     * @param positiveOnClickListener 确定监听
     * @param onDismissListener       关闭监听
     */
    public static void showConfirmDialogTwo(Context context, String title, String content, String positiveText, String negativeText, int textColor,
                                            View.OnClickListener negativeOnClickListener, View.OnClickListener positiveOnClickListener, DialogInterface.OnDismissListener onDismissListener) {
        // Both buttons take the same textColor; unlike showConfirmDialog, this one also takes a
        // dismiss listener.
        new ConfirmDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setNegativeButtonTextColor(textColor)
                .setPositiveButtonTextColor(textColor)
                .setNegativeButton(negativeText, negativeOnClickListener)
                .setPositiveButton(positiveText, positiveOnClickListener)
                .setOnDisMissListener(onDismissListener)
                .show();
    }

    /**
     * 显示 确认 对话框
     *
     * @param context                 上下文
     * @param title                   标题
     * @param content                 提示内容
     * @param negativeOnClickListener 取消监听
     * @param positiveOnClickListener 确定监听
     */
    public static void showConfirmDialog(Context context, String title, String content,
                                         View.OnClickListener negativeOnClickListener, View.OnClickListener positiveOnClickListener) {
        // The button labels come from the R.string.no and R.string.yes resources, and no dismiss
        // listener is set.
        new ConfirmDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setNegativeButton(R.string.no, negativeOnClickListener)
                .setPositiveButton(R.string.yes, positiveOnClickListener).show();
    }

    /**
     * 显示底部选择框
     */
    public static void showBottomSelectDialog(Activity context, List<String> strings, AdapterView.OnItemClickListener onItemClickListener) {
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(context, strings);
        // The caller's listener is called without a null check, so it must not be null; the dialog
        // closes after every item click.
        bottomSelectDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                onItemClickListener.onItemClick(adapterView, view, position, l);
                bottomSelectDialog.dismiss();
            }
        });
        bottomSelectDialog.show();
    }

    /**
     * 显示可取消的dialog
     *
     * @param context        上下文
     * @param cancelListener 取消监听
     * @return 显示的对话框
     */
    public static Dialog showCancelableProgressDialog(Context context, View.OnClickListener cancelListener) {
        PopupDialog dialog = new PopupDialog(context);
        dialog.setAnimationStyle(android.R.style.Animation_Dialog);
        // Touching outside doesn't close it; the cancel button wired below does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_cancelable_progress);
        // These params only supply the WRAP_CONTENT values passed to setLayout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setLayout(layoutParams.width, layoutParams.height);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
        // The cancel view is looked up after setContentView and show, from the
        // dialog_cancelable_progress layout.
        View ivCancel = dialog.findViewById(R.id.progress_cancel_btn);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's cancel work runs before the dismiss. The returned dialog lets the
                // caller close it when its task ends without a cancel.
                cancelListener.onClick(v);
                dialog.dismiss();
            }
        });
        return dialog;
    }
}

/*
 * Builds and shows the app's dialogs, each from a static method that wires its views, buttons and
 * callbacks. The merchant and product class sheets open at once and fill in when a Services call
 * answers through CommonResponseCallback, with the token and key from KeyUtils. The course class
 * popup opens only after its answer arrives. The product class sheet steps through levels, keeping
 * the chosen path and reloading the list for each level. The list and comment listeners declared
 * at the top are called only after their dialog or popup has been dismissed.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmenix.umsocialize.ShareInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.MerchantListDialogAdapter;
import com.lorvalix.ezagriculture.adapter.PeiXunClassDialogAdapter;
import com.lorvalix.ezagriculture.adapter.ProductClassDialogAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.Merchant;
import com.lorvalix.ezagriculture.net.bean.ParentIdReq;
import com.lorvalix.ezagriculture.net.bean.PeiXunClass;
import com.lorvalix.ezagriculture.widget.ConfirmDialog;
import com.lorvalix.ezagriculture.widget.SharePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用里的各种对话框：拨打电话、确认取消、产品分类、商家列表、培训分类、发表评论、分享和加载中。
 * (discern 模块另有自己的 discern.util.DialogUtils。)
 */
public class DialogUtils {
    /**
     * 产品分类的层级数，选满三级才回调
     */
    private static final int PRODUCT_CLASS_LEVELS = 3;
    /**
     * 一级产品分类的父 id
     */
    private static final String PRODUCT_CLASS_ROOT = "0";

    /**
     * Listener for showCancelDialog; see that method for which button triggers which callback.
     */
    public interface OnClickListener {
        void onpositiveClick();

        void onNegativeClick();
    }

    /**
     * Called once per completed pick, after the sheet is closed, with a new list of exactly
     * PRODUCT_CLASS_LEVELS entries.
     */
    public interface OnSelectClass {
        /**
         * @param districts 依次为一、二、三级分类
         */
        void selectClass(ArrayList<District> districts);
    }

    /**
     * Receives the tapped merchant item after the sheet has been dismissed.
     */
    public interface OnSeletCooperative {
        void seletCooperative(Merchant merchant);
    }

    /**
     * Only called with a non-null class, after the popup has closed.
     */
    public interface OnSelectPeiXunClass {
        void select(PeiXunClass peiXunClass);
    }

    /**
     * onpositiveClick receives the trimmed, non-empty text. onNegativeClick fires only when the
     * cancel button is tapped, not on other dismissals such as the back key.
     */
    public interface OnCommentDialogListener {
        void onpositiveClick(CharSequence value);

        void onNegativeClick();
    }

    /**
     * 加载中的对话框（不可取消），由调用者 show/dismiss
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_support_loading);
        // Neither the back key nor an outside touch closes this dialog, so the caller must dismiss
        // it on every path, failures included, or the screen stays blocked.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets only the layout's own content show, instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * 询问是否拨打电话，确定后打开拨号盘
     */
    public static void showGuatianDialog(Activity activity, String phone) {
        // An empty or null phone number gives a toast and no dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.support_no_phone);
            return;
        }
        new ConfirmDialog.Builder(activity)
                .setTitle(activity.getString(R.string.support_call_title))
                .setContent(phone)
                .setNegativeButton(R.string.support_cancel, null)
                .setPositiveButton(R.string.support_call, v -> {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. The number is trimmed so stray spaces do not end up in the tel:
                    // URI.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .setOnDisMissListener(null)
                .show();
    }

    /**
     * 确认取消某项操作的对话框。"确定"按钮回调 onNegativeClick（执行取消/解绑），"取消"按钮回调
     * onpositiveClick（保持原状）。
     */
    public static void showCancelDialog(Activity activity, String title, String message,
                                        OnClickListener listener, DialogInterface.OnDismissListener onDismissListener) {
        // With a null listener neither button reports back. The dismiss listener is passed to
        // ConfirmDialog unchanged.
        new ConfirmDialog.Builder(activity)
                .setTitle(title)
                .setContent(message)
                .setNegativeButton(R.string.support_cancel, v -> {
                    if (listener != null) {
                        listener.onpositiveClick();
                    }
                })
                .setPositiveButton(R.string.support_confirm, v -> {
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                })
                .setOnDisMissListener(onDismissListener)
                .show();
    }

    /**
     * 逐级选择农产品分类（三级），选到第三级后回调并关闭
     */
    public static void productClassDialog(Activity activity, OnSelectClass onSelectClass) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_support_list, null);
        dialog.setContentView(view);
        TextView title = view.findViewById(R.id.support_list_title);
        TextView back = view.findViewById(R.id.support_list_back);
        RecyclerView recyclerView = view.findViewById(R.id.support_list_rcy);
        view.findViewById(R.id.support_list_close).setOnClickListener(v -> dialog.dismiss());

        // path holds the categories picked so far, one per level. Its size is the current depth,
        // and its last entry is the parent whose children are listed.
        ArrayList<District> path = new ArrayList<>();
        ProductClassDialogAdapter adapter = new ProductClassDialogAdapter(activity);
        // The adapter starts on an empty list, so the sheet shows nothing until the first answer
        // arrives.
        adapter.setResult(new ArrayList<>());
        // A one-element array lets the load lambda call itself for the empty-level retry and be
        // called from the click handlers. A plain local variable cannot be referenced from its own
        // initializing lambda.
        Runnable[] load = new Runnable[1];
        load[0] = () -> {
            // The title shows the default prompt at the top level and the picked names joined by
            // joinNames below it. The back button is hidden at the top level.
            title.setText(path.isEmpty() ? activity.getString(R.string.support_select_class) : joinNames(path));
            back.setVisibility(path.isEmpty() ? View.GONE : View.VISIBLE);
            ParentIdReq req = new ParentIdReq();
            // The top level asks for the children of PRODUCT_CLASS_ROOT; deeper levels ask for the
            // children of the last pick.
            req.setParentId(path.isEmpty() ? PRODUCT_CLASS_ROOT : path.get(path.size() - 1).getId());
            // depth records the level this request was made for, so the answer can be matched
            // against the current path when it arrives.
            final int depth = path.size();
            Services.commonService.agriProductCategoryList(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(req))
                    .enqueue(new CommonResponseCallback<BaseResp<List<District>>>() {
                        @Override
                        protected void successResp(BaseResp<List<District>> response) {
                            // a late answer for a level the user has already left is dropped
                            if (depth != path.size() || !dialog.isShowing()) {
                                return;
                            }
                            // A null result is treated as an empty list.
                            List<District> list = response.getResult() == null ? new ArrayList<>() : response.getResult();
                            // An empty level below the top means the last pick has no
                            // subcategories, so the pick is undone and the list reloaded. For
                            // example, path [A, B] with no children under B shows a toast, drops B
                            // and lists A's children again. An empty top level is simply shown as
                            // empty.
                            if (list.isEmpty() && depth > 0) {
                                ToastUtils.showShort(R.string.support_no_sub_class);
                                path.remove(path.size() - 1);
                                load[0].run();
                                return;
                            }
                            adapter.setResult(list);
                            adapter.notifyDataSetChanged();
                            // Each new level starts scrolled to the top.
                            recyclerView.scrollToPosition(0);
                        }
                    });
        };
        // Each tap goes one level deeper: tapping A, then B, then C gives path [A, B, C], which
        // reaches PRODUCT_CLASS_LEVELS and closes the sheet.
        adapter.setOnItemClick(bean -> {
            if (bean == null) {
                return;
            }
            path.add(bean);
            if (path.size() == PRODUCT_CLASS_LEVELS) {
                dialog.dismiss();
                if (onSelectClass != null) {
                    // A copy is passed, so the listener's list is independent of path.
                    onSelectClass.selectClass(new ArrayList<>(path));
                }
            } else {
                load[0].run();
            }
        });
        // Back removes the last pick and reloads the list one level up; at the top level it does
        // nothing.
        back.setOnClickListener(v -> {
            if (!path.isEmpty()) {
                path.remove(path.size() - 1);
                load[0].run();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        dialog.show();
        // The first load lists the top level.
        load[0].run();
    }

    /**
     * 商家列表，点选一个商家后回调并关闭
     */
    public static void merchantListDialog(Activity activity, OnSeletCooperative onSeletCooperative) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_support_list, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.support_list_title)).setText(R.string.support_select_merchant);
        // There are no levels here, so the back button stays hidden.
        view.findViewById(R.id.support_list_back).setVisibility(View.GONE);
        view.findViewById(R.id.support_list_close).setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.support_list_rcy);

        MerchantListDialogAdapter adapter = new MerchantListDialogAdapter(activity);
        adapter.setOnItemClick(item -> {
            dialog.dismiss();
            if (onSeletCooperative != null) {
                onSeletCooperative.seletCooperative(item);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        dialog.show();

        // The sheet is already showing empty and fills in when this request, sent with an empty
        // JSON object, answers.
        Services.mineService.merchantRecommend(KeyUtils.getSysToken(), KeyUtils.getKey(), "{}")
                .enqueue(new CommonResponseCallback<BaseResp<List<Merchant>>>() {
                    @Override
                    protected void successResp(BaseResp<List<Merchant>> response) {
                        // A missing or empty list only adds a toast; the result is still handed to
                        // the adapter as returned.
                        if (response.getResult() == null || response.getResult().isEmpty()) {
                            ToastUtils.showShort(R.string.support_no_merchant);
                        }
                        adapter.setResult(response.getResult());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 在 anchor 下方弹出培训课程分类列表
     */
    public static void peiXunClass(View anchor, Activity activity, OnSelectPeiXunClass onSelectPeiXunClass) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        float density = activity.getResources().getDisplayMetrics().density;
        // The width is the anchor's width but at least 140dp. With density 3 and a 300px anchor,
        // that is max(300, 420) = 420px. The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(recyclerView, Math.max(anchor.getWidth(), (int) (140 * density)),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the background drawable, this lets an outside touch close the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setElevation(6 * density);

        PeiXunClassDialogAdapter adapter = new PeiXunClassDialogAdapter(activity);
        // A tap always closes the popup, but the listener only receives non-null items.
        adapter.setOnItemClick(peiXunClass -> {
            popupWindow.dismiss();
            if (onSelectPeiXunClass != null && peiXunClass != null) {
                onSelectPeiXunClass.select(peiXunClass);
            }
        });
        recyclerView.setAdapter(adapter);

        Services.commonService.courseTypeClassList(KeyUtils.getSysToken(), KeyUtils.getKey(), "{}")
                .enqueue(new CommonResponseCallback<BaseResp<List<PeiXunClass>>>() {
                    @Override
                    protected void successResp(BaseResp<List<PeiXunClass>> response) {
                        // Nothing is shown for a finishing activity. Otherwise the popup appears
                        // only once data has arrived, and a repeated answer refreshes the list
                        // without showing the popup a second time.
                        if (activity.isFinishing()) {
                            return;
                        }
                        adapter.setResult(response.getResult());
                        adapter.notifyDataSetChanged();
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAsDropDown(anchor);
                        }
                    }
                });
    }

    /**
     * 发表评论的输入对话框，调用者负责 show()
     */
    public static Dialog newCommentDialog(Activity activity, OnCommentDialogListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_support_comment);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 85% of the screen width, so a 1080px screen gives 918px; the height
            // wraps the content.
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText input = dialog.findViewById(R.id.support_comment_input);
        // Cancel closes the dialog before telling the listener.
        dialog.findViewById(R.id.support_comment_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
        dialog.findViewById(R.id.support_comment_publish).setOnClickListener(v -> {
            // The text is trimmed first, so input of only spaces counts as empty, shows a toast
            // and leaves the dialog open.
            CharSequence text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort(R.string.support_comment_empty);
                return;
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onpositiveClick(text);
            }
        });
        return dialog;
    }

    /**
     * 打开分享面板
     */
    public static void showSharePanel(Activity activity, ShareInfo shareInfo) {
        SharePanel.show(activity, shareInfo);
    }

    /**
     * Joins the picked category names with " > ", so [A, B] gives "A > B"; an empty list gives an
     * empty string.
     */
    private static String joinNames(List<District> path) {
        StringBuilder sb = new StringBuilder();
        for (District district : path) {
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(district.getName());
        }
        return sb.toString();
    }
}

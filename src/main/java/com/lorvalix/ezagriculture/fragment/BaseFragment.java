/*
 * Gives fragments one lazily built loading dialog per view lifetime, and unbinds the view binding
 * that a subclass stores in unbinder when the view is destroyed.
 */
package com.lorvalix.ezagriculture.fragment;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.lorvalix.ezagriculture.util.DialogUtils;

/**
 * Fragment 基类：保存子类 ButterKnife 绑定的 Unbinder（视图销毁时解绑），并提供加载对话框。
 */
public class BaseFragment extends Fragment {
    protected Unbinder unbinder;

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        // Skips showing when there is no activity or it is finishing, since the dialog needs a
        // live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        // Dropped so that the next show builds a dialog for the activity current at that time.
        loadingDialog = null;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind again.
            unbinder = null;
        }
    }
}

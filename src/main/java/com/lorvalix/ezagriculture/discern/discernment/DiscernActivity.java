/*
 * Hosts DiscernFragment in the content view, creates a DiscernPresenter for it, and asks for
 * camera and storage permission when either is missing. It then passes touch events and gallery
 * and crop results on to the fragment, and the back key on to the presenter. All of these rely on
 * onCreate having set mFragment and mPresenter.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;

import com.lorvalix.ezagriculture.discern.base.BaseFragmentActivity;
import com.lorvalix.ezagriculture.discern.tools.PermissionsTools;

/**
 * 病虫害拍照识别页：承载 {@link DiscernFragment} 并为它创建 {@link DiscernPresenter}
 */
public class DiscernActivity extends BaseFragmentActivity {

    /**
     * 与 DiscernPresenter 中的请求码一致：2 = 图库选图，3 = 系统裁剪
     */
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_PERMISSIONS = 1;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private DiscernFragment mFragment;
    private DiscernPresenter mPresenter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DiscernActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 恢复时 FragmentManager 已重建了片段；它的视图要到 onStart 才创建，所以在这里注入 presenter 仍然在视图之前
        mFragment = (DiscernFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // On a fresh start no fragment exists yet, so one is created and added. On recreation the
        // restored fragment is reused, so a second copy is not stacked in the same container.
        if (mFragment == null) {
            mFragment = DiscernFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
        // A new presenter is created on every onCreate, including after recreation, and is bound
        // to whichever fragment instance was found or created.
        mPresenter = new DiscernPresenter(mFragment);

        // 相机预览在授权后窗口重新获得焦点时打开
        if (PermissionsTools.lacksPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 预览控件自己的触摸监听只用来收起植物列表，双指变焦和点按对焦由这里转交
        mFragment.onActivityDispatchTouchEvent(ev);
        // The fragment sees every event first, and normal dispatch to the view tree still follows.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 片段用 getActivity().startActivityForResult 打开图库和裁剪，结果回到这里
        if (requestCode == REQUEST_GALLERY || requestCode == REQUEST_CROP) {
            // Only these two request codes are passed on; all other results stop here.
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * super.onBackPressed is not called, so whether the page closes is decided entirely by the
     * presenter.
     */
    @Override
    public void onBackPressed() {
        // 依次关闭结果面板、植物列表，都没有打开时结束页面
        mPresenter.onBackKeyDown();
    }
}

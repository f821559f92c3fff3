/*
 * Pairs a view and a presenter for the plant and pest recognition screen. The view is handed its
 * presenter through setPresenter. The presenter calls back into the view to move between the
 * camera, crop, gallery, progress and result screens.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorvalix.ezagriculture.discern.network.bean.HblFlowerInfo;
import com.lorvalix.ezagriculture.discern.network.bean.HblPage;

/**
 * 识别业务层契约
 */
interface DiscernContract {
    /**
     * T lets each view be typed to its own presenter; View fixes it to Presenter.
     */
    interface BaseView<T> {
        void setPresenter(T presenter);
    }

    interface BasePresenter {
        void start();
    }

    interface Presenter extends BasePresenter {
        /**
         * 当前识别目标（植物、病虫）
         */
        boolean isSick();

        void setSick(boolean sick);

        int requestImageInfo(Bitmap bitmap);

        /**
         * 裁剪
         */
        void startCrop(Uri uri);

        /**
         * 打开图库
         */
        void openGallery();

        void onBackKeyDown();

        /**
         * 取消异步加载状态
         */
        void cancelLoading();

        /**
         * 保存状态
         */
        void onSaveInstanceState(Bundle outState);

        /**
         * 状态恢复
         */
        void onRestoreInstanceState(@NonNull Bundle savedInstanceState);

        /**
         * Has the same parameters as an activity result: request code, result code and Intent.
         * This lets the results of the screens opened by showCropUI and showGalleryUI, which both
         * take a request code, be passed in here.
         */
        void result(int requestCode, int resultCode, Intent data);

        void setPlantName(String plantName);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 进入展示界面
         */
        void showInfoUI();

        /**
         * 进入拍照界面
         */
        void showTakePicUI();

        void showFrameView(String frameViewName, int progress, String imgLocation);

        void setCropPath(String path);

        /**
         * 进入裁剪界面
         */
        void showCropUI(Intent intent, int requestCode);

        void showDiscernStep(String stepInfo, String stepFrame);

        void showErrorToast(String msg);

        void hideDialog();

        void showGalleryUI(int requestCode);

        void hideFlowersListView();

        void showUnknownUI(String error);

        /**
         * Receives the best match together with a page of images, the sick flag and a category.
         */
        void showResponseInfo(HblFlowerInfo topInfo, HblPage selectImages, boolean isSick, int category);

        void close();

        void openFlowerActivity();

        void setShareTargetName(String name, Double confident);
    }
}

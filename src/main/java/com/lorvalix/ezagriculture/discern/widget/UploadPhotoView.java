/*
 * Shows a single photo slot for an upload, made of the picture, a progress bar, a retry icon and a
 * delete icon inflated from view_upload_photo. setState records the UploadState and shows or hides
 * the progress bar and retry icon to match, and setImage loads the picture. Taps on the retry and
 * delete icons are forwarded to the OnUploadViewCallBack as onRestart and onCancel. The view does
 * no uploading itself; whoever holds the callback drives the state changes.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.inter.OnUploadViewCallBack;
import com.lorvalix.ezagriculture.discern.inter.UploadViewInter;
import com.lorvalix.ezagriculture.discern.network.bean.UploadState;
import com.lorvalix.ezagriculture.discern.util.NbzGlide;

/**
 * 实现图片上传功能View.
 */
public class UploadPhotoView extends FrameLayout implements UploadViewInter {
    private ImageView mPhotoIv;
    private ProgressBar mProgressBar;
    private ImageView mReUploadIv;
    private ImageView mCancelUploadIv;

    /**
     * Last state passed to setState and returned by getState; it starts as DEFAULT, but the
     * visibility comes from the layout until setState is first called.
     */
    private UploadState mState = UploadState.DEFAULT;

    private OnUploadViewCallBack mOnViewUploadCallBack;

    public UploadPhotoView(Context context) {
        this(context, null);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnViewUploadCallBack(OnUploadViewCallBack listener) {
        mOnViewUploadCallBack = listener;
    }

    private void initView() {
        // Attaching the layout to this FrameLayout makes root this view itself.
        View root = inflate(getContext(), R.layout.view_upload_photo, this);
        mPhotoIv = root.findViewById(R.id.uploaded_photo_iv);
        mProgressBar = root.findViewById(R.id.uploading_pb);
        mReUploadIv = root.findViewById(R.id.reUpload_photo_iv);
        mCancelUploadIv = root.findViewById(R.id.cancel_upload_photo_iv);
        // The delete icon is made visible once here, and setState never hides it.
        mCancelUploadIv.setVisibility(VISIBLE);//只做删除
        mReUploadIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新上传事件
                if (mOnViewUploadCallBack != null) {
                    mOnViewUploadCallBack.onRestart();
                }
            }
        });

        mCancelUploadIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除点击事件
                if (mOnViewUploadCallBack != null) {
                    mOnViewUploadCallBack.onCancel();
                }
            }
        });

    }

    @Override
    public void setState(UploadState state) {
        mState = state;
        // Only the progress bar and the retry icon change; the photo and the delete icon keep
        // their visibility.
        switch (mState) {
            // DEFAULT, UPLOAD_SUCCESS and DELETE all hide both the progress bar and the retry
            // icon, so they look the same.
            case DEFAULT:
                mProgressBar.setVisibility(GONE);
                mReUploadIv.setVisibility(GONE);
                break;
            case UPLOADING:
                mProgressBar.setVisibility(VISIBLE);
                mReUploadIv.setVisibility(GONE);
                break;
            case UPLOAD_FAIL://显示重试按钮
                mProgressBar.setVisibility(GONE);
                mReUploadIv.setVisibility(VISIBLE);
                break;
            case UPLOAD_SUCCESS:
                mProgressBar.setVisibility(GONE);
                mReUploadIv.setVisibility(GONE);
                break;
            case DELETE:
                mProgressBar.setVisibility(GONE);
                mReUploadIv.setVisibility(GONE);
                break;
        }
    }

    @Override
    public UploadState getState() {
        return mState;
    }

    @Override
    public void setImage(String url) {
        // Loads the picture at url into the photo view, centre-cropped to fill it.
        NbzGlide.with(getContext())
                .loadPicture(url)
                .centerCrop()
                .into(mPhotoIv);
    }
}

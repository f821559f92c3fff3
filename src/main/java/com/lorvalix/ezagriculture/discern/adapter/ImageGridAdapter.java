/*
 * Feeds a GridView with one cell per upload item, plus a trailing add-image tile while the list
 * holds fewer items than the maximum. getCount, getItem and getItemViewType all treat the position
 * just past the last item as that tile. getView makes every cell square, sized from the grid's
 * width and column count. It builds a StateFilterImageView for the tile, which opens the photo
 * picker, and an UploadPhotoView for each item, which starts default-state uploads and removes its
 * item on cancel. The list passed in is stored by reference, so removals also change the caller's
 * list.
 */
package com.lorvalix.ezagriculture.discern.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.activity.ChooseImageActivity;
import com.lorvalix.ezagriculture.discern.inter.OnUploadViewCallBack;
import com.lorvalix.ezagriculture.discern.network.bean.UploadBean;
import com.lorvalix.ezagriculture.discern.network.bean.UploadState;
import com.lorvalix.ezagriculture.discern.util.SelectPhotoUtils;
import com.lorvalix.ezagriculture.discern.widget.StateFilterImageView;
import com.lorvalix.ezagriculture.discern.widget.UploadPhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态的图片区域适配器
 */

public class ImageGridAdapter extends BaseAdapter {
    /**
     * 添加图片按钮类型
     */
    final static int ADD_IMAGE = 0X56;

    /**
     * 添加图片item的text占位符
     */
    final static String ADD_IMAGE_STR = "ImageGridAdapter.addImageStr";

    /**
     * Backing list of upload items. The constructor never copies it, so it is shared with whoever
     * passed it in.
     */
    private List<UploadBean> mUpLoadBeans;

    /**
     * Stays 1 unless the constructor gets a value above 1, so passing 0 or a negative count still
     * allows one image.
     */
    private int maxCount = 1;

    private GridView mGridView;

    /**
     * Gap between adjacent columns, subtracted from the grid width in the same pixel units that
     * getWidth returns.
     */
    private int mDistance = 10;

    private SelectPhotoUtils mSelectPhotoUtil;

    /**
     * @param upLoadBeans     初始数据，如果为空，得到一个空的实例
     * @param gridView        本Adapter作用的GridView
     * @param selectPhotoUtil SelectPhotoUtil
     * @param maxCount        GridView允许的最大图片数量
     */
    public ImageGridAdapter(List<UploadBean> upLoadBeans,
                            GridView gridView,
                            SelectPhotoUtils selectPhotoUtil,
                            int maxCount) throws Exception {
        // A null list becomes a new empty list, so the adapter always has a list to count and
        // index.
        if (upLoadBeans == null) {
            this.mUpLoadBeans = new ArrayList<>();
        } else {
            this.mUpLoadBeans = upLoadBeans;
        }
        // A grid is required because getView reads its width, column count and context on every
        // call.
        if (gridView == null) {
            throw new Exception("gridView is not null");
        }
        this.mGridView = gridView;
        this.mSelectPhotoUtil = selectPhotoUtil;
        if (maxCount > 1) {
            this.maxCount = maxCount;
        }
    }

    /**
     * For example, with maxCount 3: two items give 3 cells (two images plus the add tile), and
     * three items give 3 cells with no tile. If the list ever holds more than maxCount, only the
     * first maxCount items are shown.
     */
    @Override
    public int getCount() {
        //如果总数小于规定的最大数，则多放一个添加按钮
        return mUpLoadBeans.size() < maxCount ? mUpLoadBeans.size() + 1 : maxCount;
    }

    @Override
    public Object getItem(int position) {
        // A fresh placeholder bean is created on each call for the add slot. That slot exists only
        // when the count is exactly one more than the list size.
        if (position == getCount() - 1 && getCount() - mUpLoadBeans.size() == 1) {
            return new UploadBean(ADD_IMAGE_STR);
        } else {
            return mUpLoadBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the last position and equals the list size; every other position falls
        // back to the base view type.
        if (position == getCount() - 1 && position == mUpLoadBeans.size()) {
            return ADD_IMAGE;
        }
        return super.getItemViewType(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int mWidth;
        int columnNum = mGridView.getNumColumns();
        //每个的宽等于(GridView的宽-总的间隔)/列数
        mWidth = (mGridView.getWidth() - mDistance * (columnNum - 1)) / columnNum;
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mWidth, mWidth);
        if (getItemViewType(position) == ADD_IMAGE) {
            // A recycled view is reused only if it is already the class this position needs;
            // otherwise a new one replaces it.
            if (convertView == null
                    || !(convertView instanceof StateFilterImageView)) {
                convertView = new StateFilterImageView(mGridView.getContext());
            }
        } else {
            if (convertView == null
                    || !(convertView instanceof UploadPhotoView)) {
                convertView = new UploadPhotoView(mGridView.getContext());
            }
        }

        if (convertView instanceof StateFilterImageView) {
            convertView.setLayoutParams(layoutParams);
            ((StateFilterImageView) convertView).setImageResource(R.mipmap.ic_publication_image);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectPhotoUtil != null) {
                        // Only the remaining free slots may be picked. For example, max 5 with 2
                        // items allows 3 more.
                        mSelectPhotoUtil.setMaxSelectedImages(maxCount - mUpLoadBeans.size());
                        // In single-image mode, cropping is turned on and the single-choice picker
                        // opens directly. With several slots, the take-picture window is shown
                        // instead.
                        if (maxCount == 1) {
                            mSelectPhotoUtil.setNeedCrop(true);
                            mSelectPhotoUtil.toChoosePicture(ChooseImageActivity.MODE_TYPE.SINGLE);
                        } else {
                            mSelectPhotoUtil.showTakePictureWindow();
                        }
                    }
                }
            });
        } else {
            convertView.setLayoutParams(layoutParams);
            UploadPhotoView uploadView = (UploadPhotoView) convertView;
            //生成局部的实例变量，区分position
            final UploadBean imageBean = (UploadBean) getItem(position);
            if (imageBean.isCanUpload()) {
                // getView runs on every rebind, so the start is gated on the DEFAULT state rather
                // than called unconditionally.
                if (imageBean.getState() == UploadState.DEFAULT) {
                    //默认状态的启动上传
                    imageBean.getUploader().startUpload();
                }
                uploadView.setState(imageBean.getState());
                uploadView.setImage(imageBean.getFilePath());
                // The callbacks capture this position's bean, so restart and cancel act on that
                // bean even after the view is recycled for another position.
                uploadView.setOnViewUploadCallBack(new OnUploadViewCallBack() {
                    @Override
                    public void onRestart() {
                        imageBean.getUploader().startUpload();
                    }

                    @Override
                    public void onCancel() {
                        if (imageBean.getUploader() != null) {
                            imageBean.getUploader().cancelUpload();
                        }
                        // The bean is dropped from the shared list, and the data refresh
                        // recomputes the count, which brings back the add tile once the list is
                        // under the maximum.
                        mUpLoadBeans.remove(imageBean);
                        ImageGridAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                // Beans that cannot upload show only their image, with no state and no callbacks.
                uploadView.setImage(imageBean.getFilePath());
            }
        }
        return convertView;
    }

}

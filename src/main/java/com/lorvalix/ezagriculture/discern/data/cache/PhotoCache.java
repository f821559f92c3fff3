/*
 * Static holders for four beans that photo select, look, delete and multi-type screens use to pass
 * results outward. Each holder starts as an empty new bean. Each setter replaces the reference, so
 * passing null makes the matching getter return null.
 */
package com.lorvalix.ezagriculture.discern.data.cache;

import com.lorvalix.ezagriculture.discern.network.bean.MultipleTypePhotoBean;
import com.lorvalix.ezagriculture.discern.network.bean.PhotoDeleteBean;
import com.lorvalix.ezagriculture.discern.network.bean.PhotoLookBean;
import com.lorvalix.ezagriculture.discern.network.bean.PhotoSelectBean;

/**
 * 选择/查看图片时，要反馈给外部的数据
 */
public class PhotoCache {

    /**
     * Returns the held instance itself, so changes one screen makes are seen by the next reader.
     */
    public static PhotoSelectBean getPhotoSelectBean() {
        return photoSelectBean;
    }

    /**
     * Replaces the reference as given; it does not copy or check for null.
     */
    public static void setPhotoSelectBean(PhotoSelectBean photoSelectBean) {
        PhotoCache.photoSelectBean = photoSelectBean;
    }

    /**
     * 选择图片页数据
     */
    private static PhotoSelectBean photoSelectBean = new PhotoSelectBean();

    /**
     * Same live-instance rule as the select bean.
     */
    public static PhotoLookBean getPhotoLookBean() {
        return photoLookBean;
    }

    public static void setPhotoLookBean(PhotoLookBean photoLookBean) {
        PhotoCache.photoLookBean = photoLookBean;
    }

    /**
     * 查看图片页数据
     */
    private static PhotoLookBean photoLookBean = new PhotoLookBean();

    public static PhotoDeleteBean getPhotoDeleteBean() {
        return photoDeleteBean;
    }

    /**
     * Swaps the held delete bean for the given reference.
     */
    public static void setPhotoDeleteBean(PhotoDeleteBean photoDeleteBean) {
        PhotoCache.photoDeleteBean = photoDeleteBean;
    }

    /**
     * 删除图片页数据
     */
    private static PhotoDeleteBean photoDeleteBean = new PhotoDeleteBean();

    public static MultipleTypePhotoBean getMultipleTypePhotoBean() {
        return multipleTypePhotoBean;
    }

    /**
     * Swaps the held multi-type bean; null is stored as is.
     */
    public static void setMultipleTypePhotoBean(MultipleTypePhotoBean multipleTypePhotoBean) {
        PhotoCache.multipleTypePhotoBean = multipleTypePhotoBean;
    }

    /**
     * 多图类型数据
     */
    private static MultipleTypePhotoBean multipleTypePhotoBean = new MultipleTypePhotoBean();
}

/*
 * Converts lists of picture info or plain URLs and paths into PictureBean lists for an image
 * viewer, taking at most the first nine items. The PictureInfo variants copy the thumbnail, large
 * and source URLs plus the identification info. The URL variant puts the same string in all three
 * paths. The first two methods pair each item with the view info at the same index, while the last
 * two give every bean one shared view info and a chosen handle type, defaulting to ALL.
 */
package com.lorvalix.ezagriculture.discern.util;

import com.lorvalix.ezagriculture.discern.network.bean.ImageViewInfo;
import com.lorvalix.ezagriculture.discern.network.bean.PictureBean;
import com.lorvalix.ezagriculture.discern.network.bean.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片实体工具类
 */
public class PictureBeanUtil {

    /**
     * 获取PictureBean列表，source:缩略图-加载图URL
     *
     * @param identificationList 识别图片信息列表
     * @param imageViewInfoList  可见的图片视图信息列表
     * @return PictureBean列表
     */
    public static ArrayList<PictureBean> getPictureBeansOfPictureInfos(List<PictureInfo> identificationList,
                                                                       List<ImageViewInfo> imageViewInfoList) {
        ArrayList<PictureBean> pictureBeans = new ArrayList<>();
        // The loop stops at nine items or at the end of identificationList, whichever comes first.
        // imageViewInfoList must have at least that many entries, or get(i) throws
        // IndexOutOfBoundsException. E.g. 12 infos with 9 view infos give 9 beans, while 5 infos
        // with 3 view infos fail at index 3. A null list throws NullPointerException.
        for (int i = 0; i < identificationList.size() && i < 9; i++) {
            PictureBean pictureBean = new PictureBean();
            PictureInfo pictureInfo = identificationList.get(i);
            // The thumbnail, default and source paths come from the thumbnail-loading, large and
            // source URLs, in that order.
            pictureBean.setThumbnailPath(pictureInfo.getThumbnailLoadingUrl());
            pictureBean.setDefaultPath(pictureInfo.getLargeUrl());
            pictureBean.setSourcePath(pictureInfo.getSourceUrl());
            pictureBean.setIdentificationInfo(pictureInfo.getIdentificationInfo());
            pictureBean.setHandleType(PictureBean.HANDLE_TYPE.ALL);
            pictureBean.setImageViewInfo(imageViewInfoList.get(i));
            pictureBeans.add(pictureBean);
        }
        return pictureBeans;
    }

    /**
     * 获取PictureBean列表，source:URL或相对路径
     *
     * @param urlOrPathList     URL或相对路径
     * @param imageViewInfoList 可见的图片视图信息列表
     * @return PictureBean列表
     */
    public static ArrayList<PictureBean> getPictureBeansOfUrlOrPath(List<String> urlOrPathList,
                                                                    List<ImageViewInfo> imageViewInfoList) {
        ArrayList<PictureBean> pictureBeans = new ArrayList<>();
        // Same nine-item cap and index pairing as above. Each string serves as the thumbnail,
        // default and source path alike.
        for (int i = 0; i < urlOrPathList.size() && i < 9; i++) {
            PictureBean pictureBean = new PictureBean();
            String urlOrPath = urlOrPathList.get(i);
            pictureBean.setThumbnailPath(urlOrPath);
            pictureBean.setDefaultPath(urlOrPath);
            pictureBean.setSourcePath(urlOrPath);
            pictureBean.setHandleType(PictureBean.HANDLE_TYPE.ALL);
            pictureBean.setImageViewInfo(imageViewInfoList.get(i));
            pictureBeans.add(pictureBean);
        }
        return pictureBeans;
    }

    /**
     * 获取PictureBean列表，source:缩略图-加载图URL
     *
     * @param identificationList 识别图片信息列表
     * @param mImageViewInfo     可见的图片视图信息
     * @return PictureBean列表
     */
    public static ArrayList<PictureBean> getPictureBeansOfPictureInfo(List<PictureInfo> identificationList,
                                                                      ImageViewInfo mImageViewInfo) {
        // Delegates with HANDLE_TYPE.ALL.
        return getPictureBeansOfPictureInfo(identificationList, mImageViewInfo, PictureBean.HANDLE_TYPE.ALL);
    }

    /**
     * 获取PictureBean列表，source:缩略图-加载图URL
     *
     * @param identificationList 识别图片信息列表
     * @param mImageViewInfo     可见的图片视图信息
     * @param handleType         图片可操作类型
     * @return PictureBean列表
     */
    public static ArrayList<PictureBean> getPictureBeansOfPictureInfo(List<PictureInfo> identificationList,
                                                                      ImageViewInfo mImageViewInfo,
                                                                      PictureBean.HANDLE_TYPE handleType) {
        ArrayList<PictureBean> pictureBeans = new ArrayList<>();
        // Every bean receives the same mImageViewInfo reference, so only the nine-item cap and the
        // list's own size limit the loop.
        for (int i = 0; i < identificationList.size() && i < 9; i++) {
            PictureBean pictureBean = new PictureBean();
            PictureInfo pictureInfo = identificationList.get(i);
            pictureBean.setThumbnailPath(pictureInfo.getThumbnailLoadingUrl());
            pictureBean.setDefaultPath(pictureInfo.getLargeUrl());
            pictureBean.setSourcePath(pictureInfo.getSourceUrl());
            pictureBean.setIdentificationInfo(pictureInfo.getIdentificationInfo());
            pictureBean.setHandleType(handleType);
            pictureBean.setImageViewInfo(mImageViewInfo);
            pictureBeans.add(pictureBean);
        }
        return pictureBeans;
    }
}

/*
 * Keeps at most one unfinished draft per publishing module in static fields. putCache stores a
 * draft under its TYPE, getCache returns it as the base type, and clearCache drops it. Each
 * PublishData subclass adds the fields its module needs on top of the shared text and image list.
 */
package com.lorvalix.ezagriculture.discern.data.cache;

import com.lorvalix.ezagriculture.discern.network.bean.SearchInfo;
import com.lorvalix.ezagriculture.discern.network.bean.UploadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布活动的存储类
 */

public class PublishCache {

    /**
     * Each constant selects exactly one static slot in the methods below.
     */
    public enum TYPE {//每个模块可以设置以下几类的缓存对象
        ANSWER,//回答帮问
        DIARY,//看见日志
        QUESTION,//提问/提出疑问
        PHOTO_FLOWER,//拍花识花
        TRADE//发布信息

    }

    /**
     * Package-visible static slots, null until putCache fills them or after clearCache empties
     * them.
     */
    static PhotoFlowerData mPhotoFlowerData;//拍花识花信息保存类

    static TradeData mTradeData;//发布信息保存类

    static QuestionData mQuestionData;//问题/疑问保存类

    static DiaryData mDiaryData;//日志保存类

    static AnswerData mAnswerCache;//答案保存类

    /**
     * The draft must be the subclass that matches the type. For example, putCache(DIARY,
     * tradeData) throws ClassCastException. A null draft simply stores null, while a null type
     * throws on equals.
     */
    public static void putCache(TYPE type, PublishData publishData) {
        if (type.equals(TYPE.ANSWER)) {
            mAnswerCache = (AnswerData) publishData;
        } else if (type.equals(TYPE.DIARY)) {
            mDiaryData = (DiaryData) publishData;
        } else if (type.equals(TYPE.QUESTION)) {
            mQuestionData = (QuestionData) publishData;
        } else if (type.equals(TYPE.PHOTO_FLOWER)) {
            mPhotoFlowerData = (PhotoFlowerData) publishData;
        } else if (type.equals(TYPE.TRADE)) {
            mTradeData = (TradeData) publishData;
        }

    }

    /**
     * The result is the base type, so callers cast it back to the subclass for the type they asked
     * for; the result is null when no draft is stored.
     */
    public static PublishCache.PublishData getCache(TYPE type) {
        if (type.equals(TYPE.ANSWER)) {
            return mAnswerCache;
        } else if (type.equals(TYPE.DIARY)) {
            return mDiaryData;
        } else if (type.equals(TYPE.QUESTION)) {
            return mQuestionData;
        } else if (type.equals(TYPE.PHOTO_FLOWER)) {
            return mPhotoFlowerData;
        } else if (type.equals(TYPE.TRADE)) {
            return mTradeData;
        }
        return null;
    }

    /**
     * Nulls only the chosen slot and leaves the other modules' drafts in place.
     */
    public static void clearCache(TYPE type) {
        if (type.equals(TYPE.ANSWER)) {
             mAnswerCache=null;
        } else if (type.equals(TYPE.DIARY)) {
         mDiaryData =null;
        } else if (type.equals(TYPE.QUESTION)) {
           mQuestionData=null;
        } else if (type.equals(TYPE.PHOTO_FLOWER)) {
           mPhotoFlowerData=null;
        } else if (type.equals(TYPE.TRADE)) {
           mTradeData=null;
        }
    }

    /**
     * Fields shared by every draft. The image list is stored by reference, so uploads kept in a
     * draft stay the same objects the screen used.
     */
    public static class PublishData {
        /**
         * 描述动态时填的文字
         */
        public String text;
        /**
         * 描述动态/答案时所选照片
         */
        public ArrayList<UploadBean> uploadBeans;
    }

    public static class AnswerData extends PublishData {

        /**
         * Stores the given lists as references, not copies.
         */
        public AnswerData(long qid, String siteAnswer, ArrayList<UploadBean> imageUrls, List<SearchInfo> citedArticles) {
            questionId = qid;
            text = siteAnswer;
            uploadBeans = imageUrls;
            articles = citedArticles;
        }

        /**
         * Lets a stored answer draft be overwritten in place instead of building a new one.
         */
        public void set(long qid, String siteAnswer, ArrayList<UploadBean> imageUrls, List<SearchInfo> citedArticles) {
            questionId = qid;
            text = siteAnswer;
            uploadBeans = imageUrls;
            articles = citedArticles;
        }

        /**
         * 被回答问题的ID
         */
        public long questionId;

        /**
         * 参考文章的列表
         */
        public List<SearchInfo> articles;
    }

    /**
     * 看见详情页回复类
     */
    public static class DiaryData extends PublishData {

        public DiaryData(String mResponsString, ArrayList<UploadBean> mImages) {
            text = mResponsString;
            uploadBeans = mImages;
        }
    }

    /**
     * 提问数据
     */
    public static class QuestionData extends PublishData {

        /**
         * Tags are kept as one string, exactly as passed in.
         */
        public QuestionData(String mResponsString, ArrayList<UploadBean> mImages,String flowerTags) {
            text = mResponsString;
            uploadBeans = mImages;
            tags=flowerTags;
        }

        /**
         * 选中的花话tag
         */
        public String tags;
    }
    /**
     * 拍花识花信息
     */
    public static class PhotoFlowerData extends PublishData {

        public PhotoFlowerData(String mResponsString, ArrayList<UploadBean> mImages) {
            text = mResponsString;
            uploadBeans = mImages;
        }

    }

    /**
     * 发布信息数据
     */
    public static class TradeData extends PublishData {

        /**
         * Adds a link to the shared text and images.
         */
        public TradeData(String content, ArrayList<UploadBean> mImages,String url) {
            text = content;
            uploadBeans = mImages;
            link=url;
        }
        public String link;
    }

}

/*
 * One row of a multi-type list: getItemType hands the adapter one of the ITEM_TYPE_ codes to pick
 * the row layout, while the image resource id, title, content and image URL carry what the row
 * shows. Subclasses such as TrainEntity keep the type code and override the other accessors.
 */
package com.lorvalix.ezagriculture.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvalix.ezagriculture.net.bean.Contentable;
import com.lorvalix.ezagriculture.net.bean.Selecteable;

public class MultipleItem extends Selecteable implements MultiItemEntity, Contentable {
    /**
     * Codes 1 to 14 are all distinct; reusing a value would make two row kinds indistinguishable
     * to the adapter.
     */
    public static final int ITEM_TYPE_TOP_IMAGE_BOTTOM_TEXT = 1;
    public static final int ITEM_TYPE_LEFT_IMAGE_RIGHT_TEXT = 2;
    public static final int ITEM_TYPE_TOP_TITLE_BOTTOM_THREE_IMAGE = 3;
    /**
     * 培训模块
     */
    public static final int ITEM_TYPE_TRAIN_ITEM_LEFT_IMAGE = 4;
    public static final int ITEM_TYPE_TRAIN_ITEM_TOP_IMAGE = 5;
    public static final int ITEM_TYPE_TOP_TITLE_MIDDLE_THREE_IMAGE_BOTTOM_DATE = 6;
    public static final int ITEM_TYPE_TOP_IMAGE_MIDDLE_TITLE_BOTTOM_TEXT = 7;
    public static final int ITEM_TYPE_TRIP_FOOD_PLAY = 8;
    public static final int ITEM_TYPE_TRAIN_MOV = 9;
    public static final int ITEM_TYPE_TRAIN_IMG = 10;
    public static final int ITEM_TYPE_TRAIN_DOC = 11;
    public static final int ITEM_TYPE_QUESTION_DETAIL_QUESTION = 12;
    public static final int ITEM_TYPE_QUESTION_DETAIL_ANSWER = 13;
    public static final int ITEM_TYPE_QUESTION_DETAIL_ANSWER_NO = 14;
    protected int itemType;
    /**
     * 图片资源
     */
    protected int imageResId;
    protected String title;
    protected String content;
    /**
     * uri
     */
    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Defaults to type 1, ITEM_TYPE_TOP_IMAGE_BOTTOM_TEXT, so an item built without a type still
     * maps to a declared code.
     */
    public MultipleItem() {
        this.itemType = ITEM_TYPE_TOP_IMAGE_BOTTOM_TEXT;
    }

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets the type through the one-argument constructor first; content and image URL stay null
     * until their setters run.
     */
    public MultipleItem(int itemType, int imageResId, String title) {
        this(itemType);
        this.imageResId = imageResId;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * Always returns null, so no row of this class supplies an identifier here.
     */
    @Override
    public String getId() {
        return null;
    }
}

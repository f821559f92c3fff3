/*
 * Immutable banner page holding an image address and a title, both set only through the
 * constructor.
 */
package com.lorvalix.ezagriculture.bean;

/**
 * 轮播图的一页: 图片地址和标题.
 */
public class BannerBean {
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public BannerBean(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }
}

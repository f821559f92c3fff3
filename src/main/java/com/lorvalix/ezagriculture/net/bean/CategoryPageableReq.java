/*
 * Extends PageableReq with a category id and a showType that stays null until setShowType boxes an
 * int into it.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 按分类分页请求; showType 只有资讯列表用.
 */
public class CategoryPageableReq extends PageableReq {
    private String categoryId;
    private Integer showType;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}

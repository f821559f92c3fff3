package com.lorvalix.ezagriculture.net.bean;

/**
 * 按分类分页请求; showType 只有资讯列表用.
 */
public class CategoryPageableReq extends PageableReq {
    private String categoryId;
    private Integer showType;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}

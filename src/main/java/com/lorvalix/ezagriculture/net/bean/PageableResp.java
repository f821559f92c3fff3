package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 分页列表返回 (PageHelper 的 PageInfo 形状): pageNum 从 1 开始, 请求里的 currentPage 从 0 开始.
 */
public class PageableResp<T> {
    /**
     * list is null, not empty, when the JSON omits it, so check before iterating.
     */
    private List<T> list;
    private int pageNum;
    private int pages;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}

/*
 * Request body for paged list queries: filter fields plus currentPage and pageSize.
 */
package com.lorvalix.ezagriculture.net.bean;

public class PageableReq {


    /**
     * Non-final, so reassigning it changes the page size only for instances created afterwards.
     */
    public static int PAGE_SIZE_DEFAULT = 10;

    private String gfcId;

    /**
     * 供需
     */
    private Long publishStatus;
    private String sourceId;
    private Integer supplySource;

    /**
     * 分页请求
     */
    private Integer currentPage;
    /**
     * Starts at PAGE_SIZE_DEFAULT, 10, so a request sent without setPageSize asks for 10 items per
     * page.
     */
    private Integer pageSize = PAGE_SIZE_DEFAULT;

    public String getGfcId() {
        return gfcId;
    }

    public void setGfcId(String gfcId) {
        this.gfcId = gfcId;
    }
    /**
     * Unboxes the Long, so calling it before setPublishStatus throws NullPointerException;
     * getSupplySource and getCurrentPage behave the same way.
     */
    public long getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(long publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getSupplySource() {
        return supplySource;
    }

    public void setSupplySource(int supplySource) {
        this.supplySource = supplySource;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

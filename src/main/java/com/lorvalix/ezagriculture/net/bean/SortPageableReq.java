/*
 * Extends PageableReq's paging request with a course type and a sort value; sort is a primitive
 * int, so it is 0 unless setSort is called.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * <pre>
 *      desc   : 排序分页请求内容
 * </pre>
 */
public class SortPageableReq extends PageableReq {

    private String courseType;
    private int sort;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

/*
 * Adds region filtering to PageableReq. level stays null, as getLevel shows, until setLevel boxes
 * an int into it.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 按行政区筛选合作社: adcode 是所选区划的代码, level 是它的级别.
 */
public class FilterCooperativeReq extends PageableReq {
    private Integer level;
    private String adcode;

    public Integer getLevel() {
        return level;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

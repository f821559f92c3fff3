/*
 * A read-only name and value pair that DialogUtils.peiXunClass lists; the tapped pair is handed to
 * OnSelectPeiXunClass.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 培训课程分类.
 */
public class PeiXunClass {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Describes one training course as a MultipleItem: name, introduction, file type, a count,
 * creation time, and a nested Serializable MapBean pointing at the course file.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 培训课程. courseFileType: 1 视频 2 图片 3 文档; status 是评分 (星级); map.fileUrl 是课程文件.
 */
public class Course extends MultipleItem {
    private String id;
    private String courseName;
    private String courseIntroduce;
    /**
     * courseFileType is a primitive int, so an absent value reads as 0, outside the documented
     * 1..3.
     */
    private int courseFileType;
    private int count;
    /**
     * status is a float, so ratings such as 3.5 are kept, and a missing value reads as 0.0.
     */
    private float status;
    private long createTime;
    private MapBean map;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public int getCourseFileType() {
        return courseFileType;
    }

    public int getCount() {
        return count;
    }

    public float getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean implements Serializable {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

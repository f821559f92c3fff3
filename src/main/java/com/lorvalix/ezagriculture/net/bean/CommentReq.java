/*
 * Request body for posting a comment: content is the text, beenLeaveId names the commented item,
 * and beenLeaveType says which kind of item it is.
 */
package com.lorvalix.ezagriculture.net.bean;

public class CommentReq {

    public static final int BEEN_LEAVE_TYPE_COURSE = 2;
    public static final int BEEN_LEAVE_TYPE_COOPERATIVE = 3;
    public static final int BEEN_LEAVE_TYPE_EXPERT = 1;

    private String beenLeaveId;
    /**
     * Expected to be one of the BEEN_LEAVE_TYPE_* codes (1 expert, 2 course, 3 cooperative); it
     * reads 0 until set.
     */
    private int beenLeaveType;
    private String content;

    public String getBeenLeaveId() {
        return beenLeaveId;
    }

    public void setBeenLeaveId(String beenLeaveId) {
        this.beenLeaveId = beenLeaveId;
    }

    public int getBeenLeaveType() {
        return beenLeaveType;
    }

    public void setBeenLeaveType(int beenLeaveType) {
        this.beenLeaveType = beenLeaveType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

/*
 * Four independent values with plain accessors and no validation; the string fields start null
 * until set.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 留言回复请求内容
 *
 */
public class ReplyLeaveMessageReq {
    /**
     * 内容
     */
    private String replyContent;
    /**
     * 留言id
     */
    private String replyMessageId;
    /**
     * 被回复的用户的id，是归属用户的id
     */
    private String beenReplyUserId;
    /**
     * 0评论留言的用户，1回复用户的评论
     */
    private int beenReplyType;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyMessageId() {
        return replyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public String getBeenReplyUserId() {
        return beenReplyUserId;
    }

    public void setBeenReplyUserId(String beenReplyUserId) {
        this.beenReplyUserId = beenReplyUserId;
    }

    /**
     * Primitive int, so an unset reply type reads as 0, which the field's own comment gives as
     * replying to the commenting user; only type 1 needs an explicit setBeenReplyType call.
     */
    public int getBeenReplyType() {
        return beenReplyType;
    }

    public void setBeenReplyType(int beenReplyType) {
        this.beenReplyType = beenReplyType;
    }
}

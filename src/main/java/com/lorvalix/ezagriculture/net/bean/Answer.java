/*
 * Holds one reply to a question as a list item: the reply and user ids, reply text, update time,
 * the reply type, and a nested MapBean with the replier's head photo and name.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 对提问的回复. type 是回复类型, 回复时原样作为 beenReplyType 发回.
 */
public class Answer extends MultipleItem {
    private String replyId;
    private String replyUserId;
    private String beenReplyUserId;
    private String replyContent;
    private long updateTime;
    private int type;
    private MapBean map;

    public String getReplyId() {
        return replyId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getBeenReplyUserId() {
        return beenReplyUserId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getType() {
        return type;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * Overrides the MultipleItem id with replyId, so anything keyed on getId tells replies apart
     * by their reply id; a reply with a null replyId yields a null id.
     */
    @Override
    public String getId() {
        return replyId;
    }

    public static class MapBean implements Serializable {
        private String headPhoto;
        private String userName;

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getUserName() {
            return userName;
        }
    }
}

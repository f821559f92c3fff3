/*
 * A read-only question entry for MultipleItem lists. It holds the message id, the asker's user id,
 * a timestamp and a MapBean with avatar, user name and image list.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;
import java.util.List;

/**
 * 提问 (问答详情的第一条, 专家回复列表的条目); title/content 用 MultipleItem 的字段.
 */
public class Question extends MultipleItem {
    private String messageId;
    private String userId;
    /**
     * messageTime is a primitive long, so it reads 0 when unset.
     */
    private long messageTime;
    private MapBean map;

    public String getMessageId() {
        return messageId;
    }

    public String getUserId() {
        return userId;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * getId is overridden to return messageId, so any code that identifies MultipleItem entries by
     * getId gets the message id for a question.
     */
    @Override
    public String getId() {
        return messageId;
    }

    public static class MapBean implements Serializable {
        private String headPhoto;
        private String userName;
        private List<String> imgUrlList;

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getUserName() {
            return userName;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }
    }
}

/*
 * Holds one left message's messageId, title and long messageTime, plus a MapBean with the sender's
 * head photo, name and a list of image urls.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 给专家的留言.
 */
public class LeaveMessage {
    private String messageId;
    private String title;
    private long messageTime;
    private MapBean map;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        /**
         * The field is named userHeadPhoto here, while Comment and Answer use headPhoto, so code
         * shared across those types cannot read the photo by a single name.
         */
        private String userHeadPhoto;
        private String userName;
        private List<String> imgUrlList;

        public String getUserHeadPhoto() {
            return userHeadPhoto;
        }

        public String getUserName() {
            return userName;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }
    }
}

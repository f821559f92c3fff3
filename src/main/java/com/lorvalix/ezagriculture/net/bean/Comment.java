/*
 * Holds one comment's text and time, plus a MapBean with the commenter's head photo and name.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 评论.
 */
public class Comment {
    private String content;
    /**
     * messageTime is a primitive long, so it reads as 0 when absent.
     */
    private long messageTime;
    private MapBean map;

    public String getContent() {
        return content;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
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

/*
 * A read-only tour entry with an id, title, address, introduction and a serverType code, plus a
 * MapBean with one image URL. It extends Selecteable and implements that class's abstract getId
 * with the id field, so a checked tour is identified by that id.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 合作社的民宿, 美食, 游玩 (serverType 区分).
 */
public class Tour extends Selecteable {
    private String id;
    private String title;
    private String address;
    private String introduce;
    private int serverType;
    private MapBean map;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getServerType() {
        return serverType;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

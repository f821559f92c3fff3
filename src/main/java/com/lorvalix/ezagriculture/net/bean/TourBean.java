/*
 * A followed tour entry. The top level holds two ids and a MapBean; the MapBean holds the title,
 * address and image URL; and a further DetailBean holds the introduction and serverType. Display
 * code walks from map to detail, and each of them defaults to null.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 关注的乡村旅游; 取消关注和批量删除用 focusId, 详情用 byFocusId.
 */
public class TourBean extends Selecteable {
    private String focusId;
    private String byFocusId;
    private MapBean map;

    public String getFocusId() {
        return focusId;
    }

    public String getByFocusId() {
        return byFocusId;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * getId returns focusId rather than byFocusId, so selection keyed by getId uses focusId, while
     * byFocusId is read separately through getByFocusId.
     */
    @Override
    public String getId() {
        return focusId;
    }

    public static class MapBean {
        private String title;
        private String address;
        private String imgUrl;
        private DetailBean detail;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String introduce;
            private int serverType;

            public String getIntroduce() {
                return introduce;
            }

            public int getServerType() {
                return serverType;
            }
        }
    }
}

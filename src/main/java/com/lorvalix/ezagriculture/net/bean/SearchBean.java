/*
 * A flat, read-only search hit: one class carries the union of the fields used by every result
 * kind, and a given result fills only its own subset. Strings default to null and the int and long
 * fields to 0, so a 0 in serverType, gfcType, courseFileType, count or createTime cannot be told
 * apart from a missing value. The nested MapBean adds image and file URLs, a followed count and
 * four int flags.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 搜索结果条目: 合作社, 农技, 供应, 培训, 乡村旅游, 资讯共用一个形状, 只填各自的字段.
 */
public class SearchBean {
    private String id;
    /**
     * title/content and infoTitle/infoContent are separate pairs. A hit fills only the pair for
     * its own kind, so reading the other pair gives null.
     */
    private String title;
    private String content;
    private String des;
    private String price;
    private String address;
    private String introduce;
    private int serverType;
    private String gfcId;
    private String gfcName;
    private int gfcType;
    private String detailedAddress;
    private String farmId;
    private String infoTitle;
    private String infoContent;
    private String courseName;
    private int courseFileType;
    private int count;
    private long createTime;
    private MapBean map;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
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

    public String getGfcId() {
        return gfcId;
    }

    public String getGfcName() {
        return gfcName;
    }

    public int getGfcType() {
        return gfcType;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getFarmId() {
        return farmId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseFileType() {
        return courseFileType;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * Unlike the other MapBean classes in this package, this one is not Serializable. map has no
     * default, so callers check it for null before reading it.
     */
    public static class MapBean {
        private String imgUrl;
        private String fileUrl;
        private int followedCount;
        /**
         * The four flags are returned as raw ints; nothing here turns them into booleans.
         */
        private int greenFoodFlag;
        private int organicFoodFlag;
        private int nuisanceFreeFoodFlag;
        private int geographyFlag;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getFollowedCount() {
            return followedCount;
        }

        public int getGreenFoodFlag() {
            return greenFoodFlag;
        }

        public int getOrganicFoodFlag() {
            return organicFoodFlag;
        }

        public int getNuisanceFreeFoodFlag() {
            return nuisanceFreeFoodFlag;
        }

        public int getGeographyFlag() {
            return geographyFlag;
        }
    }
}

/*
 * Holds one cooperative: identity and code, type, messenger id, business description, address with
 * coordinates, an attachment image, review status and creation time. The nested MapBean adds
 * display data: images, follower count and follow state, contact, QR url, region names and
 * pictures. Its MessengerBean adds the messenger's entry type, relation status and update time.
 * The class and both nested classes implement Serializable, so the whole object graph can be
 * serialized together. Only followed has a setter; every other value is read-only once filled.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合作社 (益农社). gfcType: 1..4 类型; checkStatus: 1..4 审核状态.
 */
public class Cooperative implements Serializable {
    private String gfcId;
    private String gfcName;
    private String gfcCode;
    private int gfcType;
    private String messengerId;
    private String mainBusiness;
    private int businessArea;
    private String presentation;
    private String detailedAddress;
    /**
     * Coordinates are primitive doubles, so a missing value reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double longitude;
    private double latitude;
    private String fjImage1;
    /**
     * checkStatus is a primitive int, so an absent status reads as 0, which lies outside the
     * documented 1..4 range.
     */
    private int checkStatus;
    private long createTime;
    private MapBean map;

    public String getGfcId() {
        return gfcId;
    }

    public String getGfcName() {
        return gfcName;
    }

    public String getGfcCode() {
        return gfcCode;
    }

    public int getGfcType() {
        return gfcType;
    }

    public String getMessengerId() {
        return messengerId;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public int getBusinessArea() {
        return businessArea;
    }

    public String getPresentation() {
        return presentation;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getFjImage1() {
        return fjImage1;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean implements Serializable {
        private String imgUrl;
        /**
         * imgUrlList is an array while picture is a List, so code reading both has to handle the
         * two collection types separately, and either one may be null.
         */
        private String[] imgUrlList;
        private int followedCount;
        private boolean followed;
        private String userName;
        private String userMobile;
        private String qrUrl;
        private String cityName;
        private String countyName;
        private String townName;
        private List<String> picture;
        private MessengerBean messenger;

        public String getImgUrl() {
            return imgUrl;
        }

        public String[] getImgUrlList() {
            return imgUrlList;
        }

        public int getFollowedCount() {
            return followedCount;
        }

        public boolean isFollowed() {
            return followed;
        }

        /**
         * This is the only mutator in the whole graph. followedCount has no setter, so it keeps
         * its received value when followed is toggled here.
         */
        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getTownName() {
            return townName;
        }

        public List<String> getPicture() {
            return picture;
        }

        public MessengerBean getMessenger() {
            return messenger;
        }

        public static class MessengerBean implements Serializable {
            private int gfcEnterType;
            private int releStatus;
            private long updateTime;

            public int getGfcEnterType() {
                return gfcEnterType;
            }

            public int getReleStatus() {
                return releStatus;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}

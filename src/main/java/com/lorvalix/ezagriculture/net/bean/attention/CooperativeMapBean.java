/*
 * Holds one parsed JSON record for Gson: top-level id, name, type, address, image and
 * follower-count fields, plus a nested detail object that repeats several of them and adds city,
 * county, town, coordinates, check-status and time fields, and inside it a map object with names,
 * user name and mobile, and an image URL list. Fields without @SerializedName are matched to JSON
 * keys spelled exactly as the field, so renaming such a field drops its value. Keys absent from
 * the JSON leave numbers at zero and references null, so readers should null-check detail, map and
 * every string before use.
 */
package com.lorvalix.ezagriculture.net.bean.attention;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CooperativeMapBean {
    /**
     * Top-level type code; the detail object carries its own copy under the same JSON key, and the
     * two are filled independently, so they can differ.
     */
    private int gfcType;
    private String fjImage1;
    private String gfcId;
    private String gfcName;
    private String detailedAddress;
    /**
     * Read from the top-level followedCount key; the map object has a separate followedCount read
     * into followedCountX, and nothing here keeps the two in sync.
     */
    private int followedCount;
    private String gfcImgUrl;
    /**
     * Null when the JSON has no detail object or sets it to null.
     */
    private DetailBean detail;

    public int getGfcType() {
        return gfcType;
    }

    public void setGfcType(int gfcType) {
        this.gfcType = gfcType;
    }

    public String getFjImage1() {
        return fjImage1;
    }

    public void setFjImage1(String fjImage1) {
        this.fjImage1 = fjImage1;
    }

    public String getGfcId() {
        return gfcId;
    }

    public void setGfcId(String gfcId) {
        this.gfcId = gfcId;
    }

    public String getGfcName() {
        return gfcName;
    }

    public void setGfcName(String gfcName) {
        this.gfcName = gfcName;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public String getGfcImgUrl() {
        return gfcImgUrl;
    }

    public void setGfcImgUrl(String gfcImgUrl) {
        this.gfcImgUrl = gfcImgUrl;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        @SerializedName("gfcId")
        private String gfcIdX;
        @SerializedName("gfcName")
        private String gfcNameX;
        private String gfcCode;
        private String messengerId;
        @SerializedName("gfcType")
        private int gfcTypeX;
        private String mainBusiness;
        /**
         * An int field: a fractional number in the JSON makes Gson throw a JsonSyntaxException
         * rather than round it.
         */
        private int businessArea;
        private String qrCode;
        private String presentation;
        private String city;
        private String county;
        private String town;
        @SerializedName("detailedAddress")
        private String detailedAddressX;
        /**
         * Doubles stay 0.0 when the key is missing, so a missing coordinate reads as 0.0 and
         * cannot be told apart from a real zero by value alone.
         */
        private double longitude;
        private double latitude;
        @SerializedName("fjImage1")
        private String fjImage1X;
        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double
         * for any number, a List or LinkedTreeMap for arrays and objects, or null; callers must
         * check the runtime type before casting.
         */
        private Object fjImage2;
        private int checkStatus;
        /**
         * Same Object rule as fjImage2: a numeric time arrives as a Double, not a long, so it must
         * be converted before being passed to a Date.
         */
        private Object checkTime;
        private Object certificationTime;
        private Object enterTime;
        /**
         * A long, unlike the Object-typed time fields above, so a JSON number arrives as an
         * integer; a missing key leaves 0.
         */
        private long createTime;
        private long updateTime;
        private Object checkOpinion;
        private int score;
        private Object checkUserId;
        private int createType;
        /**
         * Also Object-typed; a JSON true or false arrives as a Boolean, so test with instanceof
         * before casting.
         */
        private Object excellent;
        /**
         * Null when the detail JSON carries no map object.
         */
        private MapBean map;

        public String getGfcIdX() {
            return gfcIdX;
        }

        public void setGfcIdX(String gfcIdX) {
            this.gfcIdX = gfcIdX;
        }

        public String getGfcNameX() {
            return gfcNameX;
        }

        public void setGfcNameX(String gfcNameX) {
            this.gfcNameX = gfcNameX;
        }

        public String getGfcCode() {
            return gfcCode;
        }

        public void setGfcCode(String gfcCode) {
            this.gfcCode = gfcCode;
        }

        public String getMessengerId() {
            return messengerId;
        }

        public void setMessengerId(String messengerId) {
            this.messengerId = messengerId;
        }

        public int getGfcTypeX() {
            return gfcTypeX;
        }

        public void setGfcTypeX(int gfcTypeX) {
            this.gfcTypeX = gfcTypeX;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public int getBusinessArea() {
            return businessArea;
        }

        public void setBusinessArea(int businessArea) {
            this.businessArea = businessArea;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getPresentation() {
            return presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getDetailedAddressX() {
            return detailedAddressX;
        }

        public void setDetailedAddressX(String detailedAddressX) {
            this.detailedAddressX = detailedAddressX;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getFjImage1X() {
            return fjImage1X;
        }

        public void setFjImage1X(String fjImage1X) {
            this.fjImage1X = fjImage1X;
        }

        public Object getFjImage2() {
            return fjImage2;
        }

        public void setFjImage2(Object fjImage2) {
            this.fjImage2 = fjImage2;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public Object getCertificationTime() {
            return certificationTime;
        }

        public void setCertificationTime(Object certificationTime) {
            this.certificationTime = certificationTime;
        }

        public Object getEnterTime() {
            return enterTime;
        }

        public void setEnterTime(Object enterTime) {
            this.enterTime = enterTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCheckOpinion() {
            return checkOpinion;
        }

        public void setCheckOpinion(Object checkOpinion) {
            this.checkOpinion = checkOpinion;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public Object getCheckUserId() {
            return checkUserId;
        }

        public void setCheckUserId(Object checkUserId) {
            this.checkUserId = checkUserId;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public Object getExcellent() {
            return excellent;
        }

        public void setExcellent(Object excellent) {
            this.excellent = excellent;
        }

        public MapBean getMap() {
            return map;
        }

        public void setMap(MapBean map) {
            this.map = map;
        }

        public static class MapBean {
            private String qrUrl;
            private String cityName;
            private String userName;
            private String userMobile;
            @SerializedName("followedCount")
            private int followedCountX;
            private String countyName;
            private String townName;
            /**
             * Gson builds this from a JSON array of strings; it is null, not empty, when the key
             * is absent, so iterate only after a null check.
             */
            private List<String> imgUrlList;

            public String getTownName() {
                return townName;
            }

            public void setTownName(String townName) {
                this.townName = townName;
            }

            public String getQrUrl() {
                return qrUrl;
            }

            public void setQrUrl(String qrUrl) {
                this.qrUrl = qrUrl;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            /**
             * Reads the map object's own follower count; the outer class's followedCount holds the
             * separate top-level value.
             */
            public int getFollowedCountX() {
                return followedCountX;
            }

            public void setFollowedCountX(int followedCountX) {
                this.followedCountX = followedCountX;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCountyName() {
                return countyName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            /**
             * Returns the same list Gson built, not a copy, so changes made through it alter this
             * bean.
             */
            public List<String> getImgUrlList() {
                return imgUrlList;
            }

            public void setImgUrlList(List<String> imgUrlList) {
                this.imgUrlList = imgUrlList;
            }
        }
    }
}

/*
 * Holds what a code login returns: an access token and a UserBean. UserBean carries ids, login and
 * display names, mobile, sex, a role flag, certification status and time, and four region codes.
 * Its MapBean adds the head photo url, merchant type and region names. Every value is read-only,
 * since none of the classes has a setter.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 手机验证码登录返回: accessToken 存为 sysToken, user 存入 DataCenter.
 */
public class MobileCodeLoginResp {
    private String accessToken;
    /**
     * Neither UserBean nor its MapBean implements Serializable, unlike several other beans here.
     */
    private UserBean user;

    public String getAccessToken() {
        return accessToken;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * 用户信息. userFlag: 1 实名 2 信息员 3 专家 4 商户; certificationStatus: 1..4; userSex: 1 男 2 女;
     * province/city/county/town 是行政区划代码, 名字在 map 里.
     */
    public static class UserBean {
        private String userId;
        private String userLogin;
        private String userName;
        private String userMobile;
        private int userSex;
        /**
         * userFlag, certificationStatus and userSex are primitive ints, so an absent value reads
         * as 0, outside each documented range.
         */
        private int userFlag;
        private int certificationStatus;
        /**
         * certificationTime is a primitive long, so it reads as 0 when absent.
         */
        private long certificationTime;
        /**
         * These hold codes, not names; showing a region needs the matching name from MapBean, for
         * example city pairs with map.cityName.
         */
        private String province;
        private String city;
        private String county;
        private String town;
        private MapBean map;

        public String getUserId() {
            return userId;
        }

        public String getUserLogin() {
            return userLogin;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public int getUserSex() {
            return userSex;
        }

        public int getUserFlag() {
            return userFlag;
        }

        public int getCertificationStatus() {
            return certificationStatus;
        }

        public long getCertificationTime() {
            return certificationTime;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getTown() {
            return town;
        }

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {
            private String headPhotoUrl;
            /**
             * merchantType lives in MapBean rather than beside userFlag, so reading it needs a
             * non-null map first.
             */
            private int merchantType;
            private String provinceName;
            private String cityName;
            private String countyName;
            private String townName;

            public String getHeadPhotoUrl() {
                return headPhotoUrl;
            }

            public int getMerchantType() {
                return merchantType;
            }

            public String getProvinceName() {
                return provinceName;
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
        }
    }
}

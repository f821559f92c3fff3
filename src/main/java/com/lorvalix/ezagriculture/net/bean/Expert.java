/*
 * Holds one expert's profile: ids, unit, level and professional codes, résumé, address, consult
 * count, a list of Question items, and a MapBeanXXX of display data. MapBeanXXX carries the photo,
 * name, an online value, follow state, a domains string, and three lists of content-only beans for
 * fields, project awards and awards. Only followed can be changed after the object is filled.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 专家. professional: 1..6 职称, level: 1..3 级别; awardsList 是专家详情页回复列表里显示的问答.
 */
public class Expert {
    private String id;
    private String userId;
    private String specialistId;
    private String unit;
    /**
     * level and professional are primitive ints, so an absent value reads as 0, outside their
     * documented ranges.
     */
    private int level;
    private int professional;
    private String individualResume;
    private String detailedAddress;
    private int consultCount;
    /**
     * This top-level awardsList holds Question objects, while map.awardsList holds AwardsListBean
     * content strings; the two share a name but not a type.
     */
    private List<Question> awardsList;
    private MapBeanXXX map;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getSpecialistId() {
        return specialistId;
    }

    public String getUnit() {
        return unit;
    }

    public int getLevel() {
        return level;
    }

    public int getProfessional() {
        return professional;
    }

    public String getIndividualResume() {
        return individualResume;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public List<Question> getAwardsList() {
        return awardsList;
    }

    public MapBeanXXX getMap() {
        return map;
    }

    public static class MapBeanXXX {
        private String imgUrl;
        private String userName;
        /**
         * online is an int, not a boolean, so callers compare its value rather than test it as a
         * flag.
         */
        private int online;
        private boolean followed;
        private String domains;
        private List<FeildListBean> feildList;
        private List<ProjectAwardsListBean> projectAwardsList;
        private List<AwardsListBean> awardsList;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUserName() {
            return userName;
        }

        public int getOnline() {
            return online;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public String getDomains() {
            return domains;
        }

        public List<FeildListBean> getFeildList() {
            return feildList;
        }

        public List<ProjectAwardsListBean> getProjectAwardsList() {
            return projectAwardsList;
        }

        public List<AwardsListBean> getAwardsList() {
            return awardsList;
        }

        /**
         * FeildListBean, ProjectAwardsListBean and AwardsListBean have the same shape but are
         * distinct classes, so a list of one cannot be reused as a list of another.
         */
        public static class FeildListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class ProjectAwardsListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class AwardsListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}

/*
 * Read-only expert data: an id, user name, image URL and resume text at the top level, and a
 * nested DetailBean with online, professional, level and consultCount as ints. detail has no
 * default, so it is null unless filled.
 */
package com.lorvalix.ezagriculture.net.bean.attention;

public class ExpertMapBean {
    private String specialistId;
    private String userName;
    private String imgUrl;
    private String individualResume;
    private DetailBean detail;

    public String getSpecialistId() {
        return specialistId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndividualResume() {
        return individualResume;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Each int here reads 0 when unset, so an online of 0 and a missing value look the same.
     */
    public static class DetailBean {
        private int online;
        private int professional;
        private int level;
        private int consultCount;

        public int getOnline() {
            return online;
        }

        public int getProfessional() {
            return professional;
        }

        public int getLevel() {
            return level;
        }

        public int getConsultCount() {
            return consultCount;
        }
    }
}

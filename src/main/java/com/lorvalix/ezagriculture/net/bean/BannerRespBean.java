/*
 * Describes a home banner: its title, fallback url and createTime, plus a MapBean holding the
 * image url and an optional nested information item whose infoContent decides where a click goes.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 首页轮播图; map.aiivInformationIssue 有正文时点开资讯详情, 否则打开 url.
 */
public class BannerRespBean {
    private String title;
    private String url;
    private long createTime;
    private MapBean map;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String imgUrl;
        /**
         * This object can be null, so it has to be checked before infoContent is read.
         */
        private AiivInformationIssueBean aiivInformationIssue;

        public String getImgUrl() {
            return imgUrl;
        }

        public AiivInformationIssueBean getAiivInformationIssue() {
            return aiivInformationIssue;
        }

        public static class AiivInformationIssueBean {
            private String infoContent;

            public String getInfoContent() {
                return infoContent;
            }
        }
    }
}

/*
 * Shared request constants: the header that asks for URL signing, search and filter type strings,
 * default page sizes, client type names, and numeric content types. Enums map question and
 * notification options to the strings or numbers sent to the server.
 */
package com.lorvalix.ezagriculture.discern.network;

public class RequestConstants {


    public static final String SIGN_HEAD_NAME = "need_sign";
    public static final String SIGN_HEAD_VALUE = "yes";
    public static final String SIGN_HEAD = SIGN_HEAD_NAME + ":" + SIGN_HEAD_VALUE;

    public static final String SEARCH_TYPE_QUESTION = "question";
    public static final String SEARCH_TYPE_ANSWER = "answer";
    public static final String SEARCH_TYPE_PHOTO = "photo";
    public static final String SEARCH_TYPE_NEWS = "news";
    public static final String SEARCH_TYPE_KNOWLEDGE = "knowledge";
    public static final String SEARCH_TYPE_TRADE = "trade";

    public static final String SEARCH_FILTER_TYPE_PLANT = "plant";
    public static final String SEARCH_FILTER_TYPE_BAIKE = "sick";
    public static final String SEARCH_FILTER_TYPE_IDENTIFY = "sickClassify";
    public static final String SEARCH_FILTER_TYPE_ARTICLE = "article";
    public static final String SEARCH_FILTER_TYPE_EXPERT = "expert";
    public static final String SEARCH_FILTER_TYPE_QUESTION = "question";
    public static final String SEARCH_FILTER_TYPE_DIARY = "diary";
    public static final String SEARCH_FILTER_TYPE_ALL = "all";

    /**
     * Default pageSize for paged list calls; comments use the smaller page.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_COMMENTS_PAGE_SIZE = 10;

    /**
     * TYPE_ANDROID is the client_type header value set by ServerConstants.getBusinessHeaders.
     */
    public static final String TYPE_ANDROID = "android";
    public static final String TYPE_ANDROID_RN = "android_rn";

    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_ANSWER = 2;
    public static final int TYPE_FLOWER_DIARY = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_PLANT = 7;
    public static final int TYPE_EXPERT = 8;
    public static final int TYPE_BAIKE = 9;
    public static final int TYPE_IDENTIFY = 10;

    /**
     * getContent() gives the include value, and NEW maps to "all", so send getContent() rather
     * than name().
     */
    public enum QUESTION_INCLUDE {
        NEW("all"),// 新问题
        RECOMMEND("recommend"),// 推荐问题
        UNSOLVED("unsolved");// 待解决问题

        private String content;

        QUESTION_INCLUDE(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * getContent() returns the lowercase wire value, e.g. ANSWER gives "answer".
     */
    public enum QUESTION_SORT {
        QUESTION("question"), // 问题
        ANSWER("answer"), // 回答
        ALL("all"); // 问题和回答

        private String content;

        QUESTION_SORT(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Numeric question types come from getIndex() as 1, 2 and 3; ordinal() would give 0-based
     * values instead.
     */
    public enum QUESTION_TYPE {
        QUESTION(1),
        PLANT_IDENTIFICATION(2), // 识别
        TRANSACTION(3);  // 交易

        private int index;

        QUESTION_TYPE(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * The content strings do not match the names: COMMENT gives "question" and LAUD gives
     * "answer".
     */
    public enum TYPE_NOTIFICATION {
        COMMENT("question"),
        LAUD("answer"),
        SYSTEM("system");

        private String content;

        TYPE_NOTIFICATION(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

}

/*
 * Holds an article's title, summary and medium thumbnail address, set once in the constructor and
 * only read back through the three getters.
 */
package com.fenmenix.umsocialize;

/**
 * 可分享的文章：标题、摘要和缩略图地址（ShareInfo(Article) 读取）
 */
public class Article {
    private String title;
    private String summary;
    private String thumbnailMedium;

    public Article(String title, String summary, String thumbnailMedium) {
        this.title = title;
        this.summary = summary;
        this.thumbnailMedium = thumbnailMedium;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnailMedium() {
        return thumbnailMedium;
    }
}

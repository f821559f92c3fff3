/*
 * Gson-mapped plant recognition result carrying the plant's names, taxonomy, score, sample
 * pictures and descriptions. Only id, status and htmlDescV can be changed after parsing. id and
 * status carry no annotation, so Gson maps them by their field names.
 */
package com.lorvalix.ezagriculture.discern.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HblFlowerInfo {

    /**
     * Values for status. A result whose JSON lacks a status field reads as 0, which is
     * STATUS_UNSUPPORTED.
     */
    public static final int STATUS_SUPPORTED = 1;

    public static final int STATUS_UNSUPPORTED = 0;

    /**
     * Boxed type, so it stays null until the JSON or setId supplies it.
     */
    private Long id;

    /**
     * Boxed like score, so a missing key leaves null rather than 0; callers must check before
     * unboxing.
     */
    @SerializedName("index")
    private Integer index;

    @SerializedName("score")
    private Double score;

    @SerializedName("name")
    private String name;

    @SerializedName("alias")
    private String alias;

    /**
     * 植物拉丁学名
     */
    @SerializedName("latin")
    private String latin;

    /**
     * 植物科部分的名称
     */
    @SerializedName("family")
    private String family;

    /**
     * 植物科的拉丁名
     */
    @SerializedName("family_latin")
    private String familyLatin;

    /**
     * 植物属部分的名称
     */
    @SerializedName("genus")
    private String genus;

    /**
     * 植物属的拉丁名
     */
    @SerializedName("genus_latin")
    private String genusLatin;

    /**
     * 参考链接地址
     */
    @SerializedName("reference_url")
    private String referenceUrl;

    /**
     * List of big and small picture pairs; it is null when the key is absent.
     */
    @SerializedName("sample_pic_urls")
    private List<HblPictureInfo> samplePicUrls;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    /**
     * Two HTML descriptions are kept side by side, and only the one in htmlDescV has a setter.
     */
    @SerializedName("html_desc_h")
    private String htmlDescH;

    @SerializedName("html_desc_v")
    private String htmlDescV;

    private int status;

    public Integer getIndex() {
        return index;
    }

    public String getGenusLatin() {
        return genusLatin;
    }

    public String getLatin() {
        return latin;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string for a missing family, unlike most getters here, which may return
     * null.
     */
    public String getFamily() {
        return family == null ? "" : family;
    }

    public String getHtmlDescH() {
        return htmlDescH;
    }

    public List<HblPictureInfo> getSamplePicUrls() {
        return samplePicUrls;
    }

    public String getHtmlDescV() {
        return htmlDescV;
    }

    public void setHtmlDescV(String htmlDescV) {
        this.htmlDescV = htmlDescV;
    }

    public String getFamilyLatin() {
        return familyLatin;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public String getAlias() {
        return alias;
    }

    public Double getScore() {
        return score;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Like getFamily, this never returns null.
     */
    public String getGenus() {
        return genus == null ? "" : genus;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Prints only the id.
     */
    @Override
    public String toString() {
        return "HblFlowerInfo{" +
                "id=" + id +
                '}';
    }
}

/*
 * Holds one plant match parsed by Gson. Each annotated field is bound to a snake_case JSON key. id
 * and status carry no annotation, so Gson reads them under their field names, and both can also be
 * set in code. Getters return the parsed values as they are, except family and genus, which return
 * an empty string for null.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import com.google.gson.annotations.SerializedName;
import com.lorvalix.ezagriculture.discern.bean.HblPictureInfo;

import java.util.List;

public class HblFlowerInfo {

    /**
     * These are values for status. A fresh object has status 0, STATUS_UNSUPPORTED, until status
     * is set or parsed.
     */
    public final static int STATUS_UNSUPPORTED = 0;
    public final static int STATUS_SUPPORTED = 1;

    @SerializedName("name")
    private String name;
    @SerializedName("latin")
    private String latin;
    @SerializedName("family")
    private String family;
    @SerializedName("sample_pic_urls")
    private List<HblPictureInfo> samplePicUrls;
    @SerializedName("html_desc_h")
    private String htmlDescH;
    @SerializedName("html_desc_v")
    private String htmlDescV;
    @SerializedName("description")
    private String description;
    @SerializedName("short_description")
    private String shortDescription;
    /**
     * score is a boxed Double and index a boxed Integer, so either is null when its key is absent.
     */
    @SerializedName("score")
    private Double score;
    @SerializedName("index")
    private Integer index;
    @SerializedName("family_latin")
    private String familyLatin;
    @SerializedName("genus")
    private String genus;
    @SerializedName("genus_latin")
    private String genusLatin;
    @SerializedName("alias")
    private String alias;
    @SerializedName("reference_url")
    private String referenceUrl;

    private Long id;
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

    public String getFamily() {
        return family == null ? "" : family;
    }

    public String getHtmlDescH() {
        return htmlDescH;
    }

    /**
     * Returns the parsed list itself, or null when the key is absent.
     */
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

    @Override
    public String toString() {
        // Prints only id, so a logged list of matches shows ids alone.
        return "HblFlowerInfo{" +
                "id=" + id +
                '}';
    }
}

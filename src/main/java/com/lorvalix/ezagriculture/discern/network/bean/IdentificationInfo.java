/*
 * Read-only record of one recognition result, filled by Gson, with no setters, so values come only
 * from parsing. Every field carries @Expose, so each one is kept even by a Gson instance set to
 * skip fields without that annotation.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentificationInfo {

    @Expose
    @SerializedName("id")
    private Long id;


    @Expose
    @SerializedName("creationTime")
    private Long creationTime;

    @Expose
    @SerializedName("pictureId")
    private Long pictureId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("score")
    private Double score;

    @Expose
    @SerializedName("lastModifiedTime")
    private Long lastModifiedTime;

    public Long getId() {
        return id;
    }

    public Long getPictureId() {
        return pictureId;
    }

    public String getName() {
        return name;
    }

    public Double getScore() {
        return score;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }


}

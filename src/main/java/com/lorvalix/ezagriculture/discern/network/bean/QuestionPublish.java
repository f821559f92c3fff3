package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.List;

/**
 * 发布问题的请求体 (QuestionService.publishQuestion/photoFlower).
 */
public class QuestionPublish {
    private String content;
    private List<String> fileTokens;
    private List<String> fileNames;
    private String tags;
    private String regionCode;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileTokens(List<String> fileTokens) {
        this.fileTokens = fileTokens;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}

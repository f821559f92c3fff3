package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.List;

/**
 * 搜索界面返回的结果信息
 */
public class SearchInfo {

    //在搜索重点接口中，type标识如下
    public static final int TYPE_QUESTION = 1;//问答
    public static final int TYPE_EXPERT = 8;//专家
    public static final int TYPE_BAIKE = 9;//百科
    public static final int TYPE_IDENTIFY = 10;//识别


    private long id;//搜索结果的id标识
    private int type;//结果返回结果的类型
    private String content;//结果的主要内容
    private String url;//指定跳转的url
    private List<PictureInfo> pictureInfos; //结果返回的图片信息


    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public List<PictureInfo> getPictureInfo() {
        return pictureInfos;
    }

    /**
     * Equality uses the id only, so two results with the same id are equal even if their content
     * differs.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchInfo that = (SearchInfo) o;
        return id == that.id;
    }

    /**
     * hashCode uses the id only, matching equals. The long id is folded into an int.
     */
    @Override
    public int hashCode() {
        long result = id;
        return (int) (result ^ (result >>> 32));
    }


}

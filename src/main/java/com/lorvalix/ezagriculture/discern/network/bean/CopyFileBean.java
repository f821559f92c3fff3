package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 一次文件复制: 源路径和目标路径.
 */
public class CopyFileBean {
    private String srcFilePath;
    private String destFilePath;

    public String getSrcFilePath() {
        return srcFilePath;
    }

    public String getDestFilePath() {
        return destFilePath;
    }

    public CopyFileBean(String srcFilePath, String destFilePath) {
        this.srcFilePath = srcFilePath;
        this.destFilePath = destFilePath;
    }
}

/*
 * Adds two readable and settable attachment ids to the inherited area fields, which stay
 * write-only. Both ids remain null until set.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 信息员认证请求, 在认证步骤之间传递; fjImageId/fjImageId2 是上传证件照得到的附件 id.
 */
public class InfomationerCertificationReq extends CertificationAreaReq {
    private String fjImageId;
    private String fjImageId2;

    public String getFjImageId() {
        return fjImageId;
    }

    public void setFjImageId(String fjImageId) {
        this.fjImageId = fjImageId;
    }

    public String getFjImageId2() {
        return fjImageId2;
    }

    public void setFjImageId2(String fjImageId2) {
        this.fjImageId2 = fjImageId2;
    }
}

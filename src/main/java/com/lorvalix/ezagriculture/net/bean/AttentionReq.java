/*
 * Request body naming the target of a follow action: byFocusId identifies it and type gives its
 * kind as one of the ATTENTION_TYPE_* codes.
 */
package com.lorvalix.ezagriculture.net.bean;

public class AttentionReq {

    public static int ATTENTION_TYPE_BUYING = 8;
    public static int ATTENTION_TYPE_COOPERATIVE = 3;
    public static int ATTENTION_TYPE_EXPERT = 4;
    public static int ATTENTION_TYPE_MERCHANT = 2;
    public static int ATTENTION_TYPE_PRODUCE = 7;
    public static int ATTENTION_TYPE_SERVICE = 6;
    public static int ATTENTION_TYPE_SUPPLY = 5;
    public static int ATTENTION_TYPE_USER = 1;

    private String byFocusId;


    /*
      	1-用户2-商户3-合作社4-专家5-供应6-服务站点7-生产方8-求购
     */
    private int type;

    public String getByFocusId() {
        return byFocusId;
    }

    public void setByFocusId(String byFocusId) {
        this.byFocusId = byFocusId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

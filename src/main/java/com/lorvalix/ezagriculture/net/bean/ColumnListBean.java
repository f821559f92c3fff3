/*
 * Response item describing one column, with ids, names, timestamps and a nested map object. Fields
 * that the sample response above shows as null are typed Object, so they take whatever value a
 * deserializer assigns with no fixed shape. Callers must check or cast these fields before use.
 * createTime and updateTime, absent from the sample, are plain strings and nothing here parses
 * them.
 */
package com.lorvalix.ezagriculture.net.bean;

public class ColumnListBean {

    /**
     * columnId : 1100000000000000
     * publisherType : 1
     * gfcId : 120ddf822b964f7bb4f36b9d8ba2d934
     * flag : null
     * secuId : null
     * adminCode : null
     * publisherId : null
     * columnName : 中国农业新闻网
     * createName : null
     * updateName : null
     * content : null
     * map : {}
     */

    private String columnId;
    /**
     * publisherType is an int, so it reads 0 when never set; the sample shows 1.
     */
    private int publisherType;
    private String gfcId;
    /**
     * flag, secuId, adminCode and publisherId are Object and null in the sample, so reading them
     * needs an instanceof check or a cast.
     */
    private Object flag;
    private Object secuId;
    private Object adminCode;
    private Object publisherId;
    private String columnName;
    private Object createName;
    /**
     * updateName is a String while the matching createName is Object, so the two come back through
     * getters of different types.
     */
    private String updateName;
    private String createTime;
    private String updateTime;
    private Object content;
    /**
     * map holds a MapBean, and that class declares no fields.
     */
    private MapBean map;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(int publisherType) {
        this.publisherType = publisherType;
    }

    public String getGfcId() {
        return gfcId;
    }

    public void setGfcId(String gfcId) {
        this.gfcId = gfcId;
    }

    /**
     * Returns the raw Object as stored; no conversion happens here.
     */
    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getSecuId() {
        return secuId;
    }

    public void setSecuId(Object secuId) {
        this.secuId = secuId;
    }

    public Object getAdminCode() {
        return adminCode;
    }

    public void setAdminCode(Object adminCode) {
        this.adminCode = adminCode;
    }

    public Object getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Object publisherId) {
        this.publisherId = publisherId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * MapBean has no fields, so an instance keeps none of the keys of the map object in the
     * response; reading any of them needs fields declared here.
     */
    public static class MapBean {
    }
}

/*
 * Carries the attributes reported for one uploaded file as plain storage, with one getter and
 * setter pair per field and nothing else. Many fields are typed Object, so their values come back
 * untyped and callers must check the runtime type before casting. The upload time appears twice,
 * once as an Object and once as a long, and the two are stored independently.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * <pre>
 *      desc   : 上传文件返回
 * </pre>
 */
public class UploadResp {

    private String fjId;
    /**
     * Declared as Object, so any value can be stored here; getFid returns it unchanged, and a cast
     * by the caller fails if the runtime type differs.
     */
    private Object fid;
    private String fjName;
    private String fjSuffix;
    private Object fjState;
    private Object fjNrb;
    private Object ftable;
    private Object fjGuid;
    /**
     * Primitive int, so a response that never sets it reads as 0.
     */
    private int fjStoredMode;
    private String fjAddress;
    private Object fjUpoladTime;
    /**
     * Primitive long that holds the upload time separately from fjUpoladTime; it reads 0 until
     * setFjUpoladTimeLong is called, and neither setter updates the other.
     */
    private long fjUpoladTimeLong;
    private Object userId;
    private Object cmpyId;
    /**
     * File size is an Object, not a number type, so arithmetic on it needs a check and cast first.
     */
    private Object fileSize;
    /**
     * Null until setMap runs; MapBean declares no members, so an instance holds no values.
     */
    private MapBean map;

    private Object userName;

    public String getFjId() {
        return fjId;
    }

    public void setFjId(String fjId) {
        this.fjId = fjId;
    }

    public Object getFid() {
        return fid;
    }

    public void setFid(Object fid) {
        this.fid = fid;
    }

    public String getFjName() {
        return fjName;
    }

    public void setFjName(String fjName) {
        this.fjName = fjName;
    }

    public String getFjSuffix() {
        return fjSuffix;
    }

    public void setFjSuffix(String fjSuffix) {
        this.fjSuffix = fjSuffix;
    }

    public Object getFjState() {
        return fjState;
    }

    public void setFjState(Object fjState) {
        this.fjState = fjState;
    }

    public Object getFjNrb() {
        return fjNrb;
    }

    public void setFjNrb(Object fjNrb) {
        this.fjNrb = fjNrb;
    }

    public Object getFtable() {
        return ftable;
    }

    public void setFtable(Object ftable) {
        this.ftable = ftable;
    }

    public Object getFjGuid() {
        return fjGuid;
    }

    public void setFjGuid(Object fjGuid) {
        this.fjGuid = fjGuid;
    }

    public int getFjStoredMode() {
        return fjStoredMode;
    }

    public void setFjStoredMode(int fjStoredMode) {
        this.fjStoredMode = fjStoredMode;
    }

    public String getFjAddress() {
        return fjAddress;
    }

    public void setFjAddress(String fjAddress) {
        this.fjAddress = fjAddress;
    }

    public Object getFjUpoladTime() {
        return fjUpoladTime;
    }

    public void setFjUpoladTime(Object fjUpoladTime) {
        this.fjUpoladTime = fjUpoladTime;
    }

    public long getFjUpoladTimeLong() {
        return fjUpoladTimeLong;
    }

    public void setFjUpoladTimeLong(long fjUpoladTimeLong) {
        this.fjUpoladTimeLong = fjUpoladTimeLong;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getCmpyId() {
        return cmpyId;
    }

    public void setCmpyId(Object cmpyId) {
        this.cmpyId = cmpyId;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }


    public static class MapBean {
    }
}

package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.ArrayList;

/**
 * 看图的数据: 图片, 当前位置, 是否网络图片.
 */
public class PhotoLookBean {
    private ArrayList<String> imagePaths;
    private int index;
    private boolean online;

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOnline() {
        return online;
    }

    public void setIsOnline(boolean online) {
        this.online = online;
    }
}

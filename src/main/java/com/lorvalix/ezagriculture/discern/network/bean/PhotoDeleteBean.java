package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.ArrayList;

/**
 * 删图预览的数据: 图片和当前位置.
 */
public class PhotoDeleteBean {
    private ArrayList<String> imagePaths;
    private int index;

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
}

package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.ArrayList;

/**
 * 选图预览的数据: 全部图片, 当前位置, 已选图片和最多可选张数.
 */
public class PhotoSelectBean {
    private ArrayList<String> imagePaths;
    private int index;
    private ArrayList<String> selectedImagePaths;
    private int totalSelectNum;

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

    public ArrayList<String> getSelectedImagePaths() {
        return selectedImagePaths;
    }

    public void setSelectedImagePaths(ArrayList<String> selectedImagePaths) {
        this.selectedImagePaths = selectedImagePaths;
    }

    public int getTotalSelectNum() {
        return totalSelectNum;
    }

    public void setTotalSelectNum(int totalSelectNum) {
        this.totalSelectNum = totalSelectNum;
    }
}

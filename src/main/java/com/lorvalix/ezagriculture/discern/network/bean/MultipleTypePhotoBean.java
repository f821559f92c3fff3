/*
 * Plain holder for a RecyclerView's list of PictureBean items and an int index. getLoadImageBeans
 * returns the stored list itself, so callers edit that shared instance.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.ArrayList;

/**
 * 处理recycleview 图片多布局的显示集合
 */
public class MultipleTypePhotoBean {

    //数据组
    private ArrayList<PictureBean> loadImageBeans;
    //当前的添加图片进来的索引值
    private int index;

    public ArrayList<PictureBean> getLoadImageBeans() {
        return loadImageBeans;
    }

    public void setLoadImageBeans(ArrayList<PictureBean> loadImageBeans) {
        this.loadImageBeans = loadImageBeans;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

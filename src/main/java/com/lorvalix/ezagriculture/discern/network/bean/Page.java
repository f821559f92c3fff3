package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.List;

/**
 * 一页数据 (识别记录, 问题列表).
 */
public class Page<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}

package com.lorvalix.ezagriculture.discern.data.preference;

/**
 * Store 基类应提供put、load、save和clear方法来操作缓存数据
 */

interface Store {
    /**
     * 持久化内存数据
     */
    void put();

    /**
     * 加载上次保存的数据
     */
    void load();

    /**
     * 保存数据
     */
    void save();

    /**
     * 清空数据
     */
    void clear();
}

/*
 * Generic page of results parsed by field name: uuid, id, an is_plant flag kept as a string, and a
 * list of T. toString delegates to each element, so for HblFlowerInfo items it prints only their
 * ids.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.List;

public class HblPage<T> {

    private String uuid;
    private String is_plant;
    private Long id;
    private List<T> list;

    public String getUuid() {
        return uuid;
    }

    public String getIs_plant() {
        return is_plant;
    }

    public Long getId() {
        return id;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "HblPage{" +
                "uuid='" + uuid + '\'' +
                ", is_plant='" + is_plant + '\'' +
                ", id=" + id +
                ", list=" + list +
                '}';
    }
}

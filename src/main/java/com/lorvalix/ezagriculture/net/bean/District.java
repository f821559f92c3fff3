/*
 * Holds one region or category entry with an id, a code and a name. code and name have setters, so
 * an entry can be built locally, while id can only arrive with the data.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

/**
 * 行政区划 (也用作农产品分类): code 是区划代码, 分类用 id.
 */
public class District extends Selecteable implements Serializable {
    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

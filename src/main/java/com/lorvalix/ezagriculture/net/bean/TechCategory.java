/*
 * A Serializable technology category with an id, a name and a domain. getId satisfies Selecteable,
 * so the selection flag inherited from it marks the category as checked.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

/**
 * 技术领域 (专家领域的三级分类).
 */
public class TechCategory extends Selecteable implements Serializable {
    private String id;
    private String name;
    private String domain;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDomain() {
        return domain;
    }
}

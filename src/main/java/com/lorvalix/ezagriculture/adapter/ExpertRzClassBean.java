/*
 * Immutable pair holding a tech-category array and an int level for one selection row. The array
 * is returned as stored, without a copy.
 */
package com.lorvalix.ezagriculture.adapter;

import com.lorvalix.ezagriculture.net.bean.TechCategory;

/**
 * 专家认证里一行"专业/生产领域"的选择：三级技术领域数组和所选层级
 */
public class ExpertRzClassBean {
    private final TechCategory[] productBean;
    private final int level;

    public ExpertRzClassBean(TechCategory[] productBean, int level) {
        this.productBean = productBean;
        this.level = level;
    }

    public TechCategory[] getProductBean() {
        return productBean;
    }

    public int getLevel() {
        return level;
    }
}

/*
 * Read-only holder for a news column's id and display name, both returned as stored.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 资讯栏目.
 */
public class AgriInfoCategories {
    private String columnId;
    private String columnName;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }
}

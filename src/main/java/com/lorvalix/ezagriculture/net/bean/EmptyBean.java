/*
 * Fieldless data type for empty responses, with one eagerly created shared instance.
 */
package com.lorvalix.ezagriculture.net.bean;

public class EmptyBean {
    private static EmptyBean instance = new EmptyBean();
    public static EmptyBean getInstance() {
        return instance;
    }
}

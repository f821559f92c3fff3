/*
 * Serializable type exposing a read-write text content property.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

public interface Contentable extends Serializable {
    String getContent();

    void setContent(String content);
}

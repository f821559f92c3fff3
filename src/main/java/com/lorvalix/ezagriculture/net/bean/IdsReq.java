/*
 * Carries a list of ids; it is write-only, with no getter.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

public class IdsReq {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

/*
 * Describes a convenience-service entry: a title, a target url and a nested MapBean carrying the
 * image url. It extends IconTextEntity but overrides nothing from it, and it offers only getters.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.IconTextEntity;
import java.io.Serializable;

/**
 * 便民服务入口.
 */
public class Convenience extends IconTextEntity {
    private String convenienceTitle;
    private String convenienceUrl;
    private MapBean map;

    public String getConvenienceTitle() {
        return convenienceTitle;
    }

    public String getConvenienceUrl() {
        return convenienceUrl;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

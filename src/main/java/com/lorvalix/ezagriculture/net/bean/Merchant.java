/*
 * Holds one merchant's id, enterprise name and main business, plus a MapBean with the image url
 * and a list of MerchantProduct items.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 商户 (带它的供应产品).
 */
public class Merchant {
    private String id;
    private String enterpriseName;
    private String mainBusiness;
    private MapBean map;

    public String getId() {
        return id;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String imgUrl;
        /**
         * The list reuses MerchantProduct, so each listed product carries its own follow state and
         * certification flags.
         */
        private List<MerchantProduct> productList;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<MerchantProduct> getProductList() {
            return productList;
        }
    }
}

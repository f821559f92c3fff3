package com.lorvalix.ezagriculture.net.bean;

/**
 * 搜索返回: 一页 SearchBean.
 */
public class SearchResp extends PageableResp<SearchBean> {
}

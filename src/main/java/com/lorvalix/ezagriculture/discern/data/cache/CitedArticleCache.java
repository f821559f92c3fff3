/*
 * Process-wide static holder for the articles cited by the current text, shared by every screen
 * that reads or replaces it.
 */
package com.lorvalix.ezagriculture.discern.data.cache;

import com.lorvalix.ezagriculture.discern.network.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存正文所选参考的文章数据
 */

public class CitedArticleCache {
    /**
     * One list instance lives for the whole process, and the getter hands out that live list, not
     * a copy.
     */
    private static List<SearchInfo> searchInfoList = new ArrayList<>();

    public static List<SearchInfo> getSearchInfoList() {
        return searchInfoList;
    }

    public static void setSearchInfoList(List<SearchInfo> searchInfoList) {
        // A null argument leaves the cache unchanged. Otherwise the contents are copied in, so
        // later changes to the argument do not reach the cache.
        if (searchInfoList != null) {
            CitedArticleCache.searchInfoList.clear();
            CitedArticleCache.searchInfoList.addAll(searchInfoList);
        }
    }
}

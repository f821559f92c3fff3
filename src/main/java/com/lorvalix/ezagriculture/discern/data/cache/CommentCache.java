/*
 * Eager singleton that keeps pending comment text per commented item id in a SparseArray, folding
 * each long id into an int key.
 */
package com.lorvalix.ezagriculture.discern.data.cache;

import android.util.SparseArray;

/**
 * 描述：后台发布评论时，通过此获取被评论动态件所对应的评论内容
 */

public class CommentCache {
    private static CommentCache instance = new CommentCache();

    private SparseArray<String> mCache = new SparseArray<>();

    private CommentCache() {
    }

    public static CommentCache getInstance() {
        return instance;
    }

    /**
     * @param id      被评论动态件的ID
     * @param comment 评论内容
     */
    public void put(long id, String comment) {
        // The id is folded to fit an int key. For example, 2147483648 becomes 1 and shares a key
        // with id 1, and -5 stays -5. delete and getComment fold the same way, so all three must
        // stay in step.
        int key = (int) (id % Integer.MAX_VALUE);
        mCache.put(key, comment);
    }

    /**
     * 移除id对应的评论文字
     *
     * @param id 被评论动态件的ID
     */
    public void delete(long id) {
        int key = (int) (id % Integer.MAX_VALUE);
        mCache.delete(key);
    }

    public String getComment(long id) {
        int key = (int) (id % Integer.MAX_VALUE);
        return mCache.get(key);
    }
}

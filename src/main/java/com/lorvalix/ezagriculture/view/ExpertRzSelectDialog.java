/*
 * Reuses the technology category selection dialog on the expert certification page by renaming one
 * argument key and adapting the listener type.
 */
package com.lorvalix.ezagriculture.view;

import android.os.Bundle;

import com.lorvalix.ezagriculture.net.bean.TechCategory;

/**
 * 专家认证里选择专业/生产领域（三级技术领域）的对话框：就是 TechCategoriySelectDialog，
 * 只是参数和回调用的是认证页的名字（"level"、"productClass"，OnProductSelectedListener）。
 */
public class ExpertRzSelectDialog extends TechCategoriySelectDialog {

    public interface OnProductSelectedListener {
        void onProductSelectedListener(TechCategory[] productBean, int level);
    }

    /**
     * "productClass" 是已选的分类数组，没有时按"还未选择"打开
     */
    @Override
    public void setArguments(Bundle args) {
        // A null Bundle becomes a new one, while a passed Bundle is changed in place; a missing
        // productClass is stored as an empty array under selectedTechCategory before the parent
        // class sees it.
        Bundle bundle = args == null ? new Bundle() : args;
        TechCategory[] selected = (TechCategory[]) bundle.getSerializable("productClass");
        bundle.putSerializable("selectedTechCategory", selected != null ? selected : new TechCategory[0]);
        super.setArguments(bundle);
    }

    public void setOnCitySelectedListener(OnProductSelectedListener listener) {
        // The listener is wrapped as an OnTechCategorySelectedListener so that the parent's
        // overload is chosen; null is passed on as null.
        setOnCitySelectedListener(listener == null ? null
                : (OnTechCategorySelectedListener) listener::onProductSelectedListener);
    }
}

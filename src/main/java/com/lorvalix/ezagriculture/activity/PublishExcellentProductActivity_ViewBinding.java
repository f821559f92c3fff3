/*
 * Connects the publish activity's view fields to the views in its layout, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the place to search. Each
 * lookup uses ButterKnife's required, typed helper, so a missing id or a view of the wrong class
 * fails at bind time rather than later.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PublishExcellentProductActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Null here marks the binding as already cleared.
     */
    private PublishExcellentProductActivity target;

    @UiThread
    public PublishExcellentProductActivity_ViewBinding(PublishExcellentProductActivity target) {
        // Searches the whole window, so the content view must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishExcellentProductActivity_ViewBinding(PublishExcellentProductActivity target, View source) {
        this.target = target;

        // The description string names the field in the error message if the id is missing or the
        // view has the wrong type.
        target.inputProductName = Utils.findRequiredViewAsType(source, R.id.input_product_name, "field 'inputProductName'", EditText.class);
        target.productMinCheng = Utils.findRequiredViewAsType(source, R.id.product_min_cheng, "field 'productMinCheng'", EditText.class);
        target.selectProductType = Utils.findRequiredViewAsType(source, R.id.select_product_type, "field 'selectProductType'", TextView.class);
        target.selectProductTypeIcon = Utils.findRequiredViewAsType(source, R.id.select_product_type_icon, "field 'selectProductTypeIcon'", ImageView.class);
        target.selectPublishSupplyTypeContatiner = Utils.findRequiredViewAsType(source, R.id.select_publish_supply_type_contatiner, "field 'selectPublishSupplyTypeContatiner'", LinearLayout.class);
        target.selectProductSj = Utils.findRequiredViewAsType(source, R.id.select_product_sj, "field 'selectProductSj'", TextView.class);
        target.selectProductSjImg = Utils.findRequiredViewAsType(source, R.id.select_product_sj_img, "field 'selectProductSjImg'", ImageView.class);
        target.selectPublishSjContatiner = Utils.findRequiredViewAsType(source, R.id.select_publish_sj_contatiner, "field 'selectPublishSjContatiner'", LinearLayout.class);
        target.inputProductOriginAddress = Utils.findRequiredViewAsType(source, R.id.input_product_origin_address, "field 'inputProductOriginAddress'", EditText.class);
        target.inputProductFeature = Utils.findRequiredViewAsType(source, R.id.input_product_feature, "field 'inputProductFeature'", EditText.class);
        target.inputProductIntro = Utils.findRequiredViewAsType(source, R.id.input_product_intro, "field 'inputProductIntro'", EditText.class);
        target.inputProductTel = Utils.findRequiredViewAsType(source, R.id.input_product_tel, "field 'inputProductTel'", EditText.class);
        target.publishSupplyRcy = Utils.findRequiredViewAsType(source, R.id.publish_supply_rcy, "field 'publishSupplyRcy'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.publishSupplyScrollView = Utils.findRequiredViewAsType(source, R.id.publish_supply_scroll_view, "field 'publishSupplyScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishExcellentProductActivity target = this.target;
        // Calling unbind twice throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached first, so any later unbind attempt hits the check above.
        this.target = null;

        // Nulling every bound field lets the views be collected after unbind. The activity must
        // not touch them after this.
        target.inputProductName = null;
        target.productMinCheng = null;
        target.selectProductType = null;
        target.selectProductTypeIcon = null;
        target.selectPublishSupplyTypeContatiner = null;
        target.selectProductSj = null;
        target.selectProductSjImg = null;
        target.selectPublishSjContatiner = null;
        target.inputProductOriginAddress = null;
        target.inputProductFeature = null;
        target.inputProductIntro = null;
        target.inputProductTel = null;
        target.publishSupplyRcy = null;
        target.btnSubmit = null;
        target.publishSupplyScrollView = null;
    }
}

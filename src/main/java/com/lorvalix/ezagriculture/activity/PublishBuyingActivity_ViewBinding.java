/*
 * Connects each view field of PublishBuyingActivity to its widget in the inflated layout, then
 * clears those references again on unbind. The one-argument constructor searches the activity's
 * decor view. The two-argument constructor looks up each id under the given root, casts the view
 * to the declared type and assigns it straight into the activity's fields, so those fields cannot
 * be private. unbind can run only once: it drops the stored target and then nulls every field so
 * the activity no longer holds its views.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PublishBuyingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected.
     */
    private PublishBuyingActivity target;

    @UiThread
    public PublishBuyingActivity_ViewBinding(PublishBuyingActivity target) {
        // Uses the whole window hierarchy as the search root, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishBuyingActivity_ViewBinding(PublishBuyingActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws if the id is absent or the view is
        // not of the given class, and the quoted field name appears in that error message. Each of
        // the activity's 24 BindView fields has a matching line here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
        target.buyingType = Utils.findRequiredViewAsType(source, R.id.buying_type, "field 'buyingType'", TextView.class);
        target.selectBuyingType = Utils.findRequiredViewAsType(source, R.id.select_buying_type, "field 'selectBuyingType'", TextView.class);
        target.selectBuyingTypeIcon = Utils.findRequiredViewAsType(source, R.id.select_buying_type_icon, "field 'selectBuyingTypeIcon'", ImageView.class);
        target.selectBuyingTypeContatiner = Utils.findRequiredViewAsType(source, R.id.select_buying_type_contatiner, "field 'selectBuyingTypeContatiner'", ConstraintLayout.class);
        target.buyingPrice = Utils.findRequiredViewAsType(source, R.id.buying_price, "field 'buyingPrice'", TextView.class);
        target.inputBuyingPrice = Utils.findRequiredViewAsType(source, R.id.input_buying_price, "field 'inputBuyingPrice'", EditText.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.selectLocation = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'selectLocation'", TextView.class);
        target.selectLocationIcon = Utils.findRequiredViewAsType(source, R.id.select_location_icon, "field 'selectLocationIcon'", ImageView.class);
        target.selectLocationContatiner = Utils.findRequiredViewAsType(source, R.id.select_location_contatiner, "field 'selectLocationContatiner'", ConstraintLayout.class);
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
        // The id and field name differ here: input_address_detail is bound to tvAddressDetail, so
        // a rename must change both the annotation and this line.
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_address_detail, "field 'tvAddressDetail'", EditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.inputDescription = Utils.findRequiredViewAsType(source, R.id.input_description, "field 'inputDescription'", EditText.class);
        target.connectionPerson = Utils.findRequiredViewAsType(source, R.id.connection_person, "field 'connectionPerson'", TextView.class);
        target.inputConnectionPerson = Utils.findRequiredViewAsType(source, R.id.input_connection_person, "field 'inputConnectionPerson'", EditText.class);
        target.connectionPhone = Utils.findRequiredViewAsType(source, R.id.connection_phone, "field 'connectionPhone'", TextView.class);
        target.inputConnectionPhone = Utils.findRequiredViewAsType(source, R.id.input_connection_phone, "field 'inputConnectionPhone'", EditText.class);
        target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", TextView.class);
        target.publishBuyingSelectImageRcy = Utils.findRequiredViewAsType(source, R.id.publish_buying_select_image_rcy, "field 'publishBuyingSelectImageRcy'", RecyclerView.class);
        target.activityPublishBuyingScrollView = Utils.findRequiredViewAsType(source, R.id.activity_publish_buying_scroll_view, "field 'activityPublishBuyingScrollView'", NestedScrollView.class);
        target.lyLayout = Utils.findRequiredViewAsType(source, R.id.ly_layout, "field 'lyLayout'", ConstraintLayout.class);
    }

    /**
     * CallSuper obliges any override to call this version so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishBuyingActivity target = this.target;
        // A second call throws because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so a later call fails at the check above.
        this.target = null;

        // After this point, any code touching these fields sees null rather than a detached view.
        target.title = null;
        target.inputTitle = null;
        target.buyingType = null;
        target.selectBuyingType = null;
        target.selectBuyingTypeIcon = null;
        target.selectBuyingTypeContatiner = null;
        target.buyingPrice = null;
        target.inputBuyingPrice = null;
        target.location = null;
        target.selectLocation = null;
        target.selectLocationIcon = null;
        target.selectLocationContatiner = null;
        target.addressDetail = null;
        target.tvAddressDetail = null;
        target.description = null;
        target.inputDescription = null;
        target.connectionPerson = null;
        target.inputConnectionPerson = null;
        target.connectionPhone = null;
        target.inputConnectionPhone = null;
        target.addPhoto = null;
        target.publishBuyingSelectImageRcy = null;
        target.activityPublishBuyingScrollView = null;
        target.lyLayout = null;
    }
}

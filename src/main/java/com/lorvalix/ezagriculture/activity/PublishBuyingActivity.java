/*
 * Collects a purchase request (title, product category, price, region, address, description,
 * contact and up to five photos) from a form and sends it as JSON through the buy/sell service.
 * onCreate wires the pickers: the category dialog fills districts, the address dialog fills
 * selectedCy and lv, and the image grid calls chooseImagee to open the gallery. A picked and
 * cropped image comes back in onActivityResult and is uploaded by upload, which stores the
 * returned attachment id in the adapter's list. rightTextBtnPressed validates the fields in a
 * fixed order, stops at the first failure, joins the attachment ids and submits.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.SubmitQuestionImageAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PublishBuyingActivity extends TitleActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.input_title)
    EditText inputTitle;
    @BindView(R.id.buying_type)
    TextView buyingType;
    @BindView(R.id.select_buying_type)
    TextView selectBuyingType;
    @BindView(R.id.select_buying_type_icon)
    ImageView selectBuyingTypeIcon;
    @BindView(R.id.select_buying_type_contatiner)
    ConstraintLayout selectBuyingTypeContatiner;

    @BindView(R.id.buying_price)
    TextView buyingPrice;
    @BindView(R.id.input_buying_price)
    EditText inputBuyingPrice;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.select_location)
    TextView selectLocation;
    @BindView(R.id.select_location_icon)
    ImageView selectLocationIcon;
    @BindView(R.id.select_location_contatiner)
    ConstraintLayout selectLocationContatiner;
    @BindView(R.id.address_detail)
    TextView addressDetail;
    @BindView(R.id.input_address_detail)
    EditText tvAddressDetail;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.input_description)
    EditText inputDescription;
    @BindView(R.id.connection_person)
    TextView connectionPerson;
    @BindView(R.id.input_connection_person)
    EditText inputConnectionPerson;
    @BindView(R.id.connection_phone)
    TextView connectionPhone;
    @BindView(R.id.input_connection_phone)
    EditText inputConnectionPhone;
    @BindView(R.id.add_photo)
    TextView addPhoto;
    @BindView(R.id.publish_buying_select_image_rcy)
    RecyclerView publishBuyingSelectImageRcy;

    @BindView(R.id.activity_publish_buying_scroll_view)
    NestedScrollView activityPublishBuyingScrollView;
    @BindView(R.id.ly_layout)
    ConstraintLayout lyLayout;

    /**
     * Category chain returned by the product class dialog; rightTextBtnPressed reads indices 0 to
     * 2 as first, second and third classification, so it needs at least three entries.
     */
    private ArrayList<District> districts = new ArrayList<>();
    /**
     * Region picked in the address dialog, indexed province, city, county, town; slots may be null
     * and are skipped both on submit and when building the label.
     */
    private District[] selectedCy = new District[4];
    /**
     * Filled from the request code 0 result, defaulting to 0.0 when the extras are absent.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Level reached in the address dialog last time, passed back in so the dialog can reopen at
     * that depth.
     */
    private int lv;


    /**
     * Holds the uploaded images; its list supplies the attachment ids, and its size enforces the
     * five-image cap.
     */
    private SubmitQuestionImageAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page as visible to the analytics agent; paired with the onPause call below.
        MobclickAgent.onResume(PublishBuyingActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(PublishBuyingActivity.this);
    }

    /**
     * Each check shows a toast and returns without a request, so a partly filled QueryInfo is
     * simply dropped.
     */
    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();
        QueryInfo bean = new QueryInfo();
        if (TextUtils.isEmpty(inputTitle.getText().toString())) {
            ToastUtils.showShort("请输入标题");
            return;
        } else {
            bean.setTitle(inputTitle.getText().toString());

        }
        // Requires more than two entries because indices 0 to 2 are read next; an empty or missing
        // selection stops here.
        if (districts == null || districts.size() <= 2) {
            ToastUtils.showShort("请选择类别");
            return;
        }

        // Each level is copied only when its id is non-empty; otherwise that classification stays
        // unset.
        if (!TextUtils.isEmpty(districts.get(0).getId())) {
            bean.setFirstClassification(districts.get(0).getId());
        }
        if (!TextUtils.isEmpty(districts.get(1).getId())) {
            bean.setSecondClassification(districts.get(1).getId());
        }
        if (!TextUtils.isEmpty(districts.get(2).getId())) {
            bean.setThirdClassification(districts.get(2).getId());
        }

        if (TextUtils.isEmpty(inputBuyingPrice.getText().toString())) {
            ToastUtils.showShort("请输入价格");
            return;
        } else {
            bean.setPrice(inputBuyingPrice.getText().toString());
        }

        // Region is optional: there is no toast here, and unpicked levels are left unset.
        if (selectedCy != null) {
            if (null != selectedCy[0])
                bean.setProvince(selectedCy[0].getCode());
            if (null != selectedCy[1])
                bean.setCity(selectedCy[1].getCode());
            if (null != selectedCy[2])
                bean.setCounty(selectedCy[2].getCode());
            if (null != selectedCy[3])
                bean.setTown(selectedCy[3].getCode());
        }

        if (TextUtils.isEmpty(tvAddressDetail.getText().toString())) {
            ToastUtils.showShort("请选择详细地址");
            return;
        } else {
            bean.setAddress(tvAddressDetail.getText().toString());
        }
        if (TextUtils.isEmpty(inputDescription.getText().toString())) {
            ToastUtils.showShort("请输入描述");
            return;
        } else {
            bean.setDes(inputDescription.getText().toString());
        }
        if (TextUtils.isEmpty(inputConnectionPerson.getText().toString())) {
            ToastUtils.showShort("请输入联系人");
            return;
        } else {
            bean.setContract(inputConnectionPerson.getText().toString());
        }
        if (TextUtils.isEmpty(inputConnectionPhone.getText().toString())) {
            ToastUtils.showShort("请输入联系人手机号");
            return;
        } else {
            bean.setTel(inputConnectionPhone.getText().toString());
        }
        // Reset before rebuilding so a repeated press does not append to the previous attempt's
        // ids; the loop writes each id followed by a comma, e.g. ids 11 and 12 give "11,12,".
        fjImage1 = "";
        for (int i = 0; i < adapter.getList().size(); i++) {
            fjImage1 = fjImage1 + adapter.getList().get(i).getFjImage() + ",";
        }
        // Empty only when the adapter list has no images, since each entry adds at least a comma.
        if (TextUtils.isEmpty(fjImage1)) {
            ToastUtils.showShort("至少选择一张图片");
            return;
        } else {
            // Drops the trailing comma: "11,12," becomes "11,12".
            bean.setFjImage1(fjImage1.substring(0, fjImage1.length() - 1));
        }

        // With the isNei extra set, the request carries publish status 2 and the gfcId extra;
        // otherwise it carries status 1 and no gfcId. Both paths close the activity only on a
        // successful response and leave failures to CommonResponseCallback.
        if (getIntent().getBooleanExtra("isNei", false)) {
            String id = getIntent().getStringExtra("gfcId");
            bean.setPublishStatus(2L);
            bean.setGfcId(id);
            Services.buySellService.submitBuyingInfo(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(bean)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                @Override
                protected void successResp(BaseResp<EmptyBean> data) {
                    ToastUtils.showShort("发布成功");
                    finish();
                }
            });
        } else {
            bean.setPublishStatus(1L);
            Services.buySellService.submitBuyingInfo(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(bean)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                @Override
                protected void successResp(BaseResp<EmptyBean> data) {
                    ToastUtils.showShort("发布成功");
                    finish();
                }
            });

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_buying);
        // Must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        setTitle("求购");
        setRightTextBtnText("提交");
        // Tapping the background or scrolling the form hides the soft keyboard.
        lyLayout.setOnClickListener(view -> KeyboardUtils.hideSoftInput(PublishBuyingActivity.this));
        activityPublishBuyingScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> KeyboardUtils.hideSoftInput(PublishBuyingActivity.this));

        // The dialog callback replaces the whole category list, and the label shows the name at
        // index 2, the third level.
        selectBuyingTypeContatiner.setOnClickListener(view -> DialogUtils.productClassDialog(PublishBuyingActivity.this, districts -> {
            PublishBuyingActivity.this.districts = districts;
            if (null != PublishBuyingActivity.this.districts && PublishBuyingActivity.this.districts.size() > 0) {
                selectBuyingType.setText(PublishBuyingActivity.this.districts.get(2).getName());
            }
        }));
        selectLocationContatiner.setOnClickListener(view -> {
            showAddressSelectDialog();
        });

        adapter = new SubmitQuestionImageAdapter(this);
        // Three-column grid of the uploaded images.
        publishBuyingSelectImageRcy.setLayoutManager(new GridLayoutManager(this, 3));
        publishBuyingSelectImageRcy.setAdapter(adapter);
        // The adapter calls this when it requests a new image.
        adapter.setOnChooseImageListner(() -> chooseImagee());

    }

    private void chooseImagee() {
        // Caps attachments at five; only images whose upload already succeeded are counted.
        if (adapter.getList().size() == 5) {
            ToastUtils.showShort("最多能上传五张图片");
        } else {
            // Opens a single-select image gallery with the camera and cropping enabled; the result
            // returns to onActivityResult with request code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1) // 最大图片选择数量 int
                    .selectionMode(PictureConfig.SINGLE)       //多选 PictureConfig.MULTIPLE  PictureConfig.SINGLE
                    .previewImage(true) // 是否可预览图片 true or false
                    .isCamera(true) // 是否显示拍照按钮 true or false
                    .showCropFrame(true)// 是否显示剪裁框
                    .showCropGrid(true)// 是否显示剪裁框网格
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .enableCrop(true)// 是否裁剪 true or false
                    .forResult(188); //结果回调onActivityResult code
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地图选点返回的详细地址和经纬度
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The picker's placeholder prompt text is ignored so it never fills the address field,
            // while the coordinates are still stored.
            String detailsAddress = data.getStringExtra("detailsAddress");
            if (null != detailsAddress && !detailsAddress.equals("请点击地图选择您的详细地址~")) {
                tvAddressDetail.setText(detailsAddress);
            }
            longitude = data.getDoubleExtra("longitude", 0.0d);
            latitude = data.getDoubleExtra("latitude", 0.0d);
        }
        // Only the first item is used, matching maxSelectNum(1), and its cropped path is uploaded
        // because crop is enabled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            upload(new File(selectList.get(0).getCutPath()));
        }
    }

    /**
     * Comma-joined attachment ids, rebuilt on every press of the submit button.
     */
    private String fjImage1 = "";

    /**
     * Sends the file together with the token and key as multipart text parts; on success the
     * returned attachment id and the local file are appended to the adapter and the grid is
     * redrawn.
     */
    private void upload(File file) {
        showLoadingDialog();
        if (file != null) {
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken), RetrofitUtils.createPartFromString(KeyUtils.key), RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> data) {
                    dismissLoadingDialog();
                    UpLoadImageBean bean = new UpLoadImageBean();
                    bean.setFile(file);
                    bean.setFjImage(data.getResult().getFjId());
                    adapter.getList().add(bean);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                    // The superclass handles the failure first; then the loading dialog closes and
                    // an upload-failed toast is shown, leaving the list unchanged.
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }


    /**
     * Opens the region dialog seeded with the previous level and selection so it can restore them.
     */
    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(bundle);
        // On confirm, the chosen array replaces selectedCy, and the label becomes the non-null
        // names joined without separators, e.g. a province name followed by a city name; an
        // all-null selection clears the label.
        dialog.setOnCitySelectedListener((selectedCy1, level) -> {
            lv = level;
            selectedCy = selectedCy1;
            StringBuilder stringBuilder = new StringBuilder();
            for (District allCy : selectedCy1) {
                if (allCy != null) {
                    stringBuilder.append(allCy.getName());
                }
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                selectLocation.setText(stringBuilder);
            } else {
                selectLocation.setText("");
            }
        });
        // Shown under a fixed tag using a fresh fragment transaction.
        dialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }

}

/*
 * Collects a listing for a specialty farm product and posts it to the server. The listing has text
 * fields, a three-level category chosen in a dialog, an optional merchant chosen in another
 * dialog, and up to five images. Each image is cropped and uploaded as soon as it is picked, and
 * the returned attachment id is kept in the image adapter's list. On submit, the fields are
 * checked in a fixed order and copied into a QueryInfo, together with the comma-joined attachment
 * ids and the launching intent's messengerId. The QueryInfo is sent as JSON, and the screen closes
 * when the server reports success.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.SubmitQuestionImageAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.Merchant;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * description：发布名特优农产品
 **/
public class PublishExcellentProductActivity extends TitleActivity {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate, through the generated
     * binding class, and are null before that call and after that class's unbind.
     */
    @BindView(R.id.input_product_name)
    EditText inputProductName;
    @BindView(R.id.product_min_cheng)
    EditText productMinCheng;
    @BindView(R.id.select_product_type)
    TextView selectProductType;
    @BindView(R.id.select_product_type_icon)
    ImageView selectProductTypeIcon;
    @BindView(R.id.select_publish_supply_type_contatiner)
    LinearLayout selectPublishSupplyTypeContatiner;
    @BindView(R.id.select_product_sj)
    TextView selectProductSj;
    @BindView(R.id.select_product_sj_img)
    ImageView selectProductSjImg;
    @BindView(R.id.select_publish_sj_contatiner)
    LinearLayout selectPublishSjContatiner;
    @BindView(R.id.input_product_origin_address)
    EditText inputProductOriginAddress;
    @BindView(R.id.input_product_feature)
    EditText inputProductFeature;
    @BindView(R.id.input_product_intro)
    EditText inputProductIntro;
    @BindView(R.id.input_product_tel)
    EditText inputProductTel;
    @BindView(R.id.publish_supply_rcy)
    RecyclerView publishSupplyRcy;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.publish_supply_scroll_view)
    NestedScrollView publishSupplyScrollView;

    /**
     * The adapter's list is the only record of uploaded images, and submit reads the attachment
     * ids from it.
     */
    private SubmitQuestionImageAdapter adapter;

    private District[] selectedCy = new District[4];
    /**
     * Replaced by whatever the category dialog returns. Submit reads entries 0, 1 and 2 as the
     * first, second and third classification, so it needs at least three entries.
     */
    private ArrayList<District> districts = new ArrayList<>();
    private String latitude = "";
    private String longitude = "";
    private int lv;

    /**
     * Stays null until a merchant is picked. Submit sends a merchant id only when this is set.
     */
    private Merchant merchant;

    /**
     * Rebuilt from scratch on every submit tap as the comma-separated list of uploaded attachment
     * ids.
     */
    private String fjImage1 = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to the analytics SDK, paired with the pause call in
        // onPause.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_excellent_product);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("发布名特优农产品");
        setRightTextBtnGone();
        adapter = new SubmitQuestionImageAdapter(this);
        // Shows uploaded image thumbnails three per row.
        publishSupplyRcy.setLayoutManager(new GridLayoutManager(this,3));
        publishSupplyRcy.setAdapter(adapter);
        // Any scroll of the form hides the soft keyboard, so the keyboard does not cover fields
        // while the user moves around.
        publishSupplyScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(PublishExcellentProductActivity.this);
            }
        });

        // When the adapter asks for another image, this routes to chooseImagee, which enforces the
        // five-image cap.
        adapter.setOnChooseImageListner(new SubmitQuestionImageAdapter.OnChooseImageListner() {
            @Override
            public void chooseImage() {
                chooseImagee();
            }
        });

        selectPublishSupplyTypeContatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.productClassDialog(PublishExcellentProductActivity.this, new DialogUtils.OnSelectClass() {
                    @Override
                    public void selectClass(ArrayList<District> districtList) {
                        // The previous selection is overwritten even when the dialog returns null
                        // or empty. The label then keeps its old text, and submit will reject the
                        // category.
                        districts = districtList;
                        if (districts != null && districts.size() > 0) {
                            selectProductType.setText(districts.get(2).getName());
                        }
                    }
                });
            }
        });
        //选择商家
        selectPublishSjContatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.merchantListDialog(PublishExcellentProductActivity.this, new DialogUtils.OnSeletCooperative() {
                    @Override
                    public void seletCooperative(Merchant merchants) {
                        // A null result leaves any earlier merchant choice and its label
                        // unchanged.
                        if (merchants != null) {
                            merchant = merchants;
                            if (!TextUtils.isEmpty(merchant.getEnterpriseName())) {
                                selectProductSj.setText(merchant.getEnterpriseName());
                            }
                        }
                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh QueryInfo is built on every tap, so values from an earlier failed
                // attempt are not carried over.
                QueryInfo queryInfo = new QueryInfo();
                queryInfo.setMessengerId(getIntent().getStringExtra("messengerId"));
                if (merchant != null) queryInfo.setMerchantId(merchant.getId());
                // Fields are validated in this order: title, product name, category, origin,
                // feature, introduction, phone, then images. The first failure shows a toast and
                // stops, and the request is sent only when every check passes.
                if (TextUtils.isEmpty(inputProductName.getText().toString())) {
                    ToastUtils.showShort("请输入标题");
                } else {
                    queryInfo.setProductsTitle(inputProductName.getText().toString());
                    if (TextUtils.isEmpty(productMinCheng.getText().toString())) {
                        ToastUtils.showShort("请输入农产品名称");
                    } else {
                        queryInfo.setProductsName(productMinCheng.getText().toString());
                        // Fewer than three category levels counts as no category chosen.
                        if (districts == null || districts.size() <= 2) {
                            ToastUtils.showShort("请选择类别");
                        } else {
                            // An empty id at any level leaves that classification unset instead of
                            // sending an empty string.
                            if (!TextUtils.isEmpty(districts.get(0).getId())) {
                                queryInfo.setFirstClassification(districts.get(0).getId());
                            }
                            if (!TextUtils.isEmpty(districts.get(1).getId())) {
                                queryInfo.setSecondClassification(districts.get(1).getId());
                            }
                            if (!TextUtils.isEmpty(districts.get(2).getId())) {
                                queryInfo.setThirdClassification(districts.get(2).getId());
                            }
                            if (TextUtils.isEmpty(inputProductOriginAddress.getText().toString())) {
                                ToastUtils.showShort("请输入农产品产地");
                            } else {
                                queryInfo.setPlaceOfOrigin(inputProductOriginAddress.getText().toString());
                                if (TextUtils.isEmpty(inputProductFeature.getText().toString())) {
                                    ToastUtils.showShort("请输入产品特点");
                                } else {
                                    queryInfo.setPecuilarity(inputProductFeature.getText().toString());
                                    if (TextUtils.isEmpty(inputProductIntro.getText().toString())) {
                                        ToastUtils.showShort("请输入农产品简介");
                                    } else {
                                        queryInfo.setRemark(inputProductIntro.getText().toString());
                                        if (TextUtils.isEmpty(inputProductTel.getText().toString())) {
                                            ToastUtils.showShort("请输入联系电话");
                                        } else {
                                            queryInfo.setTel(inputProductTel.getText().toString());


                                            // Reset before joining, so repeated submit taps do not
                                            // append the same ids twice.
                                            fjImage1 = "";
                                            for (int i = 0; i < adapter.getList().size(); i++) {
                                                // Each id is followed by a comma. For ids "a" and
                                                // "b" this builds "a,b,", and the substring below
                                                // trims it to "a,b".
                                                fjImage1 = fjImage1 + adapter.getList().get(i).getFjImage() + ",";
                                            }
                                            // Every list item appends at least a comma, so this
                                            // string is empty only when no image has been
                                            // uploaded.
                                            if(!TextUtils.isEmpty(fjImage1)){
                                                queryInfo.setFjImageId(fjImage1.substring(0,fjImage1.length()-1));
                                                // Sends the session token, key and JSON body. Only
                                                // the success path is overridden here, so failures
                                                // fall to CommonResponseCallback's own handling.
                                                Services.mineService.addExcellentProduce(KeyUtils.getSysToken(), KeyUtils.getKey(),
                                                        GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                                    @Override
                                                    protected void successResp(BaseResp<EmptyBean> resp) {
                                                        ToastUtils.showShort("发布成功");
                                                        finish();
                                                    }
                                                });
                                            }else{
                                                ToastUtils.showShort("至少选择一张图片");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    //选择照片
    private void chooseImagee(){
        // Caps the list at five. Each pick adds at most one image, because maxSelectNum is 1, so
        // the size reaches exactly five.
        if(adapter.getList().size() == 5){
            ToastUtils.showShort("最多能上传五张图片");
        }else{
            // Opens the gallery, with camera capture allowed, for a single image that must be
            // cropped. onActivityResult reads the crop output path. Request code 188 ties the
            // result back to onActivityResult.
            PictureSelector.create(PublishExcellentProductActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .freeStyleCropEnabled(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(true) // 是否裁剪 true or false
                    .forResult(188); //结果回调onActivityResult code
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Matches the request code passed to forResult in chooseImagee.
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and its cropped file path is uploaded,
                    // which depends on cropping being enabled in chooseImagee.
                    upload(new File(selectList.get(0).getCutPath()));
                }
                break;
        }
    }

    private void upload(final File file) {
        // The loading dialog is dismissed in both the success and failure callbacks below.
        showLoadingDialog();
        if (file != null) {
            // A multipart request with the token and key as string parts and the image as a part
            // named "file".
            Services.commonService.upload2(
                    RetrofitUtils.createPartFromString(KeyUtils.sysToken),
                    RetrofitUtils.createPartFromString(KeyUtils.key),
                    RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> resp) {
                    dismissLoadingDialog();
                    UpLoadImageBean bean = new UpLoadImageBean();
                    bean.setFile(file);
                    // Pairs the local file with the server's attachment id. Submit later joins
                    // these ids, and the list size drives the five-image cap.
                    bean.setFjImage(resp.getResult().getFjId());
                    adapter.getList().add(bean);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                    // The parent callback's failure handling runs first, then the dialog is closed
                    // and an upload-failed toast is shown. No image is added to the list.
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }
}

/*
 * Builds a supply listing from a form and posts it to the server as JSON. The product class comes
 * from a dialog callback into districts, and the region comes from AddressSelectDialog into
 * selectedCy and lv. The map address and its coordinates come back from
 * SelectDetailAddressActivity through onActivityResult. Images are picked and cropped one at a
 * time, uploaded at once, and stored in the adapter's list with the server's id, so submitting
 * needs no further uploads. Pressing the right title button checks the fields in a fixed order and
 * stops with a toast at the first gap.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class PublishSupplyActivity extends TitleActivity {
    @BindView(R.id.publish_supply_scroll_view)
    NestedScrollView publishSupplyScrollView;

    @BindView(R.id.select_product_type)
    TextView selectProductType;

    @BindView(R.id.select_publish_supply_type_contatiner)
    LinearLayout selectProductTypeContatiner;

    @BindView(R.id.select_location)
    TextView selectLocation;

    @BindView(R.id.select_location_contatiner)
    LinearLayout selectLocationContatiner;

    @BindView(R.id.input_address_detail)
    TextView inputAddressDetail;

    @BindView(R.id.product_add_image)
    TextView productAddImage;

    @BindView(R.id.select_location_icon)
    ImageView selectLocationIcon;

    @BindView(R.id.select_product_type_icon)
    ImageView selectProductTypeIcon;

    @BindView(R.id.ly_layout)
    LinearLayout lyLayout;

    @BindView(R.id.product_name)
    TextView productName;


    @BindView(R.id.input_product_name)
    EditText inputProductName;

    @BindView(R.id.product_type)
    TextView productType;


    @BindView(R.id.input_product_num)
    EditText inputProductNum;


    @BindView(R.id.location)
    TextView location;


    @BindView(R.id.input_product_price)
    EditText inputProductPrice;


    @BindView(R.id.input_product_tel)
    EditText inputProductTel;

    @BindView(R.id.input_product_product_address)
    EditText inputProductProductAddress;

    @BindView(R.id.product_description)
    TextView productDescription;

    @BindView(R.id.input_product_description)
    EditText inputProductDescription;


    @BindView(R.id.input_product_body)
    EditText inputProductBody;

    @BindView(R.id.input_product_online)
    EditText inputProductOnline;
    @BindView(R.id.publish_supply_rcy)
    RecyclerView publishSupplyRcy;

    /**
     * Its list holds the images that were uploaded successfully, and its chooser callback starts
     * the image picker.
     */
    private SubmitQuestionImageAdapter adapter;

    /**
     * Depth reported by the address dialog on its last selection, handed back to the dialog as its
     * "level" argument on the next opening.
     */
    private int lv;

    /**
     * Region levels by index: 0 province, 1 city, 2 county, 3 town, each sent by its code. It
     * starts as four nulls, so submit rejects it until a region has been chosen.
     */
    private District[] selectedCy = new District[4];

    /**
     * Stays 0.0 until the address screen returns a result, and falls back to 0.0 when that result
     * lacks the extra.
     */
    private double longitude;//经度

    private double latitude;//纬度

    /**
     * Product classes by level (0 first, 1 second, 2 third) from the class dialog. Submit needs
     * more than two entries.
     */
    private ArrayList<District> districts = new ArrayList<>();

    /**
     * Comma-joined upload ids, rebuilt from scratch on every submit attempt.
     */
    private String fjImage1 = "";


    @Override
    protected void onResume() {
        super.onResume();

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
        setContentView(R.layout.activity_publish_supply);
        ButterKnife.bind(this);


        setTitle("供应");//设置标题

        setRightTextBtnText("提交");//设置右按钮


        //初始化布局
        adapter = new SubmitQuestionImageAdapter(this);
        // Three thumbnails per row.
        publishSupplyRcy.setLayoutManager(new GridLayoutManager(this, 3));
        publishSupplyRcy.setAdapter(adapter);

        // Tapping the background or scrolling the form both hide the soft keyboard.
        lyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(PublishSupplyActivity.this);
            }
        });

        publishSupplyScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(PublishSupplyActivity.this);
            }
        });


        adapter.setOnChooseImageListner(new SubmitQuestionImageAdapter.OnChooseImageListner() {
            @Override
            public void chooseImage() {
                chooseImagee();
            }
        });


        selectLocationContatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelectDialog();
            }
        });

        inputAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishSupplyActivity.this, SelectDetailAddressActivity.class);
                // Request code 0 is the one onActivityResult treats as the address-picker result.
                startActivityForResult(intent, 0);
            }
        });


        selectProductTypeContatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DialogUtils.productClassDialog(PublishSupplyActivity.this, new DialogUtils.OnSelectClass() {
                    @Override
                    public void selectClass(ArrayList<District> data) {

                        districts = data;


                        // Only the third-level name is shown. A shorter selection is still stored,
                        // but submit rejects it.
                        if (districts != null && districts.size() > 2) {

                            selectProductType.setText(districts.get(2).getName());
                        }

                    }
                });


            }
        });


    }


    private void chooseImagee() {
        // The cap is checked before picking. Each successful upload adds exactly one item, so this
        // path never takes the list past five.
        if (adapter.getList().size() == 5) {
            ToastUtils.showShort("最多能上传五张图片");
            return;
        }

        // One image per pick, with cropping on, so getCutPath in onActivityResult gives the
        // cropped file. Result code 188 is matched there.
        PictureSelector.create(PublishSupplyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .freeStyleCropEnabled(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                String detailsAddress = data.getStringExtra("detailsAddress");
                // The prompt text is not copied into the field, but the coordinates below are
                // stored anyway.
                if (detailsAddress != null && !detailsAddress.equals("请点击地图选择您的详细地址~")) {
                    inputAddressDetail.setText(detailsAddress);
                }
                longitude = data.getDoubleExtra("longitude", 0.0d);
                latitude = data.getDoubleExtra("latitude", 0.0d);
            }
        }


        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first entry is read, and maxSelectNum(1) makes it the only one.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            upload(new File(selectList.get(0).getCutPath()));
        }
    }


    private void upload(File file) {
        //上传图片
        showLoadingDialog();
        if (file != null) {
            Services.commonService.

                    upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken),
                            RetrofitUtils.createPartFromString(KeyUtils.key),
                            RetrofitUtils.createFilePart("file", file))
                    .enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                        @Override
                        protected void successResp(BaseResp<UploadResp> data) {
                            dismissLoadingDialog();
                            //添加到list
                            UpLoadImageBean click = new UpLoadImageBean();
                            click.setFile(file);
                            // The server id is what submit later joins into fjImage1. An image
                            // reaches the list only after its upload succeeds.
                            click.setFjImage(data.getResult().getFjId());
                            adapter.getList().add(click);
                            adapter.notifyDataSetChanged();
                        }

                        // On failure the image is not added, and the loading dialog is closed
                        // before the toast.
                        @Override
                        public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                            super.onFailure(call, t);
                            dismissLoadingDialog();
                            ToastUtils.showShort(R.string.upload_fail);
                        }
                    });
        }
    }


    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();


        QueryInfo info = new QueryInfo();


        // Checks run in form order and each one returns on the first missing value, so at most one
        // toast appears per press.
        if (TextUtils.isEmpty(inputProductName.getText().toString())) {
            ToastUtils.showShort("请输入名称");
            return;
        }

        info.setTitle(inputProductName.getText().toString());


        // Three class levels are required. Each level's id is then set only when it is non-empty.
        if (districts == null || districts.size() <= 2) {
            ToastUtils.showShort("请选择类别");
            return;
        }

        if (!TextUtils.isEmpty(districts.get(0).getId())) {

            info.setFirstClassification(districts.get(0).getId());

        }

        if (!TextUtils.isEmpty(districts.get(1).getId())) {

            info.setSecondClassification(districts.get(1).getId());

        }

        if (!TextUtils.isEmpty(districts.get(2).getId())) {

            info.setThirdClassification(districts.get(2).getId());

        }


        // The array is created non-null and the dialog callback replaces it, so a missing
        // province also counts as no selection.
        if (selectedCy == null || selectedCy[0] == null) {
            ToastUtils.showShort("请选择所在地区");
            return;

        }

        if (selectedCy[0] != null) {

            info.setProvince(selectedCy[0].getCode());

        }


        // City, county and town stay null when the region was chosen at a shallower depth. Those
        // levels are simply left unset.
        if (selectedCy[1] != null) {

            info.setCity(selectedCy[1].getCode());

        }

        if (selectedCy[2] != null) {

            info.setCounty(selectedCy[2].getCode());

        }

        if (selectedCy[3] != null) {

            info.setTown(selectedCy[3].getCode());

        }

        if (TextUtils.isEmpty(inputAddressDetail.getText().toString())) {
            ToastUtils.showShort("请选择详细地址");
            return;
        }
        info.setAddress(inputAddressDetail.getText().toString());


        // The coordinates may still be 0.0 if the address screen returned no extras.
        info.setLongitude(longitude);

        info.setLatitude(latitude);


        if (TextUtils.isEmpty(inputProductPrice.getText().toString())) {
            ToastUtils.showShort("请输入价格");
            return;

        }

        info.setPrice(inputProductPrice.getText().toString());

        try {
            // The empty check returns normally inside the try. Non-numeric or out-of-range text,
            // such as "12.5" or "99999999999", makes parseInt throw, and the catch shows the
            // number toast instead.
            if (TextUtils.isEmpty(inputProductNum.getText().toString())) {
                ToastUtils.showShort("请输入库存数量");
                return;
            }
            info.setStockNum(Integer.parseInt(inputProductNum.getText().toString()));
        } catch (Exception e) {
            ToastUtils.showShort("库存数量请输入数字");
            return;
        }


        if (TextUtils.isEmpty(inputProductBody.getText().toString())) {
            ToastUtils.showShort("请输入联系人");
            return;
        }

        info.setContract(inputProductBody.getText().toString());


        if (TextUtils.isEmpty(inputProductTel.getText().toString())) {
            ToastUtils.showShort("请输入联系人手机号");
            return;
        }

        info.setTel(inputProductTel.getText().toString());


        if (TextUtils.isEmpty(inputProductProductAddress.getText().toString())) {
            ToastUtils.showShort("请输入产地");
            return;

        }

        info.setProducingarea(inputProductProductAddress.getText().toString());
        // The online address is optional and is sent even when empty.
        info.setOnlineaddress(inputProductOnline.getText().toString());


        if (TextUtils.isEmpty(inputProductDescription.getText().toString())) {
            ToastUtils.showShort("请输入描述");
            return;
        }

        info.setDes(inputProductDescription.getText().toString());


        // The reset stops a second press, after an earlier failed check, from appending the ids
        // again.
        fjImage1 = "";

        for (int i = 0; i < adapter.getList().size(); i++) {


            // Example: ids "a" and "b" give "a,b,", and the substring below trims it to "a,b". An
            // empty list leaves "" and triggers the toast.
            fjImage1 += adapter.getList().get(i).getFjImage() + ",";

        }

        if (TextUtils.isEmpty(fjImage1)) {
            ToastUtils.showShort("至少选择一张图片");
            return;
        }

        info.setFjImage1(fjImage1.substring(0, fjImage1.length() - 1));

        // The extra decides the source. With it, supplySource is 2 and gfcId is the source id.
        // Without it, supplySource is 1. Both branches toast and finish only on success, and a
        // failed request leaves the form open with its input.
        if (getIntent().getBooleanExtra("isNei", false)) {
            String gfcId = getIntent().getStringExtra("gfcId");

            info.setSupplySource(2);
            info.setSourceId(gfcId);

            Services.buySellService.submitSupplyInfo(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(info))
                    .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                        @Override
                        protected void successResp(BaseResp<EmptyBean> data) {
                            ToastUtils.showShort("发布成功");
                            finish();

                        }
                    });
        } else {
            info.setSupplySource(1);

            Services.buySellService.submitSupplyInfo(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(info))
                    .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                        @Override
                        protected void successResp(BaseResp<EmptyBean> data) {
                            ToastUtils.showShort("发布成功");
                            finish();

                        }
                    });


        }


    }


    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the current selection and depth, so it can reopen at the previous
        // choice.
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] area, int selectedLv) {
                lv = selectedLv;
                // The dialog's array replaces the field entirely, so submit reads whatever array
                // the dialog returned.
                selectedCy = area;
                //设置地址文字
                StringBuilder addressBuilder = new StringBuilder();
                // Non-null level names are concatenated without separators, for example province
                // then city then county.
                for (District aSelectedCy : selectedCy) {
                    if (aSelectedCy != null) {
                        addressBuilder.append(aSelectedCy.getName());
                    }
                }
                if (!TextUtils.isEmpty(addressBuilder)) {
                    selectLocation.setText(addressBuilder);
                } else {
                    // A selection with no names clears the label rather than leaving stale text.
                    selectLocation.setText("");
                }

            }
        });
        // Shown through a fragment transaction under a fixed tag.
        dialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }

}

/*
 * Collects a countryside tour listing from a form and posts it to the supply service as JSON.
 * Images are picked one at a time through PictureSelector, cropped and uploaded at once, and the
 * returned ids are kept in the grid adapter's list. The region comes from AddressSelectDialog into
 * selectedCy, and the detail address with its coordinates comes from SelectDetailAddressActivity
 * through onActivityResult. On submit the fields are checked in a fixed order, and the first
 * missing one stops the request with a toast. The isNei intent extra decides both whether the
 * category spinner can be edited and which source the listing is tagged with.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PublishCountrySideTourActivity extends TitleActivity {
    @BindView(R.id.input_title)
    EditText inputTitle;
    @BindView(R.id.input_detail_address)
    TextView inputDetailAddress;
    @BindView(R.id.input_price)
    EditText inputPrice;
    @BindView(R.id.input_connection_person)
    EditText inputConnectionPerson;
    @BindView(R.id.input_connection_phone)
    EditText inputConnectionPhone;
    @BindView(R.id.input_merchant_intro)
    EditText inputMerchantIntro;
    @BindView(R.id.title_pre)
    TextView titlePre;
    @BindView(R.id.location_area)
    TextView locationArea;
    @BindView(R.id.select_location)
    TextView selectLocation;
    @BindView(R.id.select_location_icon)
    ImageView selectLocationIcon;
    @BindView(R.id.select_location_contatiner)
    LinearLayout selectLocationContatiner;
    @BindView(R.id.detail_address)
    TextView detailAddress;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.connection_person)
    TextView connectionPerson;
    @BindView(R.id.connection_phone)
    TextView connectionPhone;
    @BindView(R.id.merchant_intro)
    TextView merchantIntro;
    @BindView(R.id.publish_supply_rcy)
    RecyclerView publishSupplyRcy;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.enter_cooperative_activity_scroll_view)
    NestedScrollView enterCooperativeActivityScrollView;
    @BindView(R.id.input_type)
    Spinner inputType;

    /**
     * Holds the list of uploaded images. Its size caps picking at five, and its items' ids are
     * joined into the submitted image string.
     */
    private SubmitQuestionImageAdapter adapter;
    /**
     * Depth of the last region selection, passed back to the address dialog as its level argument
     * together with selectedCy.
     */
    private int lv;
    /**
     * Province, city, county and town slots, in that order, read by the submit handler. The whole
     * array is replaced by the one the address dialog returns.
     */
    private District[] selectedCy = new District[4];
    private ArrayList<District> districts = new ArrayList<>();
    /**
     * Comma-joined image ids, rebuilt from scratch on every submit attempt.
     */
    private String fjImage1 = "";
    /**
     * Coordinates from the detail address picker. They stay 0 until an address comes back, and
     * they are sent along with the address.
     */
    private double longitude;
    private double latitude;
    /**
     * Spinner position of the chosen category. 0 means none is chosen and blocks submission, so
     * only positions 1 and up reach the server.
     */
    private int serverType = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause; the analytics library needs both calls to
        // measure the visit.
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
        setContentView(R.layout.activity_publish_country_side_tour);
        setTitle("发布乡村旅游");
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        adapter = new SubmitQuestionImageAdapter(this);
        //设置图片列表
        publishSupplyRcy.setLayoutManager(new GridLayoutManager(this, 3));
        publishSupplyRcy.setAdapter(adapter);
        // With isNei the user may pick any category. Otherwise the category is fixed to the
        // merchant's own type and the spinner is disabled: merchant type 2 maps to position 1,
        // type 3 to position 2, and so on.
        if (getIntent().getBooleanExtra("isNei", false)) {
            inputType.setEnabled(true);
        } else {
            inputType.setSelection(DataCenter.getInstance().getUserInfo().getMap().getMerchantType() - 1);
            inputType.setEnabled(false);
        }
        inputType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The raw spinner position is stored and later sent unchanged as the server type.
                serverType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter.setOnChooseImageListner(new SubmitQuestionImageAdapter.OnChooseImageListner() {
            @Override
            public void chooseImage() {
                chooseImagee();
            }
        });
        //打开地址选择器
        selectLocationContatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelectDialog();
            }
        });
        //打开详细地址选择器
        inputDetailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishCountrySideTourActivity.this, SelectDetailAddressActivity.class);
                // Request code 0 is what onActivityResult matches in order to read back the
                // address and coordinates.
                startActivityForResult(intent, 0);
            }
        });
        enterCooperativeActivityScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll of the form hides the soft keyboard.
                KeyboardUtils.hideSoftInput(PublishCountrySideTourActivity.this);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check below fills queryInfo and then nests the next check. The order is
                // category, title, region, detail address, price, contact person, phone,
                // description, images; the first empty field shows its toast and nothing is sent.
                final QueryInfo queryInfo = new QueryInfo();
                if (serverType != 0) {
                    queryInfo.setServerType(serverType);
                    if (!TextUtils.isEmpty(inputTitle.getText().toString())) {
                        queryInfo.setTitle(inputTitle.getText().toString());
                        // The array starts non-null and the dialog replaces it with its own
                        // result, so a missing province also counts as no region chosen.
                        if (selectedCy != null && selectedCy[0] != null) {
                            if (selectedCy[0] != null) {
                                // Only the province is required. The city, county and town codes
                                // are set only when the dialog filled those slots.
                                queryInfo.setProvince(selectedCy[0].getCode());
                            }
                            if (selectedCy[1] != null) {
                                queryInfo.setCity(selectedCy[1].getCode());
                            }
                            if (selectedCy[2] != null) {
                                queryInfo.setCounty(selectedCy[2].getCode());
                            }
                            if (selectedCy[3] != null) {
                                queryInfo.setTown(selectedCy[3].getCode());
                            }
                            if (!TextUtils.isEmpty(inputDetailAddress.getText().toString())) {
                                queryInfo.setAddress(inputDetailAddress.getText().toString());
                                // The coordinates are taken as they stand; they come from the same
                                // picker result as the address text.
                                queryInfo.setLongitude(longitude);
                                queryInfo.setLatitude(latitude);
                                if (!TextUtils.isEmpty(inputPrice.getText().toString())) {
                                    queryInfo.setPrice(inputPrice.getText().toString());
                                    if (!TextUtils.isEmpty(inputConnectionPerson.getText().toString())) {
                                        queryInfo.setContract(inputConnectionPerson.getText().toString());
                                        if (!TextUtils.isEmpty(inputConnectionPhone.getText().toString())) {
                                            queryInfo.setTel(inputConnectionPhone.getText().toString());
                                            if (!TextUtils.isEmpty(inputMerchantIntro.getText().toString())) {
                                                queryInfo.setDes(inputMerchantIntro.getText().toString());
                                                // Reset before joining, so repeated taps on submit
                                                // don't append to the ids from an earlier attempt.
                                                fjImage1 = "";
                                                for (int i = 0; i < adapter.getList().size(); i++) {
                                                    // Each id gets a trailing comma. For ids 12 and 34
                                                    // this builds 12,34, and the substring below drops
                                                    // the last comma to give 12,34 without it.
                                                    fjImage1 += adapter.getList().get(i).getFjImage() + ",";
                                                }
                                                // An empty image list leaves the string empty, and
                                                // that is how the at-least-one-image rule is
                                                // checked.
                                                if (!TextUtils.isEmpty(fjImage1)) {
                                                    queryInfo.setFjimage11(fjImage1.substring(0, (fjImage1.length() - 1)));
                                                    if (getIntent().getBooleanExtra("isNei", false)) {
                                                        String gfcId = getIntent().getStringExtra("gfcId");
                                                        // Listings from the isNei path are tagged source 2
                                                        // and carry the gfcId extra as their source id. The
                                                        // other path uses source 1 and sets no source id.
                                                        queryInfo.setSupplySource(2);
                                                        queryInfo.setSourceId(gfcId);
                                                        Log.e("===", GsonUtils.objToJson(queryInfo));
                                                        Services.mineService.addSupplyServer(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                                            @Override
                                                            protected void successResp(BaseResp<EmptyBean> data) {
                                                                ToastUtils.showShort("发布成功");
                                                                // The screen closes only on a successful response;
                                                                // any other outcome is left to
                                                                // CommonResponseCallback.
                                                                finish();
                                                            }
                                                        });
                                                    } else {
                                                        queryInfo.setSupplySource(1);
                                                        Services.mineService.addSupplyServer(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                                            @Override
                                                            protected void successResp(BaseResp<EmptyBean> data) {
                                                                ToastUtils.showShort("发布成功");
                                                                finish();
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    ToastUtils.showShort("至少选择一张图片");
                                                }
                                            } else {
                                                ToastUtils.showShort("请输入描述");
                                            }
                                        } else {
                                            ToastUtils.showShort("请输入联系电话");
                                        }
                                    } else {
                                        ToastUtils.showShort("请输入联系人");
                                    }
                                } else {
                                    ToastUtils.showShort("请输入价格");
                                }
                            } else {
                                ToastUtils.showShort("请选择详细地址");
                            }
                        } else {
                            ToastUtils.showShort("请选择所在地区");
                        }
                    } else {
                        ToastUtils.showShort("请输入标题");
                    }
                } else {
                    ToastUtils.showShort("请选择分类");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from the detail address picker started in onCreate.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                String address = data.getStringExtra("detailsAddress");
                // A null address, or one equal to the fixed prompt string, is ignored, so the
                // earlier text and coordinates are kept.
                if (address != null && !address.equals("请点击地图选择您的详细地址~")) {
                    inputDetailAddress.setText(address);
                    // A missing coordinate extra defaults to 0.
                    longitude = data.getDoubleExtra("longitude", 0);
                    latitude = data.getDoubleExtra("latitude", 0);
                }
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code that chooseImagee passes to PictureSelector.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, which matches maxSelectNum(1). The cropped
                    // file's path is uploaded because cropping is enabled.
                    upload(new File(selectList.get(0).getCutPath()));
                    break;
            }
        }
    }

    //上传图片
    private void upload(File file) {
        // The loading dialog is dismissed in both the success and the failure callback below.
        showLoadingDialog();
        if (file != null) {
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken),
                    RetrofitUtils.createPartFromString(KeyUtils.key),
                    RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> resp) {
                    dismissLoadingDialog();
                    UpLoadImageBean upLoadImageBean = new UpLoadImageBean();
                    upLoadImageBean.setFile(file);
                    // The server's file id stored here is what the submit handler later joins into
                    // the image field.
                    upLoadImageBean.setFjImage(resp.getResult().getFjId());
                    // Images are appended only after a successful upload, so the adapter list
                    // holds uploaded items only.
                    adapter.getList().add(upLoadImageBean);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    // A failed upload adds nothing to the list, so the user can pick again.
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }

    private void chooseImagee() {
        // The cap is five images; each gallery result adds at most one.
        if (adapter.getList().size() == 5) {
            ToastUtils.showShort("最多能上传五张图片");
        } else {
            PictureSelector.create(this)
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
    }

    //显示地址选择器
    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        // The current level and selection are passed in as arguments, so the dialog receives the
        // state from the last pick.
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] selectedCity, int level) {
                lv = level;
                // The dialog's array replaces the field, so the submit handler reads whichever
                // slots the dialog filled.
                selectedCy = selectedCity;
                StringBuilder area = new StringBuilder();
                // The names of the filled slots are joined without separators; a province A and a
                // city B show as AB.
                for (District district: selectedCity) {
                    if (district != null)
                        area.append(district.getName());
                }
                if (!TextUtils.isEmpty(area)) {
                    selectLocation.setText(area);
                } else {
                    selectLocation.setText("");
                }
            }
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }
}

/*
 * Drives a form for registering a new cooperative or, when started with the "isSetting" extra,
 * editing an existing one identified by the "gfcId" extra. In edit mode onCreate first fetches the
 * stored record and fills the fields and image grid from it. The region picker dialog, the
 * detail-address screen and the image picker each write into shared fields (selectedCy, lv,
 * longitude, latitude, the adapter's image list). The submit handler reads those fields back after
 * validating each input in turn. Images are uploaded one at a time as soon as they are picked, so
 * only server file ids are sent on submit.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.GfcIdReq;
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

public class EnterCooperativeActivity extends TitleActivity {

    @BindView(R.id.cooperative_name_pre)
    TextView cooperativeNamePre;
    @BindView(R.id.input_cooperative_name)
    EditText inputCooperativeName;
    @BindView(R.id.cooperative_bian_hao)
    TextView cooperativeBianHao;
    @BindView(R.id.input_cooperative_bian_hao)
    EditText inputCooperativeBianHao;
    @BindView(R.id.cooperative_type_pre)
    TextView cooperativeTypePre;
    @BindView(R.id.input_cooperative_type)
    Spinner inputCooperativeType;
    @BindView(R.id.input_cooperative_type_icon)
    ImageView inputCooperativeTypeIcon;
    @BindView(R.id.select_location)
    TextView selectLocation;
    @BindView(R.id.select_location_icon)
    ImageView selectLocationIcon;
    @BindView(R.id.select_location_contatiner)
    LinearLayout selectLocationContatiner;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.input_address_detail)
    TextView inputAddressDetail;
    @BindView(R.id.zhu_ying_ye_wu)
    EditText zhuYingYeWu;
    @BindView(R.id.ying_ye_mian_ji)
    EditText yingYeMianJi;
    @BindView(R.id.situation_intro)
    TextView situationIntro;
    @BindView(R.id.input_situation_intro)
    EditText inputSituationIntro;
    @BindView(R.id.product_add_image)
    TextView productAddImage;
    @BindView(R.id.publish_supply_rcy)
    RecyclerView publishSupplyRcy;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.enter_cooperative_activity_scroll_view)
    NestedScrollView enterCooperativeActivityScrollView;
    /**
     * Grid adapter whose list holds one UpLoadImageBean per uploaded image; its fjImage values are
     * joined into the comma-separated id string on submit.
     */
    private SubmitQuestionImageAdapter adapter;

    // 地址相关
    private int lv;// 已选择的地址级别
    /**
     * Slots 0 to 3 hold the chosen province, city, county and town, as read by the submit handler;
     * unchosen slots stay null.
     */
    private District[] selectedCy = new District[4];//用于调用地址筛选框
    private ArrayList<District> districts = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics agent can time how long this screen is visible.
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
        setContentView(R.layout.activity_enter_cooperative);
        ButterKnife.bind(this);
        // The title bar's right-hand text button is hidden because this screen has no action for
        // it.
        setRightTextBtnGone();

        adapter = new SubmitQuestionImageAdapter(this);
        // Images are laid out three per row.
        publishSupplyRcy.setLayoutManager(new GridLayoutManager(this, 3));
        publishSupplyRcy.setAdapter(adapter);

        // The "isSetting" extra switches the screen into edit mode; it is read again on submit and
        // when opening the address screen, so both paths keep the mode.
        if (getIntent().getBooleanExtra("isSetting", false)) {
            setTitle("设置益农社");
            GfcIdReq req = new GfcIdReq();
            req.setGfcId(getIntent().getStringExtra("gfcId"));
            Services.cooperativeService.cooperativeDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<Cooperative>>() {
                @Override
                protected void successResp(BaseResp<Cooperative> resp) {
                    // Stored in the field so the address click handler and the submit handler can
                    // reuse the loaded id and coordinates.
                    cooperative = resp.getResult();
                    if (cooperative != null) {
                        inputCooperativeName.setText(cooperative.getGfcName());
                        inputCooperativeBianHao.setText(cooperative.getGfcCode());
                        // The stored type code is used directly as the spinner position, the same
                        // mapping the submit handler applies in reverse.
                        inputCooperativeType.setSelection(cooperative.getGfcType());
                        // Only the displayed text is set here; selectedCy stays empty, which is
                        // why the submit check lets edit mode through without a new region choice.
                        selectLocation.setText(cooperative.getMap().getCityName() + cooperative.getMap().getCountyName() + cooperative.getMap().getTownName());
                        inputAddressDetail.setText(cooperative.getDetailedAddress());
                        // Loaded coordinates are kept so a submit without reopening the map still
                        // sends the stored location.
                        longitude = cooperative.getLongitude();
                        latitude = cooperative.getLatitude();

                        zhuYingYeWu.setText(cooperative.getMainBusiness());
                        yingYeMianJi.setText(cooperative.getBusinessArea() + "");
                        inputSituationIntro.setText(cooperative.getPresentation());
                        String fjImage1 = cooperative.getFjImage1();
                        if (!TextUtils.isEmpty(fjImage1)) {
                            // fjImage1 is a comma-separated id list; each id is paired with the
                            // URL at the same index in the map's image URL list, e.g. "a,b" gives
                            // two beans (a, url[0]) and (b, url[1]).
                            String[] split = fjImage1.split(",");
                            List<UpLoadImageBean> list = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                UpLoadImageBean imageBean = new UpLoadImageBean();
                                imageBean.setFjImage(split[i]);
                                imageBean.setImageUrl(cooperative.getMap().getImgUrlList()[i]);
                                list.add(imageBean);
                            }

                            // Appended rather than replaced, so any images already in the adapter
                            // are kept ahead of the loaded ones.
                            adapter.getList().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            setTitle("入驻益农社");
        }
        // 点击添加图片
        adapter.setOnChooseImageListner(new SubmitQuestionImageAdapter.OnChooseImageListner() {
            @Override
            public void chooseImage() {
                chooseImagee();
            }
        });
        // 点击所在地区
        selectLocationContatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelectDialog();
            }
        });
        inputAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode with a loaded record, the map screen is seeded from the record's
                // stored values rather than from the current longitude and latitude fields. The
                // result comes back with request code 0.
                if (getIntent().getBooleanExtra("isSetting", false) && cooperative != null) {
                    Intent intent = new Intent(EnterCooperativeActivity.this, SelectDetailAddressActivity.class);
                    intent.putExtra("latitude", cooperative.getLatitude());
                    intent.putExtra("longitude", cooperative.getLongitude());
                    intent.putExtra("detailedAddress", cooperative.getDetailedAddress());
                    EnterCooperativeActivity.this.startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(EnterCooperativeActivity.this, SelectDetailAddressActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("detailedAddress", inputAddressDetail.getText().toString());
                    EnterCooperativeActivity.this.startActivityForResult(intent, 0);
                }
            }
        });

        enterCooperativeActivityScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll of the form hides the soft keyboard.
                KeyboardUtils.hideSoftInput(EnterCooperativeActivity.this);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check below returns on the first missing value and shows a toast, so at
                // most one message appears per tap and nothing is sent.
                QueryInfo info = new QueryInfo();
                if (!TextUtils.isEmpty(inputCooperativeName.getText().toString())) {
                    info.setGfcName(inputCooperativeName.getText().toString());
                } else {
                    ToastUtils.showShort("请输入益农社名称");
                    return;
                }

                if (!TextUtils.isEmpty(inputCooperativeBianHao.getText().toString())) {
                    info.setGfcCode(inputCooperativeBianHao.getText().toString());
                } else {
                    ToastUtils.showShort("请输入益农社编号");
                    return;
                }

                // Position 0 counts as no type chosen; any other position is sent as the type
                // code, e.g. position 3 sends gfcType 3.
                if (inputCooperativeType.getSelectedItemPosition() != 0) {
                    info.setGfcType(inputCooperativeType.getSelectedItemPosition());
                } else {
                    ToastUtils.showShort("请输入益农社类型");
                    return;
                }

                // A new entry needs at least one region level chosen; edit mode skips the check,
                // so only levels picked in this session are set on the request.
                if (selectedCy[0] != null || selectedCy[1] != null || selectedCy[2] != null || selectedCy[3] != null
                        || getIntent().getBooleanExtra("isSetting", false)) {
                    if (selectedCy[0] != null) {
                        info.setProvince(selectedCy[0].getCode());
                    }
                    if (selectedCy[1] != null) {
                        info.setCity(selectedCy[1].getCode());
                    }
                    if (selectedCy[2] != null) {
                        info.setCounty(selectedCy[2].getCode());
                    }
                    if (selectedCy[3] != null) {
                        info.setTown(selectedCy[3].getCode());
                    }
                } else {
                    ToastUtils.showShort("请选择所在地区");
                    return;
                }

                if (TextUtils.isEmpty(inputAddressDetail.getText().toString())) {
                    ToastUtils.showShort("请选择详细地址");
                    return;
                }

                info.setDetailedAddress(inputAddressDetail.getText().toString());
                // Coordinates are sent as they stand, including 0.0 when the map screen returned
                // no values.
                info.setLongitude(longitude);
                info.setLatitude(latitude);

                if (!TextUtils.isEmpty(zhuYingYeWu.getText().toString())) {
                    info.setMainBusiness(zhuYingYeWu.getText().toString());
                } else {
                    ToastUtils.showShort("请输入主营业务");
                    return;
                }

                if (!TextUtils.isEmpty(yingYeMianJi.getText().toString())) {
                    info.setBusinessArea(yingYeMianJi.getText().toString());
                } else {
                    ToastUtils.showShort("请输入营业面积");
                    return;
                }

                if (!TextUtils.isEmpty(inputSituationIntro.getText().toString())) {
                    info.setPresentation(inputSituationIntro.getText().toString());
                } else {
                    ToastUtils.showShort("请输入简介");
                    return;
                }
                // Reset on every tap so repeated submits do not keep appending. Ids are joined
                // with trailing commas and the last one is cut, e.g. ids a and b give "a,b,", sent
                // as "a,b"; an empty list leaves "" and blocks submission.
                fjImage1 = "";
                for (int i = 0; i < adapter.getList().size(); i++) {
                    fjImage1 += adapter.getList().get(i).getFjImage() + ",";
                }
                if (!TextUtils.isEmpty(fjImage1)) {
                    info.setFjImage1(fjImage1.substring(0, fjImage1.length() - 1));
                } else {
                    ToastUtils.showShort("至少选择一张图片");
                    return;
                }

                if (getIntent().getBooleanExtra("isSetting", false)) {
                    // Without a loaded record or id, the tap ends here with no request and no
                    // message.
                    if (cooperative != null && !TextUtils.isEmpty(cooperative.getGfcId())) {
                        info.setGfcId(cooperative.getGfcId());
                        Services.mineService.updateCooperative(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(info)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                            @Override
                            protected void successResp(BaseResp<EmptyBean> emptyBeanBaseResp) {
                                ToastUtils.showShort("设置成功");
                                // Result code 1 tells the calling screen the edit was saved before
                                // this one closes.
                                setResult(1);
                                finish();
                            }
                        });
                    }
                } else {
                    // Only new entries carry a check status; updates leave it unset.
                    info.setCheckStatus(2);
                    Log.e("===", GsonUtils.objToJson(info));
                    Services.mineService.addCooperative(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(info)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                        @Override
                        protected void successResp(BaseResp<EmptyBean> emptyBeanBaseResp) {
                            ToastUtils.showShort("入驻成功");
                            finish();
                        }
                    });
                }

            }
        });
    }

    /**
     * 选择图片
     */
    private void chooseImagee() {
        // Checked before opening the picker; since each pick adds one image, the grid is capped at
        // five.
        if (adapter.getList().size() == 5) {
            ToastUtils.showShort("最多能上传五张图片");
            return;
        }
        // Picks a single image with cropping enabled; the result arrives in onActivityResult under
        // request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪网格
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Current location, written by the detail load and the map screen result and read on submit.
     */
    private double longitude;
    private double latitude;
    private Cooperative cooperative;
    /**
     * Joined image id string, rebuilt on each submit.
     */
    private String fjImage1 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the detail-address screen. The placeholder text it returns when
        // nothing was picked is ignored so the field keeps its old value.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                String detailsAddress = data.getStringExtra("detailsAddress");
                if (detailsAddress != null && !detailsAddress.equals("请点击地图选择您的详细地址~")) {
                    inputAddressDetail.setText(detailsAddress);
                }
                // Missing extras fall back to 0.0, overwriting any earlier coordinates.
                longitude = data.getDoubleExtra("longitude", 0.00);
                latitude = data.getDoubleExtra("latitude", 0.00);
            }
        }

        // Cropping is on, so the cropped file path is used; maxSelectNum(1) means only the first
        // entry matters.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            File file = new File(images.get(0).getCutPath());
            upload(file);
        }
    }

    private void upload(File file) {
        // The loading dialog is closed in both the success and failure callbacks.
        showLoadingDialog();
        if (file != null) {
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken), RetrofitUtils.createPartFromString(KeyUtils.key), RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> data) {
                    dismissLoadingDialog();
                    UpLoadImageBean imageBean = new UpLoadImageBean();
                    imageBean.setFile(file);
                    // The bean keeps the local file for display and the server id for the submit
                    // string.
                    imageBean.setFjImage(data.getResult().getFjId());
                    adapter.getList().add(imageBean);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    // On failure the list is left unchanged, so the user can pick the image again.
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }


    /**
     * 显示地址选择框
     */
    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        // The previous level and selection are passed in so the dialog reopens on the earlier
        // choice.
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] districts, int level) {// level 设置了几级区域
                EnterCooperativeActivity.this.lv = level;
                // The returned array replaces the old one, so the submit handler sees exactly the
                // levels chosen here.
                selectedCy = districts;// 被选中的地址
                StringBuilder address = new StringBuilder();
                // Names of non-null levels are joined with no separator, e.g. a province, city and
                // county give one string of all three names.
                for (District district : districts) {
                    if (district != null) {
                        address.append(district.getName());
                    }
                }
                // An all-null selection clears the displayed region.
                if (!TextUtils.isEmpty(address)) {
                    selectLocation.setText(address);
                } else {
                    selectLocation.setText("");
                }
            }
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }
}

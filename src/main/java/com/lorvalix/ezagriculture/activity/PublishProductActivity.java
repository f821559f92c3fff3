/*
 * A general publish form with a name, a type spinner, an address picked in a separate screen, an
 * introduction, a contact person and phone, and up to five images. The address flow starts
 * SelectDetailAddressActivity with request code 0 and shows the returned text. The image flow
 * picks one cropped image with request code 188, uploads it at once, and stores the returned
 * attachment id in the adapter's list. Both results arrive in onActivityResult, which switches on
 * the request code.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * 类描述：发布产品/信息
 */
public class PublishProductActivity extends TitleActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.publish_product_scroll_view)
    NestedScrollView publishProductScrollView;
    @BindView(R.id.input_product_name)
    EditText inputProductName;
    @BindView(R.id.input_product_type)
    Spinner inputProductType;
    @BindView(R.id.input_detail_address)
    TextView inputDetailAddress;
    @BindView(R.id.upload_image_rcy)
    RecyclerView uploadImageRcy;
    @BindView(R.id.input_product_intro)
    EditText inputProductIntro;
    @BindView(R.id.input_merchant_connection_person)
    EditText inputMerchantConnectionPerson;
    @BindView(R.id.input_merchant_connection_phone)
    EditText inputMerchantConnectionPhone;


    /**
     * Its list holds each uploaded image together with its server attachment id. The list size
     * enforces the five-image cap.
     */
    private SubmitQuestionImageAdapter adapter;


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
        setContentView(R.layout.activity_publish_product);

        // Must follow setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        setTitle("发布");
        // Hides the soft keyboard on any scroll of the form.
        publishProductScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(PublishProductActivity.this);
            }
        });

        inputDetailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishProductActivity.this, SelectDetailAddressActivity.class);
                // Request code 0 is handled by the first case in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });

        adapter = new SubmitQuestionImageAdapter(this);
        // Shows uploaded images three per row.
        uploadImageRcy.setLayoutManager(new GridLayoutManager(this,3));
        uploadImageRcy.setAdapter(adapter);
        adapter.setOnChooseImageListner(new SubmitQuestionImageAdapter.OnChooseImageListner() {
            @Override
            public void chooseImage() {
                chooseImagee();
            }
        });
    }


    //选择照片
    private void chooseImagee(){
        // Caps the list at five. Each pick adds at most one image because maxSelectNum is 1.
        if(adapter.getList().size() == 5){
            ToastUtils.showShort("最多能上传五张图片");
        }else{
            // A single-image gallery pick with camera and cropping enabled. Its result comes back
            // under request code 188.
            PictureSelector.create(PublishProductActivity.this)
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
            case 0:
                // A cancelled pick or a missing intent leaves the current address text unchanged.
                if(resultCode == RESULT_OK && data != null){
                    String address = data.getStringExtra("detailsAddress");
                    // A null address, or the picker's prompt text returned unchanged, is ignored
                    // so the earlier address stays shown.
                    if(address != null && !address.equals("请点击地图选择您的详细地址~")){
                        inputDetailAddress.setText(address);
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uploads the cropped file of the first selected image, which depends on
                    // cropping being enabled in chooseImagee.
                    upload(new File(selectList.get(0).getCutPath()));
                }
                break;
        }


    }

    private void upload(final File file) {
        // The loading dialog is closed in both the success and failure callbacks.
        showLoadingDialog();
        if (file != null) {
            // A multipart upload with the token and key as string parts and the image as a part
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
                    // Stores the server's attachment id with the local file, then refreshes the
                    // grid so the new thumbnail appears.
                    bean.setFjImage(resp.getResult().getFjId());
                    adapter.getList().add(bean);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                    super.onFailure(call, t);
                    // Closes the dialog and shows the upload-failed toast. Nothing is added to the
                    // list.
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }


    /**
     * ButterKnife binds this method to the right-hand text button in the title bar.
     */
    @OnClick(R.id.text_rigth_operate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_rigth_operate://发布
                break;
        }
    }
}

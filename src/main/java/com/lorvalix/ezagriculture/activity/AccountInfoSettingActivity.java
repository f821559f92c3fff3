/*
 * Lets a user set an avatar, nickname and address, then saves them and opens the home screen. The
 * avatar is picked and cropped through PictureSelector once camera and storage permissions are
 * held, and it is uploaded at once; the result is kept in uploadResp. The address dialog fills
 * selectedCy. On OK, updateUserInfo builds one request from whatever was filled in, so the avatar
 * id is sent only if its upload has already succeeded.
 */
package com.lorvalix.ezagriculture.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.UpdateUserInfoReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * 账号信息设置页
 */
public class AccountInfoSettingActivity extends TitleActivity {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.input_nick_name)
    EditText inputNickName;
    @BindView(R.id.input_address)
    TextView inputAddress;
    /**
     * Region picks from AddressSelectDialog. Indexes 0 to 3 are read as province, city, county and
     * town codes, and null entries are skipped. Stays null until the dialog reports a selection.
     */
    private District[] selectedCy;

    /** 友盟统计*/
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
        setContentView(R.layout.activity_account_info_setting);
        ButterKnife.bind(this);

        // Starts with a gray placeholder, drawn with the avatar options, until an upload succeeds.
        Glide.with(this)
                .load(R.drawable.background_heavy_gray)
                .apply(GlideUtils.getAvatarReqOptions())
                .into(header);
    }

    @OnClick({R.id.btn_upload_avatar, R.id.btn_ok, R.id.input_address, R.id.header})
    public void onViewClicked(View view) {
        // The upload button and the avatar image both open the picker.
        switch (view.getId()) {
            case R.id.btn_upload_avatar:
            case R.id.header://选择头像

                chooseImage();
                break;
            case R.id.input_address://选择地址
                showAddressSelectDialog();
                break;
            case R.id.btn_ok://跳转首页
                updateUserInfo();
                break;
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Only filled fields go into the request. For example, with a nickname typed and no avatar
        // or address chosen, only the user id and login name are set.
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();
        updateUserInfoReq.setUserId(DataCenter.getInstance().getUserInfo().getUserId() + "");

        // Non-null only after uploadFile succeeded; it carries the server file id for the avatar.
        if (uploadResp != null) {
            updateUserInfoReq.setHeadphotoId(uploadResp.getFjId());
        }

        if(!TextUtils.isEmpty(inputNickName.getText())){
            updateUserInfoReq.setUserLogin(inputNickName.getText().toString());
        }

        if (selectedCy != null) {
            if (selectedCy[0] != null) {
                updateUserInfoReq.setProvince(selectedCy[0].getCode());
            }
            if (selectedCy[1] != null) {
                updateUserInfoReq.setCity(selectedCy[1].getCode());
            }
            if (selectedCy[2] != null) {
                updateUserInfoReq.setCounty(selectedCy[2].getCode());
            }
            if (selectedCy[3] != null) {
                updateUserInfoReq.setTown(selectedCy[3].getCode());
            }
        }

        // Sends the token, key and JSON-serialized request. Navigation to HomeActivity and finish
        // happen only in successResp.
        Services.userService.updatePersonInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(updateUserInfoReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> baseResp) {
                //跳转首页
                ActivityUtils.startActivity(AccountInfoSettingActivity.this,HomeActivity.class);
                finish();
            }
        });
    }

    /**
     * 选择地址
     */
    private void showAddressSelectDialog() {

        AddressSelectDialog newFragment = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", true);
        bundle.putInt("max_level", 2);
        newFragment.setArguments(bundle); //值传递

        newFragment.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] districtInfos, int cyid) {
                // The array is stored even when every entry is null; the label changes only when
                // at least one name was joined.
                selectedCy = districtInfos;
                StringBuilder sb = new StringBuilder();
                // Names are joined with no separator, for example "A" and "B" give "AB".
                for (District district : districtInfos) {
                    if (null != district)
                        sb.append(district.getName());
                }
                if (!TextUtils.isEmpty(sb)) {
                    inputAddress.setText(sb);
                }
            }
        });
        newFragment.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }

    /**
     * 图片选择器
     */
    private static final int REQ_CODE_CHOOSE_IMAGE = 1607;

    private void chooseImage() {
        // Each check starts a permission request when the grant is missing, and its onGranted
        // calls chooseImage again. The picker therefore opens on a later pass, once both grants
        // are held.
        checkWriteExternalPermission();

        boolean isCameraGranted = checkCameraPermission();

        // Request code 188 must match the case in onActivityResult. That code uploads
        // getCompressPath, which depends on compress(true) here.
        if (isCameraGranted && checkWriteExternalPermission()) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .circleDimmedLayer(true)
                    .compress(true)
                    .freeStyleCropEnabled(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(true)
                    .forResult(188);
        }
    }

    /**
     * 写权限
     */
    private boolean checkWriteExternalPermission() {
        // Returns the current state at once. A missing grant returns false now, and the user's
        // answer arrives later in the callback.
        boolean isWriteGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Logger.info("permission WRITE_EXTERNAL_STORAGE = " + isWriteGranted);
        if (!isWriteGranted) {
            PermissionUtils.permission(PermissionConstants.STORAGE)
                    .rationale((utilsTransActivity, shouldRequest) -> {

                    })
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // Re-entering chooseImage repeats both checks, so the picker opens
                            // only if the camera is granted too.
                            chooseImage();
                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        }
        return isWriteGranted;
    }

    /**
     * 相机权限
     */
    private boolean checkCameraPermission() {
        // Same pattern as the storage check: returns false at once when missing and retries
        // chooseImage on grant.
        boolean isCameraGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        Logger.info("permission CAMERA = " + isCameraGranted);
        if (!isCameraGranted) {
            PermissionUtils.permission(PermissionConstants.CAMERA)
                    .rationale((utilsTransActivity, shouldRequest) -> {

                    })
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            chooseImage();
                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        }
        return isCameraGranted;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Only the first selection is used, which matches maxSelectNum(1).
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Logger.info("localMedia.position" + localMedia.position);
                        Logger.info("localMedia.getPath" + localMedia.getPath());
                        Logger.info("localMedia.getCompressPath" + localMedia.getCompressPath());
                        Logger.info("localMedia.getCutPath" + localMedia.getCutPath());
                        Logger.info("localMedia.getDuration" + localMedia.getDuration());
                        Logger.info("localMedia.getMimeType" + localMedia.getMimeType());
                    }
                    LocalMedia localMedia = selectList.get(0);

                    // Uploads the compressed copy, not the original or the cropped path.
                    uploadFile(new File(localMedia.getCompressPath()));
                    break;
            }
        }
    }

    /**
     * Written by uploadFile's success callback and read by updateUserInfo; a later upload replaces
     * it.
     */
    private UploadResp uploadResp;

  private void uploadFile(final File file) {
        // The loading dialog is dismissed on both the success and the onFailure path.
        showLoadingDialog();
        // The token and key go as text parts next to the multipart field "file".
        Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken), RetrofitUtils.createPartFromString(KeyUtils.key),
                RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>(){

                    @Override
                    protected void successResp(BaseResp<UploadResp> uploadRespBaseResp) {
                        dismissLoadingDialog();
                        uploadResp = uploadRespBaseResp.getResult();
                        // The preview shows the local file, not a copy fetched from the server.
                        showAvatar(file);
                    }
                    @Override
                    public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(R.string.upload_fail);
                    }
                });
    }

    private void showAvatar(File file) {
        Glide.with(this).load(file).apply(GlideUtils.getAvatarReqOptions()).into(header);
    }
}

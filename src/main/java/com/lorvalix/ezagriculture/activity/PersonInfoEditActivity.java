/*
 * Lets the signed-in user edit their profile: name, sex, avatar, intro and an area of up to four
 * levels, all prefilled from the user cached in DataCenter. initView copies that user into the
 * views and seeds selectedCy and lv, which showAddressSelectDialog hands to the area dialog and
 * replaces from its callback. Picking an avatar goes through PictureSelector and then
 * onActivityResult, which keeps the cropped image in localMedia. Pressing the title's right button
 * runs update: a picked avatar is uploaded first and its returned id goes to updateUserInfo,
 * otherwise updateUserInfo runs with a null id; on success the screen sets RESULT_OK and finishes.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.net.bean.UpdateUserInfoReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PersonInfoEditActivity extends TitleActivity {

    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_sex)
    Spinner inputSex;
    @BindView(R.id.input_avatar)
    ImageView inputAvatar;
    @BindView(R.id.input_intro)
    EditText inputIntro;
    @BindView(R.id.select_area)
    TextView locationArea;

    /**
     * Read once in onCreate; when it is null, initView returns early and the views keep their
     * layout defaults.
     */
    private MobileCodeLoginResp.UserBean user;


    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to the analytics agent so its sessions are
        // tracked per activity.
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
        setContentView(R.layout.activity_person_info_edit);
        ButterKnife.bind(this);
        setTitle("个人名片");
        setRightTextBtnText("提交");
        // Must be loaded before initView, which reads every prefilled value from it.
        user = DataCenter.getInstance().getUserInfo();
        initView();
    }

    private void initView() {
        if (null == user) return;
        Logger.info(user.toString());
        inputName.setText(user.getUserLogin());
        // Stored sex 1 and 2 map to spinner positions 1 and 2, and any other value selects
        // position 0; updateUserInfo maps the positions back the same way.
        if (user.getUserSex() == 1) {
            inputSex.setSelection(1);
        } else if (user.getUserSex() == 2) {
            inputSex.setSelection(2);
        } else inputSex.setSelection(0);
        // Shows the server-side avatar; showAvatar later replaces it with a local file once one is
        // picked.
        Glide.with(this).load(user.getMap().getHeadPhotoUrl()).apply(GlideUtils.getAvatarReqOptions()).into(inputAvatar);
        inputIntro.setText(user.getUserName());
        StringBuilder stringBuilder = new StringBuilder();
        // Created only if absent, with one slot per level: index 0 province, 1 city, 2 county, 3
        // town.
        if (selectedCy == null)
            selectedCy = new District[4];
        // Each non-empty level name is appended with no separator and stored as a District with
        // its code, so lv ends at the deepest filled level; for example province and city set but
        // county and town empty gives lv = 1, and if none are set lv keeps its default 0.
        if (!TextUtils.isEmpty(user.getMap().getProvinceName())) {
            stringBuilder.append(user.getMap().getProvinceName());
            District district = new District();
            district.setCode(user.getProvince());
            district.setName(user.getMap().getProvinceName());
            lv = 0;
            selectedCy[0] = district;
        }
        if (!TextUtils.isEmpty(user.getMap().getCityName())) {
            stringBuilder.append(user.getMap().getCityName());
            District district = new District();
            district.setCode(user.getCity());
            district.setName(user.getMap().getCityName());
            lv = 1;
            selectedCy[1] = district;
        }
        if (!TextUtils.isEmpty(user.getMap().getCountyName())) {
            stringBuilder.append(user.getMap().getCountyName());
            District district = new District();
            district.setCode(user.getCounty());
            district.setName(user.getMap().getCountyName());
            lv = 2;
            selectedCy[2] = district;
        }
        if (!TextUtils.isEmpty(user.getMap().getTownName())) {
            stringBuilder.append(user.getMap().getTownName());
            District district = new District();
            district.setCode(user.getTown());
            district.setName(user.getMap().getTownName());
            lv = 3;
            selectedCy[3] = district;
        }
        // The label changes only when at least one name was found, so an empty area keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(stringBuilder)) {
            locationArea.setText(stringBuilder.toString());
        }
    }

    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();
        // The title bar's right button submits the form.
        update();
    }

    @OnClick({R.id.input_avatar, R.id.select_area})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by their id.
        switch (view.getId()) {
            case R.id.input_avatar:
                chooseImage();
                break;
            case R.id.select_area:
                showAddressSelectDialog();
                break;

        }
    }

    private void chooseImage() {
        // Opens the gallery for one image, with the camera allowed and cropping on under a
        // circular dimmed overlay; the result comes back to onActivityResult under request code
        // 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is left to the superclass only.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Logs every returned item's paths and metadata; with maxSelectNum(1) the list holds
            // the single pick.
            for (LocalMedia localMedia : list) {
                Logger.info("localMedia.position" + localMedia.position);
                Logger.info("localMedia.getPath" + localMedia.getPath());
                Logger.info("localMedia.getCompressPath" + localMedia.getCompressPath());
                Logger.info("localMedia.getCutPath" + localMedia.getCutPath());
                Logger.info("localMedia.getDuration" + localMedia.getDuration());
                Logger.info("localMedia.getMimeType" + localMedia.getMimeType());
            }
            // Only the first item is kept, and its cut (cropped) path is used both for this
            // preview and later for the upload in update.
            localMedia = list.get(0);
            File imageFile = new File(localMedia.getCutPath());
            showAvatar(imageFile);
        }
    }

    /**
     * Stays null until an image is picked, and update uses that to choose between uploading first
     * or updating directly.
     */
    private LocalMedia localMedia;

    private void update() {
        // The dialog is shown before either branch; the upload's success path leaves it open and
        // relies on updateUserInfo's callbacks to dismiss it.
        showLoadingDialog();
        if (null != localMedia) {
            // Builds a multipart request from the token, the key and the cropped file under the
            // form name "file".
            RequestBody sysToken = RetrofitUtils.createPartFromString(KeyUtils.sysToken);
            RequestBody key = RetrofitUtils.createPartFromString(KeyUtils.key);
            MultipartBody.Part part = RetrofitUtils.createFilePart("file", new File(localMedia.getCutPath()));
            Call<BaseResp<UploadResp>> call = Services.commonService.upload2(sysToken, key, part);
            call.enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> response) {
                    // The upload's fjId becomes the head photo id sent with the profile update.
                    updateUserInfo(response.getResult().getFjId());
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.update_userinfo_fail);
                }
            });
        } else updateUserInfo(null);
    }

    private void showAvatar(File fileImg) {
        Glide.with(this).load(fileImg).apply(GlideUtils.getAvatarReqOptions()).into(inputAvatar);
    }

    /**
     * Collects the current view values into one request; headphotoId is null when no new avatar
     * was picked.
     */
    private void updateUserInfo(String headphotoId) {
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();
        updateUserInfoReq.setUserId(user.getUserId() + "");
        // Spinner position 0 sends sex 0, position 1 sends 1 and any other position sends 2.
        if (inputSex.getSelectedItemPosition() == 0) {
            updateUserInfoReq.setUserSex(0);
        } else if (inputSex.getSelectedItemPosition() == 1) {
            updateUserInfoReq.setUserSex(1);
        } else updateUserInfoReq.setUserSex(2);
        updateUserInfoReq.setUserLogin(inputName.getText().toString());
        updateUserInfoReq.setUserName(inputIntro.getText().toString());
        updateUserInfoReq.setHeadphotoId(headphotoId);
        // Levels with no District are sent as empty strings; when selectedCy was never created the
        // four area fields are not set on the request at all.
        if (null != selectedCy) {
            if (selectedCy[0] != null) {
                updateUserInfoReq.setProvince(selectedCy[0].getCode());
            } else updateUserInfoReq.setProvince("");
            if (selectedCy[1] != null) {
                updateUserInfoReq.setCity(selectedCy[1].getCode());
            } else updateUserInfoReq.setCity("");
            if (selectedCy[2] != null) {
                updateUserInfoReq.setCounty(selectedCy[2].getCode());
            } else updateUserInfoReq.setCounty("");
            if (selectedCy[3] != null) {
                updateUserInfoReq.setTown(selectedCy[3].getCode());
            } else updateUserInfoReq.setTown("");
        }
        // The request goes as a Gson-made JSON string next to the token and key.
        Call<BaseResp<EmptyBean>> call = Services.userService.updatePersonInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(updateUserInfoReq));
        call.enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> response) {
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.update_userinfo_success);
                // RESULT_OK tells the caller the profile changed before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResp<EmptyBean>> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtils.showShort(R.string.update_userinfo_fail);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Index of the deepest chosen area level; it is passed to the dialog as "level" and replaced
     * by the level its callback returns.
     */
    private int lv;
    /**
     * Chosen district per level, seeded by initView and replaced as a whole array by the dialog's
     * callback.
     */
    private District[] selectedCy;

    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        // The dialog gets the click flag, the current level, a fixed max_level of 2 and the
        // current selection array.
        Bundle args = new Bundle();
        args.putBoolean("isClick", true);
        args.putInt("level", lv);
        args.putInt("max_level", 2);
        args.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(args);
        // Stores the dialog's array and level, then rebuilds the label from the non-null names in
        // order; an all-null result keeps the old label.
        dialog.setOnCitySelectedListener((District[] districts, int lv) -> {
            selectedCy = districts;
            this.lv = lv;
            StringBuilder msgTemp = new StringBuilder();
            for (District district : districts) {
                if (district != null)
                    msgTemp.append(district.getName());
            }
            if (!TextUtils.isEmpty(msgTemp)) {
                locationArea.setText(msgTemp);
            }
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }
}

/*
 * Runs one photo step of a multi-step certification flow: the user picks and crops one image, it
 * is uploaded, and the returned attachment id is written into the request for the current
 * certification type. certificationType and certificationSubType, set only through newInstance,
 * choose the request cast, the page texts, the field that gets the id and what the next button
 * does. Picking runs image button, camera then storage permission, gallery, onActivityResult,
 * preview, upload; next checks the step's field is filled, then either submits through userService
 * and notifies the listener on success, or notifies it at once.
 */
package com.lorvalix.ezagriculture.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.ExpertCertificationReq;
import com.lorvalix.ezagriculture.net.bean.InfomationerCertificationReq;
import com.lorvalix.ezagriculture.net.bean.MerchantCertificationReq;
import com.lorvalix.ezagriculture.net.bean.NameCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CertificationUploadPhotoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CertificationUploadPhotoFragment extends BaseFragment {

    /**
     * Value for chooseImageType, a separate space from the UPLOAD_PHOTO_TYPE_* codes even though
     * both start at 1; it is set only in onChooseIdCardPhotoClick, so chooseImageType stays 0 for
     * expert and infomationer steps.
     */
    private static final int CHOOSE_IMAGE_TYPE_ID_CARD_FRONT = 1;
    /**
     * Sub-type codes compared against certificationSubType: 1 to 4 are merchant steps, 5 and 6
     * infomationer steps, and each selects both the field an upload fills and the field the next
     * button checks.
     */
    public static final int UPLOAD_PHOTO_TYPE_LEGAL_PERSON_ID_CARD = 1;//法人身份证
    public static final int UPLOAD_PHOTO_TYPE_BUSINESS_LICENSE = 2;//营业执照
    public static final int UPLOAD_PHOTO_TYPE_ENTERPRISE_LOGO = 3;//企业logo
    public static final int UPLOAD_PHOTO_TYPE_THREE_ONE = 4;//三证合一
    public static final int UPLOAD_PHOTO_TYPE_CULTURE_LEVEL = 5;//文化程度证明
    public static final int UPLOAD_PHOTO_TYPE_OFFER_FILE = 6;//录用证明

    @BindView(R.id.page_intro)
    TextView pageIntro;
    @BindView(R.id.page_intro_hint)
    TextView pageIntroHint;
    @BindView(R.id.btn_add_image_1)
    ImageView btnAddImage1;

    /**
     * Request handed in by newInstance; onCreate casts it into one of the four typed fields below,
     * which the upload callbacks fill and the submit calls serialise to JSON.
     */
    private Serializable req;
    // 1 专家, 2 商户, 3 信息员, 4 实名
    private int certificationType;
    /**
     * Stays 0 when the three-argument newInstance is used; 0 matches no sub-type case, so a
     * merchant page keeps the layout's texts, passes its check and only notifies the listener on
     * next, while an infomationer page with 0 does nothing on next.
     */
    private int certificationSubType;
    private ExpertCertificationReq expertCertificationReq;
    private NameCertificationReq nameCertificationReq;
    private MerchantCertificationReq merchantCertificationReq;
    private InfomationerCertificationReq infomationerCertificationReq;
    /**
     * Image slot of the pending pick; it is read again when the upload returns, so it must still
     * hold the value set when the picker was opened.
     */
    private int chooseImageType;

    private OnFragmentInteractionListener mListener;

    public CertificationUploadPhotoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param req                 Serializable.
     * @param listener            回调。
     * @param certificationType   认证类型。
     * @param certificationSubType 子认证类型。
     * @return A new instance of fragment CertificationUploadPhotoFragment.
     */
    public static CertificationUploadPhotoFragment newInstance(int certificationType, int certificationSubType, Serializable req, OnFragmentInteractionListener listener) {
        // The arguments live only in fields, not in a Bundle; onCreate reads these fields
        // directly.
        CertificationUploadPhotoFragment fragment = new CertificationUploadPhotoFragment();
        fragment.certificationType = certificationType;
        fragment.certificationSubType = certificationSubType;
        fragment.req = req;
        fragment.mListener = listener;
        return fragment;
    }

    /**
     * Overload for steps without a sub-type; certificationSubType keeps its default of 0.
     */
    public static CertificationUploadPhotoFragment newInstance(int certificationType, Serializable req, OnFragmentInteractionListener listener) {
        CertificationUploadPhotoFragment fragment = new CertificationUploadPhotoFragment();
        fragment.certificationType = certificationType;
        fragment.req = req;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A req whose class does not match certificationType, such as a MerchantCertificationReq
        // with type 1, fails here with ClassCastException; an unknown type leaves all four typed
        // fields null.
        switch (certificationType) {
            case 1:
                expertCertificationReq = (ExpertCertificationReq) req;
                break;
            case 2:
                merchantCertificationReq = (MerchantCertificationReq) req;
                break;
            case 3:
                infomationerCertificationReq = (InfomationerCertificationReq) req;
                break;
            case 4:
                nameCertificationReq = (NameCertificationReq) req;
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_certification_upload_personal_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picks the title and hint texts; this runs after ButterKnife binding in onCreateView, so
        // pageIntro and pageIntroHint are already set.
        switch (certificationType) {
            case 1:
                showExpertCertView();
                break;
            case 2:
                showMerchantCertView();
                break;
            case 3:
                showInfomationerCertView();
                break;
            case 4:
                showNameCertView();
                break;
            default:
                break;
        }
    }

    /**
     * Both infomationer sub-types clear the hint; any other sub-type leaves the layout's texts.
     */
    private void showInfomationerCertView() {
        switch (certificationSubType) {
            case UPLOAD_PHOTO_TYPE_CULTURE_LEVEL:
                pageIntro.setText(R.string.upload_culture_level_image);
                pageIntroHint.setText("");
                break;
            case UPLOAD_PHOTO_TYPE_OFFER_FILE:
                pageIntro.setText(R.string.upload_offer_file);
                pageIntroHint.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Each merchant sub-type sets its own title and clears the hint; the logo step uses a literal
     * title rather than a string resource.
     */
    private void showMerchantCertView() {
        switch (certificationSubType) {
            case UPLOAD_PHOTO_TYPE_LEGAL_PERSON_ID_CARD:
                pageIntro.setText(R.string.upload_legal_person_id_card);
                pageIntroHint.setText("");
                break;
            case UPLOAD_PHOTO_TYPE_BUSINESS_LICENSE:
                pageIntro.setText(R.string.upload_business_license);
                pageIntroHint.setText("");
                break;
            case UPLOAD_PHOTO_TYPE_ENTERPRISE_LOGO:
                pageIntro.setText("上传商户图片");
                pageIntroHint.setText("");
                break;
            case UPLOAD_PHOTO_TYPE_THREE_ONE:
                pageIntro.setText(R.string.upload_three_one);
                pageIntroHint.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Name and expert steps ignore the sub-type and always show the same title with the
     * image-clarity hint.
     */
    private void showNameCertView() {
        pageIntro.setText(R.string.upload_id_card);
        pageIntroHint.setText(R.string.make_image_clear);
    }

    private void showExpertCertView() {
        pageIntro.setText(R.string.upload_personal_photo);
        pageIntroHint.setText(R.string.make_image_clear);
    }

    /**
     * Next-button handler; expert and name steps check and submit inline, while merchant and
     * infomationer steps go through their own methods, which also branch on sub-type.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        switch (certificationType) {
            case 1:
                if (expertCheck()) {
                    expertCertification();
                } else {
                    ToastUtils.showShort(R.string.image_not_empty);
                }
                break;
            case 2:
                merchantCertNext();
                break;
            case 3:
                infomationerCertNext();
                break;
            case 4:
                if (nameCheck()) {
                    nameCertification();
                } else {
                    ToastUtils.showShort(R.string.image_not_empty);
                }
                break;
            default:
                break;
        }
    }

    private void infomationerCertNext() {
        if (!infomationerCheck()) {
            ToastUtils.showShort(R.string.image_not_empty);
        } else {
            infomationerCertification();
        }
    }

    /**
     * Only the offer-file step submits to the server; the culture-level step just hands on the
     * request with its id stored, and any other sub-type does nothing.
     */
    private void infomationerCertification() {
        if (certificationSubType == UPLOAD_PHOTO_TYPE_OFFER_FILE) {
            Services.userService.infomationerCertification(KeyUtils.sysToken, KeyUtils.key
                    , GsonUtils.objToJson(infomationerCertificationReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                @Override
                protected void successResp(BaseResp<EmptyBean> resp) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(infomationerCertificationReq);
                    }
                }
            });
        } else if (certificationSubType == UPLOAD_PHOTO_TYPE_CULTURE_LEVEL) {
            if (mListener != null) {
                mListener.onFragmentInteraction(infomationerCertificationReq);
            }
        }
    }

    /**
     * Checks only the field that belongs to the current sub-type, so an empty field from another
     * step does not block; sub-type 0 or any unknown value returns true.
     */
    private boolean infomationerCheck() {
        if (certificationSubType == UPLOAD_PHOTO_TYPE_CULTURE_LEVEL) {
            if (TextUtils.isEmpty(infomationerCertificationReq.getFjImageId())) {
                return false;
            }
        }
        if (certificationSubType == UPLOAD_PHOTO_TYPE_OFFER_FILE) {
            if (TextUtils.isEmpty(infomationerCertificationReq.getFjImageId2())) {
                return false;
            }
        }
        return true;
    }

    private void merchantCertNext() {
        if (!merchantCheck()) {
            ToastUtils.showShort(R.string.image_not_empty);
        } else {
            merchantCertification();
        }
    }

    /**
     * The three-in-one step submits the whole merchant request as JSON; every other merchant step,
     * including sub-type 0, notifies the listener without a server call.
     */
    private void merchantCertification() {
        if (certificationSubType == UPLOAD_PHOTO_TYPE_THREE_ONE) {
            Services.userService.merchantCertification(KeyUtils.sysToken, KeyUtils.key
                    , GsonUtils.objToJson(merchantCertificationReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                @Override
                protected void successResp(BaseResp<EmptyBean> resp) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(merchantCertificationReq);
                    }
                }
            });
        } else {
            if (mListener != null) {
                mListener.onFragmentInteraction(merchantCertificationReq);
            }
        }
    }

    /**
     * Each case reads the field its upload callback writes: business license FjImage3, logo
     * FjImage4, three-in-one FjImage5, legal person ID FjImage1, so the two switches must change
     * together.
     */
    private boolean merchantCheck() {
        switch (certificationSubType) {
            case UPLOAD_PHOTO_TYPE_BUSINESS_LICENSE:
                if (TextUtils.isEmpty(merchantCertificationReq.getFjImage3())) {//营业执照
                    return false;
                }
                break;
            case UPLOAD_PHOTO_TYPE_ENTERPRISE_LOGO:
                if (TextUtils.isEmpty(merchantCertificationReq.getFjImage4())) {//企业logo
                    return false;
                }
                break;
            case UPLOAD_PHOTO_TYPE_THREE_ONE:
                if (TextUtils.isEmpty(merchantCertificationReq.getFjImage5())) {//三证合一
                    return false;
                }
                break;
            case UPLOAD_PHOTO_TYPE_LEGAL_PERSON_ID_CARD:
                if (TextUtils.isEmpty(merchantCertificationReq.getFjImage1())) {//法人身份证
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Submits on every next click that passes expertCheck; the listener is called only from
     * successResp, after the server accepts the request.
     */
    private void expertCertification() {
        Services.userService.expertCertification(KeyUtils.sysToken, KeyUtils.key
                , GsonUtils.objToJson(expertCertificationReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> resp) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(expertCertificationReq);
                }
            }
        });
    }

    /**
     * True only when the uploaded photo's id is present; empty and null both count as missing.
     */
    private boolean expertCheck() {
        return !TextUtils.isEmpty(expertCertificationReq.getFjImage1());
    }

    /**
     * Only the ID-card front id is required for the name step.
     */
    private boolean nameCheck() {
        return !TextUtils.isEmpty(nameCertificationReq.getIdentityCardFront());
    }

    private void nameCertification() {
        Services.userService.nameCertification(KeyUtils.sysToken, KeyUtils.key
                , GsonUtils.objToJson(nameCertificationReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> resp) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(nameCertificationReq);
                }
            }
        });
    }

    /**
     * Routes the picked file by certificationType to the upload method that knows which request
     * field gets the returned id; an unknown type uploads nothing.
     */
    private void upload(File file) {
        switch (certificationType) {
            case 1:
                uploadExpertPhoto(file);
                break;
            case 2:
                uploadMerchantPhoto(file);
                break;
            case 3:
                uploadInfomationerPhoto(file);
                break;
            case 4:
                uploadNameCertIdCard(file);
                break;
            default:
                break;
        }
    }

    private void uploadInfomationerPhoto(File file) {
        showLoadingDialog();
        if (file != null) {
            // Sends token, key and the file as multipart parts; the result's fjId is the
            // attachment id stored on the request.
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken)
                    , RetrofitUtils.createPartFromString(KeyUtils.key)
                    , RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> resp) {
                    dismissLoadingDialog();
                    // Sub-type decides whether the id fills FjImageId (culture level) or
                    // FjImageId2 (offer file), the same fields infomationerCheck reads.
                    switch (certificationSubType) {
                        case UPLOAD_PHOTO_TYPE_CULTURE_LEVEL:
                            infomationerCertificationReq.setFjImageId(resp.getResult().getFjId());
                            break;
                        case UPLOAD_PHOTO_TYPE_OFFER_FILE:
                            infomationerCertificationReq.setFjImageId2(resp.getResult().getFjId());
                            break;
                        default:
                            break;
                    }
                }

                // On failure the stored id is left as it was, so an id from an earlier successful
                // upload still satisfies the check.
                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable e) {
                    super.onFailure(call, e);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }

    private void uploadMerchantPhoto(File file) {
        showLoadingDialog();
        if (file != null) {
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken)
                    , RetrofitUtils.createPartFromString(KeyUtils.key)
                    , RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> resp) {
                    dismissLoadingDialog();
                    switch (certificationSubType) {
                        case UPLOAD_PHOTO_TYPE_BUSINESS_LICENSE:
                            merchantCertificationReq.setFjImage3(resp.getResult().getFjId());
                            break;
                        case UPLOAD_PHOTO_TYPE_ENTERPRISE_LOGO:
                            merchantCertificationReq.setFjImage4(resp.getResult().getFjId());
                            break;
                        case UPLOAD_PHOTO_TYPE_THREE_ONE:
                            merchantCertificationReq.setFjImage5(resp.getResult().getFjId());
                            break;
                        case UPLOAD_PHOTO_TYPE_LEGAL_PERSON_ID_CARD:
                            // For the legal person ID the id is stored only if the pick came
                            // through onChooseIdCardPhotoClick, which sets the front value; with
                            // chooseImageType 0 the result is dropped.
                            switch (chooseImageType) {
                                case CHOOSE_IMAGE_TYPE_ID_CARD_FRONT:
                                    merchantCertificationReq.setFjImage1(resp.getResult().getFjId());
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable e) {
                    super.onFailure(call, e);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }

    /**
     * Expert steps have a single slot, so the id always goes to FjImage1.
     */
    private void uploadExpertPhoto(File file) {
        showLoadingDialog();
        if (file != null) {
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken)
                    , RetrofitUtils.createPartFromString(KeyUtils.key)
                    , RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> resp) {
                    dismissLoadingDialog();
                    expertCertificationReq.setFjImage1(resp.getResult().getFjId());
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable e) {
                    super.onFailure(call, e);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }

    private void uploadNameCertIdCard(File file) {
        showLoadingDialog();
        if (file != null) {
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken)
                    , RetrofitUtils.createPartFromString(KeyUtils.key)
                    , RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                @Override
                protected void successResp(BaseResp<UploadResp> resp) {
                    dismissLoadingDialog();
                    // Same slot rule as the merchant legal person ID: only a front-card pick
                    // stores its id.
                    switch (chooseImageType) {
                        case CHOOSE_IMAGE_TYPE_ID_CARD_FRONT:
                            nameCertificationReq.setIdentityCardFront(resp.getResult().getFjId());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(Call<BaseResp<UploadResp>> call, Throwable e) {
                    super.onFailure(call, e);
                    dismissLoadingDialog();
                    ToastUtils.showShort(R.string.upload_fail);
                }
            });
        }
    }

    /**
     * Image-button handler, an overload distinct from the no-argument next handler; merchant and
     * name types go through onChooseIdCardPhotoClick so chooseImageType is set before the picker
     * opens, while expert and infomationer open it directly.
     */
    @OnClick(R.id.btn_add_image_1)
    public void onViewClicked(View view) {
        switch (certificationType) {
            case 1:
                chooseImage();
                break;
            case 2:
            case 4:
                onChooseIdCardPhotoClick(view);
                break;
            case 3:
                chooseImage();
                break;
            default:
                break;
        }
    }


    /**
     * Maps the clicked view to an image slot; only btn_add_image_1 is handled, giving
     * CHOOSE_IMAGE_TYPE_ID_CARD_FRONT.
     */
    private void onChooseIdCardPhotoClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_image_1:
                chooseImageType = CHOOSE_IMAGE_TYPE_ID_CARD_FRONT;
                chooseImage();
                break;
            default:
                break;
        }
    }


    /**
     * Returns early while either permission is missing; each check starts a request whose grant
     * callback calls chooseImage again, so the chain runs camera, then storage, then the gallery,
     * and storage is asked for only once camera is granted.
     */
    private void chooseImage() {
        if (!checkCameraPermission()) {
            return;
        }
        if (!checkWriteExternalPermission()) {
            return;
        }
        // Single selection with cropping enabled; onActivityResult relies on this by reading only
        // the first item's cut path under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频PictureMimeType.ofVideo()、音频PictureMimeType.ofAudio()
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Returns the current grant state at once; the request completes asynchronously, and its
     * denial callback is empty.
     */
    private boolean checkWriteExternalPermission() {
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Logger.info("permission WRITE_EXTERNAL_STORAGE = " + isGranted);
        if (!isGranted) {
            PermissionUtils
                    .permission(PermissionConstants.STORAGE)
                    .rationale((utilsTransActivity, shouldRequest) -> ToastUtils.showShort(R.string.permission_need_storage))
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
        return isGranted;
    }

    /**
     * Same pattern as the storage check, for the camera behind the picker's capture button.
     */
    private boolean checkCameraPermission() {
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        Logger.info("permission CAMERA = " + isGranted);
        if (!isGranted) {
            PermissionUtils
                    .permission(PermissionConstants.CAMERA)
                    .rationale((utilsTransActivity, shouldRequest) -> ToastUtils.showShort(R.string.permission_need_camera))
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
        return isGranted;
    }

    /**
     * Handles only a successful picker result; cancelled picks and other request codes are
     * ignored, leaving the previous preview and stored id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Logger.info("localMedia.position" + media.position);
                        Logger.info("localMedia.getPath" + media.getPath());
                        Logger.info("localMedia.getCompressPath" + media.getCompressPath());
                        Logger.info("localMedia.getCutPath" + media.getCutPath());
                        Logger.info("localMedia.getDuration" + media.getDuration());
                        Logger.info("localMedia.getMimeType" + media.getMimeType());
                    }
                    // Uses the cropped file's path, which the picker fills because
                    // enableCrop(true) is set in chooseImage.
                    File selectedPhoto = new File(selectList.get(0).getCutPath());
                    // Merchant legal person ID and name steps preview through showIdCardImage,
                    // which draws only for the front slot; the others draw straight into
                    // btnAddImage1.
                    switch (certificationType) {
                        case 1:
                            showPhotoToImage1(selectedPhoto);
                            break;
                        case 2:
                            if (certificationSubType == UPLOAD_PHOTO_TYPE_LEGAL_PERSON_ID_CARD) {
                                showIdCardImage(selectedPhoto);
                            } else {
                                showPhotoToImage1(selectedPhoto);
                            }
                            break;
                        case 3:
                            showPhotoToImage1(selectedPhoto);
                            break;
                        case 4:
                            showIdCardImage(selectedPhoto);
                            break;
                        default:
                            break;
                    }
                    // The preview is drawn before the upload starts, so it stays visible even if
                    // the upload later fails.
                    upload(selectedPhoto);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Glide loads the local file asynchronously and fits it inside the image button.
     */
    private void showPhotoToImage1(File selectedPhoto) {
        Glide.with(this)
                .load(selectedPhoto)
                .apply(new RequestOptions().fitCenter())
                .into(btnAddImage1);
    }

    /**
     * Draws only when chooseImageType is the front slot; any other value leaves the button
     * unchanged.
     */
    private void showIdCardImage(File selectedPhoto) {
        switch (chooseImageType) {
            case CHOOSE_IMAGE_TYPE_ID_CARD_FRONT:
                Glide.with(this)
                        .load(selectedPhoto)
                        .apply(new RequestOptions().fitCenter())
                        .into(btnAddImage1);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the request object once a step finishes, carrying the ids stored on it so far.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable req);
    }
}

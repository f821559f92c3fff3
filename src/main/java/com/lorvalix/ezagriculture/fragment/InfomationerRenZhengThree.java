/*
 * Third step of an information-provider certification flow: it shows two image slots, lets the
 * user pick and crop one image for a slot, uploads that file, and stores the returned attachment
 * id into the request carried over from earlier steps. The field chooseImageType is shared state:
 * a slot click sets it, and both onActivityResult and the upload callback read it later to decide
 * which view and which request field to fill. Pressing next sends the whole request, serialized
 * with GsonUtils.objToJson, to the certification service. The listener is told only after a
 * successful response, and it receives the same request object.
 */
package com.lorvalix.ezagriculture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lorvalix.ezagriculture.net.bean.InfomationerCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class InfomationerRenZhengThree extends BaseFragment {

    private int certificationType;
    private int certificationSubType;
    /**
     * Request built by earlier steps; set only through newInstance and cast to its concrete type
     * in onCreate.
     */
    private Serializable req;
    private InfomationerCertificationReq infomationerCertificationReq;
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.fragment_infomationer_ren_zheng_three_one)
    ImageView fragmentInfomationerRenZhengThreeOne;
    @BindView(R.id.fragment_infomationer_ren_zheng_three_two)
    ImageView fragmentInfomationerRenZhengThreeTwo;

    /**
     * Slot being filled, 1 or 2; any other value means neither image view nor request field is
     * updated.
     */
    private int chooseImageType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: newInstance must have set req before onCreate; a Serializable of another
        // type throws ClassCastException here, while null passes through and only fails once an
        // upload or submit touches the request.
        infomationerCertificationReq = (InfomationerCertificationReq) req;
    }

    /**
     * Values are written straight into fields, not into an arguments Bundle, so they live only on
     * the instance returned here.
     */
    public static InfomationerRenZhengThree newInstance(int certificationType, int certificationSubType,
                                                        Serializable req, OnFragmentInteractionListener mListener) {
        InfomationerRenZhengThree fragment = new InfomationerRenZhengThree();
        fragment.certificationType = certificationType;
        fragment.certificationSubType = certificationSubType;
        fragment.req = req;
        fragment.mListener = mListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infomationer_ren_zheng_three, container, false);
        // Binding goes through InfomationerRenZhengThree_ViewBinding, which fills both ImageView
        // fields and routes the three clicks to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.fragment_infomationer_ren_zheng_three_one, R.id.fragment_infomationer_ren_zheng_three_two, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_infomationer_ren_zheng_three_one:
                // The slot is recorded before the picker opens, because the picker result arrives
                // later in onActivityResult without saying which slot asked for it.
                chooseImageType = 1;
                chooseImageOne();
                break;
            case R.id.fragment_infomationer_ren_zheng_three_two:
                chooseImageType = 2;
                chooseImageOne();
                break;
            case R.id.btn_next:
                next();
                break;
            default:
                break;
        }
    }


    /**
     * Without a listener nothing is sent; with one, the listener is called only from successResp,
     * so a failed request leaves the user on this step.
     */
    private void next() {
        if (mListener != null) {
            //提交
            Services.userService.infomationerCertification(KeyUtils.sysToken, KeyUtils.key,
                    GsonUtils.objToJson(infomationerCertificationReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                @Override
                protected void successResp(BaseResp<EmptyBean> resp) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(infomationerCertificationReq);
                    }
                }
            });

        }
    }

    private void chooseImageOne() {
        // Single-image gallery with camera and a free-style crop; the request code 188 must match
        // the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancelled picker, are ignored, and
        // chooseImageType keeps its last value.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The cropped file path is used because cropping is enabled; index 0 is the only item,
            // since maxSelectNum is 1.
            File result = new File(selectList.get(0).getCutPath());
            switch (chooseImageType) {
                case 1:
                    Glide.with(this).load(result).apply(new RequestOptions().fitCenter()).into(fragmentInfomationerRenZhengThreeOne);
                    break;
                case 2:
                    Glide.with(this).load(result).apply(new RequestOptions().fitCenter()).into(fragmentInfomationerRenZhengThreeTwo);
                    break;
                default:
                    break;
            }
            // The upload starts even when chooseImageType matched no slot; in that case the
            // returned id is simply not stored.
            uploadMerchantPhoto(result);
        }
    }

    private void uploadMerchantPhoto(File file) {
        // The dialog is dismissed in both callbacks below, on success and on failure.
        showLoadingDialog();
        if (file != null) {
            // Multipart request: token and key are sent as string parts and the file goes under
            // the part name "file".
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken),
                    RetrofitUtils.createPartFromString(KeyUtils.key),
                    RetrofitUtils.createFilePart("file", file))
                    .enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                        @Override
                        protected void successResp(BaseResp<UploadResp> resp) {
                            dismissLoadingDialog();
                            // chooseImageType is read when the response arrives. For example,
                            // picking slot 1 and then tapping slot 2 before this upload returns
                            // stores the id as the second image.
                            switch (chooseImageType) {
                                case 1:
                                    // The fjId from the upload result becomes the request's first
                                    // or second image id, and next() sends it later.
                                    infomationerCertificationReq.setFjImageId(resp.getResult().getFjId());
                                    break;
                                case 2:
                                    infomationerCertificationReq.setFjImageId2(resp.getResult().getFjId());
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                            // The base failure handling runs first, then the dialog is closed and
                            // a short upload-failed toast is shown; the request field keeps any
                            // earlier id.
                            super.onFailure(call, t);
                            dismissLoadingDialog();
                            ToastUtils.showShort(R.string.upload_fail);
                        }
                    });
        }
    }

    /**
     * Implemented by the host to move on once submission succeeds; the argument is the submitted
     * request.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable req);
    }
}

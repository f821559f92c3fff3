/*
 * One step of expert certification: the user picks and crops a photo for each of two image slots,
 * and each photo is shown and uploaded at once. The returned file id goes into the shared
 * ExpertCertificationReq. The next button submits that request, and on success passes it to the
 * listener. chooseImageType links the steps: a tap sets it, and both the picker result and the
 * upload reply read it later to choose the slot.
 */
package com.lorvalix.ezagriculture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.lorvalix.ezagriculture.net.bean.ExpertCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class ExpertRengZhengFiveFragment extends BaseFragment {
    @BindView(R.id.fragment_expert_ren_zheng_five_one)
    ImageView fragmentExpertRenZhengFiveOne;
    @BindView(R.id.fragment_expert_ren_zheng_five_two)
    ImageView fragmentExpertRenZhengFiveTwo;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Receives the submitted request after the server accepts it; it may be null, in which case
     * success is silent.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Request object from the caller, filled with uploaded image ids and sent by next.
     */
    private ExpertCertificationReq expertCertificationReq;
    private int certificationType;
    private Serializable req;
    /**
     * Image slot, 1 or 2, set by the tap that opened the picker. It is read again when the upload
     * returns, not when the upload starts.
     */
    private int chooseImageType;

    /**
     * Fields are set directly on the new instance; req must be an ExpertCertificationReq, or the
     * cast in onCreate throws.
     */
    public static ExpertRengZhengFiveFragment newInstance(int certificationType, Serializable req, OnFragmentInteractionListener listener) {
        ExpertRengZhengFiveFragment fragment = new ExpertRengZhengFiveFragment();
        fragment.certificationType = certificationType;
        fragment.req = req;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expertCertificationReq = (ExpertCertificationReq) req;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_reng_zheng_five, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void chooseImageOne() {
        // Single selection with at most one image, and cropping enabled, so the result holds one
        // item with a crop path.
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uses the cropped file, which exists because enableCrop is set; index 0 is the only
            // selection allowed.
            File localFile = new File(selectList.get(0).getCutPath());
            // Shows the chosen image in the slot that was tapped; any value other than 1 or 2
            // shows nothing but still uploads.
            switch (chooseImageType) {
                case 1:
                    Glide.with(this)
                            .load(localFile)
                            .apply(new RequestOptions().fitCenter())
                            .into(fragmentExpertRenZhengFiveOne);
                    break;
                case 2:
                    Glide.with(this)
                            .load(localFile)
                            .apply(new RequestOptions().fitCenter())
                            .into(fragmentExpertRenZhengFiveTwo);
                    break;
            }
            // Upload starts right after the preview, so the slot id is set as soon as the server
            // replies.
            uploadExpertPhoto(localFile);
        }
    }

    private void uploadExpertPhoto(File file) {
        showLoadingDialog();
        if (file != null)
            Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken),
                    RetrofitUtils.createPartFromString(KeyUtils.key),
                    RetrofitUtils.createFilePart("file", file))
                    .enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
                        @Override
                        protected void successResp(BaseResp<UploadResp> resp) {
                            dismissLoadingDialog();
                            // Reads chooseImageType at reply time, e.g. tapping slot 2 before slot
                            // 1's upload returns stores slot 1's id as image 2.
                            switch (chooseImageType) {
                                case 1:
                                    expertCertificationReq.setFjImage1(resp.getResult().getFjId());
                                    break;
                                case 2:
                                    expertCertificationReq.setFjImage2(resp.getResult().getFjId());
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                            super.onFailure(call, t);
                            dismissLoadingDialog();
                            // A failed upload leaves the previous id in the request, so the shown
                            // picture and the stored id can differ.
                            ToastUtils.showShort(R.string.upload_fail);
                        }
                    });
    }

    @OnClick({R.id.fragment_expert_ren_zheng_five_one, R.id.fragment_expert_ren_zheng_five_two, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_expert_ren_zheng_five_one:
                chooseImageType = 1;
                chooseImageOne();
                break;
            case R.id.fragment_expert_ren_zheng_five_two:
                chooseImageType = 2;
                chooseImageOne();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    private void next() {
        Services.userService.expertCertification(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(expertCertificationReq))
                .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> resp) {
                        // Passes the same request object that was just sent, with its image ids
                        // filled in.
                        if (mListener != null) mListener.onFragmentInteraction(expertCertificationReq);
                    }
                });
    }

    /**
     * Callback for the host screen, called after the certification request is accepted.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable data);
    }
}

/*
 * Collects three identity-card photos (front, back and handheld) for a name-certification request
 * and then submits that request. Tapping an image view records its slot in chooseImageType and
 * opens a single-image picker with cropping. onActivityResult shows the cropped file in the
 * matching view and uploads it, and the upload callback stores the returned attachment id in the
 * matching field of nameCertificationReq. The next button checks that all three ids are set, posts
 * the request as JSON and, on success, passes the request to the listener. chooseImageType is read
 * again when the upload replies, so the slot in effect at that moment decides which field receives
 * the id.
 */
package com.lorvalix.ezagriculture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.NameCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class ShiMingRenZhengThreeFragment extends BaseFragment {

    /**
     * 用户选择图片类型：
     * 1、身份证正面
     * 2、身份证反面
     * 3、身份证手持图
     */
    private final static int CHOOSE_IMAGE_TYPE_ID_CARD_FRONT = 1;
    /**
     * Set by onViewClicked before the picker opens, then read when the picked image comes back and
     * again when its upload replies.
     */
    private int chooseImageType;

    private int certificationType;
    /**
     * The same object as req, cast in onCreate; the upload callbacks fill its three ID-card
     * fields, and next() checks them and sends the object.
     */
    private NameCertificationReq nameCertificationReq;
    private int certificationSubType;

    /**
     * Receives the filled request after the server accepts it; when this is null, next() still
     * checks the photos but sends nothing.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Holds the value given to newInstance until onCreate casts it; anything other than a
     * NameCertificationReq makes that cast throw ClassCastException.
     */
    private Serializable req;

    @BindView(R.id.fragment_me_chant_ren_zheng_four_one)
    ImageView fragmentMeChantRenZhengFourOne;
    @BindView(R.id.fragment_me_chant_ren_zheng_four_two)
    ImageView fragmentMeChantRenZhengFourTwo;
    @BindView(R.id.fragment_me_chant_ren_zheng_four_three)
    ImageView fragmentMeChantRenZhengFourThree;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // req is a plain field set by newInstance, not a Bundle argument, so only an instance
        // built through newInstance has it here.
        nameCertificationReq = (NameCertificationReq) req;
    }

    /**
     * Puts the three values directly on the new instance instead of in arguments, and onCreate
     * reads req from there.
     */
    public static ShiMingRenZhengThreeFragment newInstance(final int certificationType, final Serializable req, final OnFragmentInteractionListener mListener) {
        final ShiMingRenZhengThreeFragment fragment = new ShiMingRenZhengThreeFragment();
        fragment.certificationType = certificationType;
        fragment.req = req;
        fragment.mListener = mListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shi_ming_ren_zheng_three, container, false);
        // The binding is kept in the inherited unbinder field so that it can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_three, R.id.fragment_me_chant_ren_zheng_four_two, R.id.btn_next})
    public void onViewClicked(final View view) {
        // Each image view maps to slot 1, 2 or 3 before the picker opens, because onActivityResult
        // only sees that request 188 came back, not which view started it.
        switch (view.getId()) {
            case R.id.fragment_me_chant_ren_zheng_four_one:
                chooseImageType = 1;
                chooseImageOne();
                break;
            case R.id.fragment_me_chant_ren_zheng_four_two:
                chooseImageType = 2;
                chooseImageOne();
                break;
            case R.id.fragment_me_chant_ren_zheng_four_three:
                chooseImageType = 3;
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
     * Checks front, back and handheld in that order, so only the first missing photo is reported;
     * a field holds an id only after its upload has succeeded.
     */
    private void next() {
        if (TextUtils.isEmpty(nameCertificationReq.getIdentityCardFront())) {
            ToastUtils.showShort("请上传正面身份证照片");
            return;
        }
        if (TextUtils.isEmpty(nameCertificationReq.getIdentityCardSide())) {
            ToastUtils.showShort("请上传反面身份证照片");
            return;
        }
        if (TextUtils.isEmpty(nameCertificationReq.getIdentityCardHand())) {
            ToastUtils.showShort("请上传手持身份证照片");
            return;
        }

        if (mListener != null) {
            // Token and key are sent as separate parameters, and the body is the JSON form of
            // nameCertificationReq; the listener runs only when CommonResponseCallback reports
            // success.
            Services.userService.nameCertification(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(nameCertificationReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                @Override
                protected void successResp(BaseResp<EmptyBean> resp) {
                    mListener.onFragmentInteraction(nameCertificationReq);
                }
            });
        }
    }

    /**
     * Limits the picker to one image from the gallery or camera with free-form cropping, so
     * onActivityResult gets a crop output path.
     */
    private void chooseImageOne() {
        // 单选图片，请求码 188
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

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1：RESULT_OK
        if (resultCode == -1) {
            if (requestCode == 188) {
                final List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Uses the first and only selected item and its crop path, because cropping is
                // enabled in the picker.
                final File file = new File(list.get(0).getCutPath());
                // The preview appears before the upload starts; a chooseImageType outside 1 to 3
                // shows no preview but the file is still uploaded.
                switch (chooseImageType) {
                    case 1:
                        Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(fragmentMeChantRenZhengFourOne);
                        break;
                    case 2:
                        Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(fragmentMeChantRenZhengFourTwo);
                        break;
                    case 3:
                        Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(fragmentMeChantRenZhengFourThree);
                        break;
                }
                uploadMerchantPhoto(file);
            }
        }
    }

    /**
     * 上传商户照片
     */
    private void uploadMerchantPhoto(final File file) {
        // The dialog is shown before the request, and both successResp and onFailure dismiss it.
        showLoadingDialog();
        if (file == null) {
            return;
        }
        // Sends token, key and the image as multipart parts, with the image under the part name
        // "file".
        Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken), RetrofitUtils.createPartFromString(KeyUtils.key), RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
            @Override
            protected void successResp(BaseResp<UploadResp> resp) {
                dismissLoadingDialog();
                switch (chooseImageType) {
                    case 1:
                        // fjId from the upload result is the attachment id that next() later
                        // checks and submits.
                        nameCertificationReq.setIdentityCardFront(resp.getResult().getFjId());
                        break;
                    case 2:
                        nameCertificationReq.setIdentityCardSide(resp.getResult().getFjId());
                        break;
                    case 3:
                        nameCertificationReq.setIdentityCardHand(resp.getResult().getFjId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // On failure the slot's field stays as it was, so next() keeps asking for that
                // photo until an upload succeeds.
                ToastUtils.showShort(R.string.upload_fail);
            }
        });
    }

    /**
     * Implemented by the host to move on after a successful submission; it receives the same
     * request object that was sent.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable req);
    }
}

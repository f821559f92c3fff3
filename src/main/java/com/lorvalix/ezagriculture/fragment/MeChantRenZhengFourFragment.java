/*
 * Runs the identity-photo step of the merchant certification flow. Tapping one of three image
 * views records which one in chooseImageType and opens a single-image picker with crop. The picked
 * image is shown in that view and uploaded, and the returned attachment id goes to FjImage1,
 * FjImage2 or FjImage3 of the request handed in by newInstance. The next button checks that the
 * first two ids are set, then passes the request on to the listener without making a server call
 * of its own.
 */
package com.lorvalix.ezagriculture.fragment;

import android.app.Activity;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MerchantCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class MeChantRenZhengFourFragment extends BaseFragment {

  @BindView(R.id.fragment_me_chant_ren_zheng_four_one)
  ImageView fragmentMeChantRenZhengFourOne;
  @BindView(R.id.fragment_me_chant_ren_zheng_four_two)
  ImageView fragmentMeChantRenZhengFourTwo;
  @BindView(R.id.fragment_me_chant_ren_zheng_four_three)
  ImageView fragmentMeChantRenZhengFourThree;

  private int certificationType;
  private int certificationSubType;
  /**
   * Set by newInstance. onCreate casts it to MerchantCertificationReq, so callers must pass that
   * type or onCreate throws ClassCastException.
   */
  private Serializable req;

  /**
   * When this is null, next() still checks the two ID-card ids but passes the request to no one.
   */
  private OnFragmentInteractionListener mListener;
  /**
   * This is the same reference callers passed as req. The upload callbacks fill its first three
   * image fields, and next() hands it on.
   */
  private MerchantCertificationReq merchantCertificationReq;

  // 1:身份证正面 2：身份证反面 3：第三张照片
  private int chooseImageType;
  /**
   * Holds 1, the same value onViewClicked sets for the first image view.
   */
  private static final int CHOOSE_IMAGE_TYPE_ID_CARD_FRONT = 1;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after newInstance has set req, so the cast sees the caller's object. A null req casts
    // to null.
    merchantCertificationReq = (MerchantCertificationReq) req;
  }

  /**
   * Builds the fragment by setting fields directly. onCreate later casts req, and next() reports
   * only to the listener given here.
   */
  public static MeChantRenZhengFourFragment newInstance(int certificationType,
      int certificationSubType,
      Serializable req,
      OnFragmentInteractionListener listener) {
    MeChantRenZhengFourFragment fragment = new MeChantRenZhengFourFragment();
    fragment.certificationType = certificationType;
    fragment.certificationSubType = certificationSubType;
    fragment.req = req;
    fragment.mListener = listener;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_me_chant_ren_zheng_four, container, false);
    // Binds the views through ButterKnife and keeps the result in the inherited unbinder field.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Sets chooseImageType to 1, 2 or 3 by view before opening the picker. The order of ids in the
   * annotation does not matter, since the switch matches by id.
   */
  @OnClick({R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_three,
      R.id.fragment_me_chant_ren_zheng_four_two, R.id.btn_next})
  public void onViewClicked(View view) {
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
    }
  }

  /**
   * Checks FjImage1 and then FjImage2, in that order, so only the first missing one is reported;
   * FjImage3 is optional. For example, with only FjImage2 set, the front-photo toast shows and the
   * listener is not called.
   */
  private void next() {
    if (TextUtils.isEmpty(merchantCertificationReq.getFjImage1())) {
      ToastUtils.showShort("请上传正面身份证照片");
    } else if (TextUtils.isEmpty(merchantCertificationReq.getFjImage2())) {
      ToastUtils.showShort("请上传反面身份证照片");
    } else {
      if (mListener != null) {
        mListener.onFragmentInteraction(merchantCertificationReq);
      }
    }
  }

  private void chooseImageOne() {
    // Every image view uses this one picker and request code 188. chooseImageType is what tells
    // the result apart.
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
        .enableCrop(true)//是否裁剪
        .forResult(188);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK with code 188 is handled. A cancelled picker or any other code leaves the
    // views and the request unchanged.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 图片选择结果回调
          List<LocalMedia> selectListpic = PictureSelector.obtainMultipleResult(data);
          // Takes the crop path of the single picked item, since the picker enables crop.
          File file = new File(selectListpic.get(0).getCutPath());
          // Shows the file in the view named by chooseImageType. The upload below runs for any
          // value.
          switch (chooseImageType) {
            case 1:
              Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(
                  fragmentMeChantRenZhengFourOne);
              break;
            case 2:
              Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(
                  fragmentMeChantRenZhengFourTwo);
              break;
            case 3:
              Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(
                  fragmentMeChantRenZhengFourThree);
              break;
          }
          uploadMerchantPhoto(file);
          break;
      }
    }
  }

  /**
   * Uploads a picked photo. The returned id is stored according to chooseImageType as it stands
   * when the response arrives: 1 goes to FjImage1, 2 to FjImage2 and 3 to FjImage3.
   */
  private void uploadMerchantPhoto(File file) {
    showLoadingDialog();
    if (file != null) {
      Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken),
          RetrofitUtils.createPartFromString(KeyUtils.key),
          RetrofitUtils.createFilePart("file", file))
          .enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
            @Override
            protected void successResp(BaseResp<UploadResp> resp) {
              dismissLoadingDialog();
              switch (chooseImageType) {
                case 1:
                  merchantCertificationReq.setFjImage1(resp.getResult().getFjId());
                  break;
                case 2:
                  merchantCertificationReq.setFjImage2(resp.getResult().getFjId());
                  break;
                case 3:
                  merchantCertificationReq.setFjImage3(resp.getResult().getFjId());
                  break;
              }
            }

            // On failure, closes the loading dialog opened before the call and shows the
            // upload-failed toast. The request keeps its earlier id, if any.
            @Override
            public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
              super.onFailure(call, t);
              dismissLoadingDialog();
              ToastUtils.showShort(R.string.upload_fail);
            }
          });
    }
  }

  /**
   * Called by next() once both ID-card ids are set, with the same request object the fragment
   * filled.
   */
  public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Serializable req);
  }
}

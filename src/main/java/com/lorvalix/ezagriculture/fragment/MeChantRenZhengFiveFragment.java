/*
 * Runs the last step of the merchant certification flow: it fills the remaining photo fields of
 * the request object handed in by newInstance and then submits the whole request. Tapping one of
 * the two fixed image views records which one in chooseImageType and opens a single-image picker
 * with crop. The picked image is shown in that view and uploaded, and the returned attachment id
 * is stored on the request. A three-column grid collects up to four extra images; each is uploaded
 * when picked and kept in the adapter's list. The next button joins the grid's ids, posts the
 * request as JSON, and reports it to the listener once the server accepts it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorvalix.ezagriculture.adapter.SubmitQuestionImageAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.MerchantCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class MeChantRenZhengFiveFragment extends BaseFragment {

  @BindView(R.id.fragment_me_chant_ren_zheng_four_one)
  ImageView fragmentMeChantRenZhengFourOne;
  @BindView(R.id.fragment_me_chant_ren_zheng_four_two)
  ImageView fragmentMeChantRenZhengFourTwo;
  @BindView(R.id.publish_supply_rcy)
  RecyclerView publishSupplyRcy;

  private int certificationType;
  private int certificationSubType;
  /**
   * Set by newInstance. onCreate casts it to MerchantCertificationReq, so callers must pass that
   * type or onCreate throws ClassCastException.
   */
  private Serializable req;

  /**
   * While this is null, next() does nothing: no ids are joined and no request is posted.
   */
  private OnFragmentInteractionListener mListener;
  /**
   * This is the same reference callers passed as req. The upload callbacks write attachment ids
   * into it, and next() serialises it.
   */
  private MerchantCertificationReq merchantCertificationReq;

  // 当前选择的图片序号
  private int chooseImageType;
  /**
   * The grid's upload ids joined by next(), e.g. "11,12".
   */
  private String fjImage1 = "";
  /**
   * Holds the uploaded grid images. upload() appends to its list and next() reads it, so the order
   * of the ids sent is the order in which uploads succeeded.
   */
  private SubmitQuestionImageAdapter adapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after newInstance has set req, so the cast sees the caller's object. A null req casts
    // to null.
    merchantCertificationReq = (MerchantCertificationReq) req;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter must exist before any 666 result or next tap, because both read its list.
    adapter = new SubmitQuestionImageAdapter(getContext());
    publishSupplyRcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
    publishSupplyRcy.setAdapter(adapter);
    // The adapter calls back here when it asks for a new image. This goes to the grid picker, not
    // the fixed-photo picker.
    adapter.setOnChooseImageListner(new SubmitQuestionImageAdapter.OnChooseImageListner() {
      @Override
      public void chooseImage() {
        chooseImagee();
      }
    });
  }

  /**
   * Opens the picker for one grid image under request code 666, which onActivityResult sends to
   * upload(). The list only grows in the upload success callback, so an image still uploading does
   * not count toward the limit.
   */
  private void chooseImagee() {
    // With four entries already listed, the picker is not opened. For example, after ids 11, 12,
    // 13 and 14, a fifth tap only shows the toast.
    if (adapter.getList().size() == 4) {
      ToastUtils.showShort("最多能上传四张图片");
    } else {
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
          .enableCrop(true)// 是否裁剪
          .forResult(666);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflates the layout and binds it through ButterKnife, keeping the result in the inherited
    // unbinder field.
    View view = inflater.inflate(R.layout.fragment_me_chant_ren_zheng_five, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Builds the fragment by setting fields directly. onCreate later casts req, and mListener
   * decides whether next() submits anything.
   */
  public static MeChantRenZhengFiveFragment newInstance(int certificationType,
      int certificationSubType,
      Serializable req,
      OnFragmentInteractionListener listener) {
    MeChantRenZhengFiveFragment fragment = new MeChantRenZhengFiveFragment();
    fragment.certificationType = certificationType;
    fragment.certificationSubType = certificationSubType;
    fragment.req = req;
    fragment.mListener = listener;
    return fragment;
  }

  /**
   * Each fixed image view sets chooseImageType before opening the picker, so the later result
   * knows which view to fill and the upload callback knows which request field to set.
   */
  @OnClick({R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_two,
      R.id.btn_next})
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
      case R.id.btn_next:
        next();
        break;
    }
  }

  /**
   * Rebuilds fjImage1 from scratch on each tap so repeated taps do not duplicate ids. It then
   * writes the ids to FjImage5 and posts the request.
   */
  private void next() {
    if (mListener != null) {
      // The extra images go in the one slot the fixed photos leave free.
      fjImage1 = "";
      // Each pass appends an id and a comma, so ids 11 and 12 give "11,12,".
      for (int i = 0; i < adapter.getList().size(); i++) {
        fjImage1 = fjImage1 + adapter.getList().get(i).getFjImage() + ",";
      }
      // Only a non-empty string is trimmed and stored: "11,12," loses its last comma and becomes
      // "11,12". With an empty grid, FjImage5 keeps whatever value it already had.
      if (!TextUtils.isEmpty(fjImage1)) {
        merchantCertificationReq.setFjImage5(fjImage1.substring(0, fjImage1.length() - 1));
      }
      // Sends the request as a JSON string along with the shared token and key. The listener is
      // called only from successResp, so if the call does not succeed, the flow stays on this
      // step.
      Services.userService.merchantCertification(KeyUtils.sysToken, KeyUtils.key,
          GsonUtils.objToJson(merchantCertificationReq))
          .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> resp) {
              if (mListener != null) {
                mListener.onFragmentInteraction(merchantCertificationReq);
              }
            }
          });

    }
  }

  /**
   * Opens the single-image picker with cropping under request code 188, the code onActivityResult
   * maps to the two fixed image views.
   */
  private void chooseImageOne() {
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
    // Only RESULT_OK is handled, so a cancelled picker changes nothing. Both request codes take
    // the first selected item's crop path, since every picker here enables crop.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 图片选择结果回调
          List<LocalMedia> selectListpic = PictureSelector.obtainMultipleResult(data);
          File file = new File(selectListpic.get(0).getCutPath());
          // Shows the cropped file in the view named by chooseImageType. The upload below runs for
          // any value, and its callback picks the request field.
          switch (chooseImageType) {
            case 1:
              Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(
                  fragmentMeChantRenZhengFourOne);
              break;
            case 2:
              Glide.with(this).load(file).apply(new RequestOptions().fitCenter()).into(
                  fragmentMeChantRenZhengFourTwo);
              break;
          }
          uploadMerchantPhoto(file);
          break;
        case 666:
          List<LocalMedia> selectListpic3 = PictureSelector.obtainMultipleResult(data);
          // The grid path only uploads here; no image view is updated.
          File file3 = new File(selectListpic3.get(0).getCutPath());
          // Extra images go only to the adapter list here; next() writes them into
          // merchantCertificationReq.
          upload(file3);
          break;
      }
    }
  }

  /**
   * Uploads a grid image. Only on success is it added to the adapter with its returned id, so a
   * failed upload leaves no entry and no id for next() to send.
   */
  private void upload(File file) {
    showLoadingDialog();
    if (file != null) {
      Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken),
          RetrofitUtils.createPartFromString(KeyUtils.key),
          RetrofitUtils.createFilePart("file", file))
          .enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
            @Override
            protected void successResp(BaseResp<UploadResp> resp) {
              dismissLoadingDialog();
              // Keeps the file alongside the id. next() reads only the id, through getFjImage.
              UpLoadImageBean upLoadImageBean = new UpLoadImageBean();
              upLoadImageBean.setFile(file);
              upLoadImageBean.setFjImage(resp.getResult().getFjId());
              adapter.getList().add(upLoadImageBean);
              adapter.notifyDataSetChanged();
            }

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
   * Uploads a fixed-view photo. The returned id is stored according to chooseImageType as it
   * stands when the response arrives: 1 goes to FjImage3 and 2 goes to FjImage4.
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
                  merchantCertificationReq.setFjImage3(resp.getResult().getFjId());
                  break;
                case 2:
                  merchantCertificationReq.setFjImage4(resp.getResult().getFjId());
                  break;
                case 3:
                  merchantCertificationReq.setFjImage5(resp.getResult().getFjId());
                  break;
              }
            }

            // On failure, closes the loading dialog opened before the call and shows the
            // upload-failed toast. No request field changes.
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
   * Called once the server accepts the request, with the same request object the fragment filled.
   */
  public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Serializable req);
  }
}

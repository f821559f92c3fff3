/*
 * Collects a question title, description and pictures for the expert whose id launch passes in,
 * and submits them. The adapter's choose callback opens a single-image cropping picker. Its result
 * comes back through onActivityResult to upload, and only a successful upload appends an
 * UpLoadImageBean to the adapter list. That list is the shared state: chooseImage caps its size,
 * and rightTextBtnPressed joins its file ids into the request. A successful submit sets RESULT_OK
 * and closes the screen.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * 咨询专家: a question for one expert (title, description and up to three pictures), left as a
 * message through expertService.leaveMessageAdvisoryExpert. Each picture is uploaded as soon as
 * it is picked; the question carries the uploaded file ids.
 */
public class SubmitQuestionActivity extends TitleActivity {
    private static final String EXTRA_EXPERT_ID = "expert_id";
    /**
     * Compared only with the count of uploaded pictures, so a picture counts once its upload
     * succeeds.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * Request code the picker is started with, matched again in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 188;

    private EditText inputTitle;
    private EditText inputContent;
    private SubmitQuestionImageAdapter adapter;
    private String expertId;

    public static void launch(Context context, String expertId) {
        Intent intent = new Intent(context, SubmitQuestionActivity.class);
        intent.putExtra(EXTRA_EXPERT_ID, expertId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_question);
        setTitle(getString(R.string.submit_question_title));
        setRightTextBtnText(getString(R.string.submit_question_submit));
        expertId = getIntent().getStringExtra(EXTRA_EXPERT_ID);
        inputTitle = findViewById(R.id.submit_question_input_title);
        inputContent = findViewById(R.id.submit_question_input_content);

        RecyclerView imageList = findViewById(R.id.submit_question_images);
        // Three columns, the same as MAX_IMAGES.
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SubmitQuestionImageAdapter(this);
        adapter.setOnChooseImageListner(this::chooseImage);
        imageList.setAdapter(adapter);
        // Tapping the background hides the keyboard.
        findViewById(R.id.submit_question_root).setOnClickListener(v -> KeyboardUtils.hideSoftInput(SubmitQuestionActivity.this));
    }

    private void chooseImage() {
        // With three pictures already uploaded the picker is not opened; for example, a fourth tap
        // only shows a toast.
        if (adapter.getList().size() >= MAX_IMAGES) {
            ToastUtils.showShort(R.string.submit_question_image_max);
            return;
        }
        // One image, from the gallery or camera, cropped freely before it returns; the crop's
        // output is what gets uploaded.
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
                .forResult(REQUEST_CHOOSE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the list unchanged.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                // Only the first result is used, since the picker allows one selection.
                upload(new File(selectList.get(0).getCutPath()));
            }
        }
    }

    private void upload(File file) {
        showLoadingDialog();
        // Token and key go as plain string parts next to the file part named file; the loading
        // dialog is dismissed on both outcomes.
        Services.commonService.upload2(RetrofitUtils.createPartFromString(KeyUtils.sysToken), RetrofitUtils.createPartFromString(KeyUtils.key),
                RetrofitUtils.createFilePart("file", file)).enqueue(new CommonResponseCallback<BaseResp<UploadResp>>() {
            @Override
            protected void successResp(BaseResp<UploadResp> data) {
                dismissLoadingDialog();
                UpLoadImageBean bean = new UpLoadImageBean();
                bean.setFile(file);
                // The bean keeps the local file alongside the server's file id, which is what the
                // submit later sends.
                bean.setFjImage(data.getResult().getFjId());
                adapter.getList().add(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseResp<UploadResp>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // A failed upload adds nothing, so the picture is not counted and can be picked
                // again.
                ToastUtils.showShort(R.string.upload_fail);
            }
        });
    }

    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();
        String title = inputTitle.getText().toString().trim();
        String content = inputContent.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input counts as empty; the title is
        // checked before the content.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(R.string.submit_question_title_empty);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.content_not_empty);
            return;
        }
        QueryInfo queryInfo = new QueryInfo();
        // The expert is the one the message is left for.
        queryInfo.setBeenLeaveId(expertId);
        queryInfo.setTitle(title);
        queryInfo.setContent(content);
        // Ids are comma-joined in list order; for example, uploads with ids 12 and 34 give
        // "12,34". With no pictures the accessory id is not set at all.
        StringBuilder ids = new StringBuilder();
        for (UpLoadImageBean bean : adapter.getList()) {
            if (ids.length() > 0) ids.append(',');
            ids.append(bean.getFjImage());
        }
        if (ids.length() > 0) {
            queryInfo.setAccessoryId(ids.toString());
        }
        showLoadingDialog();
        // The whole question goes as one JSON string built by GsonUtils, next to the token and
        // key.
        Services.expertService.leaveMessageAdvisoryExpert(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> response) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(R.string.submit_question_success);
                        // RESULT_OK tells a caller that started this screen for a result that a
                        // question was sent.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResp<EmptyBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        // On failure the screen stays open with its input, so the user can submit
                        // again.
                        dismissLoadingDialog();
                    }
                });
    }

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
}

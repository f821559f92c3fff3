/*
 * Shows document entries in a multi-type list and draws each row by its item type: 9 plays a video
 * inline, 10 loads an image, and 11 shows a PDF icon with name and date. Tapping an entry whose
 * doc type is 3 downloads its URL into the app's external download directory and reports progress
 * in a notification. When the download finishes it opens ReadPdfActivity with the local path; taps
 * on other doc types do nothing.
 */
package com.lorvalix.ezagriculture.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ReadPdfActivity;
import com.lorvalix.ezagriculture.bean.DocumentEntity;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.download.DownloadListener;
import com.lorvalix.ezagriculture.util.download.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DocumentListFragment extends MultipleListFragment<DocumentEntity, BaseViewHolder> {
    /**
     * Backing list handed to the base class through getContentData; it starts empty.
     */
    private List<DocumentEntity> datas = new ArrayList<>();

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are decided by doc type, while rendering uses the separate item type.
        DocumentEntity entity = (DocumentEntity) adapter.getData().get(position);
        switch (entity.getDocType()) {
            case 3: {
                String url = entity.getDocUrl();
                // A null URL makes the tap do nothing; an empty string is not checked here.
                if (url != null) {
                    // nextInt(1000) gives 0 to 999, so the id lies in 100 to 1099 and each
                    // download updates its own notification.
                    final int notifactionId = new Random().nextInt(1000) + 100;
                    // The local name is the last segment of the URL, so the same URL always
                    // downloads to the same file.
                    File localFile = new File(PathUtils.getExternalAppDownloadPath(), FileUtils.getFileName(entity.getDocUrl()));
                    DownloadUtil.getInstance().downloadFile(getContext(), entity.getName(), entity.getDocUrl(), localFile.getPath(), new DownloadListener() {
                        @Override
                        public void onProgress(int currentLength) {
                            // Each progress callback reposts under the same id, so one
                            // notification updates in place, and the value is shown as a
                            // percentage.
                            NotificationUtils.notify(notifactionId, builder -> builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(entity.getName()).setContentText(currentLength + "%"));
                        }

                        @Override
                        public void onFinish(File file) {
                            Context context = getContext();
                            // The fragment may have been detached by the time the download ends;
                            // with no context, nothing is opened.
                            if (context == null) {
                                return;
                            }
                            Intent intent = new Intent(context, ReadPdfActivity.class);
                            intent.putExtra("title", entity.getName());
                            // The reader gets the path computed before the download started, not
                            // the file argument passed to onFinish.
                            intent.putExtra("uri", localFile.getPath());
                            context.startActivity(intent);
                        }

                        @Override
                        public void onFailed(String errorInfo) {
                            Logger.info(errorInfo);
                            ToastUtils.showShort(R.string.download_fail);
                        }
                    });
                }

                break;
            }
        }
    }

    @Override
    protected List<DocumentEntity> getContentData() {
        return datas;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, DocumentEntity data) {
        switch (data.getItemType()) {
            case 9: {
                VideoView videoView = (VideoView) helper.getView(R.id.video_view);
                // Every bind attaches a new controller and starts playback, so rebinding a video
                // row starts it again.
                videoView.setMediaController(new MediaController(getContext()));
                videoView.setVideoPath(data.getDocUrl());
                videoView.start();
                break;
            }

            case 10: {
                // A null or empty URL shows the placeholder instead of loading.
                if (!TextUtils.isEmpty(data.getDocUrl())) {
                    Glide.with(DocumentListFragment.this)
                            .load(data.getDocUrl())
                            .apply(GlideUtils.getImageCoverReqOptions())
                            .into((ImageView) helper.getView(R.id.image));
                } else {
                    helper.setImageResource(R.id.image, R.drawable.no_image);
                }
                break;
            }

            case 11: {
                helper.setImageResource(R.id.image, R.drawable.pdf);
                helper.setText(R.id.name, data.getName());
                // The date is formatted by DateUtils before display.
                helper.setText(R.id.date, DateUtils.formatDateYYYYMMDD(data.getDate()));

                break;
            }

            // Any other item type leaves the row as it was inflated.
            default:
                break;
        }
    }
}

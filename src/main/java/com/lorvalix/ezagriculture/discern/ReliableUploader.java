/*
 * Retry queue running on the main looper. submit adds each task once, uploadFiles sends all of its
 * local files, and callNext then sends one follow-up request per upload result, dropping each
 * result once it gets a code-0 reply. Every failure goes to retry, which waits 5, then 30, then
 * 120 seconds and gives up after the third wait. A retry resumes the follow-up calls if results
 * remain, and otherwise uploads again. finish only removes the task from the pending list.
 */
package com.lorvalix.ezagriculture.discern;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorvalix.ezagriculture.discern.manager.UploadFileManager;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.network.json.Response;
import com.lorvalix.ezagriculture.discern.upload.OnUploadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 可靠上传队列：先上传本地图片（resources/upload/image），再用上传结果调用各自的后续接口。
 * 任何一步失败都会按退避时间重试，直到用尽重试次数。所有回调都在主线程上执行。
 */
public class ReliableUploader {

    private static final String TAG = "ReliableUploader";

    /**
     * 第 n 次重试前等待的毫秒数；次数用尽后放弃该任务
     */
    private static final long[] RETRY_DELAYS = {5_000L, 30_000L, 120_000L};

    private static final ReliableUploader INSTANCE = new ReliableUploader();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds tasks that are submitted and not yet finished. Upload does not override equals, so
     * contains compares by identity and a new Upload with the same paths counts as a different
     * task.
     */
    private final List<Upload> mPending = new ArrayList<>();

    private ReliableUploader() {
    }

    public static ReliableUploader getInstance() {
        return INSTANCE;
    }

    /**
     * 提交上传任务。同一个任务重复提交会被忽略。
     *
     * @param tag 任务标签，用于日志
     */
    public void submit(final Upload upload, final String tag) {
        // Posting to the main handler makes every check-and-add run on one thread, so submits from
        // different threads do not race on mPending.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPending.contains(upload)) {
                    return;
                }
                // The tag is set only after the duplicate check, so resubmitting a pending task
                // cannot rename it.
                upload.tag = tag;
                mPending.add(upload);
                uploadFiles(upload);
            }
        });
    }

    private void uploadFiles(final Upload upload) {
        Log.d(TAG, "upload " + upload.tag + " files=" + upload.localPaths);
        UploadFileManager.uploadZoomFile(upload.localPaths, new OnUploadListener<UploadResult>() {
            @Override
            public void onSuccess(List<String> succeedPaths, List<UploadResult> succeedResults) {
                // Clearing first keeps entries from an earlier pass out of a repeated upload.
                upload.results.clear();
                upload.results.addAll(succeedResults);
                callNext(upload);
            }

            @Override
            public void onFail(List<String> failedPaths) {
                retry(upload);
            }

            @Override
            public void onCancel(List<String> succeedPaths) {
                // A cancelled upload ends the task at once, without a retry.
                finish(upload, false);
            }
        }).execute();
    }

    /**
     * 依次为每个上传结果调用后续接口；全部成功后任务完成
     */
    private void callNext(final Upload upload) {
        if (upload.results.isEmpty()) {
            finish(upload, true);
            return;
        }
        // Always works on the head of the list, which stays there until its call succeeds, so a
        // failed call is retried for the same result.
        final UploadResult result = upload.results.get(0);
        upload.builder.build(upload.uuid, result).enqueue(new Callback<Response<Object>>() {
            @Override
            public void onResponse(Call<Response<Object>> call, retrofit2.Response<Response<Object>> response) {
                // Success needs an HTTP success status, a body and code 0; anything else goes to
                // retry.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
                    upload.results.remove(result);
                    // Resetting after each successful follow-up makes the retry budget count
                    // failures since the last success. For example, two failures followed by a
                    // success restart the next wait at 5 s.
                    upload.attempts = 0;
                    callNext(upload);
                } else {
                    retry(upload);
                }
            }

            @Override
            public void onFailure(Call<Response<Object>> call, Throwable t) {
                retry(upload);
            }
        });
    }

    /**
     * 图片已上传时只重试后续接口，否则重新上传图片
     */
    private void retry(final Upload upload) {
        // With three delays, a task that has already used attempts 0, 1 and 2 ends here as failed.
        if (upload.attempts >= RETRY_DELAYS.length) {
            finish(upload, false);
            return;
        }
        // The post-increment reads the delay for the current count, then records the attempt.
        long delay = RETRY_DELAYS[upload.attempts++];
        Log.d(TAG, "retry " + upload.tag + " in " + delay + "ms");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Results are empty only while the file upload has not yet succeeded, because
                // callNext finishes the task once they run out.
                if (upload.results.isEmpty()) {
                    uploadFiles(upload);
                } else {
                    callNext(upload);
                }
            }
        }, delay);
    }

    private void finish(Upload upload, boolean success) {
        Log.d(TAG, "finish " + upload.tag + " success=" + success);
        // Removal from the pending list lets the same Upload object be submitted again afterwards.
        mPending.remove(upload);
    }

    /**
     * 一个上传任务：若干本地文件，以及用每个上传结果生成后续请求的方法
     */
    public static class Upload {
        /**
         * Fixed for each Upload and passed to every build call, so all follow-up requests of one
         * task, retries included, share it.
         */
        private final String uuid = UUID.randomUUID().toString();
        private final List<String> localPaths;
        private final UploadExtCallBuilder builder;
        private final List<UploadResult> results = new ArrayList<>();
        /**
         * Retries used since the last successful follow-up call, or since submission.
         */
        private int attempts;
        private String tag;

        public Upload(List<String> localPaths, UploadExtCallBuilder builder) {
            // The paths are copied, so later changes to the caller's list do not affect the task;
            // a null list throws here.
            this.localPaths = new ArrayList<>(localPaths);
            this.builder = builder;
        }
    }

    /**
     * 用上传结果生成后续请求（例如把图片关联到识别记录）
     */
    public interface UploadExtCallBuilder {
        /**
         * @param uuid 所属上传任务的唯一标识
         * @param rst  一个文件的上传结果
         */
        Call<Response<Object>> build(String uuid, UploadResult rst);
    }
}

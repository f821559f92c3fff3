/*
 * Uploads images off the main thread. doInBackground may first re-encode each source image into a
 * zoom directory. It then sends the files as one multipart request and blocks until the reply
 * arrives. onPostExecute turns that reply into exactly one onSuccess or onFail call on the
 * listener, and each call passes the original source paths, not the re-encoded ones. cancel()
 * stops the task and the in-flight call and reports onCancel. The listener and zoom settings are
 * read during the run, so set them before execute().
 */
package com.lorvalix.ezagriculture.discern.network;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.tools.FileTools;
import com.lorvalix.ezagriculture.discern.tools.ImageTools;
import com.lorvalix.ezagriculture.discern.upload.OnUploadListener;
import com.lorvalix.ezagriculture.discern.util.CallUtils;
import com.lorvalix.ezagriculture.net.Services;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * There are no input or progress values. The result is the raw Retrofit response, so onPostExecute
 * can check the HTTP status and the body's code separately.
 */
public class UploadFileAsyncTask extends AsyncTask<Void/*传入数据类型*/, Void/*中间任务结果类型*/, Response<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>>/*最终结果类型*/> {

    private static final String TAG = UploadFileAsyncTask.class.getName();

    /**
     * Kept in a field so cancel() can abort the request while execute() is blocking on it.
     */
    private Call<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>> responseCall;
    /**
     * Stays null when the upload is skipped or throws IOException, and onPostExecute treats null
     * as failure.
     */
    private Response<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>> responseResult;

    private List<String> mSrcFilePaths;
    /**
     * Holds the paths actually uploaded: the re-encoded copies when zooming, otherwise the source
     * paths themselves.
     */
    private List<String> mZoomFilePaths = new ArrayList<>();
    private OnUploadListener mUploadFileInterface;
    private boolean isEnableZoom = true;  // 图片是否压缩
    private String mZoomDirectory;  // 指定压缩后的目录
    private int mZoomSize = 1000;    // 默认图片的最大宽高
    private int mZoomQuality = 60;  // 图片的压缩质量

    /**
     * Part name used in each multipart key; onPostExecute reads the result list under the same
     * key.
     */
    private static final String UPLOAD_NAME = "uploadname";

    public UploadFileAsyncTask(List<String> filePaths) {
        this.mSrcFilePaths = filePaths;
    }

    protected void enableZoom() {
        this.isEnableZoom = true;
    }

    protected void disEnableZoom() {
        this.isEnableZoom = false;
    }

    public void setZoomDirectory(String zoomDirectory) {
        this.mZoomDirectory = zoomDirectory;
    }

    /**
     * Passed to ImageTools.loadBitmap as both the width bound and the height bound.
     */
    protected void setZoomSize(int zoomSize) {
        this.mZoomSize = zoomSize;
    }

    /**
     * Bitmap.compress takes 0 to 100, and PNG output ignores it.
     */
    protected void setZoomQuality(int zoomQuality) {
        this.mZoomQuality = zoomQuality;
    }

    public void setUploadFileInterface(OnUploadListener uploadFileInterface) {
        this.mUploadFileInterface = uploadFileInterface;
    }

    @Override
    protected Response<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>> doInBackground(Void... voids) {

        // Zooming needs a non-empty path that names an existing directory; otherwise the source
        // files are uploaded as they are.
        if (isEnableZoom && !TextUtils.isEmpty(mZoomDirectory) && new File(mZoomDirectory).isDirectory()) {
            zoomFiles();
        } else {
            mZoomFilePaths.clear();
            mZoomFilePaths.addAll(mSrcFilePaths);
        }

        // An empty list, from a failed zoom or from no sources, skips the request and leaves the
        // result null.
        if (!this.isCancelled() && mZoomFilePaths.size() > 0) {

            try {
                responseCall = getUpLoadFilesCall(mZoomFilePaths);
                responseResult = responseCall.execute();
            } catch (IOException e) {
            }
        }

        return responseResult;
    }

    @Override
    protected void onPostExecute(Response<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>> mapResponse) {
        // Failure covers no response, a non-2xx status, or a body code other than 0. After
        // cancel(true), AsyncTask calls onCancelled instead of this method.
        if (mapResponse == null || !mapResponse.isSuccessful() || mapResponse.body().getCode() != 0) {
            mUploadFileInterface.onFail(mSrcFilePaths);
        } else {
            Map<String, List<UploadResult>> results = mapResponse.body().getPayload();
            List<UploadResult> resultList;
            // Even a successful response fails when the payload has no non-empty list under
            // uploadname.
            if (results == null || (resultList = results.get(UPLOAD_NAME)) == null || resultList.size() <= 0) {
                mUploadFileInterface.onFail(mSrcFilePaths);
            } else {
                mUploadFileInterface.onSuccess(mSrcFilePaths, resultList);
            }
        }

    }

    /**
     * When a listener is set, each call reports onCancel, even if the task already finished and
     * onSuccess or onFail already ran.
     */
    public void cancel() {
        if (getStatus() != Status.FINISHED) {
            cancel(true);
        }
        if (responseCall != null) {
            CallUtils.cancelQuietly(responseCall);
        }
        if (mUploadFileInterface != null) {
            mUploadFileInterface.onCancel(mSrcFilePaths);
        }

    }

    private Call<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>> getUpLoadFilesCall(List<String> filePaths) {

        Map<String, RequestBody> params = new HashMap<>();

        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Retrofit places each PartMap key inside name="...", so the embedded quote adds a
            // filename. For 0.jpg the header becomes name="uploadname";filename="0.jpg". Files
            // that share a name share a key, and the HashMap keeps only the last one.
            params.put(String.format("%s\";filename=\"%s", UPLOAD_NAME, file.getName()), requestBody);
        }

        return Services.uploadService.uploadImageFile(params);
    }

    private void zoomFiles() {

        if (mSrcFilePaths == null) {
            return;
        }

        for (int i = 0; i < mSrcFilePaths.size(); i++) {

            String imagePath = mSrcFilePaths.get(i);
            Bitmap bitmap = ImageTools.loadBitmap(imagePath, mZoomSize, mZoomSize);
            String extensionName = FileTools.getExtensionNamePoint(imagePath);
            extensionName = extensionName == null ? ".jpg" : extensionName;
            // 将源路径人为设计为缩放后的路径
            File imgFile = new File(mZoomDirectory + File.separator + i + extensionName);

            if (!imgFile.exists()) {
                try {
                    imgFile.createNewFile();
                } catch (IOException e) {
                    // Any failure uploads nothing, so onPostExecute reports failure for all
                    // source paths.
                    mZoomFilePaths.clear();
                    return;
                }
            }

            try {

                FileOutputStream fos = new FileOutputStream(imgFile.getPath());

                // Only an exact .png extension keeps PNG. Anything else, .PNG included, is written
                // as JPEG at mZoomQuality.
                if (extensionName.equals(".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, mZoomQuality, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, mZoomQuality, fos);
                }

                fos.close();

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }

            } catch (Exception ignored) {
                // Any exception in this block, including one from a null bitmap, empties the list
                // as above, so nothing is uploaded.
                mZoomFilePaths.clear();
                return;
            }
            // Added only after a successful write. The list therefore ends up holding every
            // source's copy in order, or nothing after any failure.
            mZoomFilePaths.add(imgFile.getPath());
        }
    }

}

/*
 * Drives the plant-identification screen. A gallery pick comes back through result and is sent to
 * a crop activity for a square image. The cropped file is decoded in the background and posted as
 * Base64 to a classify or sick-classify service. Replies reach the view tagged with a request id,
 * and a pending counter keeps the progress dialog up until every outstanding request has answered.
 * Sent bitmaps are kept newest first, so thumbnails can re-send or drop them by position.
 * startCrop must run before the crop result, since both find the crop file from currentUri.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.activity.ChooseImageActivity;
import com.lorvalix.ezagriculture.discern.network.bean.HblFlowerInfo;
import com.lorvalix.ezagriculture.discern.network.bean.HblPage;
import com.lorvalix.ezagriculture.discern.network.json.Response;
import com.lorvalix.ezagriculture.discern.network.post.HblImageBody;
import com.lorvalix.ezagriculture.discern.tools.FileTools;
import com.lorvalix.ezagriculture.discern.util.CallUtils;
import com.lorvalix.ezagriculture.discern.util.DeviceUtils;
import com.lorvalix.ezagriculture.discern.util.FileUtils;
import com.lorvalix.ezagriculture.discern.util.OpenCamera;
import com.lorvalix.ezagriculture.discern.util.SystemTools;
import com.lorvalix.ezagriculture.net.Services;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;

class DiscernPresenter implements DiscernContract.Presenter {
    /**
     * Side length, in pixels, of the square image the crop activity is asked to produce.
     */
    private static final int FIX_SIDE = 299;
    private final DiscernContract.View mDiscernView;
    /**
     * Only increases, and the first request gets 1, so the -1 that result uses for an undecodable
     * image never matches a real request. Each id goes to showResponseInfo and showFrameView so
     * the view can pair a reply with its frame.
     */
    private AtomicInteger requestId = new AtomicInteger();
    /**
     * Holds the most recently enqueued classify call; cancelLoading cancels it.
     */
    private Call<Response<HblPage<HblFlowerInfo>>> call;
    private Call<Response<String>> postCall;
    /**
     * Result list from the latest reply that had at least one entry; its first entry is the one
     * shown.
     */
    private List<HblFlowerInfo> mHblFlowerInfos;
    /**
     * Requests sent and not yet answered; the dialog is hidden once the last of them answers.
     */
    private int pending;
    private DiscernFragment.AIMode aiMode;
    private String plantName;
    private boolean sick;
    /**
     * Set by startCrop and read again in result, where photoCropUri turns it into the crop output
     * file.
     */
    private Uri currentUri;
    /**
     * Gallery path kept from the pick until its crop result, then handed once to showFrameView and
     * cleared.
     */
    private String cropOriginPath;
    private String flowerName;
    /**
     * Newest first, as the thumbnails are, so a bitmap's position in this list is its thumbnail's
     * index for requestImageInfo(int) and removeBitmap.
     */
    private List<Bitmap> mScaleBitMpas = new ArrayList<>();

    /**
     * Registers itself with the view as soon as it is constructed.
     */
    DiscernPresenter(@NonNull DiscernContract.View view) {
        this.mDiscernView = view;
        mDiscernView.setPresenter(this);
    }

    @Override
    public void cancelLoading() {
        CallUtils.cancelQuietly(call);
        CallUtils.cancelQuietly(postCall);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void start() {
    }

    /**
     * Re-sends the bitmap at a thumbnail position. It is not added again because it is already in
     * the list, and an out-of-range position throws from List.get.
     */
    public int requestImageInfo(int position) {
        return requestImageInfo(mScaleBitMpas.get(position));
    }

    @Override
    public int requestImageInfo(@NonNull Bitmap scaleBitmap) {
        // A bitmap already held, such as a re-sent thumbnail, keeps its place; a new one goes to
        // the front.
        if (mScaleBitMpas.contains(scaleBitmap) == false) {
            mScaleBitMpas.add(0, scaleBitmap);
        }
        mDiscernView.showDiscernStep("正在识别...", null);
        // Falls back to "unknown" when the device lookup throws, so a failed lookup never stops
        // the request.
        String deviceId = "unknown";
        try {
            deviceId = DeviceUtils.getDevice(MainApplication.getInstance()).getDeviceId();
        } catch (Exception e) {
        }
        String imageStr = FileTools.convertToBase64(scaleBitmap);
        HblImageBody hblImageBody = new HblImageBody(deviceId, "", "", imageStr);
        hblImageBody.setPlantName(plantName);
        // Counted before enqueue so that each path through the callback, success or failure, can
        // decrement it once.
        pending++;
        final int reqId = requestId.incrementAndGet();
        // The sick flag picks the service method and endpoint; both take the same body and return
        // the same result type.
        if (isSick()) {
            call = Services.flowerService.getSickImageInfo(Services.HTML_URL + "/rest/sickclassify", hblImageBody);
        } else {
            call = Services.flowerService.getImageInfo(Services.HTML_URL + "/rest/classify", hblImageBody);
        }
        call.enqueue(new Callback<Response<HblPage<HblFlowerInfo>>>() {
            @Override
            public void onResponse(Call<Response<HblPage<HblFlowerInfo>>> call, retrofit2.Response<Response<HblPage<HblFlowerInfo>>> response) {
                Response<HblPage<HblFlowerInfo>> body = response.body();
                // An HTTP error, a null body, payload or list, or an empty list all count as not
                // identified and take this branch.
                if (!response.isSuccessful() || body == null || body.getPayload() == null
                        || body.getPayload().getList() == null || body.getPayload().getList().isEmpty()) {
                    if (--pending == 0)
                        mDiscernView.hideDialog();
                    mDiscernView.showUnknownUI("没有识别出来...");
                    return;
                }
                mHblFlowerInfos = response.body().getPayload().getList();
                // The first entry is treated as the top match and gets the HTML text built by
                // getHtmlString.
                HblFlowerInfo hblFlowerInfo = mHblFlowerInfos.get(0);
                hblFlowerInfo.setHtmlDescV(getHtmlString(hblFlowerInfo.getName(), hblFlowerInfo.getAlias(), hblFlowerInfo.getFamily(), hblFlowerInfo.getGenus(), hblFlowerInfo.getScore()));
                mDiscernView.showResponseInfo(hblFlowerInfo, response.body().getPayload(), sick, reqId);
                flowerName = hblFlowerInfo.getName();
                mDiscernView.setShareTargetName(flowerName, hblFlowerInfo.getScore());
                // The dialog is hidden only when every request sent has answered, in whatever
                // order, so earlier replies leave it showing.
                if (--pending == 0)
                    mDiscernView.hideDialog();
            }

            @Override
            public void onFailure(Call<Response<HblPage<HblFlowerInfo>>> call, Throwable t) {
                if (--pending == 0)
                    mDiscernView.hideDialog();
                // A call cancelled through cancelLoading also lands here, so the screen goes back
                // to taking a picture instead of reporting a network problem.
                if (call.isCanceled()) {
                    mDiscernView.showTakePicUI();
                    mDiscernView.showUnknownUI("取消");
                } else if (!SystemTools.isNetworkAvailable(MainApplication.getInstance())) {
                    mDiscernView.showUnknownUI("请检查网络");
                } else {
                    mDiscernView.showUnknownUI("没有识别出来...");
                }
            }
        });

        return reqId;
    }

    /**
     * Builds the HTML summary: the name in enlarged text, or a placeholder when it is empty, then
     * an alias in full-width brackets when present, then family and genus, then the score. Each
     * server field is HTML-encoded before it goes into the markup. If both family and genus are
     * empty, nothing is shown; if one is present, that one is shown; if both are, it shows family,
     * a full-width comma, then genus.
     */
    private String getHtmlString(String name, String alias, String family, String genus, Double score) {
        String plantName = TextUtils.isEmpty(name) ? "未知" : TextUtils.htmlEncode(name);
        // The score is rounded to a whole number and a percent sign is appended, so a score of
        // 87.6 shows as 88%.
        String probability = String.format(Locale.CHINA, "可信度%.0f", score) + "%";
        String aliasStr = TextUtils.isEmpty(alias) ? "" : "（" + TextUtils.htmlEncode(alias) + "）";
        String genusStr;
        if (TextUtils.isEmpty(family)) {
            genusStr = TextUtils.isEmpty(genus) ? "" : TextUtils.htmlEncode(genus);
        } else {
            genusStr = TextUtils.isEmpty(genus) ? TextUtils.htmlEncode(family) : (TextUtils.htmlEncode(family) + "，" + TextUtils.htmlEncode(genus));
        }
        return String.format(Locale.CHINA, "<big><big><big>%s</big></big></big>%s <small><small><small><small><br><br></small></small></small></small> %s" +
                "<small><small><small><small><br><br></small></small></small></small> %s", plantName, aliasStr, genusStr, probability);
    }

    @Override
    public void setSick(boolean sick) {
        this.sick = sick;
    }

    @Override
    public boolean isSick() {
        return sick;
    }

    @Override
    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    @Override
    public void onBackKeyDown() {
        mDiscernView.close();
    }

    @Override
    public void openGallery() {
        // Request code 2 is the one result handles as a gallery pick.
        mDiscernView.showGalleryUI(2);
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to a FIX_SIDE square and written as JPEG to the
     * file photoCropUri derives from imgUri. With return-data false, the image comes back through
     * that file rather than the result Intent. The Intent is launched with request code 3, which
     * result handles.
     */
    @Override
    public void startCrop(Uri imgUri) {
        currentUri = imgUri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        File cropIputFile = new File(imgUri.getPath());
        // Creates the input file's parent directories if they are absent, before the content Uri
        // is built.
        if (!cropIputFile.getParentFile().exists()) {
            cropIputFile.getParentFile().mkdirs();
        }
        Uri inputUri = OpenCamera.getUriForFile(cropIputFile);
        intent.setDataAndType(inputUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        final int mouthSideLength = FIX_SIDE;
        intent.putExtra("outputX", mouthSideLength);
        intent.putExtra("outputY", mouthSideLength);
        intent.putExtra("output", photoCropUri(imgUri));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mDiscernView.showCropUI(intent, 3);
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns here and leaves currentUri and cropOriginPath as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 2: {
                // The picked file is cropped before it is sent, and its path is kept so the crop
                // result can pass it to the view.
                Uri uri = Uri.fromFile(new File(data.getStringExtra(ChooseImageActivity.SELECTED_IMAGE)));
                startCrop(uri);
                mDiscernView.setCropPath(null);
                cropOriginPath = uri.getPath();
                break;
            }
            case 3: {
                mDiscernView.setCropPath(photoCropUri(currentUri).getPath());
                // Read and cleared together, so each origin path goes to one crop result only.
                final String originPath = cropOriginPath;
                cropOriginPath = null;
                // The cropped file is decoded on the thread pool; onPostExecute then sends the
                // bitmap and updates the frame.
                new AsyncTask<String, Integer, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(String... strings) {
                        return BitmapFactory.decodeFile(strings[0]);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        int reqId;
                        if (bitmap != null) {
                            reqId = requestImageInfo(bitmap);
                        } else {
                            // 图片解析错误
                            mDiscernView.showErrorToast("图片解析错误");
                            // -1 marks a frame with no request behind it, since real ids start at
                            // 1.
                            reqId = -1;
                        }


                        mDiscernView.showFrameView(photoCropUri(currentUri).getPath(), reqId, originPath);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{photoCropUri(currentUri).getPath()});
                break;
            }
        }
    }

    public void removeBitmap(int position) {
        if (position < 0) return;
        if (position >= mScaleBitMpas.size()) return;
        Bitmap bitmap = mScaleBitMpas.get(position);
        // Recycled before removal, so the view must no longer draw this bitmap.
        if (bitmap.isRecycled() == false)
            bitmap.recycle();

        mScaleBitMpas.remove(position);
    }

    public void clearBitmap() {
        for (Bitmap bitmap : mScaleBitMpas) {
            // Null entries are skipped, and already recycled bitmaps are not recycled twice.
            if (bitmap == null) continue;

            if (bitmap.isRecycled() == false) {
                bitmap.recycle();
            }
        }
        mScaleBitMpas.clear();
    }

    public void setAiMode(DiscernFragment.AIMode aiMode) {
        this.aiMode = aiMode;
    }

    /**
     * Maps an input Uri to a file in the crop directory named after its last path segment, so the
     * same input always gives the same output. For example, …/IMG_1.jpg becomes
     * IMG_1.jpg_select_crop.jpg. startCrop and result both call it with currentUri, so they agree
     * on the file.
     */
    private Uri photoCropUri(Uri inputUri) {
        List<String> fileNameList = inputUri.getPathSegments();
        File file = new File(FileUtils.getFlowerCropDir(), "select_crop.jpg");
        if (inputUri != null) {
            file = new File(FileUtils.getFlowerCropDir(), fileNameList.get(fileNameList.size() - 1) + "_select_crop.jpg");
        }
        return Uri.fromFile(file);
    }
}

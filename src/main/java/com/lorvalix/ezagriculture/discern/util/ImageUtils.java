/*
 * Downloads a network image into a chosen file and asks the media scanner to index it, and tests
 * whether an ImageView shows real content. saveImage runs the download and copy off the main
 * thread and reports the copy result back on the main thread.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lorvalix.ezagriculture.discern.tools.FileTools;
import com.lorvalix.ezagriculture.discern.tools.ImageTools;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 图片类
 */
public class ImageUtils {

    /**
     * 保存图像
     *
     * @param ctx         上下文
     * @param imageUrl    网络图
     * @param savePath    保存路径
     * @param onSaveListener    保存回调
     */
    public static void saveImage(Context ctx, String imageUrl, File savePath, ImageTools.OnSaveListener onSaveListener) {
        new AsyncTask<String, Integer, Boolean>() {

            protected Boolean doInBackground(String... params) {
                try {
                    // get() blocks until Glide has the original-size file in its disk cache, which
                    // is why this runs in doInBackground. The cached file is then copied to
                    // savePath.
                    File cacheFile = Glide.with(ctx).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    return FileTools.copyFile(cacheFile.getPath(), savePath.getPath());
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                // An interruption or a failed download yields false.
                return false;
            }

            protected void onPostExecute(Boolean result) {
                if (onSaveListener != null) {
                    onSaveListener.onSave(result);
                }
                // 保存图像后刷新相册
                Uri uri = Uri.fromFile(savePath);
                // The scan broadcast is sent even when saving failed.
                ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null view, a view with no drawable, or one holding only a ColorDrawable (such as a plain
     * color placeholder) all count as empty.
     */
    public static boolean isEmptyDrawable(ImageView iv) {
        return iv == null ||
                (iv.getDrawable() == null || iv.getDrawable() instanceof ColorDrawable);
    }
}

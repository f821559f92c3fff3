/*
 * Downloads a URL to a local file on a background thread and reports progress, completion or
 * failure to a DownloadListener on the main thread. A lazily created singleton holds one Retrofit
 * service, built on its own OkHttpClient with a converter that hands the body over as a stream,
 * plus a single-thread executor, so downloads run one after another. Each download is written to a
 * sibling file with a .download suffix, which is renamed onto the target only after the whole body
 * has been copied.
 */
package com.lorvalix.ezagriculture.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvalix.ezagriculture.net.DownLoadServices;
import com.lorvalix.ezagriculture.net.Services;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件下载：通过 DownLoadServices 流式下载到本地路径，后台线程写文件，进度和结果回到主线程。
 */
public class DownloadUtil {
    private static DownloadUtil instance;

    private final DownLoadServices downLoadServices;
    /**
     * One worker thread, so downloads queued through downloadFile run one at a time in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every listener callback is posted through this handler onto the main thread's queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
        // The 60 s read timeout limits each wait for data on the stream, not the length of the
        // whole transfer.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit requires a base URL that ends in a slash, hence the appended '/'; the custom
        // converter lets the service return the body as a stream.
        downLoadServices = new Retrofit.Builder()
                .baseUrl(Services.HTML_URL + "/")
                .client(client)
                .addConverterFactory(new StreamingBodyConverterFactory())
                .build()
                .create(DownLoadServices.class);
    }

    /**
     * Synchronized so two threads calling at the same moment still get one instance, and with it
     * one download queue.
     */
    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * @param name      下载内容的名称（用于失败信息）
     * @param url       文件地址
     * @param localPath 保存到的本地文件路径
     */
    public void downloadFile(Context context, String name, String url, String localPath, DownloadListener listener) {
        executor.execute(() -> {
            File target = new File(localPath);
            // Bytes go to this temporary sibling file, so the target never holds a partly written
            // file.
            File temp = new File(localPath + ".download");
            try {
                // execute() blocks the worker thread until the response headers arrive; the body
                // is read afterwards as a stream.
                Response<ResponseBody> response = downLoadServices.downLoadFile(url).execute();
                // A non-2xx status or a missing body fails with the name and the status code, for
                // example 404.
                if (!response.isSuccessful() || response.body() == null) {
                    fail(listener, name + "下载失败：" + response.code());
                    return;
                }
                ResponseBody body = response.body();
                File dir = target.getParentFile();
                // Missing parent directories are created; if that fails, the download ends before
                // any file is opened.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    fail(listener, name + "下载失败：无法创建目录 " + dir);
                    return;
                }
                // contentLength is -1 when the server sends no length; then no progress is
                // reported until the final 100.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // done * 100 is computed as a long, so large files do not overflow an
                            // int; example: 5,000,000 of 20,000,000 bytes gives 25. A post is made
                            // only when this integer percent changes.
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                }
                // An existing target is deleted before the rename; if that delete fails the rename
                // is skipped, and either failure ends in onFailed.
                if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                    fail(listener, name + "下载失败：无法保存到 " + target);
                    return;
                }
                mainHandler.post(() -> {
                    // Both calls run in one posted runnable, so the final 100 arrives before
                    // onFinish.
                    listener.onProgress(100);
                    listener.onFinish(target);
                });
            } catch (IOException | RuntimeException e) {
                // The partial temporary file is removed; catching RuntimeException as well means
                // errors from Retrofit or the converter still end in an onFailed callback.
                temp.delete();
                fail(listener, name + "下载失败：" + e.getMessage());
            }
        });
    }

    private void fail(DownloadListener listener, String message) {
        mainHandler.post(() -> listener.onFailed(message));
    }

    /**
     * DownLoadServices 以 com.squareup.okhttp.ResponseBody 声明返回值：把 okhttp3 的响应体原样包成它，
     * 不读入内存（配合 @Streaming）。
     */
    private static class StreamingBodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for any other type lets Retrofit look for another converter.
            if (type != ResponseBody.class) {
                return null;
            }
            // The new body wraps the okhttp3 source itself, so bytes are read from the network
            // only as byteStream is consumed.
            return (Converter<okhttp3.ResponseBody, ResponseBody>) body -> ResponseBody.create(
                    body.contentType() == null ? null : com.squareup.okhttp.MediaType.parse(body.contentType().toString()),
                    body.contentLength(), body.source());
        }
    }
}

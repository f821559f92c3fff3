/*
 * Wraps a SurfaceView in a FrameLayout and drives the android.hardware.Camera API through it.
 * Attaching to the window opens the first back-facing camera, or the default one, and starts
 * preview; detaching releases it. Surface callbacks pause and resume preview as the view is hidden
 * and shown. During preview every frame is kept, so takePicture can fall back to it when the JPEG
 * will not decode. takePicture and saveBitmap hand their work to one shared single-thread worker
 * and post results back to the main looper. Pinch gestures forwarded by the host change zoom, and
 * a plain tap triggers auto focus, which the idle listener can veto.
 */
package com.lorvalix.ezagriculture.discern.iflowercamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 拍照识别用的相机预览控件（android.hardware.Camera）。
 * 挂到窗口上时打开后置相机并开始预览，离开窗口时释放相机；拍照结果在后台线程中解码、旋转为竖屏方向并裁剪，
 * 回调总在主线程执行。
 */
public class SimpleCamera extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "SimpleCamera";

    /**
     * 拍照质量：取支持的照片尺寸中最小、居中、最大的一个
     */
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_MEDIUM = 1;
    public static final int QUALITY_HIGH = 2;

    /**
     * 解码原图时长边的上限，避免大尺寸照片占满内存
     */
    private static final int MAX_SOURCE_SIDE = 2048;

    public interface CameraIdleListener {
        /**
         * 自动对焦前询问宿主；返回 false 时本次不对焦（例如结果层正盖在预览上）
         */
        boolean onCameraIdle();

        /**
         * 预览已开始
         */
        void onCameraPreview();
    }

    public interface BitmapCallback<T> {
        void onResult(@Nullable T t);
    }

    private final SurfaceView mSurfaceView;
    /**
     * Every BitmapCallback result is posted through this handler, so callers always hear back on
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * 解码与存图共用的后台线程（守护线程，不阻止进程退出）
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SimpleCamera");
        thread.setDaemon(true);
        return thread;
    });
    private final ScaleGestureDetector mScaleDetector;

    /**
     * Null before openCamera succeeds and after releaseCamera; most public methods return early
     * while it is null.
     */
    private Camera mCamera;
    /**
     * Degrees the preview is turned for display, computed in openCamera; takePicture rotates the
     * decoded photo by the same amount.
     */
    private int mCameraOrientation;
    /**
     * True once startPreview succeeds. It is cleared by stopPreview and as soon as the camera
     * delivers a picture, because capturing ends the preview.
     */
    private boolean mPreviewing;
    /**
     * 预览因界面隐藏（surface 销毁）而停止，surface 重建时恢复
     */
    private boolean mResumeOnSurface;
    /**
     * Set from takePicture until deliver runs on the main thread; while set, a second capture and
     * auto focus are both refused.
     */
    private boolean mTaking;
    /**
     * Set when a pinch begins and cleared on the next ACTION_DOWN, so the finger lift that ends a
     * pinch does not also trigger focus.
     */
    private boolean mZooming;
    private int mZoomStart;
    /**
     * Product of all scale factors since the pinch began; 1 means no change.
     */
    private float mGestureScale = 1f;

    /**
     * Default size of the scaled output, 500x500 unless setDstSize is called.
     */
    private int mDstWidth = 500;
    private int mDstHeight = 500;
    private int mQuality = QUALITY_HIGH;
    /**
     * Kept even when no camera is open, so configure applies it after the next open.
     */
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    private CameraIdleListener mIdleListener;

    /**
     * 最近一帧预览数据（NV21）及其尺寸；相机给出的 JPEG 无法解码时用它作为照片
     */
    private byte[] mLastFrame;
    /**
     * Preview size as read back from the camera in configure; it is used to decode mLastFrame.
     */
    private int mFrameWidth;
    private int mFrameHeight;

    public SimpleCamera(Context context) {
        this(context, null);
    }

    public SimpleCamera(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(this);
        // Zoom comes from the pinch's cumulative scale measured against the zoom read at
        // onScaleBegin, not from the deltas of each event.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mZooming = true;
                mGestureScale = 1f;
                mZoomStart = currentZoom();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mGestureScale *= detector.getScaleFactor();
                zoomBy(mGestureScale);
                return true;
            }
        });
        setKeepScreenOn(true);
    }

    public void setCameraIdleListener(CameraIdleListener listener) {
        mIdleListener = listener;
    }

    /**
     * 拍照结果中缩放图的尺寸
     */
    public void setDstSize(int width, int height) {
        mDstWidth = width;
        mDstHeight = height;
    }

    /**
     * @param quality {@link #QUALITY_LOW}、{@link #QUALITY_MEDIUM} 或 {@link #QUALITY_HIGH}
     */
    public void setPictureQuality(int quality) {
        // Clamped into 0..2; for example, 5 becomes QUALITY_HIGH. With a camera open, configure
        // runs again at once, which also reapplies the preview size, focus mode and flash.
        mQuality = Math.max(QUALITY_LOW, Math.min(QUALITY_HIGH, quality));
        if (mCamera != null) {
            configure();
        }
    }

    /**
     * @param flashMode Camera.Parameters.FLASH_MODE_*，相机不支持时忽略
     */
    public void setFlashMode(String flashMode) {
        // Stored first, so configure reuses it on the next open even if the current camera does
        // not list it.
        mFlashMode = flashMode;
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<String> modes = params.getSupportedFlashModes();
            if (modes != null && modes.contains(flashMode)) {
                params.setFlashMode(flashMode);
                mCamera.setParameters(params);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "setFlashMode: " + e);
        }
    }

    /**
     * 打开相机（如需要）并开始预览。没有相机权限或相机被占用时什么也不做，窗口重新获得焦点时再试。
     */
    public void startPreview() {
        // An already open camera is reused, so calling this after takePicture only restarts
        // preview.
        if (mCamera == null && !openCamera()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            // The frame callback stores every preview frame in mLastFrame for the fallback used in
            // takePicture.
            mCamera.setPreviewCallback(mFrameCallback);
            mCamera.startPreview();
            mPreviewing = true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "startPreview: " + e);
            return;
        }
        // If starting failed, the method returned above, so the listener only hears about a
        // preview that really began.
        if (mIdleListener != null) {
            mIdleListener.onCameraPreview();
        }
        focusIfIdle();
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopPreview: " + e);
            }
        }
        // Cleared even when no camera is open, so the flag never claims a preview without a
        // camera.
        mPreviewing = false;
    }

    public void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        stopPreview();
        try {
            // The frame callback is removed before release, and the stored frame is dropped
            // afterwards, so a later capture cannot use a frame from a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
        } catch (RuntimeException e) {
            Log.w(TAG, "releaseCamera: " + e);
        }
        mCamera = null;
        mLastFrame = null;
    }

    /**
     * 拍照。结果依次为：竖屏方向的原图、居中的正方形裁剪图（边长为短边的 cropNinths/9）、
     * 把裁剪图缩放到 {@link #setDstSize} 尺寸的图；三者是不同的 Bitmap。拍照失败时结果为 null。
     * 拍照后预览停止，需要再调用 {@link #startPreview()}。
     *
     * @param cropNinths 裁剪框边长占短边的九分之几（1~9）
     */
    public void takePicture(final int cropNinths, final BitmapCallback<Bitmap[]> callback) {
        // When the camera is busy or not previewing, the callback runs synchronously with null
        // instead of being posted, and mTaking is left as it was.
        if (mCamera == null || !mPreviewing || mTaking) {
            callback.onResult(null);
            return;
        }
        mTaking = true;
        // The fallback frame, its size and the rotation are captured now, because the preview
        // callback keeps overwriting mLastFrame and releaseCamera can null it before the worker
        // runs.
        final byte[] frame = mLastFrame;
        final int frameWidth = mFrameWidth;
        final int frameHeight = mFrameHeight;
        final int rotation = mCameraOrientation;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // Capturing ended the preview, so the flag is cleared here; the host has to
                    // call startPreview again.
                    mPreviewing = false;
                    WORKER.execute(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap source = decodeJpeg(data);
                            // If the JPEG cannot be decoded, the last preview frame is converted
                            // instead; with no stored frame the result is null.
                            if (source == null && frame != null) {
                                source = nv21ToBitmap(frame, frameWidth, frameHeight);
                            }
                            final Bitmap[] result = source == null ? null
                                    : cut(rotate(source, rotation), cropNinths, mDstWidth, mDstHeight);
                            deliver(callback, result);
                        }
                    });
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "takePicture: " + e);
            // If the camera call itself throws, the null result still goes through deliver, which
            // clears mTaking on the main thread.
            mPreviewing = false;
            deliver(callback, null);
        }
    }

    /**
     * 把图片以 JPEG 存到 path（目录不存在时创建），回调是否成功
     */
    public void saveBitmap(final Bitmap bitmap, final String path, final BitmapCallback<Boolean> callback) {
        // This runs on the same worker as decoding, so a save queued after a capture waits until
        // that capture has been processed.
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // The result of mkdirs is not checked. If the directory is still missing,
                    // opening the stream throws an IOException and the callback gets false.
                    parent.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // A recycled bitmap counts as a failure instead of being compressed; otherwise
                    // the image is written as a quality-90 JPEG.
                    ok = !bitmap.isRecycled() && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Log.w(TAG, "saveBitmap: " + e);
                }
                final boolean saved = ok;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the file is still written and the outcome is
                        // simply dropped.
                        if (callback != null) {
                            callback.onResult(saved);
                        }
                    }
                });
            }
        });
    }

    /**
     * 宿主 Activity 转来的触摸事件：双指缩放调整相机变焦，单指轻触重新对焦
     */
    public void onActivityDispatchTouchEvent(MotionEvent event) {
        if (mCamera == null) {
            return;
        }
        // The scale detector sees every event first, so it can set mZooming before ACTION_UP is
        // examined.
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Each new touch starts out as a tap; if a pinch follows, onScaleBegin sets mZooming and
        // the lift does not refocus.
        if (action == MotionEvent.ACTION_DOWN) {
            mZooming = false;
        } else if (action == MotionEvent.ACTION_UP && !mZooming) {
            focusIfIdle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPreview();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Because the camera is released on detach, reattaching opens it again through
        // onAttachedToWindow.
        releaseCamera();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // 权限对话框关闭后窗口重新获得焦点，此时再尝试打开相机
        if (hasWindowFocus && mCamera == null && isAttachedToWindow()) {
            startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the surface comes back while preview is still running, only the display is rebound.
        // Otherwise preview resumes only if surfaceDestroyed had stopped an active one.
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.w(TAG, "surfaceCreated: " + e);
            }
        } else if (mResumeOnSurface) {
            startPreview();
        }
        // Reset on both paths, so a later surface creation does not restart a preview the host
        // stopped itself.
        mResumeOnSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null && mPreviewing) {
            // Only an active preview is restarted here, which rebinds it to the holder; a stopped
            // preview stays stopped.
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Records whether preview was running before stopping it, so surfaceCreated knows whether
        // to resume.
        mResumeOnSurface = mPreviewing;
        stopPreview();
    }

    private final Camera.PreviewCallback mFrameCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Keeps a reference to the array the camera passed in; no copy is made here.
            mLastFrame = data;
        }
    };

    private boolean openCamera() {
        try {
            int count = Camera.getNumberOfCameras();
            // The first back-facing camera is used. If none is found, backId stays -1 and the
            // no-argument Camera.open() is used with no rotation.
            int backId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backId = i;
                    break;
                }
            }
            if (backId >= 0) {
                mCamera = Camera.open(backId);
                // Display rotation is subtracted from the sensor's mount angle. A sensor at 90
                // gives (90 - 90 + 360) % 360 = 0 with the screen at ROTATION_90, and 90 at
                // ROTATION_0.
                mCameraOrientation = (info.orientation - displayDegrees() + 360) % 360;
            } else {
                mCamera = Camera.open();
                mCameraOrientation = 0;
            }
            // The no-argument Camera.open() returns null on a device without a back camera.
            if (mCamera == null) {
                return false;
            }
            mCamera.setDisplayOrientation(mCameraOrientation);
            configure();
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "openCamera: " + e);
            // Any failure leaves mCamera null, so a later startPreview tries to open the camera
            // again.
            mCamera = null;
            return false;
        }
    }

    private void configure() {
        try {
            // Each option is applied only if the device lists it as supported. One failing
            // getParameters or setParameters skips all remaining steps and is only logged.
            Camera.Parameters params = mCamera.getParameters();
            Camera.Size preview = closestAspect(params.getSupportedPreviewSizes());
            if (preview != null) {
                params.setPreviewSize(preview.width, preview.height);
            }
            Camera.Size picture = pictureSize(params.getSupportedPictureSizes());
            if (picture != null) {
                params.setPictureSize(picture.width, picture.height);
            }
            params.setPictureFormat(ImageFormat.JPEG);
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            List<String> flashModes = params.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(mFlashMode)) {
                params.setFlashMode(mFlashMode);
            }
            mCamera.setParameters(params);
            // The size is read back after setParameters, so the stored frame size matches what the
            // camera actually uses for preview buffers.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null) {
                mFrameWidth = size.width;
                mFrameHeight = size.height;
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "configure: " + e);
        }
    }

    /**
     * 与屏幕长宽比最接近的预览尺寸，比例相同时取较大的
     */
    private Camera.Size closestAspect(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // The aspect ratio is the long side over the short side, so orientation does not matter;
        // for example, 1080x2340 gives about 2.17.
        float target = (float) Math.max(w, h) / Math.max(1, Math.min(w, h));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            float diff = Math.abs(ratio - target);
            // A size replaces the current best when its difference is smaller by more than 0.01,
            // or within 0.01 and it has more pixels. At a target of 1.78, 1920x1080 beats
            // 1280x720.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * 按质量等级取照片尺寸：支持的尺寸按面积排序后取最小、居中或最大的
     */
    private Camera.Size pictureSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size[] sorted = sizes.toArray(new Camera.Size[0]);
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.width * a.height, b.width * b.height));
        // Quality 0..2 is mapped onto the sorted list. With 7 sizes, LOW picks index 0, MEDIUM
        // (6*1/2) picks 3 and HIGH picks 6; with 2 sizes, MEDIUM rounds down to 0.
        int index = (sorted.length - 1) * mQuality / QUALITY_HIGH;
        return sorted[index];
    }

    private int displayDegrees() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A null WindowManager is treated as the natural orientation.
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int currentZoom() {
        try {
            return mCamera.getParameters().getZoom();
        } catch (RuntimeException e) {
            // If the parameters cannot be read, the pinch starts from zoom 0.
            return 0;
        }
    }

    /**
     * 以手势开始时的变焦为基准，按两指距离的比例改变变焦值
     */
    private void zoomBy(float scale) {
        try {
            Camera.Parameters params = mCamera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            int max = params.getMaxZoom();
            // Each unit of scale above 1 adds the full zoom range. For example, start 10, max 60
            // and scale 1.5 give 10 + 0.5*60 = 40; the result is then clamped to 0..max.
            int zoom = Math.round(mZoomStart + (scale - 1f) * max);
            zoom = Math.max(0, Math.min(max, zoom));
            // Parameters are written only when the value changes, so move events that round to the
            // same zoom do not call setParameters.
            if (zoom != params.getZoom()) {
                params.setZoom(zoom);
                mCamera.setParameters(params);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "zoom: " + e);
        }
    }

    private void focusIfIdle() {
        if (mCamera == null || !mPreviewing || mTaking) {
            return;
        }
        if (mIdleListener != null && !mIdleListener.onCameraIdle()) {
            return;
        }
        try {
            // Only focuses when configure managed to set auto mode; any other mode skips the call.
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(mCamera.getParameters().getFocusMode())) {
                // With a null callback, the focus outcome is ignored.
                mCamera.autoFocus(null);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "autoFocus: " + e);
        }
    }

    private void deliver(final BitmapCallback<Bitmap[]> callback, final Bitmap[] result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the main thread right before the callback, the same thread where
                // takePicture and focusIfIdle read the flag.
                mTaking = false;
                callback.onResult(result);
            }
        });
    }

    private static Bitmap decodeJpeg(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions; non-positive values mean the bytes are not a
        // decodable image.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample size doubles until the long side fits MAX_SOURCE_SIDE. For 4608x3456: 4608/2
        // = 2304 is still too large, while 4608/4 = 1152 fits, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SOURCE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        // 0 and multiples of 360 return the same bitmap without copying.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Once a new bitmap exists, the unrotated input is recycled, so callers must not use the
        // argument afterwards.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * @return [原图, 居中正方形裁剪图, 缩放图]
     */
    private static Bitmap[] cut(Bitmap source, int cropNinths, int dstWidth, int dstHeight) {
        int ninths = Math.max(1, Math.min(9, cropNinths));
        // The crop side is a number of ninths of the short side, at least 1 pixel. For 1080x1920
        // with 6 ninths, the side is 1080*6/9 = 720 and the offset is (180, 600).
        int side = Math.max(1, Math.min(source.getWidth(), source.getHeight()) * ninths / 9);
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        Bitmap crop = Bitmap.createBitmap(source, left, top, side, side);
        // createBitmap can return the source itself for a full-size crop; copying keeps the three
        // results distinct, as documented above.
        if (crop == source) {
            crop = source.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(crop, Math.max(1, dstWidth), Math.max(1, dstHeight), true);
        // createScaledBitmap can return its input when the size already matches; the copy keeps
        // crop and scaled separate.
        if (scaled == crop) {
            scaled = crop.copy(Bitmap.Config.ARGB_8888, false);
        }
        return new Bitmap[]{source, crop, scaled};
    }

    /**
     * NV21 预览帧转 ARGB 图片
     */
    private static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        // NV21 needs a full Y plane plus half as many interleaved chroma bytes. Shorter buffers,
        // such as a frame from a different preview size, are rejected.
        if (width <= 0 || height <= 0 || nv21.length < frameSize * 3 / 2) {
            return null;
        }
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            // Each pair of rows shares one chroma row, and the chroma rows start right after the Y
            // plane.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (0xff & nv21[j * width + i]) - 16);
                // Chroma is stored V then U and shared by two adjacent pixels, so a pair is read
                // only on even columns.
                if ((i & 1) == 0) {
                    v = (0xff & nv21[uvp++]) - 128;
                    u = (0xff & nv21[uvp++]) - 128;
                }
                // Channels are computed in 18-bit fixed point, which clamp bounds to 0..262143, so
                // each shift below keeps exactly the top 8 bits of its channel.
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // r << 6 moves bits 10..17 into 16..23, g >> 2 moves them into 8..15 and b >> 10
                // into 0..7; alpha is set fully opaque.
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }
}

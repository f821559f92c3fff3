/*
 * One page of the full-screen photo viewer. Options is handed in through newInstance and kept only
 * on the instance, so after recreation it is null and the page stays blank. loadImage requests the
 * largest available path, with the thumbnail as a preview. When the first image is ready, onShown
 * either plays the enter animation from the source thumbnail or reports straight to the host
 * through onHostCallBack. The host calls onSelected when it pages here and exit when it leaves.
 * exit sets mExiting, reports false to the host and plays the reverse animation before running the
 * caller's Runnable.
 */
package com.lorvalix.ezagriculture.discern.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.inter.ShowPhotoCallBack;
import com.lorvalix.ezagriculture.discern.network.bean.PictureBean;
import com.lorvalix.ezagriculture.discern.tools.ImageTools;
import com.lorvalix.ezagriculture.discern.util.FileUtils;
import com.lorvalix.ezagriculture.discern.util.ImageUtils;
import com.lorvalix.ezagriculture.discern.widget.OnAnimListener;
import com.lorvalix.ezagriculture.discern.widget.PhotoImageView;

import java.io.File;

/**
 * 全屏浏览中的一张网络（或本地）图片：先显示缩略图再换大图，可缩放拖动；
 * 首次进入时从来源缩略图的位置放大进入，退出时缩回去；可保存到相册。
 */
public class OnlineImageFragment extends Fragment {

    /**
     * 页面参数。含回调对象，不能放进 Bundle，随片段实例保存。
     */
    public static class Options {
        public PictureBean pictureBean;
        /**
         * Both the enter and the exit animation need this flag and an ImageViewInfo on the
         * picture.
         */
        public boolean isNeedEnterExitAnim;
        public boolean isNeedSaveAble;
        /**
         * The enter animation plays only when this is set; exit does not check it.
         */
        public boolean isFirstEnter;
        public ShowPhotoCallBack showPhotoCallBack;
    }

    private Options mOptions;
    private PhotoImageView mPhotoView;
    /**
     * Set when exit starts and never cleared. onSelected checks it so that a page that is closing
     * does not report itself as shown again.
     */
    private boolean mExiting;

    public static OnlineImageFragment newInstance(Options options) {
        OnlineImageFragment fragment = new OnlineImageFragment();
        fragment.mOptions = options;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discern_photo, container, false);
        mPhotoView = view.findViewById(R.id.photo_view);
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPhotoView.enable();
        View save = view.findViewById(R.id.photo_save);
        // 进程重建后参数已丢失，页面留空
        if (mOptions == null || mOptions.pictureBean == null) {
            // No listeners are set and nothing is loaded on this path. A later exit call sees null
            // options and runs onEnd at once.
            save.setVisibility(View.GONE);
            return view;
        }
        save.setVisibility(mOptions.isNeedSaveAble ? View.VISIBLE : View.GONE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.showPhotoCallBack != null) {
                    mOptions.showPhotoCallBack.onPhotoClick(v);
                }
            }
        });
        loadImage();
        return view;
    }

    private void loadImage() {
        PictureBean bean = mOptions.pictureBean;
        // Decided once before loading. It needs all three: a first entry, animations enabled, and
        // a source position.
        final boolean animIn = mOptions.isFirstEnter && mOptions.isNeedEnterExitAnim && bean.getImageViewInfo() != null;
        RequestBuilder<Drawable> request = Glide.with(this).load(model(largeUrl(bean)));
        // Without a thumbnail path only the large image is loaded.
        if (!TextUtils.isEmpty(bean.getThumbnailPath())) {
            request = request.thumbnail(Glide.with(this).load(model(bean.getThumbnailPath())));
        }
        request.listener(new RequestListener<Drawable>() {
            // A per-request flag, needed because both the thumbnail and the large image call
            // onResourceReady. Without it, onShown and the enter animation would run twice.
            private boolean shown;

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                // On failure the host still gets its callback, without animation.
                onShown(false);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                // 缩略图和大图都会到这里，只在第一次显示时播放进入动画
                if (!shown) {
                    shown = true;
                    // Posted so that it runs after Glide has set the drawable on the view, which
                    // Glide does once this listener returns false.
                    mPhotoView.post(new Runnable() {
                        @Override
                        public void run() {
                            onShown(animIn);
                        }
                    });
                }
                return false;
            }
        }).into(mPhotoView);
    }

    private void onShown(boolean animIn) {
        final ShowPhotoCallBack callBack = mOptions.showPhotoCallBack;
        if (animIn) {
            // onHostCallBack(true, true) is sent only after the animation ends. Without animation
            // the second argument is false.
            mPhotoView.animFrom(mOptions.pictureBean.getImageViewInfo(), new OnAnimListener() {
                @Override
                public void onEnd() {
                    if (callBack != null) {
                        callBack.onHostCallBack(true, true);
                    }
                }
            });
        } else if (callBack != null) {
            callBack.onHostCallBack(true, false);
        }
    }

    /**
     * 翻到本页时调用，让宿主显示它的控件
     */
    public void onSelected() {
        // Nothing is reported when options were lost on recreation, when there is no callback, or
        // when the page is already exiting.
        if (mOptions != null && mOptions.showPhotoCallBack != null && !mExiting) {
            mOptions.showPhotoCallBack.onHostCallBack(true, false);
        }
    }

    public boolean isExiting() {
        return mExiting;
    }

    /**
     * 退出：有动画时缩回来源缩略图的位置，结束后执行 onEnd
     */
    public void exit(final Runnable onEnd) {
        // Set first, so an onSelected that arrives during the exit animation is ignored.
        mExiting = true;
        if (mOptions != null && mOptions.showPhotoCallBack != null) {
            mOptions.showPhotoCallBack.onHostCallBack(false, false);
        }
        // Same conditions as the enter animation apart from isFirstEnter, so any page can animate
        // out. mPhotoView is also checked, because exit can be called before the view exists.
        if (mPhotoView != null && mOptions != null && mOptions.isNeedEnterExitAnim
                && mOptions.pictureBean != null && mOptions.pictureBean.getImageViewInfo() != null) {
            mPhotoView.animTo(mOptions.pictureBean.getImageViewInfo(), new OnAnimListener() {
                @Override
                public void onEnd() {
                    onEnd.run();
                }
            });
        } else {
            // Without animation the Runnable runs at once on the calling thread.
            onEnd.run();
        }
    }

    private void saveImage() {
        // Saves the same file that is shown on screen, and does nothing when every path is empty.
        final String url = largeUrl(mOptions.pictureBean);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // FileUtils.getLookSaveFile derives the target file from the URL. The listener only shows
        // a short toast for success or failure.
        ImageUtils.saveImage(requireContext().getApplicationContext(), url, FileUtils.getLookSaveFile(url),
                new ImageTools.OnSaveListener() {
                    @Override
                    public void onSave(boolean success) {
                        ToastUtils.showShort(success ? R.string.discern_save_image_success : R.string.discern_save_image_failed);
                    }
                });
    }

    private static String largeUrl(PictureBean bean) {
        // Paths are tried in order: default path, then source path, then thumbnail. For example, a
        // bean with only a thumbnail loads and saves the thumbnail.
        if (!TextUtils.isEmpty(bean.getDefaultPath())) {
            return bean.getDefaultPath();
        }
        return !TextUtils.isEmpty(bean.getSourcePath()) ? bean.getSourcePath() : bean.getThumbnailPath();
    }

    private static Object model(String urlOrPath) {
        // A leading "/" marks a local file. URLs and null are returned unchanged.
        return urlOrPath != null && urlOrPath.startsWith("/") ? new File(urlOrPath) : urlOrPath;
    }
}

/*
 * Wraps Glide in a fluent builder that every caller shares. The with overloads pick a
 * RequestManager for a context, activity or fragment and store it on one static InnerNbz instance.
 * The load methods create a request from that manager, option methods adjust the request, and into
 * starts it. Calls must run in the order with, a load method, options, then into, because each
 * step reads what the previous one stored. The manager and request set by one caller remain until
 * the next with or load replaces them.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;

import java.io.File;

/**
 * Glide工具类
 */
public class NbzGlide {
    static final String TAG = NbzGlide.class.getSimpleName();

    /**
     * FragmentActivity is tested before Activity because it is a subclass, and the more specific
     * overloads skip finishing activities. A null context leaves the previously stored manager in
     * place.
     */
    public static InnerNbz with(Context context) {
        if (null != context) {
            if (context instanceof FragmentActivity) {
                return with((FragmentActivity) context);
            } else if (context instanceof Activity) {
                return with((Activity) context);
            } else {
                InnerNbz.instance.mRequestManager = Glide.with(context);
            }
        }
        return InnerNbz.instance;
    }

    public static InnerNbz with(Activity activity) {
        // A finishing activity does not replace the manager, so Glide is not bound to an activity
        // that is going away. The earlier manager is used instead.
        if (null != activity && !activity.isFinishing()) {
            InnerNbz.instance.mRequestManager = Glide.with(activity);
        }
        return InnerNbz.instance;
    }

    public static InnerNbz with(FragmentActivity activity) {
        if (null != activity && !activity.isFinishing()) {
            InnerNbz.instance.mRequestManager = Glide.with(activity);
        }
        return InnerNbz.instance;
    }

    public static InnerNbz with(Fragment fragment) {
        if (null != fragment && null != fragment.getActivity()) {
            // The androidx fragment is bound through its host activity, so the request follows the
            // activity lifecycle. The platform Fragment overload below binds to the fragment
            // itself.
            InnerNbz.instance.mRequestManager = Glide.with(fragment.getActivity());
        }
        return InnerNbz.instance;
    }

    public static InnerNbz with(android.app.Fragment fragment) {
        if (null != fragment && null != fragment.getActivity()) {
            InnerNbz.instance.mRequestManager = Glide.with(fragment);
        }
        return InnerNbz.instance;
    }

    /**
     * Clears through the application-scope manager, which cancels any request on the view. An
     * ImageView is then blanked so no old image stays on screen.
     */
    public static void clear(View view) {
        Glide.with(MainApplication.getInstance()).clear(view);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    public static class InnerNbz {
        /**
         * Manager from the latest with call that succeeded. It stays null until one does.
         */
        private RequestManager mRequestManager;
        /**
         * Request built by the latest load call. Option methods call apply on it without keeping
         * the returned builder, and into starts it.
         */
        private RequestBuilder mBitmapTypeRequest;

        /**
         * The single shared instance returned by every with overload.
         */
        static InnerNbz instance = new InnerNbz();

        /**
         * Does nothing when no manager is set, in which case any request from an earlier call
         * stays stored.
         */
        public InnerNbz load(Integer resource) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager.load(resource);
            }
            return this;
        }

        public InnerNbz load(String url) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager.load(url);
            }
            return this;
        }

        public InnerNbz load(File file) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager.load(file);
            }
            return this;
        }

        /**
         * Like every option method, this is a no-op when no load has created a request yet.
         */
        public InnerNbz placeholder(int resourceId) {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().placeholder(resourceId));
            }
            return this;
        }

        public InnerNbz placeholder(Drawable drawable) {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().placeholder(drawable));
            }
            return this;
        }

        public InnerNbz error(int resourceId) {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().error(resourceId));
            }
            return this;
        }

        public InnerNbz error(Drawable drawable) {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().error(drawable));
            }
            return this;
        }

        /**
         * Avatar requests use the avatar image as both placeholder and error image and crop the
         * result to a circle with CircleTransformation.
         */
        public InnerNbz loadAvatar(String avatarUrl) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager
                        .load(avatarUrl)
                        .apply(new RequestOptions().placeholder(R.mipmap.avatar))
                        .apply(new RequestOptions().error(R.mipmap.avatar))
                        .apply(new RequestOptions().transform(CircleTransformation.getFromAppContext()));
            }
            return this;
        }

        /**
         * Thumbnails are capped at 400 by 400 pixels. They show the default image while loading
         * and the failure image on error.
         */
        public InnerNbz loadThumbnail(String url) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_image)
                                .error(R.mipmap.image_load_failed)
                                .override(400, 400));
            }
            return this;
        }

        public InnerNbz override(int width, int height) {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().override(width, height));
            }
            return this;
        }

        public InnerNbz loadPicture(String pictureUrl) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager
                        .load(pictureUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_image)
                                .error(R.mipmap.image_load_failed));
            }
            return this;
        }

        public InnerNbz centerCrop() {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().centerCrop());
            }
            return this;
        }

        public InnerNbz listener(RequestListener listener) {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.listener(listener);
            }
            return this;
        }

        public InnerNbz fitCenter() {
            if (null != mBitmapTypeRequest) {
                mBitmapTypeRequest.apply(new RequestOptions().fitCenter());
            }
            return this;
        }

        /**
         * Does nothing for a null view or when no request exists. The request stays stored in the
         * field after it is started.
         */
        public void into(ImageView imageView) {
            if (null != imageView) {
                if (null != mBitmapTypeRequest) {
                    mBitmapTypeRequest.into(imageView);
                }
            }
        }

        public void into(Target target) {
            if (null != target) {
                if (null != mBitmapTypeRequest) {
                    mBitmapTypeRequest.into(target);
                }
            }
        }

        /**
         * Builds a plain load of the URL with the listener attached. No cache-only option is set
         * here.
         */
        public InnerNbz loadFromCache(String url, RequestListener listener) {
            if (null != mRequestManager) {
                mBitmapTypeRequest = mRequestManager
                        .load(url)
                        .listener(listener);
            }
            return this;
        }
    }
}

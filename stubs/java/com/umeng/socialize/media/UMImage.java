// Stand-in for the UMeng share SDK (not served): the image of a share, made from a bitmap, a URL
// or a drawable resource. The stand-in ShareAction hands on text only, so the image is just kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resourceId) {
        source = resourceId;
    }
}

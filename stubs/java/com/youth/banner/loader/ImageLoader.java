// Stand-in for youth banner 1.x (not served): puts one banner image (a URL, resource id, file, ...)
// into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

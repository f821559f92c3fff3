/*
 * Carries an image's display state through a Parcel: a location point, the image and widget
 * rectangles, and the ImageView scale type. writeToParcel and CREATOR must keep the same field
 * order. The scale type travels as an int through two mappings that must stay in step.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class ImageViewInfo implements Parcelable {


    private PointF location;

    private RectF imageRectF;

    private RectF widgetRectF;

    /**
     * May be null; a null scale type is written as 3 and read back as FIT_CENTER.
     */
    private ImageView.ScaleType scaleType;


    public ImageViewInfo(PointF location, RectF imageRectF, RectF widgetRectF, ImageView.ScaleType scaleType) {
        this.location = location;
        this.imageRectF = imageRectF;
        this.widgetRectF = widgetRectF;
        this.scaleType = scaleType;
    }

    public PointF getLocation() {
        return location;
    }

    public RectF getImageRectF() {
        return imageRectF;
    }

    public RectF getWidgetRectF() {
        return widgetRectF;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is location, image rect, widget rect, then scale code. createFromParcel
        // reads in the same order, so any change must be made on both sides.
        dest.writeParcelable(location, flags);
        dest.writeParcelable(imageRectF, flags);
        dest.writeParcelable(widgetRectF, flags);
        dest.writeInt(getValueByScaleType(scaleType));
    }

    /**
     * Maps the eight ScaleType constants to 0 through 7, for example CENTER_CROP to 6. The enum's
     * ordinal is not used, so these codes do not depend on the enum's declaration order.
     */
    private int getValueByScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.MATRIX) {
            return 0;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            return 1;
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            return 2;
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            return 3;
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            return 4;
        } else if (scaleType == ImageView.ScaleType.CENTER) {
            return 5;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return 6;
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            return 7;
        }
        // Null, or any constant not listed above, falls back to 3, the FIT_CENTER code.
        return 3;
    }

    public static ImageView.ScaleType getScaleTypeByValue(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.MATRIX;
            case 1:
                return ImageView.ScaleType.FIT_XY;
            case 2:
                return ImageView.ScaleType.FIT_START;
            case 3:
                return ImageView.ScaleType.FIT_CENTER;
            case 4:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER;
            case 6:
                return ImageView.ScaleType.CENTER_CROP;
            case 7:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
        // Codes outside 0 to 7 give FIT_CENTER, matching the fallback in getValueByScaleType.
        return ImageView.ScaleType.FIT_CENTER;
    }


    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            // A point or rect that was written as null reads back as null.
            PointF location = source.readParcelable(PointF.class.getClassLoader());
            RectF imageRectF = source.readParcelable(RectF.class.getClassLoader());
            RectF widgetRectF = source.readParcelable(RectF.class.getClassLoader());
            ImageView.ScaleType scaleType = getScaleTypeByValue(source.readInt());
            return new ImageViewInfo(location, imageRectF, widgetRectF, scaleType);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };

}

/*
 * Gets one or more photos for a host screen, either by taking one with the camera or by choosing
 * from a gallery screen, with optional cropping. The host starts every activity through PhotoInter
 * and must forward the results to onActivityResult. That method dispatches on the request code and
 * chains the steps: a permission result resumes the capture, and a capture or single choice with
 * cropping enabled starts a crop. Finished paths always go back through onPhotoHandlerComplete.
 * Pending file names are kept in fields that the save and restore methods carry across activity
 * recreation.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.activity.ChooseImageActivity;
import com.lorvalix.ezagriculture.discern.activity.ChooseImageActivity.MODE_TYPE;
import com.lorvalix.ezagriculture.discern.activity.PermissionsActivity;
import com.lorvalix.ezagriculture.discern.tools.PermissionsTools;
import com.lorvalix.ezagriculture.discern.tools.StorageTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SelectPhotoUtils {
    private static final String TAG = "SelectPhotoUtil";

    /**
     * Choosing a picture uses the mode's index as its request code, and onActivityResult tests
     * those indices first. They must therefore differ from these four codes.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 17;
    private static final int REQUEST_CODE_TAKE_PICTURE_THEN_CROP = 18;
    private static final int REQUEST_CODE_PICTURE_CUT = 19;
    private static final int REQUEST_CODE_PERMISSIONS_ACTIVITY = 20;


    private Activity mActivity;
    private PhotoInter mPhotoInter;

    /**
     * Path of the DCIM storage directory. Every capture and crop file is created here.
     */
    private String mPictureDicmDir;


    /**
     * Set by takePicture and read back only when the REQUEST_CODE_TAKE_PICTURE result arrives.
     * saveState keeps it across recreation.
     */
    private String mTakePicturePath;
    /**
     * One random prefix links the capture file "<prefix>-p.jpg" to its crop output
     * "<prefix>-c.jpg". It is created lazily and cleared after a crop result, so the next crop
     * gets a new prefix.
     */
    private String mAvatarPrefix;

    private int mMaxSelectedPhotos;
    /**
     * Crop output size. If either value is zero or negative, the crop intent gets no aspect or
     * output-size extras.
     */
    private int mOutputX = 1000, mOutputY = 1000;

    private MODE_TYPE mChooseImageMode = MODE_TYPE.SINGLE;

    private static final String SAVE_STATE_TAKE_PICTURE_PATH = "takePicturePath";
    private static final String SAVE_STATE_PICTURE_DIC_DIR = "pictureDicmDir";

    private boolean isNeedCrop;


    public SelectPhotoUtils(Activity activity, PhotoInter photoInter) {
        mActivity = activity;
        mPhotoInter = photoInter;

        // Resolves DCIM once. restoreState may replace it later.
        mPictureDicmDir = StorageTools.getStorageDirectory(MainApplication.getInstance(),
                Environment.DIRECTORY_DCIM,
                false
        ).getPath();
    }


    //////////////////////////////////////拍照///////////////////////////////////////////
    private void toTakePicture() {

        // If a permission is missing, the permission screen opens instead of the camera. Its
        // result under REQUEST_CODE_PERMISSIONS_ACTIVITY resumes the capture in onActivityResult.
        if (PermissionsTools.lacksPermissions(mActivity,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsActivity.startActivityForResult(mActivity, REQUEST_CODE_PERMISSIONS_ACTIVITY,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA});
            return;
        }


        if (isNeedCrop) {
            takePictureThenCrop();
        } else {
            takePicture();
        }
    }


    public void toChoosePicture(ChooseImageActivity.MODE_TYPE mode) {

        // Without a callback nothing can be launched, so the call does nothing.
        if (null == mPhotoInter) {
            return;
        }

        Intent intent = new Intent(mActivity, ChooseImageActivity.class);
        intent.putExtra(ChooseImageActivity.MODE, mode.getIndex());
        intent.putExtra(ChooseImageActivity.MAX_SELECTED_NUM, mMaxSelectedPhotos);
        // The request code is the mode index, which lets onActivityResult tell a single result
        // from a multiple one.
        mPhotoInter.onStartActivityForResult(intent, mode.getIndex());
    }

    public void setMaxSelectedImages(int max) {
        mMaxSelectedPhotos = max;
    }

    public void setZoomDstSize(int x, int y) {
        mOutputX = x;
        mOutputY = y;
    }

    public void setChooseImageMode(ChooseImageActivity.MODE_TYPE mode) {
        mChooseImageMode = mode;
    }


    /**
     * 直接显示拍照选择窗口
     */
    public void showTakePictureWindow() {
        List<String> dataList = new ArrayList<>();

        dataList.add(mActivity.getResources().getString(R.string.head_photo_new_take));
        dataList.add(mActivity.getResources().getString(R.string.head_photo_new_select));

        DialogUtils.showBottomSelectDialog(mActivity, dataList, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 follow the order in which the two labels were added above.
                if (position == 0) {
                    toTakePicture();
                } else if (position == 1) {
                    toChoosePicture(mChooseImageMode);
                }
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Cancelled or failed results are ignored. Pending paths and the prefix are kept.
        if (resultCode != Activity.RESULT_OK) {

            return;
        }


        if (requestCode == MODE_TYPE.SINGLE.getIndex()) {

            String selectPicturePath = data.getStringExtra(ChooseImageActivity.SELECTED_IMAGE);

            // An empty or missing selection reports nothing.
            if (!TextUtils.isEmpty(selectPicturePath)) {

                if (isNeedCrop) {
                    startPhotoCrop(Uri.fromFile(new File(selectPicturePath)));
                } else {
                    mPhotoInter.onPhotoHandlerComplete(Collections.singletonList(selectPicturePath));
                }
            }

        }
        //多选
        else if (requestCode == MODE_TYPE.MULTIPLE.getIndex()) {

            // The list is passed on as received. It is null if the extra is absent.
            ArrayList<String> selectedImages = data.getStringArrayListExtra(ChooseImageActivity
                    .SELECTED_IMAGE);

            mPhotoInter.onPhotoHandlerComplete(selectedImages);
        }
        //拍摄
        else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            mPhotoInter.onPhotoHandlerComplete(Collections.singletonList(mTakePicturePath));
        }
        //拍照后裁剪
        else if (requestCode == REQUEST_CODE_TAKE_PICTURE_THEN_CROP) {

            // The prefix is still set from takePictureThenCrop, so this resolves to the same
            // "-p.jpg" file the camera wrote.
            startPhotoCrop(Uri.fromFile(prepareCaptureImageFile()));

        }
        //裁剪
        else if (requestCode == REQUEST_CODE_PICTURE_CUT) {
            // The crop wrote to the file named by the current prefix. Clearing the prefix
            // afterwards makes the next crop use new files.
            mPhotoInter.onPhotoHandlerComplete(Collections.singletonList(getCropImageFile().getPath()));
            mAvatarPrefix = null;
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_ACTIVITY) {
            // If the extra is missing, it counts as not granted, and no capture starts.
            boolean isGranted = data.getBooleanExtra("cn.nongbangzhu.hua.permission_granted", false);
            if (isGranted) {

                if (isNeedCrop) {
                    takePictureThenCrop();
                } else {
                    takePicture();
                }
            }

        }
    }

    /**
     * 拍摄
     */
    private void takePicture() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The name is the current time in milliseconds, giving "<DCIM>/<millis>.jpg".
        mTakePicturePath = mPictureDicmDir + File.separator + System.currentTimeMillis() + ".jpg";

        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTakePicturePath)));
        mPhotoInter.onStartActivityForResult(i, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * 拍照后裁剪
     */
    private void takePictureThenCrop() {

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCaptureImageFile()));

        mPhotoInter.onStartActivityForResult(i, REQUEST_CODE_TAKE_PICTURE_THEN_CROP);
    }


    /**
     * 裁剪
     */
    private void startPhotoCrop(Uri imageUri) {

        // Because return-data is false, the cropped image is written to the EXTRA_OUTPUT file and
        // not returned in the result intent.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);

        // A 1:1 aspect and the output size are requested only when both sizes are positive.
        if (mOutputX > 0 && mOutputY > 0) {
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);

            cropIntent.putExtra("outputX", mOutputX);
            cropIntent.putExtra("outputY", mOutputY);

        }

        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropImageFile()));
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        mPhotoInter.onStartActivityForResult(cropIntent, REQUEST_CODE_PICTURE_CUT);
    }

    public void setNeedCrop(boolean needCrop) {
        isNeedCrop = needCrop;
    }

    /**
     * Shares the lazily created prefix with getCaptureImageFile, so the crop output pairs with the
     * capture file.
     */
    private File getCropImageFile() {
        if (null == mAvatarPrefix) {
            mAvatarPrefix = UUID.randomUUID().toString();
        }

        return new File(mPictureDicmDir, mAvatarPrefix + "-c.jpg");
    }

    private File getCaptureImageFile() {
        if (null == mAvatarPrefix) {
            mAvatarPrefix = UUID.randomUUID().toString();
        }

        return new File(mPictureDicmDir, mAvatarPrefix + "-p.jpg");

    }

    private File prepareCaptureImageFile() {
        File file = getCaptureImageFile();
        resaveExifOrientation(file);

        return file;
    }

    /**
     * Does nothing for a missing file. Orientation values 0, the default when the tag is absent,
     * and 1 are skipped. Any other value is written back and the attributes saved. An IOException
     * is printed and swallowed.
     */
    private void resaveExifOrientation(File file) {

        try {
            if (!file.exists()) {
                return;
            }

            int exifOrientation;

            ExifInterface exif = new ExifInterface(file.getPath());

            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            if (exifOrientation != 0 && exifOrientation != 1) {
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exifOrientation);
                exif.saveAttributes();
            }

        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * Holds only the directory and camera path. The prefix is saved separately by
     * onSaveInstanceState, so a host needs both calls to keep the full state.
     */
    public Parcelable saveState() {

        Bundle bundle = new Bundle();
        bundle.putString(SAVE_STATE_PICTURE_DIC_DIR, mPictureDicmDir);
        bundle.putString(SAVE_STATE_TAKE_PICTURE_PATH, mTakePicturePath);
        return bundle;
    }

    /**
     * Null is ignored. Any other value must be the Bundle built by saveState, or the cast fails.
     */
    public void restoreState(Parcelable parcelable) {
        if (null != parcelable) {
            Bundle bundle = (Bundle) parcelable;
            mPictureDicmDir = bundle.getString(SAVE_STATE_PICTURE_DIC_DIR);
            mTakePicturePath = bundle.getString(SAVE_STATE_TAKE_PICTURE_PATH);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("avatarPrefix", mAvatarPrefix);
    }

    public void onRestoreInstanceState(Bundle outState) {
        mAvatarPrefix = outState.getString("avatarPrefix");
    }


    /**
     * The host launches each intent for its request code and must pass the result back to
     * onActivityResult. The host receives the final paths through onPhotoHandlerComplete.
     */
    public interface PhotoInter {
        void onStartActivityForResult(Intent intent, int requestCode);

        void onPhotoHandlerComplete(List<String> pictures);
    }
}

/*
 * Full-screen page for one local file. newInstance stores the path in the arguments bundle, so the
 * path survives recreation. onCreateView hides the save button of the shared photo layout, enables
 * zooming on the photo view and loads the file with Glide. A tap reaches the host activity only if
 * that activity implements ShowPhotoCallBack.
 */
package com.lorvalix.ezagriculture.discern.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.inter.ShowPhotoCallBack;
import com.lorvalix.ezagriculture.discern.widget.PhotoImageView;

import java.io.File;

/**
 * 显示一张本地图片，可缩放拖动；点击通知宿主（{@link ShowPhotoCallBack#onPhotoClick}）
 */
public class LocalImageFragment extends Fragment {

    private static final String ARG_PATH = "com.lorvalix.ezagriculture.discern.LocalImageFragment.path";

    public static LocalImageFragment newInstance(String localPath) {
        LocalImageFragment fragment = new LocalImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, localPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discern_photo, container, false);
        // The layout is shared with the online viewer; saving is not offered here.
        view.findViewById(R.id.photo_save).setVisibility(View.GONE);
        PhotoImageView photo = view.findViewById(R.id.photo_view);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.enable();
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on every tap, so a host that does not implement the interface
                // simply ignores clicks.
                if (getActivity() instanceof ShowPhotoCallBack) {
                    ((ShowPhotoCallBack) getActivity()).onPhotoClick(v);
                }
            }
        });
        String path = requireArguments().getString(ARG_PATH);
        // With no path the view is left empty instead of loading a null file.
        if (path != null) {
            Glide.with(this).load(new File(path)).into(photo);
        }
        return view;
    }
}

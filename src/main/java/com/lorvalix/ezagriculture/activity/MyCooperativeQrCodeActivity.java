/*
 * Shows one image under a title bar with no right button: Glide loads the URL from the "qrCode"
 * extra, with the app's shared request options, into the bound ImageView.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The QR code of the user's cooperative; MineFragment passes its image URL as "qrCode".
 */
public class MyCooperativeQrCodeActivity extends TitleActivity {

    @BindView(R.id.my_cooperative_qrcode_activity_image)
    ImageView myCooperativeQrcodeActivityImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cooperative_qr_code);
        // ButterKnife.bind must come after setContentView, because it looks up the ImageView in
        // the layout just set.
        ButterKnife.bind(this);
        setTitle(getString(R.string.my_cooperative_qr_code_title));
        setRightTextBtnGone();
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this)
                .load(getIntent().getStringExtra("qrCode"))
                .apply(GlideUtils.getImageReqOptions())
                .into(myCooperativeQrcodeActivityImage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

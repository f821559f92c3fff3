/*
 * Shows the About page and makes its two text lines tappable. After binding views, it underlines
 * both texts. On a tap, it passes the view's current text to DialogUtils.showGuatianDialog. Umeng
 * page statistics are reported on resume and pause.
 */
package com.lorvalix.ezagriculture.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutActivity extends TitleActivity {

    @BindView(R.id.top_tel)
    TextView topTel;
    @BindView(R.id.top_bottom)
    TextView topBottom;

    /** 友盟统计*/
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so each visible period is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setTitle("关于我们");
        setRightTextBtnGone();

        // setFlags replaces every paint flag with the underline flag alone, which also clears any
        // anti-alias flag set earlier.
        topTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        topBottom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        topTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets whatever text the view shows, so changing the layout text
                // changes what is passed.
                DialogUtils.showGuatianDialog(AboutActivity.this,topTel.getText().toString());
            }
        });

        topBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showGuatianDialog(AboutActivity.this,topBottom.getText().toString());
            }
        });
    }

}

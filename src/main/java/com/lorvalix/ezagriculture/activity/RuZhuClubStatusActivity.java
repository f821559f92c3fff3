/*
 * Shows where a submitted cooperative application stands and lets the user withdraw it. launch
 * packs an isBind flag, a Cooperative and a status code into the Intent, and onCreate reads them
 * back once. onCreate sets the heading text from isBind, then fills the image and texts for status
 * 2 or 3 using one of the cooperative's timestamps. The same isBind flag later decides, in
 * onViewClicked, whether the withdraw button calls bindCencel or settleCancel. A result flag of 0
 * from that call closes the screen.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：合作社入驻状态界面
 */
public class RuZhuClubStatusActivity extends TitleActivity {

    @BindView(R.id.page_intro)
    TextView pageIntro;
    @BindView(R.id.page_intro_hint)
    TextView pageIntroHint;
    @BindView(R.id.shi_bai)
    TextView shiBai;
    @BindView(R.id.shi_bai_yuan_yin)
    TextView shiBaiYuanYin;
    @BindView(R.id.waiting_image)
    ImageView waitingImage;
    @BindView(R.id.bind_club_status)
    TextView bindClubStatus;

    /**
     * Picks one of two flows throughout the screen: the heading text, which cooperative timestamp
     * is read, and which cancel endpoint the withdraw button calls.
     */
    private boolean isBind;
    /**
     * May be null when the extra is missing; each status-specific text update is guarded on it, so
     * a null leaves the layout's default texts in place.
     */
    private Cooperative cooperative;
    /**
     * Read with a default of 0; only 2 and 3 change the image and texts, and any other value
     * leaves just the heading set.
     */
    private int status;
    /**
     * Created in onCreate before any branch that formats a time with it.
     */
    private SimpleDateFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_zhu_club_status);
        // Binding must follow setContentView, because the views are looked up under the window's
        // decor view.
        ButterKnife.bind(this);
        setTitle("审核");
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Extras are read once; a missing isBind reads as false, so the screen falls back to the
        // non-bind flow.
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            cooperative = (Cooperative) getIntent().getSerializableExtra("cooperative");
            status = getIntent().getIntExtra("status", 0);
        }
        // Both branches make bindClubStatus visible; only its text depends on the flow.
        if (isBind) {
            bindClubStatus.setVisibility(View.VISIBLE);
            bindClubStatus.setText("关联益农社");
        } else {
            bindClubStatus.setVisibility(View.VISIBLE);
            bindClubStatus.setText("入驻益农社");
        }

        // Status 2 shows the dengdaishenhe image and the submission time, and hides both failure
        // views.
        if (status == 2) {
            waitingImage.setImageResource(R.drawable.dengdaishenhe);
            if (isBind) {
                if (cooperative != null) {
                    // In the bind flow the time comes from the nested messenger's update time, so
                    // getMap() and getMessenger() must be non-null here; only cooperative itself
                    // is checked. The value goes through Long.valueOf and SimpleDateFormat.format,
                    // which treats a Number as epoch milliseconds and prints it as yyyy-MM-dd
                    // HH:mm:ss in the default time zone.
                    pageIntro.setText("您于" + df.format(Long.valueOf(cooperative.getMap().getMessenger().getUpdateTime())) + "提交了申请");
                    pageIntroHint.setText("您已成功提交申请，我们会在两个工作日内审核完毕，请耐心等待");
                    shiBai.setVisibility(View.GONE);
                    shiBaiYuanYin.setVisibility(View.GONE);
                }
            } else {
                if (cooperative != null) {
                    // The non-bind flow uses the cooperative's own create time instead of the
                    // messenger's update time.
                    pageIntro.setText("您于" + df.format(Long.valueOf(cooperative.getCreateTime())) + "提交了申请");
                    pageIntroHint.setText("您已成功提交申请，我们会在两个工作日内审核完毕，请耐心等待");
                    shiBai.setVisibility(View.GONE);
                    shiBaiYuanYin.setVisibility(View.GONE);
                }
            }
        } else if (status == 3) {
            // Status 3 shows the shenhejujue image, makes shiBai visible with its result text,
            // moves the submission time into pageIntroHint, and keeps shiBaiYuanYin hidden.
            waitingImage.setImageResource(R.drawable.shenhejujue);
            if (isBind) {
                if (cooperative != null) {
                    shiBai.setVisibility(View.VISIBLE);
                    pageIntro.setText("审核结果");
                    if (cooperative != null) {
                        pageIntro.setVisibility(View.GONE);
                        pageIntroHint.setText("您于" + df.format(Long.valueOf(cooperative.getMap().getMessenger().getUpdateTime())) + "提交了申请");
                        shiBaiYuanYin.setVisibility(View.GONE);
                    }
                    shiBai.setText("审核未通过");
                }
            } else {
                if (cooperative != null) {
                    shiBai.setVisibility(View.VISIBLE);
                    pageIntro.setText("审核结果");
                    if (cooperative != null) {
                        pageIntroHint.setText("您于" + df.format(Long.valueOf(cooperative.getCreateTime())) + "提交了申请");
                        shiBaiYuanYin.setVisibility(View.GONE);
                    }
                    shiBai.setText("审核未通过");
                }
            }
        }
    }


    /**
     * The extra keys must match those read in onCreate; cooperative travels as a Serializable
     * extra.
     */
    public static void launch(Context context, boolean isBind, Cooperative cooperative, Integer status) {
        Intent intent = new Intent(context, RuZhuClubStatusActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("cooperative", cooperative);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Handles both the back and withdraw buttons. The withdraw path first shows a confirm dialog,
     * and only its positive button sends a request.
     */
    @OnClick({R.id.back, R.id.che_xiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.che_xiao:
                // isBind selects the endpoint. Both calls send the system token, the key and the
                // JSON form of the EmptyBean instance.
                if (isBind) {
                    //注销关联
                    new AlertDialog(this).builder().setTitle(getResources().getString(R.string.hint)).setNegativeButton().setMsg("您确定撤销申请吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Services.mineService.bindCencel(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(EmptyBean.getInstance())).
                                            enqueue(new Callback<BaseResp>() {
                                                @Override
                                                public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                                                    // Only resultFlag 0 shows the toast and closes the
                                                    // screen. Any other flag, a null body or a failed
                                                    // call leaves the screen open with no message.
                                                    if (response.body() != null) {
                                                        switch (response.body().getResultFlag()) {
                                                            case 0:
                                                                ToastUtils.showShort("撤销成功");
                                                                finish();
                                                                break;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<BaseResp> call, Throwable t) {
                                                }
                                            });

                                }
                            }).show();
                } else {
                    //撤销入驻申请
                    new AlertDialog(this).builder().setTitle(getResources().getString(R.string.hint)).setNegativeButton().setMsg("您确定撤销申请吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Services.mineService.settleCancel(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(EmptyBean.getInstance())).
                                            enqueue(new Callback<BaseResp>() {
                                                @Override
                                                public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                                                    // Same handling as the bind flow: only resultFlag 0
                                                    // toasts and finishes.
                                                    if (response.body() != null) {
                                                        switch (response.body().getResultFlag()) {
                                                            case 0:
                                                                ToastUtils.showShort("撤销成功");
                                                                finish();
                                                                break;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<BaseResp> call, Throwable t) {
                                                }
                                            });

                                }
                            }).show();
                }
                break;
        }
    }
}

/*
 * Entry screen for publishing supply or buying information and for applying for either role. The
 * cached DataCenter user decides what shows: the buy apply button hides when certification status
 * is 4 and the sell apply button hides when user flag is 4. The two icons check those same values
 * before opening a publish screen. Sell apply first asks the server's checkPermission with flag 4
 * and opens ExpertRenZhengActivity with the returned check status, while buy apply opens it
 * directly.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CheckPermissionBean;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PublishBuySellActivity extends TitleActivity {

    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.sell_icon)
    ImageView sellIcon;
    @BindView(R.id.sell_text)
    TextView sellText;
    @BindView(R.id.sell_intro)
    TextView sellIntro;
    @BindView(R.id.sell_apply)
    Button sellApply;
    @BindView(R.id.buy_icon)
    ImageView buyIcon;
    @BindView(R.id.buy_text)
    TextView buyText;
    @BindView(R.id.buy_intro)
    TextView buyIntro;
    @BindView(R.id.buy_apply)
    Button buyApply;
    @BindView(R.id.close)
    ImageView close;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_buy_sell);
        ButterKnife.bind(this);
        // Certification status 4 hides the buy apply button, and any other status shows it.
        if(DataCenter.getInstance().getUserInfo().getCertificationStatus() == 4){
            buyApply.setVisibility(View.GONE);
        }else{
            buyApply.setVisibility(View.VISIBLE);
        }
        // User flag 4 hides the sell apply button, and any other flag shows it.
        if(DataCenter.getInstance().getUserInfo().getUserFlag() == 4){
            sellApply.setVisibility(View.GONE);
        }else{
            sellApply.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.buy_icon, R.id.sell_apply, R.id.buy_apply, R.id.sell_icon, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_icon:
                // Opens PublishBuyingActivity only at certification status 4; otherwise a toast
                // asks the user to verify first.
                if (DataCenter.getInstance().getUserInfo().getCertificationStatus() == 4) {
                    ActivityUtils.startActivity(this, PublishBuyingActivity.class);
                } else {
                    ToastUtils.showShort("请先实名认证");
                }
                break;
            case R.id.sell_apply:
                // The permission query sends flag 4 as Gson-made JSON with the token and key.
                QueryInfo queryInfo = new QueryInfo();
                queryInfo.setFlag(4);
                Call<BaseResp<CheckPermissionBean>> call = Services.userService.checkPermission(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo));
                call.enqueue(new CommonResponseCallback<BaseResp<CheckPermissionBean>>() {
                    @Override
                    protected void successResp(BaseResp<CheckPermissionBean> response) {
                        // Result flag 0 with a result opens ExpertRenZhengActivity with type 2 and
                        // the returned check status, flag 22 shows the server's error message, and
                        // any other flag does nothing here.
                        if (response.getResultFlag() == 0) {
                            if (response.getResult() != null) {
                                ExpertRenZhengActivity.startActivity(PublishBuySellActivity.this, 2, response.getResult().getCheckStatus());
                            }
                        } else if (response.getResultFlag() == 22) {
                            ToastUtils.showShort(response.getResultErrorMsg());
                        }
                    }
                });
                break;
            case R.id.buy_apply:
                // Opens the application with type 4 and status -2 without asking the server first.
                ExpertRenZhengActivity.startActivity(this, 4,-2);
                break;
            case R.id.sell_icon:
                // Publishing supply needs user flag 4 and merchant type 1; each failed check shows
                // its own toast.
                if(DataCenter.getInstance().getUserInfo().getUserFlag() == 4) {
                    if(DataCenter.getInstance().getUserInfo().getMap().getMerchantType() == 1) {
                        ActivityUtils.startActivity(this, PublishSupplyActivity.class);
                    }else {
                        ToastUtils.showShort("只有认证农产品的供应商可以发布信息");
                    }
                }else{
                    ToastUtils.showShort("您暂时没有权限，请先去申请");
                }
                break;
            case R.id.close:
                finish();
                break;
        }
    }
}

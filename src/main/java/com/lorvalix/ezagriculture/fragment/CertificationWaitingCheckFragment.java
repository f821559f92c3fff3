/*
 * Shows an "application submitted, awaiting review" screen for a certification type taken from the
 * fragment arguments. newInstance stores the type and onCreate reads it back. onCreateView
 * inflates and binds the layout, then onViewCreated builds the date formatter before initView
 * starts a network request chosen by type. When that request succeeds, its callback writes the
 * submission time and a review-pending hint into the bound text views. The next button closes the
 * hosting activity.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CapacityMyBean;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.UserIdReq;
import com.lorvalix.ezagriculture.net.bean.UserInfoResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.text.SimpleDateFormat;

/**
 * 待审核
 */
public class CertificationWaitingCheckFragment extends BaseFragment {

    @BindView(R.id.page_intro)
    TextView pageIntro;

    @BindView(R.id.page_intro_hint)
    TextView pageIntroHint;

    @BindView(R.id.waiting_image)
    ImageView waitingImage;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Read from ARG_PARAM1 in onCreate. It stays 0 when no arguments were set, which falls into
     * the default branch of initView, so no request is sent.
     */
    private int certificationType;
    private static final String ARG_PARAM1 = "certification_type";
    private static final String ARG_PARAM2 = "param2";

    private SimpleDateFormat df;

    /**
     * Use this factory rather than the bare constructor, so that the type lives in the arguments
     * Bundle and survives fragment recreation.
     */
    public static CertificationWaitingCheckFragment newInstance(int param1) {
        CertificationWaitingCheckFragment fragment = new CertificationWaitingCheckFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            certificationType = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_certification_waiting_check, container, false);
        // The returned Unbinder goes into the unbinder field inherited from BaseFragment, and the
        // bound views are usable only after this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // df must exist before initView because the asynchronous success callbacks format times
        // with it. The pattern gives a 24-hour year-month-day hour:minute:second string.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        initView();
    }

    /**
     * 获取信息并设置显示
     */
    private void initView() {
        // Types 1 to 3 send the same capacityMy request with an empty JSON body and show its
        // createTime, while type 4 reloads the user profile instead. Only successResp is
        // overridden here, so nothing in this class updates the texts when a request fails.
        switch (certificationType) {
            case 1:
                Services.userService.capacityMy(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<CapacityMyBean>>() {
                    @Override
                    protected void successResp(BaseResp<CapacityMyBean> nyBeanBaseResp) {
                        // The text reads "you submitted the application at <time>", and the hint
                        // says the review finishes within two working days.
                        pageIntro.setText("您于" + df.format(nyBeanBaseResp.getResult().getCreateTime()) + "提交了申请");
                        pageIntroHint.setText("您已成功提交申请，我们会在两个工作日内审核完毕，请耐心等待");
                    }
                });
                break;
            case 2:
                Services.userService.capacityMy(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<CapacityMyBean>>() {
                    @Override
                    protected void successResp(BaseResp<CapacityMyBean> nyBeanBaseResp) {
                        pageIntro.setText("您于" + df.format(nyBeanBaseResp.getResult().getCreateTime()) + "提交了申请");
                        pageIntroHint.setText("您已成功提交申请，我们会在两个工作日内审核完毕，请耐心等待");
                    }
                });
                break;
            case 3:
                Services.userService.capacityMy(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<CapacityMyBean>>() {
                    @Override
                    protected void successResp(BaseResp<CapacityMyBean> nyBeanBaseResp) {
                        pageIntro.setText("您于" + df.format(nyBeanBaseResp.getResult().getCreateTime()) + "提交了申请");
                        pageIntroHint.setText("您已成功提交申请，我们会在两个工作日内审核完毕，请耐心等待");
                    }
                });
                break;
            case 4:
                // The request carries the cached user's id as a string, so DataCenter must already
                // hold user info when this screen opens.
                final UserIdReq req = new UserIdReq();
                req.setUserId(DataCenter.getInstance().getUserInfo().getUserId() + "");
                Services.userService.userInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<UserInfoResp>>() {
                    @Override
                    protected void successResp(BaseResp<UserInfoResp> userInfoRespBaseResp) {
                        // The fresh profile is saved first and then read back from DataCenter, so
                        // the shown certificationTime comes from the just-saved result. Only this
                        // branch swaps in the waiting_check_image drawable.
                        DataCenter.getInstance().savaUserInfo(userInfoRespBaseResp.getResult());
                        pageIntro.setText("您于" + df.format(DataCenter.getInstance().getUserInfo().getCertificationTime()) + "提交了申请");
                        pageIntroHint.setText("您已成功提交申请，我们会在两个工作日内审核完毕，请耐心等待");
                        waitingImage.setImageResource(R.drawable.waiting_check_image);
                    }
                });
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Ends the hosting activity, not just this fragment.
        getActivity().finish();
    }
}

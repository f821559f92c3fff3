/*
 * Shows what a chosen certification type grants before the user starts it. The type given to
 * newInstance travels through the fragment arguments, and onCreate reads it together with the
 * current user from DataCenter. initView runs after view binding and picks one of four init
 * methods, which set the icon, heading, button label and rights list. The button runs
 * startCertification: for three types it checks the user's certification status and user flag
 * before calling the listener, and for the real-name type it calls the listener directly.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.TextListAdapter;
import com.lorvalix.ezagriculture.bean.IconTextEntity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class CertificationIntroduceFragment extends BaseFragment {
    /**
     * Argument key for the type. The four constants below are the only values initView and
     * startCertification act on. Any other value, including the 0 left when no arguments were set,
     * shows no rights and makes the button do nothing.
     */
    public static final String CERTIFICATION_TYPE = "certification_type";
    public static final int CERTIFICATION_TYPE_EXPERT = 1;
    public static final int CERTIFICATION_TYPE_MERCHANT = 2;
    public static final int CERTIFICATION_TYPE_INFORMATIONER = 3;
    public static final int CERTIFICATION_TYPE_NAME = 4;

    @BindView(R.id.certification_icon) ImageView certificationIcon;
    @BindView(R.id.certification_rights_text) TextView certificationRightsText;
    @BindView(R.id.certification_rights_list) RecyclerView certificationRightsList;
    @BindView(R.id.certification_btn) Button certificationAction;

    private TextListAdapter textListAdapter;
    /**
     * List handed to the adapter; each init method clears and refills it and then notifies the
     * adapter.
     */
    private List<IconTextEntity> rightsList = new ArrayList<>();
    private int certificationType;
    /**
     * User fetched once in onCreate and read by startCertification.
     */
    private MobileCodeLoginResp.UserBean user;

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment built any other way
     * has null here; both call sites check for that.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Android re-creates fragments through this empty public constructor, so the type has to
     * travel in the arguments rather than as a constructor parameter.
     */
    public CertificationIntroduceFragment() {
    }

    /**
     * The type goes into the argument Bundle under CERTIFICATION_TYPE, and the listener goes
     * straight into the field.
     */
    public static CertificationIntroduceFragment newInstance(int certificationType, OnFragmentInteractionListener listener) {
        CertificationIntroduceFragment fragment = new CertificationIntroduceFragment();
        Bundle args = new Bundle();
        args.putInt(CERTIFICATION_TYPE, certificationType);
        fragment.setArguments(args);
        fragment.mListener = listener;
        return fragment;
    }

    /**
     * onCreate runs before onCreateView, so certificationType is set by the time initView switches
     * on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = DataCenter.getInstance().getUserInfo();
        if (getArguments() != null) {
            certificationType = getArguments().getInt(CERTIFICATION_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_introduce, container, false);

        // Binding must come before initView, which dereferences the bound views; the returned
        // Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    /**
     * The adapter is created and attached before the switch because every init method ends by
     * notifying it. For example, type 3 goes to initInfomationer, which puts four entries into
     * rightsList.
     */
    private void initView() {
        certificationRightsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        textListAdapter = new TextListAdapter(R.layout.layout_text, rightsList);
        certificationRightsList.setAdapter(textListAdapter);

        switch (certificationType) {
            case CERTIFICATION_TYPE_EXPERT:
                initExpert();
                break;
            case CERTIFICATION_TYPE_MERCHANT:
                initMerchant();
                break;
            case CERTIFICATION_TYPE_INFORMATIONER:
                initInfomationer();
                break;
            case CERTIFICATION_TYPE_NAME:
                initName();
                break;
            default:
                break;
        }

    }

    /**
     * Each init method sets the icon, heading text and button label, replaces the list contents,
     * then notifies the adapter, and every entry uses the launcher icon. This one loads three
     * entries.
     */
    private void initName() {
        certificationIcon.setImageResource(R.drawable.name_certification_rights);
        certificationRightsText.setText("实名认证的权益");
        certificationAction.setText(R.string.action_certification_name);
        rightsList.clear();
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以发布求购信息"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以对益农社、培训课程等进行评论"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以使用专家咨询功能"));
        textListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads four entries.
     */
    private void initInfomationer() {
        certificationIcon.setImageResource(R.drawable.infomationer_cert_rights);
        certificationRightsText.setText("认证信息员的权益");
        certificationAction.setText(R.string.action_certification_informationer);
        rightsList.clear();
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "拥有实名认证所有权限"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以关联和入驻益农社"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以管理自己的益农社信息"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以发布名特优农产品、供应农产品、供应乡村旅游服务和求购信息"));
        textListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads five entries, the largest list of the four types.
     */
    private void initMerchant() {
        certificationIcon.setImageResource(R.drawable.merchant_cert_rights);
        certificationRightsText.setText("认证商户的权益");
        certificationAction.setText(R.string.action_certification_mechant);
        rightsList.clear();
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "拥有实名认证所有权限"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "农产品商户可以发布农产品供应信息"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "民宿商户可以发布民宿信息"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "美食商户可以发布美食信息"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "综合服务商户可以发布休闲信息"));
        textListAdapter.notifyDataSetChanged();
    }

    private void initExpert() {
        certificationIcon.setImageResource(R.drawable.expert_cert_rights);
        certificationRightsText.setText("认证专家的权益");
        certificationAction.setText(R.string.action_certification_expert);
        rightsList.clear();
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "拥有实名认证所有权限"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以进行专家问诊"));
        rightsList.add(new IconTextEntity(R.mipmap.ic_launcher, "可以管理自己的课程信息"));
        textListAdapter.notifyDataSetChanged();
    }

    /**
     * Connected to the button by the view binding. For the expert, merchant and informationer
     * types, two checks run in order. A certification status other than 4 gives a long toast.
     * Otherwise a user flag other than 1 gives a short toast with the text UserUtils derives from
     * the user. The listener is called only when both checks pass. For example, status 4 with flag
     * 2 shows the flag toast and calls nothing.
     */
    @OnClick(R.id.certification_btn)
    public void startCertification() {
        switch (certificationType) {
            case CERTIFICATION_TYPE_EXPERT:
            case CERTIFICATION_TYPE_MERCHANT:
            case CERTIFICATION_TYPE_INFORMATIONER:
                // these certifications require a completed real-name certification first
                if (user.getCertificationStatus() != 4) {
                    ToastUtils.showLong(R.string.name_certification_first);
                } else {
                    if (user.getUserFlag() != 1) {
                        ToastUtils.showShort(UserUtils.getUserFlag(user));
                    } else {
                        if (mListener != null) {
                            mListener.onFragmentInteraction();
                        }
                    }
                }
                break;
            case CERTIFICATION_TYPE_NAME:
                if (mListener != null) {
                    mListener.onFragmentInteraction();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Callback the host supplies through newInstance. It carries no data, so the receiver must
     * already know which type it started.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}

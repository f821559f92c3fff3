/*
 * Shows the signed-in user's profile page and routes its taps to the matching screens. Each view
 * creation, each resume and each successful return from the profile editor calls queryUserInfo,
 * which fetches the user record, stores it in DataCenter and hands it to showUserInfo.
 * showUserInfo fills the header and picks one role card; for role 2 it also calls
 * getMyCooperatives, whose response sets the cooperative field and four flags that later card taps
 * read. A signed-out user, found by queryUserInfo or announced through EventBus, gets the
 * placeholder header from setLoginOut.
 */
package com.lorvalix.ezagriculture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.ExpertAdvisoryActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.MyAttentionActivity;
import com.lorvalix.ezagriculture.activity.MyCollectionActivity;
import com.lorvalix.ezagriculture.activity.MyCooperativeActivity;
import com.lorvalix.ezagriculture.activity.MyCooperativeQrCodeActivity;
import com.lorvalix.ezagriculture.activity.MyPublishActivity;
import com.lorvalix.ezagriculture.activity.MyTrainListActivity;
import com.lorvalix.ezagriculture.activity.PersonInfoEditActivity;
import com.lorvalix.ezagriculture.activity.PublishCountrySideTourActivity;
import com.lorvalix.ezagriculture.activity.PublishSupplyActivity;
import com.lorvalix.ezagriculture.activity.RuZhuClubStatusActivity;
import com.lorvalix.ezagriculture.activity.SettingsActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.LoginOutBean;
import com.lorvalix.ezagriculture.net.bean.UserIdReq;
import com.lorvalix.ezagriculture.net.bean.UserInfoResp;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import retrofit2.Call;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment {

    /**
     * Request code for the profile editor, 200 * 8 + 1 = 1601; onActivityResult refreshes the user
     * only for this code with RESULT_OK.
     */
    private static final int REQ_CODE_UPDATE_USER_INFO = 200 * 8 + 1;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.edit_personal_info)
    TextView editPersonalInfo;
    @BindView(R.id.sex_icon)
    ImageView sexIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.user_flag)
    TextView userFlag;
    @BindView(R.id.my_collection_more)
    ImageView myCollectionMore;
    @BindView(R.id.icon_my_collection)
    ImageView iconMyCollection;
    @BindView(R.id.text_my_collection)
    TextView textMyCollection;
    @BindView(R.id.my_collection_container)
    LinearLayout myCollectionContainer;
    @BindView(R.id.my_attention_more)
    ImageView myAttentionMore;
    @BindView(R.id.icon_my_attention)
    ImageView iconMyAttention;
    @BindView(R.id.text_my_attention)
    TextView textMyAttention;
    @BindView(R.id.my_attention_container)
    LinearLayout myAttentionContainer;
    @BindView(R.id.person_relative_container)
    CardView personRelativeContainer;
    @BindView(R.id.my_publish_container)
    LinearLayout myPublishContainer;
    @BindView(R.id.expert_advice_container)
    LinearLayout expertAdviceContainer;
    @BindView(R.id.my_train_container)
    LinearLayout myTrain;
    @BindView(R.id.my_publish_more)
    ImageView myPublishMore;
    @BindView(R.id.icon_my_publish)
    ImageView iconMyPublish;
    @BindView(R.id.text_my_publish)
    TextView textMyPublish;
    @BindView(R.id.my_train_more)
    ImageView myTrainMore;
    @BindView(R.id.icon_my_train)
    ImageView iconMyTrain;
    @BindView(R.id.text_my_train)
    TextView textMyTrain;
    @BindView(R.id.expert_advice_more)
    ImageView expertAdviceMore;
    @BindView(R.id.icon_expert_advice)
    ImageView iconExpertAdvice;
    @BindView(R.id.text_expert_advice)
    TextView textExpertAdvice;
    @BindView(R.id.settings_container)
    LinearLayout settingsContainer;
    @BindView(R.id.settings_more)
    ImageView settingsMore;
    @BindView(R.id.icon_settings)
    ImageView iconSettings;
    @BindView(R.id.text_settings)
    TextView textSettings;
    @BindView(R.id.others_container)
    CardView othersContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.go_verified)
    LinearLayout goVerified;
    @BindView(R.id.name_verified)
    ImageView nameVerified;

    @BindView(R.id.publish_product)
    CardView publishProduct;
    @BindView(R.id.publish_product_more)
    ImageView publishProductMore;
    @BindView(R.id.icon_publish_product)
    ImageView iconPublishProduct;
    @BindView(R.id.text_publish_product)
    TextView textPublishProduct;

    @BindView(R.id.my_cooperative)
    CardView myCooperative;
    @BindView(R.id.my_cooperative_icon)
    ImageView myCooperativeIcon;
    @BindView(R.id.my_cooperative_title)
    TextView myCooperativeTitle;
    @BindView(R.id.my_cooperative_address)
    TextView myCooperativeAddress;
    @BindView(R.id.my_cooperative_qrcode)
    ImageButton myCooperativeQrcode;
    /**
     * Last cooperative returned by getMyCooperatives; the status screen and the QR code tap both
     * read it.
     */
    private Cooperative cooperative;
    /**
     * True only when the latest cooperative response reported status 4, or a messenger whose enter
     * type is not 2; gates the QR screen and is passed on to MyCooperativeActivity.
     */
    private boolean isHaveMyClub = false;
    /**
     * The status flags and isBind are cleared at the start of every getMyCooperatives call, so
     * they reflect only the newest response.
     */
    private boolean checkStatusTwo = false;//审核中
    private boolean checkStatusThree = false;//未通过
    /**
     * True when the cooperative response carries a messenger with enter type 2; handed unchanged
     * to the status and cooperative screens.
     */
    private boolean isBind = false;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while views exist, so setLoginOut
        // can arrive at any point between onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // The binder is kept in the inherited unbinder field, and every @BindView field and the
        // @OnClick handler depend on this bind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now, so the header can be filled; onResume runs the same query again
        // afterwards.
        initData();
    }

    private void initData() {
        queryUserInfo();
    }

    /**
     * Needs both a cached user and a logged-in state; if either is missing the header is reset in
     * place instead of sending a request.
     */
    private void queryUserInfo() {
        if (DataCenter.getInstance().getUserInfo() != null && DataCenter.getInstance().isLogin()) {
            UserIdReq userIdReq = new UserIdReq();
            // The numeric user id is sent as a string inside the JSON body.
            userIdReq.setUserId(DataCenter.getInstance().getUserInfo().getUserId() + "");
            Services.userService.userInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(userIdReq)).enqueue(new CommonResponseCallback<BaseResp<UserInfoResp>>() {
                @Override
                protected void successResp(BaseResp<UserInfoResp> response) {
                    DataCenter.getInstance().savaUserInfo(response.getResult());
                    // Once the page's views are gone the saved copy waits for the next visit.
                    if (getView() != null) showUserInfo(response.getResult());
                }
            });
        } else {
            // Calls the event handler directly with a new event object so the signed-out look is
            // applied without posting on EventBus.
            setLoginOut(new LoginOutBean());
        }
    }

    /**
     * Runs on the main thread because it changes views; it hides all three role cards and the
     * verification row but keeps it in the layout with INVISIBLE.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setLoginOut(LoginOutBean loginOutBean) {
        avatar.setImageResource(R.drawable.mine_default_image);
        name.setText("点击登录");
        publishProduct.setVisibility(View.GONE);
        myCooperative.setVisibility(View.GONE);
        myTrain.setVisibility(View.GONE);
        goVerified.setVisibility(View.INVISIBLE);
    }

    /**
     * Apart from the null check, every value is read back through DataCenter.getUserInfo() rather
     * than from the argument, so the save in queryUserInfo has to happen before this call.
     */
    private void showUserInfo(final UserInfoResp userInfoResp) {
        if (userInfoResp == null) return;
        // The verification row turns visible as soon as a non-null result arrives, even if the
        // DataCenter read below finds nothing.
        goVerified.setVisibility(View.VISIBLE);
        if (DataCenter.getInstance().getUserInfo() == null) return;
        if (DataCenter.getInstance().getUserInfo().getMap() != null
                && DataCenter.getInstance().getUserInfo().getMap().getHeadPhotoUrl() != null) {
            // The avatar loads only when the nested map and its photo URL exist; otherwise the
            // image already shown stays.
            Glide.with(this).load(DataCenter.getInstance().getUserInfo().getMap().getHeadPhotoUrl()).apply(GlideUtils.getAvatarReqOptions()).into(avatar);
        }
        if (DataCenter.getInstance().getUserInfo().getUserLogin() != null) {
            name.setText(DataCenter.getInstance().getUserInfo().getUserLogin());
        }

        // Sex 1 picks the nan icon; every other value, including 0, picks nv.
        if (DataCenter.getInstance().getUserInfo().getUserSex() == 1) {
            sexIcon.setImageResource(R.drawable.nan);
        } else {
            sexIcon.setImageResource(R.drawable.nv);
        }
        nameVerified.setVisibility(View.VISIBLE);
        // Certification status 4 shows the role name as the label and makes the row non-clickable,
        // so taps no longer reach onViewClicked. Statuses 3, 2 and 1 show the refused,
        // under-review and prompt texts and keep the row clickable; any other status leaves both
        // the label and clickability as they were.
        if (DataCenter.getInstance().getUserInfo().getCertificationStatus() == 4) {
            switch (DataCenter.getInstance().getUserInfo().getUserFlag()) {
                case 1:
                    userFlag.setText("实名认证");
                    break;
                case 2:
                    userFlag.setText("信息员");
                    break;
                case 3:
                    userFlag.setText("专家");
                    break;
                case 4:
                    // A missing map leaves the merchant label unchanged. Only merchant types 1 to
                    // 4 set a label; for example, type 3 gives "商户-民宿", and any other type keeps
                    // the old text.
                    if (DataCenter.getInstance().getUserInfo().getMap() == null) break;
                    if (DataCenter.getInstance().getUserInfo().getMap().getMerchantType() == 1) {
                        userFlag.setText("商户-农产品");
                    }
                    if (DataCenter.getInstance().getUserInfo().getMap().getMerchantType() == 2) {
                        userFlag.setText("商户-美食");
                    }
                    if (DataCenter.getInstance().getUserInfo().getMap().getMerchantType() == 3) {
                        userFlag.setText("商户-民宿");
                    }
                    if (DataCenter.getInstance().getUserInfo().getMap().getMerchantType() == 4) {
                        userFlag.setText("商户-休闲");
                    }
                    break;
                default:
                    break;
            }
            goVerified.setClickable(false);
        } else if (DataCenter.getInstance().getUserInfo().getCertificationStatus() == 3) {
            goVerified.setClickable(true);
            nameVerified.setVisibility(View.VISIBLE);
            userFlag.setText("实名认证（已拒绝）");
        } else if (DataCenter.getInstance().getUserInfo().getCertificationStatus() == 2) {
            goVerified.setClickable(true);
            nameVerified.setVisibility(View.VISIBLE);
            userFlag.setText("实名认证（审核中）");
        } else if (DataCenter.getInstance().getUserInfo().getCertificationStatus() == 1) {
            goVerified.setClickable(true);
            // Only status 1 hides the verified badge; every branch above it shows the badge.
            nameVerified.setVisibility(View.GONE);
            userFlag.setText("去实名认证,享受更多权益 >");
        }

        // Shows at most one role card: flag 2 shows the cooperative card and fetches its data,
        // flag 3 the training row, flag 4 the publish card, and flag 1 or any other value hides
        // all three.
        switch (DataCenter.getInstance().getUserInfo().getUserFlag()) {
            case 1://实名认证
                publishProduct.setVisibility(View.GONE);
                myCooperative.setVisibility(View.GONE);
                myTrain.setVisibility(View.GONE);
                break;
            case 2://信息员
                // The request runs asynchronously, so the card appears with its old title and
                // address until the response arrives.
                getMyCooperatives();
                myCooperative.setVisibility(View.VISIBLE);
                publishProduct.setVisibility(View.GONE);
                myTrain.setVisibility(View.GONE);
                break;
            case 3://专家
                myCooperative.setVisibility(View.GONE);
                publishProduct.setVisibility(View.GONE);
                myTrain.setVisibility(View.VISIBLE);
                break;
            case 4://商户
                myCooperative.setVisibility(View.GONE);
                publishProduct.setVisibility(View.VISIBLE);
                myTrain.setVisibility(View.GONE);
                break;
            default:
                myCooperative.setVisibility(View.GONE);
                myTrain.setVisibility(View.GONE);
                publishProduct.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.edit_personal_info, R.id.my_collection_container, R.id.my_attention_container, R.id.my_publish_container, R.id.expert_advice_container, R.id.my_train_container, R.id.settings_container, R.id.go_verified, R.id.name, R.id.publish_product, R.id.my_cooperative, R.id.my_cooperative_qrcode})
    public void onViewClicked(View view) {
        // Settings is the only target a signed-out user can open; any other tap sends them to
        // login and stops here.
        if (R.id.settings_container != view.getId() && !DataCenter.getInstance().isLogin()) {
            ActivityUtils.startActivity(getContext(), LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.edit_personal_info://编辑个人信息
                Intent intent = new Intent(getContext(), PersonInfoEditActivity.class);
                // Started for a result so that returning with RESULT_OK makes onActivityResult
                // fetch the updated profile.
                startActivityForResult(intent, REQ_CODE_UPDATE_USER_INFO);
                break;
            case R.id.my_collection_container://我的收藏
                ActivityUtils.startActivity(getContext(), MyCollectionActivity.class);
                break;
            case R.id.my_attention_container://我的关注
                ActivityUtils.startActivity(getContext(), MyAttentionActivity.class);
                break;
            case R.id.my_publish_container://我的发布
                ActivityUtils.startActivity(getContext(), MyPublishActivity.class);
                break;
            case R.id.expert_advice_container://咨询我的

                ActivityUtils.startActivity(getContext(), ExpertAdvisoryActivity.class);

                break;
            case R.id.my_train_container://我的培训
                ActivityUtils.startActivity(getContext(), MyTrainListActivity.class);
                break;
            case R.id.settings_container://设置
                ActivityUtils.startActivity(getContext(), SettingsActivity.class);
                break;
            case R.id.go_verified://去实名认证
                // Passes 4 with 2 while certification is under review (status 2) and 4 with -1 in
                // every other case.
                if (DataCenter.getInstance().isLogin() && DataCenter.getInstance().getUserInfo().getCertificationStatus() == 2) {
                    ExpertRenZhengActivity.startActivity(getContext(), 4, 2);
                } else {
                    ExpertRenZhengActivity.startActivity(getContext(), 4, -1);
                }
                break;
            case R.id.name://登录和注册
                // The login guard above has already returned for signed-out users, so by this
                // point the user is logged in.
                if (!DataCenter.getInstance().isLogin()) {
                    ActivityUtils.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.publish_product://发布营销信息
                // Merchant type 1 opens the supply publisher; every other type opens the
                // countryside tour publisher.
                if (DataCenter.getInstance().getUserInfo().getMap().getMerchantType() == 1) {
                    ActivityUtils.startActivity(getContext(), PublishSupplyActivity.class);
                } else {
                    //推荐乡村游
                    Intent gotoRecommend = new Intent(getContext(), PublishCountrySideTourActivity.class);
                    getActivity().startActivity(gotoRecommend);
                }
                break;
            case R.id.my_cooperative:
                // Reads the flags set by the latest getMyCooperatives response, and under review
                // wins over not passed. For example, releStatus 3 with enter type 2 sets
                // checkStatusThree and isBind, so this tap opens the status screen with 3 and
                // true. Before any response arrives all flags are false, so the tap goes to
                // MyCooperativeActivity.
                if (checkStatusTwo) {//审核中
                    RuZhuClubStatusActivity.launch(getContext(), isBind, this.cooperative, 2);
                } else if (checkStatusThree) {//未通过
                    RuZhuClubStatusActivity.launch(getContext(), isBind, this.cooperative, 3);
                } else {
                    Intent myclub = new Intent(getContext(), MyCooperativeActivity.class);
                    myclub.putExtra("isHaveMyClub", isHaveMyClub);
                    myclub.putExtra("isBind", isBind);
                    getActivity().startActivity(myclub);
                }
                break;
            case R.id.my_cooperative_qrcode:
                // Does nothing until a cooperative has loaded. An empty QR URL shows a toast, and
                // a present URL opens the QR screen only when isHaveMyClub is true.
                if (cooperative != null) {
                    if (TextUtils.isEmpty(cooperative.getMap().getQrUrl())) {
                        ToastUtils.showShort("暂未生成二维码");
                    } else {
                        if (isHaveMyClub) {
                            Intent qr = new Intent(getContext(), MyCooperativeQrCodeActivity.class);
                            qr.putExtra("qrCode", cooperative.getMap().getQrUrl());
                            getActivity().startActivity(qr);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results that are not OK, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_UPDATE_USER_INFO) {
            queryUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the page, so changes made on other screens show up without
        // extra wiring.
        queryUserInfo();
    }

    /**
     * Clears the four flags before sending the request, so an earlier response never survives into
     * this one. If the result, its map or the view is missing, the response is dropped; the flags
     * stay false and the card text is left untouched.
     */
    private void getMyCooperatives() {
        isBind = false;
        isHaveMyClub = false;
        checkStatusTwo = false;
        checkStatusThree = false;
        Services.mineService.myCooperatives(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<Cooperative>>() {
            @Override
            protected void successResp(BaseResp<Cooperative> response) {
                if (response.getResult() == null || getView() == null) return;
                if (response.getResult().getMap() == null) return;
                cooperative = response.getResult();
                // With no messenger the cooperative's own check status drives the card. With a
                // messenger of enter type 2, isBind is set and the messenger's relation status
                // drives it, using the same 1 to 4 meanings. Any other enter type counts as an
                // owned cooperative.
                if (cooperative.getMap().getMessenger() == null) {
                    isBind=false;
                    switch (cooperative.getCheckStatus()) {
                        // Status 1 means no cooperative yet: the address is blanked and
                        // isHaveMyClub stays false. Status 4 marks it as owned and shows its name;
                        // values outside 1 to 4 leave the text and flags as they were reset.
                        case 1:
                            myCooperativeTitle.setText("我的益农社");
                            myCooperativeAddress.setText("");
                            isHaveMyClub = false;
                            break;
                        case 2:
                            checkStatusTwo = true;
                            myCooperativeTitle.setText("我的益农社(审核中)");
                            myCooperativeAddress.setText(cooperative.getGfcName());
                            break;
                        case 3:
                            checkStatusThree = true;
                            myCooperativeTitle.setText("我的益农社(未通过)");
                            myCooperativeAddress.setText(cooperative.getGfcName());
                            break;
                        case 4:
                            isHaveMyClub = true;
                            myCooperativeTitle.setText("我的益农社");
                            myCooperativeAddress.setText(cooperative.getGfcName());
                            break;
                    }
                } else {
                    // In both branches the displayed name comes from the cooperative's own
                    // getGfcName, not from the messenger.
                    if (cooperative.getMap().getMessenger().getGfcEnterType() == 2) {
                        isBind = true;
                        switch (cooperative.getMap().getMessenger().getReleStatus()) {
                            case 1:
                                myCooperativeTitle.setText("我的益农社");
                                myCooperativeAddress.setText("");
                                isHaveMyClub = false;
                                break;
                            case 2:
                                checkStatusTwo = true;
                                myCooperativeTitle.setText("我的益农社(审核中)");
                                myCooperativeAddress.setText(cooperative.getGfcName());
                                break;
                            case 3:
                                checkStatusThree = true;
                                myCooperativeTitle.setText("我的益农社(未通过)");
                                myCooperativeAddress.setText(cooperative.getGfcName());
                                break;
                            case 4:
                                isHaveMyClub = true;
                                myCooperativeTitle.setText("我的益农社");
                                myCooperativeAddress.setText(cooperative.getGfcName());
                                break;
                        }
                    } else {
                        isBind=false;
                        // A messenger of any enter type other than 2 counts as an unbound, owned
                        // cooperative, so the QR tap is allowed.
                        isHaveMyClub = true;
                        myCooperativeTitle.setText("我的益农社");
                        myCooperativeAddress.setText(cooperative.getGfcName());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResp<Cooperative>> call, Throwable tr) {
                // On failure the card shows the plain title with no address; the status flags were
                // already cleared when the request was sent, so a tap opens MyCooperativeActivity.
                myCooperativeTitle.setText("我的益农社");
                myCooperativeAddress.setText("");
                isHaveMyClub = false;
            }
        });
    }
}

/*
 * Shows one expert's profile, fetched by id from the expert service, and lets the user follow or
 * unfollow that expert or go on to ask a question. launch packs the id and a fallback name into
 * the intent. onCreate reads them and starts the request, whose success callback fills the header
 * views and then adds the reply-list fragment under them. Follow changes go through FollowsUtil
 * and, on success, update the local Expert, the button label and EventBus listeners. The activity
 * also serves as the header scroll view's scroll container, handing over the fragment's list once
 * it exists.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshZhuanJia;
import com.lorvalix.ezagriculture.fragment.ExpertReplyFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.HeaderScrollHelper;
import com.lorvalix.ezagriculture.widget.HeaderScrollView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExpertDetailActivity extends TitleActivity implements HeaderScrollHelper.ScrollableContainer {
  /**
   * Intent extra keys shared by launch and onCreate.
   */
  private static final String EXPERT_ID = "EXPERT_ID";
  private static final String EXPERT_NAME = "EXPERT_NAME";
  @BindView(R.id.avatar)
  ImageView avatar;
  @BindView(R.id.online_state)
  ImageView onLineState;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.work_address)
  TextView workAddress;
  @BindView(R.id.unit_type)
  TextView unitType;
  @BindView(R.id.unit_name)
  TextView unitName;
  @BindView(R.id.profession_domain)
  TextView professionDoamin;
  @BindView(R.id.project)
  TextView project;
  @BindView(R.id.awards)
  TextView awards;
  @BindView(R.id.position)
  TextView position;
  @BindView(R.id.about)
  TextView about;
  @BindView(R.id.his_answer_title)
  TextView hisAnswerTitle;
  @BindView(R.id.field)
  TextView mainField;
  @BindView(R.id.header_scroll_view)
  HeaderScrollView headerScrollView;
  @BindView(R.id.advisory)
  TextView advisory;
  @BindView(R.id.attention)
  TextView attention;
  /**
   * Null until the detail request succeeds; the follow control does nothing while it is null.
   */
  private Expert expert;
  /**
   * expertName comes only from the intent and is shown when the server's user name is empty.
   */
  private String expertId,expertName;
  /**
   * Created in initView after a successful load and null before that; getScrollableView and
   * showExpertDetail both check for null.
   */
  private ExpertReplyFragment fragment;

  public static void launch(Context context, String expertId, String expertName) {
    Intent intent = new Intent(context, ExpertDetailActivity.class);
    intent.putExtra(EXPERT_ID, expertId);
    intent.putExtra(EXPERT_NAME, expertName);
    context.startActivity(intent);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_expert_detail);
    ButterKnife.bind(this);
    setTitle("专家");
    expertId = getIntent().getStringExtra(EXPERT_ID);
    expertName = getIntent().getStringExtra(EXPERT_NAME);
    initExpertDetail();
    // Registers this activity as the scroll container. Until the fragment is added, the scrollable
    // view it reports is null.
    headerScrollView.setCurrentScrollableContainer(this);
  }

  private void initExpertDetail() {
    IdReq req = new IdReq();
    req.setId(expertId);
    // Sends the expert id as a JSON body, along with the token and key held in KeyUtils.
    Services.expertService.expertDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
        .enqueue(new CommonResponseCallback<BaseResp<Expert>>() {
          @Override protected void successResp(BaseResp<Expert> data) {
            expert = data.getResult();
            showExpertDetail();
            // showExpertDetail runs first, so on this load its fragment refresh is skipped, and
            // the fragment is then built from the same result.
            if (expert != null) initView(expert);
          }
        });
  }

  private void showExpertDetail() {
    // Nothing is shown when the result is null, and initView is then skipped.
    if(expert == null) return;
    // Glide is not started for a destroyed activity, since the response can arrive after the
    // screen is closed.
    if (!isDestroyed()) {
      Glide.with(this)
          .load(expert.getMap().getImgUrl())
          .apply(GlideUtils.getAvatarReqOptions())
          .into(avatar);
    }
    name.setText(TextUtils.isEmpty(expert.getMap().getUserName())?expertName:expert.getMap().getUserName());
    String professional = "";
    // Codes 1 to 6 map to academic or technical titles; any other code leaves the position text
    // empty.
    switch (expert.getProfessional()) {
      case 1:
        professional = "教授";
        break;
      case 2:
        professional = "副教授";
        break;
      case 3:
        professional = "研究员";
        break;
      case 4:
        professional = "副研究员";
        break;
      case 5:
        professional = "讲师";
        break;
      case 6:
        professional = "高级工程师/园艺师";
        break;
          default:
              break;
      }
    position.setText(professional);
    String level = "";
    // unitType first gets the unit name and is then overwritten by the level text, which is blank
    // for any level other than 1, 2 or 3.
    unitType.setText(expert.getUnit());
    switch (expert.getLevel()) {
      case 1:
        level = "省直及以上";
        break;
      case 2:
        level = "市直";
        break;
      case 3:
        level = "县直及以下";
        break;
          default:
              break;
      }
    unitType.setText(level);
    unitName.setText(expert.getUnit());
    professionDoamin.setText(expert.getMap().getDomains());
    workAddress.setText(expert.getDetailedAddress());

    about.setText("个人简介："+expert.getIndividualResume());
    // One builder is reused for the three lists and cleared before each one. Each item is followed
    // by a full-width comma, and the last comma is then removed, so items A and B give the prefix
    // followed by "A，B". A null list hides its view instead.
    StringBuilder s = new StringBuilder();
    List<Expert.MapBeanXXX.FeildListBean> feildListBeanList = expert.getMap().getFeildList();
    if(feildListBeanList != null) {
      s.append("主要研究领域：");
      for (int i = 0; i < feildListBeanList.size(); i++) {
        s.append(feildListBeanList.get(i).getContent());
        s.append("，");
      }
      s.deleteCharAt(s.length()-1);
      mainField.setText(s);
    } else {
      mainField.setVisibility(View.GONE);
    }

    List<Expert.MapBeanXXX.ProjectAwardsListBean> projectAwardsListBeanList = expert.getMap().getProjectAwardsList();
    if(projectAwardsListBeanList != null) {
      s.delete(0,s.length());
      s.append("主要科研项目：");
      for (int i = 0; i < projectAwardsListBeanList.size(); i++) {
        s.append(projectAwardsListBeanList.get(i).getContent());
        s.append("，");
      }
      s.deleteCharAt(s.length()-1);
      project.setText(s);
    } else {
      project.setVisibility(View.GONE);
    }

    List<Expert.MapBeanXXX.AwardsListBean> awardsListBeanList = expert.getMap().getAwardsList();
    if(awardsListBeanList != null) {
      s.delete(0,s.length());
      s.append("主要科研成果：");
      for (int i = 0; i < awardsListBeanList.size(); i++) {
        s.append(awardsListBeanList.get(i).getContent());
        s.append("，");
      }
      s.deleteCharAt(s.length()-1);
      awards.setText(s);
    } else {
      awards.setVisibility(View.GONE);
    }
    // An online value of 1 shows the online icon; any other value shows the offline icon.
    if(expert.getMap().getOnline() == 1) {
      onLineState.setImageResource(R.drawable.online);
    } else {
      onLineState.setImageResource(R.drawable.offline);
    }
    if(expert.getMap() != null) {
      if (expert.getMap().isFollowed()) {
        attention.setText("已关注");
      } else {
        attention.setText("关注TA");
      }
    }
    // Pushes the expert's awards list into the existing reply fragment when one is present.
    if(fragment != null) {
      fragment.setNewDatas(expert.getAwardsList());
    }
  }

  private void initView(Expert expert) {
    // The response may arrive after the activity is destroyed, and no fragment transaction is
    // started then.
    if (isDestroyed()) return;
    fragment = new ExpertReplyFragment();
    Bundle bundle = new Bundle();
    bundle.putString("id", expert.getId());
    fragment.setArguments(bundle);
    // commitAllowingStateLoss lets the add go through even if the callback lands after the
    // activity's state was saved, where commit would throw.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.answer_list_container, fragment)
        .commitAllowingStateLoss();

  }

  /**
   * The follow control toggles on the local followed flag and needs both a login and a loaded
   * expert; without a login it opens LoginActivity. The consult control passes the intent's expert
   * id on to SubmitQuestionActivity.
   */
  @OnClick({R.id.attention_container, R.id.advisory_container}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.attention_container:
        if(DataCenter.getInstance().isLogin()) {
          if(expert != null && expert.getMap() != null) {
            if (expert.getMap().isFollowed()) {
                deleteAttentionCooperative();
             } else {
             attentionCooperative();
          }
        }
        } else {
        ActivityUtils.startActivity(this, LoginActivity.class);
       }
        break;
      case R.id.advisory_container:
        SubmitQuestionActivity.launch(this, expertId);
        break;
          default:
              break;
      }
  }

  /**
   * The local flag is flipped only inside success, so the next tap unfollows. Nothing here changes
   * the state or label unless success is called.
   */
  private void attentionCooperative() {
    FollowsUtil.getInstance()
        .addFollow(AttentionReq.ATTENTION_TYPE_EXPERT, expert.getId(), new FollowsUtil.CallBack() {
          @Override public void success() {
            expert.getMap().setFollowed(true);
            attention.setText("已关注");
            ToastUtils.showShort(R.string.attention_success);
            // Posts the expert id with the new followed state, so EventBus subscribers can update
            // their own copy.
            ReFreshZhuanJia reFreshZhuanJia = new ReFreshZhuanJia();
            reFreshZhuanJia.setId(expertId);
            reFreshZhuanJia.setFollowed(true);
            EventBus.getDefault().post(reFreshZhuanJia);
          }
        });
  }

  /**
   * Mirrors attentionCooperative: on success it clears the flag, restores the follow label and
   * posts the same event with followed false.
   */
  private void deleteAttentionCooperative() {
    FollowsUtil.getInstance()
        .deleteFollow(AttentionReq.ATTENTION_TYPE_EXPERT, expert.getId(), new FollowsUtil.CallBack() {
          @Override public void success() {
            expert.getMap().setFollowed(false);
            attention.setText("关注TA");
            ToastUtils.showShort(R.string.delete_attention_success);
            ReFreshZhuanJia reFreshZhuanJia = new ReFreshZhuanJia();
            reFreshZhuanJia.setId(expertId);
            reFreshZhuanJia.setFollowed(false);
            EventBus.getDefault().post(reFreshZhuanJia);
          }
        });
  }

  /**
   * Hands the header scroll view the reply fragment's RecyclerView, and returns null until
   * initView has added the fragment.
   */
  @Override public View getScrollableView() {
    return fragment == null ? null : fragment.getRecyclerView();
  }
}

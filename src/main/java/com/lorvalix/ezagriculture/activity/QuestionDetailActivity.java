/*
 * Shows one question with its asker, images and answers, and posts the signed-in user's reply to
 * it. onCreate binds the views, reads the question id from the launch intent, adds an
 * AnswersListFragment and then calls initData. The network callback in initData stores the
 * response in result and hands it to showDetailView, which fills the header, the image grid and
 * the fragment's list. The reply bar is shown only to the question's specialist or to the user who
 * asked it. A successful reply, or an OK result for request code 1702, reloads everything through
 * initData, and the activity also supplies the fragment's RecyclerView to the header scroll view.
 */
package com.lorvalix.ezagriculture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.browseimg.util.JMatrixUtil;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.fragment.AnswersListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.Answer;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.net.bean.QuestionAnswerDetailResp;
import com.lorvalix.ezagriculture.net.bean.ReplyLeaveMessageReq;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.HeaderScrollHelper;
import com.lorvalix.ezagriculture.widget.HeaderScrollView;
import com.lorvalix.ezagriculture.widget.MultiImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends TitleActivity implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Intent extra key written by launch and read back in onCreate.
     */
    private static final String QUESTION_ID = "QUESTION_ID";

    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.questioner_avatar)
    ImageView questionerAvatar;
    @BindView(R.id.questioner_name)
    TextView questionerName;
    @BindView(R.id.question_time)
    TextView questionTime;
    @BindView(R.id.question_description)
    TextView questionDescription;
    @BindView(R.id.question_image)
    MultiImageView questionImage;
    @BindView(R.id.reply)
    LinearLayout reply;
    @BindView(R.id.answer_list_container)
    FrameLayout answerListContainer;
    @BindView(R.id.header_scroll_view)
    HeaderScrollView headScrollView;
    @BindView(R.id.input_comment)
    EditText inputComment;

    /**
     * Set once in onCreate; it is null if the activity was started without the extra.
     */
    private String questionId;
    /**
     * Latest detail response. It is null until the first request succeeds and is replaced on each
     * reload.
     */
    private QuestionAnswerDetailResp result;
    private ImageListAdapter imageListAdapter;
    /**
     * Created in initView and reused afterwards. showDetailView and getScrollableView both check
     * it for null.
     */
    private AnswersListFragment fragment;

    /**
     * Stores the id under QUESTION_ID so that onCreate can read it back.
     */
    public static void launch(Context context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees when this screen starts and
        // stops.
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
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        // Read before initData, which sends this id to the server.
        questionId = getIntent().getStringExtra(QUESTION_ID);
        setTitle("问答详情");
        // initView runs first so that fragment already exists when the response reaches
        // showDetailView.
        initView();
        initData();
    }

    private void initView() {
        fragment = new AnswersListFragment();
        // commit is asynchronous, so the fragment's views are created on a later main-thread pass,
        // not by the end of this method.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.answer_list_container, fragment)
                .commit();
        // Makes the header scroll view ask this activity, through getScrollableView, which view to
        // treat as its scrollable content.
        headScrollView.setCurrentScrollableContainer(this);
    }

    private void initData() {
        IdReq req = new IdReq();
        req.setId(questionId);
        // The id is sent as a JSON body together with the shared token and key. Only successResp
        // is overridden here.
        Services.expertService.questionDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<QuestionAnswerDetailResp>>() {
                    @Override
                    protected void successResp(BaseResp<QuestionAnswerDetailResp> data) {
                        // Replaces the previous result, so a reload after a reply redraws from the
                        // new response.
                        result = data.getResult();
                        showDetailView();
                    }
                });
    }

    private void showDetailView() {
        // Covers a successful call whose payload has no result.
        if (result == null) {
            return;
        }
        Question question = result.getQuestion();
        questionTitle.setText(question.getTitle());
        // question.getMap() is dereferenced for the avatar, the name and the images, so the
        // response must carry that map.
        Glide.with(this).load(question.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into(questionerAvatar);
        questionerName.setText(question.getMap().getUserName());
        questionTime.setText(DateUtils.formatDateYYYYMMDD(question.getMessageTime()));
        questionDescription.setText(question.getContent());

        List<String> imgUrlList = question.getMap().getImgUrlList();
        questionImage.setList(imgUrlList);
        // Builds the viewer's lists on each click. Every URL is copied into an ArrayList, and the
        // clicked view's drawable bounds are repeated once per image. With three images and a
        // click on index 1, imgs holds the three URLs, rects holds three copies of the same Rect,
        // and the viewer opens at position 1.
        questionImage.setOnItemClickListener((imgView, position) -> {
            List<Rect> rects =new ArrayList<>();
            ArrayList<String> imgs = new ArrayList<>();
            Rect rect = JMatrixUtil.getDrawableBoundsInView((ImageView) imgView);
            for (int i=0;i<imgUrlList.size();i++) {
                imgs.add(imgUrlList.get(i));
                rects.add(rect);
            }
            JBrowseImgActivity.start(QuestionDetailActivity.this, imgs, position, rects);
        });
        // Passes the answers to the fragment created in initView; a null answer list is passed on
        // unchanged.
        if (fragment != null) {
            fragment.setNewDatas(result.getAnswerList());
        }

        // Example: if logged-in user u1 asked the question and the specialist is u2, the reply bar
        // shows. User u3 on the same question does not see it. With no specialist, or when logged
        // out, it is always hidden.
        MobileCodeLoginResp.UserBean userInfo = DataCenter.getInstance().getUserInfo();
        Expert expert = result.getSpecialist();
        if (DataCenter.getInstance().isLogin() && expert != null) {
            if (!userInfo.getUserId().equals(expert.getUserId()) &&
                    !userInfo.getUserId().equals(question.getUserId())) {
                reply.setVisibility(View.GONE);
            } else {
                reply.setVisibility(View.VISIBLE);
            }
        } else {
            reply.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.submit_comment)
    public void onViewClicked() {
        // Empty or null text stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(inputComment.getText())) {
            ToastUtils.showShort(R.string.content_not_empty);
            return;
        }
        ReplyLeaveMessageReq req = getReplyReq();
        // The response body is typed as a category list, but only success matters here: it shows a
        // toast and calls initData to fetch the question and answers again.
        Services.expertService.replyLeaveMessage(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<List<TechCategory>>>() {
                    @Override
                    protected void successResp(BaseResp<List<TechCategory>> data) {
                        ToastUtils.showShort(R.string.publication_success);
                        initData();
                    }
                });
    }

    /**
     * Chooses whom the reply addresses. It expects result to have been loaded by initData, and it
     * expects a user to be logged in when answers exist.
     */
    private ReplyLeaveMessageReq getReplyReq() {
        ReplyLeaveMessageReq req = new ReplyLeaveMessageReq();
        // Type 2 is only a default; every branch below sets the type again.
        req.setBeenReplyType(2);
        req.setReplyContent(inputComment.getText().toString());
        List<Answer> answers = result.getAnswerList();
        // With no answers, the reply goes to the question itself, using its asker and its message
        // id.
        if (answers == null || answers.size() <= 0) {
            req.setBeenReplyType(2);
            req.setBeenReplyUserId(result.getQuestion().getUserId());
            req.setReplyMessageId(result.getQuestion().getMessageId());
        } else {

            // 【如果答案中有当前登录用户】回复类型=当前用户提问对应的回复类型，
            // 回复ID=当前用户提问对应的回复Id，被回复人ID=当前用户提问对应的被回复人ID
            Answer a = null;
            MobileCodeLoginResp.UserBean userInfo = DataCenter.getInstance().getUserInfo();
            // The loop has no break, so when several answers were addressed to the current user,
            // the last one in list order wins. For example, answers addressed to [u5, me, me] pick
            // index 2.
            for (int i = 0; i < answers.size(); i++) {
                Answer answer = answers.get(i);
                if (answer.getBeenReplyUserId().equals(userInfo.getUserId())) {
                    a = answer;
                }
            }
            if (a == null) {
                //【如果答案中当前登录用户】的不存在专家提提回答回复类型=2(回复提问)，回复ID=提问列表中的提问ID，被回复人ID=提问列表中的提问人ID
                req.setBeenReplyType(2);
                req.setBeenReplyUserId(result.getQuestion().getUserId());
                req.setReplyMessageId(result.getQuestion().getMessageId());
            } else {
                // Replies to the author of that answer, reusing the answer's type and reply id.
                req.setBeenReplyType(a.getType());
                req.setBeenReplyUserId(a.getReplyUserId());
                req.setReplyMessageId(a.getReplyId());
            }
        }
        return req;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the screen as it is.
        if (requestCode == 1702 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public View getScrollableView() {
        // Returns null before initView has created the fragment. After that, the fragment supplies
        // the RecyclerView.
        if (fragment != null) {
            return fragment.getRecyclerView();
        }
        return null;
    }

    /**
     * Binds one image URL to an item's R.id.image view; its constructors pass straight through to
     * BaseQuickAdapter.
     */
    private class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageListAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        public ImageListAdapter(@Nullable List<String> data) {
            super(data);
        }

        public ImageListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // An empty or null URL gets the no_image drawable instead of a load, so a recycled row
            // does not keep a previous picture for a missing URL.
            if (!TextUtils.isEmpty(item)) {
                Glide.with(mContext).load(item).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.image));
            } else {
                helper.setImageResource(R.id.image, R.drawable.no_image);
            }
        }
    }
}

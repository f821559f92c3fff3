/*
 * Shows one question with its answers and lets the asker or the assigned expert post a follow-up
 * reply. onCreate binds views, reads the question id from the launch intent, places a
 * QuestionDetailFragment in the main container and then requests the detail. The success callback
 * stores the response in result, and showDetailView turns it into typed list items for the
 * fragment and decides whether the reply bar is shown. Submitting a reply builds the request from
 * result in getReplyReq and, on success, reloads the detail through initData. A touch outside a
 * focused text field hides the soft keyboard.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.MultipleItem;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.fragment.QuestionDetailFragment;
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
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailTwoActivity extends TitleActivity {
    private String questionId;
    private static final String QUESTION_ID = "QUESTION_ID";

    /**
     * Starts this screen for one question; the id travels under the QUESTION_ID extra and onCreate
     * reads it back.
     */
    public static void launch(Context context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailTwoActivity.class);
        intent.putExtra(QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    /**
     * Reports resume and pause to the Umeng analytics agent, paired with onPause below.
     */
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

    @BindView(R.id.reply)
    LinearLayout reply;
    /**
     * Created in initView; showDetailView hands it each rebuilt item list.
     */
    private QuestionDetailFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail_two);
        // Binding must come before anything touches reply, container or inputComment, and
        // questionId must be read before initData sends it.
        ButterKnife.bind(this);
        questionId = getIntent().getStringExtra(QUESTION_ID);
        setTitle("问答详情");
        // initView runs first so the fragment already exists when the asynchronous detail response
        // arrives.
        initView();
        initData();
    }

    @BindView(R.id.container)
    LinearLayout container;

    private void initView() {
        fragment = new QuestionDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    private void initData() {
        IdReq idReq = new IdReq();
        idReq.setId(questionId);
        // The id request is serialized to JSON and sent with the app token and key; only
        // successResp is overridden here, so result changes only when a load succeeds.
        Services.expertService.questionDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq)).enqueue(new CommonResponseCallback<BaseResp<QuestionAnswerDetailResp>>() {
            @Override
            protected void successResp(BaseResp<QuestionAnswerDetailResp> data) {
                result = data.getResult();
                showDetailView();
            }
        });
    }

    /**
     * Latest detail response; null until the first successful load, and read by showDetailView and
     * getReplyReq.
     */
    private QuestionAnswerDetailResp result;

    private void showDetailView() {
        // Returns early while no detail has arrived, leaving the list and the reply bar untouched.
        if (result == null) return;
        List<MultipleItem> datas = new ArrayList<>();
        Question question = result.getQuestion();
        // The question is always the first item, with item type 12; answers follow as type 13, or
        // one blank Answer of type 14 is added when there are none. For example, two answers give
        // a three-item list, and no answers give the question plus one type-14 item.
        question.setItemType(12);
        datas.add(result.getQuestion());
        List<Answer> answerList = result.getAnswerList();
        if (answerList == null || answerList.size() <= 0) {
            Answer answer = new Answer();
            answer.setItemType(14);
            datas.add(answer);
        } else {
            for (int i = 0; i < answerList.size(); i++) {
                Answer answer = answerList.get(i);
                answer.setItemType(13);
                datas.add(answer);
            }
        }
        if (fragment != null) {
            fragment.setNewDatas(datas);
        }
        //未登录或没有专家时隐藏留言输入框
        MobileCodeLoginResp.UserBean userBean = DataCenter.getInstance().getUserInfo();
        Expert expert = result.getSpecialist();
        // The reply bar needs a logged-in user and a specialist on the question; past that, it
        // shows only when the user's id equals the specialist's id or the asker's id.
        if (!DataCenter.getInstance().isLogin() || expert == null) {
            reply.setVisibility(View.GONE);
        } else {
            //专家自己或者是留言自己，才显示留言输入框
            if (userBean.getUserId().equals(expert.getUserId()) || userBean.getUserId().equals(question.getUserId())) {
                reply.setVisibility(View.VISIBLE);
            } else {
                reply.setVisibility(View.GONE);
            }
        }
    }


    @BindView(R.id.input_comment)
    EditText inputComment;

    @OnClick(R.id.submit_comment)
    public void onViewClicked() {
        // Empty input is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(inputComment.getText())) {
            ToastUtils.showShort(R.string.content_not_empty);
            return;
        }
        ReplyLeaveMessageReq req = getReplyReq();
        Services.expertService.replyLeaveMessage(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<List<TechCategory>>>() {
            @Override
            protected void successResp(BaseResp<List<TechCategory>> data) {
                ToastUtils.showShort(R.string.publication_success);
                // Reloading rebuilds the list so the new reply appears; the field is then cleared,
                // unfocused and the keyboard dismissed.
                initData();
                inputComment.setText("");
                inputComment.clearFocus();
                KeyboardUtils.hideSoftInput(inputComment);
            }
        });
    }

    /**
     * Builds the reply against the question's message id and reads result, so it depends on a
     * completed load. It scans every answer and keeps the last one whose been-replied user is the
     * current user. For example, if answers 1 and 3 of three were addressed to the current user,
     * answer 3 is chosen, and the reply goes to its author with its type. With no match, the reply
     * targets the asker with type 2.
     */
    private ReplyLeaveMessageReq getReplyReq() {
        ReplyLeaveMessageReq req = new ReplyLeaveMessageReq();
        req.setBeenReplyType(2);
        req.setReplyContent(inputComment.getText().toString());
        req.setReplyMessageId(result.getQuestion().getMessageId());
        Answer ans = null;
        List<Answer> answerList = result.getAnswerList();
        if (answerList != null && answerList.size() > 0) {
            MobileCodeLoginResp.UserBean userInfo = DataCenter.getInstance().getUserInfo();
            for (int i = 0; i < answerList.size(); i++) {
                Answer answer = answerList.get(i);
                //取最后一条回复给当前用户的回答
                if (answer.getBeenReplyUserId().equals(userInfo.getUserId())) {
                    ans = answer;
                }
            }
        }
        //找不到则回复问答者
        if (ans == null) {
            req.setBeenReplyType(2);
            req.setBeenReplyUserId(result.getQuestion().getUserId());
        } else {
            req.setBeenReplyType(ans.getType());
            req.setBeenReplyUserId(ans.getReplyUserId());
        }
        return req;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on to super so
        // normal handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside its bounds in the window; any
     * other focused view, or none, returns false. Example: a field at left 20 and top 100, 300
     * wide and 50 high, spans x 20 to 320 and y 100 to 150. A touch at (320, 120) sits on the edge
     * and counts as outside, because the comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框本身，不隐藏键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}

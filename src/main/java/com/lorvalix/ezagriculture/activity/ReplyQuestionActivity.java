/*
 * Lets the user write a reply to a question passed in by the caller. launch sends the Question as
 * a serializable extra and starts this screen for a result with REQ_CODE. onCreate shows the
 * question's title, and onViewClicked posts the text as a reply to the asker's message. On success
 * the screen returns RESULT_OK and closes, so the caller can refresh.
 */
package com.lorvalix.ezagriculture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.net.bean.ReplyLeaveMessageReq;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @desc: 回复提问页面
 */
public class ReplyQuestionActivity extends TitleActivity {
    /**
     * Request code the caller receives back in onActivityResult for this screen.
     */
    public static final int REQ_CODE = 1702;
    private static final String EXTRA_QUESTION = "extra_question";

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

    @BindView(R.id.input_question_title)
    TextView inputQuestionTitle;
    @BindView(R.id.input_question_description)
    EditText inputQuestionDescription;
    private Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_question);
        ButterKnife.bind(this);
        // When the extra is absent, question stays null and the title is left empty.
        question = (Question) getIntent().getSerializableExtra(EXTRA_QUESTION);
        if (question != null) {
            inputQuestionTitle.setText(question.getTitle());
        }
    }

    public static void launch(Activity context, Question question) {
        Intent intent = new Intent(context, ReplyQuestionActivity.class);
        intent.putExtra(EXTRA_QUESTION, question);
        context.startActivityForResult(intent, REQ_CODE);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Empty input is rejected with a toast before any request is built.
        if (TextUtils.isEmpty(inputQuestionDescription.getText())) {
            ToastUtils.showShort(R.string.content_not_empty);
            return;
        }
        // The reply goes to the question's author on the question's message id with reply type 2,
        // so it relies on launch having supplied the question.
        ReplyLeaveMessageReq req = new ReplyLeaveMessageReq();
        req.setReplyContent(inputQuestionDescription.getText().toString());
        req.setBeenReplyUserId(question.getUserId());
        req.setReplyMessageId(question.getMessageId());
        req.setBeenReplyType(2);
        Services.expertService.replyLeaveMessage(
                KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<List<TechCategory>>>() {
            @Override
            protected void successResp(BaseResp<List<TechCategory>> data) {
                ToastUtils.showShort(R.string.publication_success);
                // RESULT_OK is set before finish so the caller sees it together with REQ_CODE.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

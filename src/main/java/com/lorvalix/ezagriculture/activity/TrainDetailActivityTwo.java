/*
 * Shows a training course in a single RecyclerView through TrainDetailAdapter: the course itself,
 * its related courses and at most five comments. The three parts come from three chained requests,
 * each started inside the previous one's success callback. An inline input box posts a comment for
 * logged-in users and opens LoginActivity for everyone else. A successful post reloads the whole
 * chain. Touches outside the focused text field hide the keyboard, and video players are released
 * when the screen is destroyed.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.TrainDetailAdapter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.CommentReq;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TrainDetailActivityTwo extends TitleActivity {


    public final static String COURSE_ID = "course_id";

    /**
     * Taken from the launch intent in onCreate and used as the id in every request and in posted
     * comments.
     */
    private String courseId;
    private TrainDetailAdapter adapter;
    /**
     * Related courses from the last relativeCourse response; handed to the adapter only on page 0.
     */
    private List<Course>  result;
    private Course course;
    /**
     * Only ever 0 in this class, so onCreate always loads page 0.
     */
    private int currentPage=0;
    /**
     * Latest page of course comments; only its first five entries reach the adapter.
     */
    private PageListResp<Comment> commetList;


    @BindView(R.id.train_detail_activity_two_pullrv)
    RecyclerView trainDetailActivityTwoPullrv;
    @BindView(R.id.go_comment)
    Button goComment;
    @BindView(R.id.input_comment)
    EditText inputComment;
    @BindView(R.id.submit_comment)
    TextView submitComment;


    public static void launch(Context context, final String courseId) {
        Intent intent = new Intent(context, TrainDetailActivityTwo.class);
        intent.putExtra(COURSE_ID, courseId);
        context.startActivity(intent);
    }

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
        setContentView(R.layout.activity_train_detail_two);
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra(COURSE_ID);
        // The adapter must be attached before getData, because each callback writes into it.
        setTitle("培训学习");

        adapter = new TrainDetailAdapter(this);
        trainDetailActivityTwoPullrv.setLayoutManager(new LinearLayoutManager(this));
        trainDetailActivityTwoPullrv.setAdapter(adapter);
        getData(currentPage);

        // Posting needs a login. Without one, the click opens the login screen and the typed text
        // stays in the box.
        submitComment.setOnClickListener((v)->{
            if (DataCenter.getInstance().isLogin()) {
              publishComment();
            }else {
                ActivityUtils.startActivity(this, LoginActivity.class);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. At page 0 each step updates the adapter
     * and triggers the next request. For any other page, the course and related courses are still
     * fetched into fields, but the adapter is left alone and comments are never requested.
     */
    private void getData(int currentPage) {
       IdReq idReq = new IdReq();
       idReq.setId(courseId);
        Services.serviceService.trainDetail
                ( KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq))
                .enqueue(new CommonResponseCallback<BaseResp<Course>>() {
                    @Override
                    protected void successResp(BaseResp<Course> value) {
                        course = value.getResult();
                        if (currentPage==0){
                            adapter.setCourse(course);
                            adapter.notifyDataSetChanged();
                        }
                        IdPageableReq idPageableReq = new IdPageableReq();
                        idPageableReq.setId(courseId);
                        // Related courses are always requested for page 0, whatever page getData
                        // was called with.
                        idPageableReq.setCurrentPage(0);
                        Services.serviceService.relativeCourse(KeyUtils.sysToken,KeyUtils.key,GsonUtils.objToJson(idPageableReq))
                                .enqueue(new CommonResponseCallback<BaseResp<List<Course>>>() {
                                    @Override
                                    protected void successResp(BaseResp<List<Course>> value) {
                                        result = value.getResult();
                                        if (currentPage==0){
                                            adapter.setResult(result);
                                            adapter.notifyDataSetChanged();
                                            IdPageableReq pageableReq =new IdPageableReq();
                                            pageableReq.setCurrentPage(currentPage);
                                            pageableReq.setId(courseId);
                                            Services.serviceService
                                                    .courseComments(KeyUtils.sysToken,KeyUtils.key,GsonUtils.objToJson(pageableReq))
                                                    .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Comment>>>() {
                                                        @Override
                                                        protected void successResp(BaseResp<PageListResp<Comment>> value) {
                                                            // Comments are requested with the same id and the
                                                            // caller's page number, which is 0 whenever this
                                                            // branch runs.
                                                            commetList = value.getResult();
                                                            // The list is capped at five; a list of 8 passes a
                                                            // five-item subList view, while a list of exactly 5
                                                            // is passed whole.
                                                            if (commetList.getList().size()>5){
                                                                adapter.setCommetList(commetList.getList().subList(0,5));
                                                            }else {
                                                                adapter.setCommetList(commetList.getList());
                                                            }
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Empty input shows a prompt and sends nothing. On success it reloads page 0 so the new
     * comment can appear among the top five, then clears the box and hides the keyboard.
     */
    private void publishComment() {
        String comment = inputComment.getText().toString();

        if (!TextUtils.isEmpty(comment)){
            CommentReq commentReq = new CommentReq();
            commentReq.setBeenLeaveId(courseId);
            commentReq.setContent(comment.toString());
            commentReq.setBeenLeaveType(2);
            Services.mineService.submintComment(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(commentReq))
                    .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                        @Override
                        protected void successResp(BaseResp<EmptyBean> value) {
                            getData(0);
                            inputComment.setText("");
                            KeyboardUtils.hideSoftInput(inputComment);
                            ToastUtils.showShort(R.string.publish_comment_success);
                        }
                    });
        }else {
            ToastUtils.showShort("请输入评论内容");
        }
    }


    /**
     * Releases all GSY video players, so any video started inside the adapter stops when the
     * screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Only ACTION_DOWN is checked, once per gesture. The event is always passed on to super, so
     * hiding the keyboard does not consume the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle. The rectangle is the view's window position plus its size, compared
     * with the event's coordinates. For example, a field at (0, 1800) sized 1080×120 gives true
     * for a touch at y = 1700. The comparisons are strict, so a touch exactly on an edge counts as
     * outside. A null or non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}

package com.lorvalix.ezagriculture.expert;

import static com.lorvalix.ezagriculture.info.Steps.await;
import static com.lorvalix.ezagriculture.info.Steps.dialog;
import static com.lorvalix.ezagriculture.info.Steps.next;
import static com.lorvalix.ezagriculture.info.Steps.root;
import static com.lorvalix.ezagriculture.info.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExpertDetailActivityTwo;
import com.lorvalix.ezagriculture.activity.ExpertInformationActivity;
import com.lorvalix.ezagriculture.activity.ExpertListActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.QuestionDetailTwoActivity;
import com.lorvalix.ezagriculture.activity.SubmitQuestionActivity;
import com.lorvalix.ezagriculture.info.Steps;
import com.lorvalix.ezagriculture.widget.MultiImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** 专家咨询: recommended experts and questions, the expert list, an expert's page, asking and answering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExpertTest extends HostedTest {

    private static Activity consulting() {
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.home_zhuan_jia_zi_xun_card));
        return next(home, ExpertInformationActivity.class);
    }

    @Test
    public void consultingShowsRecommendedExpertsAndAnsweredQuestions() {
        Activity consulting = consulting();
        await(root(consulting), "陈静");
        Steps.tap(root(consulting), "小麦叶子发黄有锈斑怎么办？");
        Activity question = next(consulting, QuestionDetailTwoActivity.class);
        await(root(question), "这是条锈病，发病初期每亩用15%三唑酮可湿性粉剂60克兑水喷雾，7天后再喷一次。");
    }

    @Test
    public void askingNeedsALogin() {
        Activity consulting = consulting();
        await(root(consulting), "陈静");
        tap(consulting.findViewById(R.id.advisory_text));
        next(consulting, LoginActivity.class);
    }

    @Test
    public void expertListFiltersByDomainAndArea() {
        Activity consulting = consulting();
        tap(consulting.findViewById(R.id.more));
        Activity list = next(consulting, ExpertListActivity.class);
        await(root(list), "刘志强");
        await(root(list), "孙明");

        tap(list.findViewById(R.id.tech_category_selected_container));
        for (String domain : new String[]{"种植业", "粮食作物"}) {
            Steps.tap(dialog(), domain);
        }
        await(dialog(), "小麦栽培");
        tap(dialog().findViewById(R.id.submit));
        await(root(list), "刘志强");
        idleUntil(() -> Steps.text(root(list), "孙明") == null, 20000);
        assertNull(Steps.text(root(list), "陈静"));

        tap(list.findViewById(R.id.tech_category_selected_container));
        tap(dialog().findViewById(R.id.city_select_clear));
        tap(list.findViewById(R.id.area_selected_container));
        Steps.tap(dialog(), "宿州市");
        Steps.tap(dialog(), "砀山县");
        await(dialog(), "砀城镇");
        tap(dialog().findViewById(R.id.submit));
        await(root(list), "黄立新");
        idleUntil(() -> Steps.text(root(list), "陈静") == null, 20000);
        assertNull(Steps.text(root(list), "陈静"));
    }

    @Test
    public void followAndUnfollowAnExpert() {
        Steps.logIn("13900000011");
        Activity consulting = consulting();
        Steps.tap(root(consulting), "陈静");
        Activity expert = next(consulting, ExpertDetailActivityTwo.class);
        await(root(expert), "大棚番茄裂果");
        Steps.tap(root(expert), "关注TA");
        await(root(expert), "已关注");
        await(root(consulting), "已关注");

        Activity again = Steps.start(new Intent(expert.getIntent()));
        Steps.tap(root(again), "已关注");
        Steps.tap(dialog(), "确定");
        await(root(again), "关注TA");
        await(root(Steps.start(new Intent(expert.getIntent()))), "关注TA");
    }

    @Test
    public void askedQuestionWithAPictureIsAnsweredByTheExpert() throws IOException {
        Steps.logIn("13900000012");
        Activity consulting = consulting();
        Steps.tap(root(consulting), "孙明");
        Activity expert = next(consulting, ExpertDetailActivityTwo.class);
        tap(expert.findViewById(R.id.advisory_container));
        Activity ask = next(expert, SubmitQuestionActivity.class);
        Steps.type(root(ask), R.id.submit_question_input_title, "玉米叶片有虫眼");
        Steps.type(root(ask), R.id.submit_question_input_content, "心叶里有虫粪，该怎么治？");
        tap(ask.findViewById(R.id.submit_question_images).findViewById(R.id.submit_question_image_adapter_item_image));
        Intent picker = shadowOf(ask).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(picture().getAbsolutePath());
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        View delete = ask.findViewById(R.id.submit_question_image_adapter_item_image_delete);
        assertTrue("picture uploaded", idleUntil(() -> delete.getVisibility() == View.VISIBLE, 20000));
        tap(ask.findViewById(R.id.text_rigth_operate));
        idleUntil(ask::isFinishing, 20000);
        assertEquals(true, ask.isFinishing());

        Steps.logIn("13800000107");
        Activity answering = consulting();
        Steps.tap(root(answering), "玉米叶片有虫眼");
        Activity question = next(answering, QuestionDetailTwoActivity.class);
        await(root(question), "心叶里有虫粪，该怎么治？");
        assertEquals(1, Steps.views(root(question), MultiImageView.class).get(0).getChildCount());
        Steps.type(root(question), R.id.input_comment, "心叶末期撒施颗粒剂即可。");
        tap(question.findViewById(R.id.submit_comment));
        await(root(question), "心叶末期撒施颗粒剂即可。");

        Steps.logIn("13900000012");
        Activity asking = consulting();
        Steps.tap(root(asking), "玉米叶片有虫眼");
        await(root(next(asking, QuestionDetailTwoActivity.class)), "心叶末期撒施颗粒剂即可。");
    }

    private static File picture() throws IOException {
        File file = File.createTempFile("leaf", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF33AA33);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

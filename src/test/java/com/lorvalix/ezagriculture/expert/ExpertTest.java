/*
 * Drives the expert consulting area from the home card against the stub server, on a tall screen
 * configuration. Each test opens the consulting screen through consulting(), which runs as whoever
 * is currently logged in, so Steps.logIn between steps switches users within a test. The tests
 * cover the recommended lists, the login gate on asking, filtering the expert list by domain and
 * by area, following and unfollowing, and a full question-and-answer round between an asker and an
 * expert.
 */
package com.lorvalix.ezagriculture.expert;

import static com.lorvalix.ezagriculture.Steps.dialog;
import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.root;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.ExpertDetailActivityTwo;
import com.lorvalix.ezagriculture.activity.ExpertInformationActivity;
import com.lorvalix.ezagriculture.activity.ExpertListActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.QuestionDetailTwoActivity;
import com.lorvalix.ezagriculture.activity.SubmitQuestionActivity;
import com.lorvalix.ezagriculture.widget.MultiImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 专家咨询: recommended experts and questions, the expert list, an expert's page, asking and answering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExpertTest extends HostedTest {

    /**
     * Starts from tab 0 of home and taps its consulting card.
     */
    private static Activity consulting() {
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.home_zhuan_jia_zi_xun_card));
        return next(home, ExpertInformationActivity.class);
    }

    @Test
    public void consultingShowsRecommendedExpertsAndAnsweredQuestions() {
        Activity consulting = consulting();
        waitFor(consulting, "陈静");
        // Tapping a seeded question opens its detail, which must show the seeded answer.
        tap(consulting, "小麦叶子发黄有锈斑怎么办？");
        Activity question = next(consulting, QuestionDetailTwoActivity.class);
        waitFor(question, "这是条锈病，发病初期每亩用15%三唑酮可湿性粉剂60克兑水喷雾，7天后再喷一次。");
    }

    @Test
    public void askingNeedsALogin() {
        Activity consulting = consulting();
        waitFor(consulting, "陈静");
        // A guest who taps ask is sent to the login screen.
        tap(consulting.findViewById(R.id.advisory_text));
        next(consulting, LoginActivity.class);
    }

    @Test
    public void expertListFiltersByDomainAndArea() {
        Activity consulting = consulting();
        tap(consulting.findViewById(R.id.more));
        Activity list = next(consulting, ExpertListActivity.class);
        waitFor(list, "刘志强");
        waitFor(list, "孙明");

        tap(list.findViewById(R.id.tech_category_selected_container));
        // a level's header before the level above it is chosen does nothing
        tap(dialog().findViewById(R.id.third_domain));
        // Picks the first two domain levels, after which the dialog lists the third level.
        for (String domain : new String[]{"种植业", "粮食作物"}) {
            tap(dialog(), domain);
        }
        waitFor(dialog(), "小麦栽培");
        tap(dialog().findViewById(R.id.submit));
        waitFor(list, "刘志强");
        // Waits for the filtered list to drop an expert outside the chosen domain, then checks
        // that another one is gone too.
        idleUntil(() -> Steps.text(root(list), "孙明") == null, 20000);
        assertNull(Steps.text(root(list), "陈静"));

        tap(list.findViewById(R.id.tech_category_selected_container));
        // Clears the domain choice in its dialog before the area filter is applied.
        tap(dialog().findViewById(R.id.city_select_clear));
        tap(list.findViewById(R.id.area_selected_container));
        // Picks a city and a county; the town level must then be listed before the filter is
        // submitted.
        tap(dialog(), "宿州市");
        tap(dialog(), "砀山县");
        waitFor(dialog(), "砀城镇");
        tap(dialog().findViewById(R.id.submit));
        waitFor(list, "黄立新");
        idleUntil(() -> Steps.text(root(list), "陈静") == null, 20000);
        assertNull(Steps.text(root(list), "陈静"));
    }

    @Test
    public void followAndUnfollowAnExpert() {
        Steps.logIn("13900000011");
        Activity consulting = consulting();
        tap(consulting, "陈静");
        Activity expert = next(consulting, ExpertDetailActivityTwo.class);
        waitFor(expert, "大棚番茄裂果");
        tap(expert, "关注TA");
        // Following must show on the expert page and also on the consulting list behind it.
        waitFor(expert, "已关注");
        waitFor(consulting, "已关注");

        // A new instance built from a copy of the same intent loads the follow state again;
        // unfollowing there must stick, so a further fresh instance also shows the unfollowed
        // label.
        Activity again = Steps.open(new Intent(expert.getIntent()));
        tap(again, "已关注");
        tap(dialog(), "确定");
        waitFor(again, "关注TA");
        waitFor(root(Steps.open(new Intent(expert.getIntent()))), "关注TA");
    }

    @Test
    public void askedQuestionWithAPictureIsAnsweredByTheExpert() {
        Steps.logIn("13900000012");
        Activity consulting = consulting();
        tap(consulting, "孙明");
        Activity expert = next(consulting, ExpertDetailActivityTwo.class);
        tap(expert.findViewById(R.id.advisory_container));
        Activity ask = next(expert, SubmitQuestionActivity.class);
        Steps.type(ask, R.id.submit_question_input_title, "玉米叶片有虫眼");
        Steps.type(ask, R.id.submit_question_input_content, "心叶里有虫粪，该怎么治？");
        // Picks a picture into the first cell of the image grid; the cell's delete badge appears
        // once the upload has finished.
        Steps.pickPicture(ask, ask.findViewById(R.id.submit_question_images).findViewById(R.id.submit_question_image_adapter_item_image));
        View delete = ask.findViewById(R.id.submit_question_image_adapter_item_image_delete);
        assertTrue("picture uploaded", idleUntil(() -> delete.getVisibility() == View.VISIBLE, 20000));
        tap(ask.findViewById(R.id.text_rigth_operate));
        // The screen finishes only after the question has been submitted.
        idleUntil(ask::isFinishing, 20000);
        assertEquals(true, ask.isFinishing());

        // Logs in as an expert account, which answers the question.
        Steps.logIn("13800000107");
        Activity answering = consulting();
        tap(answering, "玉米叶片有虫眼");
        Activity question = next(answering, QuestionDetailTwoActivity.class);
        waitFor(question, "心叶里有虫粪，该怎么治？");
        // The question detail must hold exactly one image, the picture that was uploaded.
        assertEquals(1, Steps.views(root(question), MultiImageView.class).get(0).getChildCount());
        Steps.type(question, R.id.input_comment, "心叶末期撒施颗粒剂即可。");
        tap(question.findViewById(R.id.submit_comment));
        waitFor(question, "心叶末期撒施颗粒剂即可。");

        // Back as the asker, the detail must show the expert's answer.
        Steps.logIn("13900000012");
        Activity asking = consulting();
        tap(asking, "玉米叶片有虫眼");
        waitFor(root(next(asking, QuestionDetailTwoActivity.class)), "心叶末期撒施颗粒剂即可。");
    }
}

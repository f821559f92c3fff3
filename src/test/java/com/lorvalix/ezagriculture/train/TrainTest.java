/*
 * Drives the training screens through their running activities, starting from the home card. Each
 * test enters through courses() and then follows one path: sorting, paging and type filtering of
 * the list; a course page with related courses, comments and a new comment; a video course's
 * player; and a document course that downloads into external storage and opens in the reader. The
 * titles, descriptions and comments that the tests wait for are fixed data the app is expected to
 * load. The order checks go through before(), which compares positions in the list of visible
 * texts.
 */
package com.lorvalix.ezagriculture.train;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.root;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.AllCommonActivity;
import com.lorvalix.ezagriculture.activity.HomePeiXunTiYanActivity;
import com.lorvalix.ezagriculture.activity.ReadPdfActivity;
import com.lorvalix.ezagriculture.activity.TrainDetailActivityTwo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/** 培训体验: the course list, a course's page with its related courses and comments, a document course. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest extends HostedTest {

    /**
     * Taps the training card on the home screen and returns the activity that next gives for
     * HomePeiXunTiYanActivity.
     */
    private static Activity courses() {
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.home_pei_xun_card));
        return next(home, HomePeiXunTiYanActivity.class);
    }

    @Test
    public void courseListSortsFiltersByTypeAndPages() {
        Activity courses = courses();
        // Waiting for one known title means the first page has loaded before its order is checked.
        waitFor(courses, "冬小麦冬前管理要点");
        assertBefore(root(courses), "设施番茄整枝打杈", "生猪规模养殖防疫手册");
        // Scrolls the first pull-load list 5000 pixels down, well past the loaded rows, and then
        // expects the toast that says there is no further page.
        Steps.views(root(courses), PullLoadRecyclerView.class).get(0).getmRecyclerView().scrollBy(0, 5000);
        Steps.waitForToast("没有更多数据");

        ((Spinner) courses.findViewById(R.id.time_or_hot_spinner)).setSelection(1);
        // Spinner position 1 reloads the list, so the test waits until the two titles swap. The
        // result of idleUntil is ignored here because the next assertion fails with the visible
        // texts listed.
        idleUntil(() -> before(root(courses), "生猪规模养殖防疫手册", "设施番茄整枝打杈"), 20000);
        assertBefore(root(courses), "生猪规模养殖防疫手册", "设施番茄整枝打杈");

        tap(courses.findViewById(R.id.class_type));
        // Asserting that the popup appeared makes a missing popup fail here, not with a
        // NullPointerException on the next line.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 20000));
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(types, "养殖技术");
        waitFor(courses, "养殖技术");
        // Waiting for the tomato course to leave before waiting for the pig handbook stops a list
        // that has not yet reloaded from passing the check.
        idleUntil(() -> Steps.text(root(courses), "设施番茄整枝打杈") == null, 20000);
        waitFor(courses, "生猪规模养殖防疫手册");
        // A final check that the filtered list leaves out the non-livestock course.
        assertNull(Steps.text(root(courses), "设施番茄整枝打杈"));
    }

    /**
     * Posts a comment, then expects it both on the course page and on the page of all comments,
     * next to an older comment.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void courseShowsRelatedCoursesAndCommentsAndTakesANewComment() {
        // Logs in before opening the course; this is the only test here that posts a comment.
        Steps.logIn("13900000021");
        Activity courses = courses();
        tap(courses, "冬小麦冬前管理要点");
        Activity course = next(courses, TrainDetailActivityTwo.class);
        waitFor(course, "讲解冬小麦播种后至越冬前的查苗补苗、化学除草和浇越冬水。");
        waitFor(course, "设施番茄整枝打杈");
        waitFor(course, "讲得很清楚，学到了。");

        Steps.type(course, R.id.input_comment, "越冬水什么时候浇合适？");
        tap(course.findViewById(R.id.submit_comment));
        waitFor(course, "越冬水什么时候浇合适？");

        tap(course.findViewById(R.id.more));
        Activity all = next(course, AllCommonActivity.class);
        waitFor(all, "越冬水什么时候浇合适？");
        waitFor(all, "讲得很清楚，学到了。");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void videoCoursePlaysItsVideo() {
        Activity courses = courses();
        tap(courses, "梨树冬季修剪视频教程");
        Activity course = next(courses, TrainDetailActivityTwo.class);
        waitFor(course, "视频演示砀山酥梨冬季修剪的疏枝、短截和开张角度。");
        // Takes the first video player in the course page's view tree.
        StandardGSYVideoPlayer player = Steps.views(root(course), StandardGSYVideoPlayer.class).get(0);
        assertTrue(player.isShown());
        // Only the end of the path is compared, so the server host is not fixed. The URL is the
        // failure message.
        assertTrue(player.getUrl(), player.getUrl().endsWith("/files/seed-course-566.mp4"));
    }

    @Test
    public void documentCourseDownloadsAndOpensInTheReader() {
        // Marks external storage as mounted so the document can be saved under the app's external
        // files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity courses = courses();
        tap(courses, "生猪规模养殖防疫手册");
        Activity course = next(courses, TrainDetailActivityTwo.class);
        tap(course, "规模猪场的免疫程序、消毒制度与常见病预防。");
        // The activity that starts after the tap is taken as proof that the download ended.
        assertTrue("downloaded", idleUntil(() -> shadowOf(course).peekNextStartedActivity() != null, 20000));
        Activity reader = next(course, ReadPdfActivity.class);
        waitFor(reader, "生猪规模养殖防疫手册");
        File file = new File(reader.getIntent().getStringExtra("uri"));
        // The reader gets the saved path as its "uri" extra. The file is named 563 in the external
        // Downloads folder, and its non-zero length shows that bytes were written.
        assertEquals(new File(reader.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "563"), file);
        assertTrue(file.length() > 0);
    }

    private static void assertBefore(View root, String first, String second) {
        // The failure message lists every visible text, so a wrong order can be read from the
        // output.
        assertTrue(first + " before " + second + ": " + visibleTexts(root), before(root, first, second));
    }

    private static boolean before(View root, String first, String second) {
        List<String> texts = visibleTexts(root);
        // The contains check is needed because indexOf gives -1 for a missing text, which would
        // count as "before" anything. A missing second text gives -1 and so false. With texts [A,
        // B], before(A, B) is 0 < 1, true, and before(B, A) is false. Duplicates compare their
        // first occurrences.
        return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
    }
}

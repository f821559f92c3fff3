/*
 * Tests search as reached from a tab's title bar. search opens SearchActivity from the given home
 * tab. The tests then type a word, pick a category and submit, and tap either a result or a saved
 * history entry.
 */
package com.lorvalix.ezagriculture.info;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.root;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.activity.SearchActivity;
import com.lorvalix.ezagriculture.activity.TrainDetailActivityTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 搜索 from a tab's search bar: results by category, opening one, and the kept history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HostedTest {

    private static Activity search(int tab) {
        Activity home = Steps.home(tab);
        // Several tabs may carry a view with this search id, so only the one currently shown is
        // tapped. get() fails the test if none is shown.
        View bar = Steps.views(root(home), View.class).stream()
                .filter(v -> v.getId() == R.id.title_search_container && v.isShown()).findFirst().get();
        tap(bar);
        return next(home, SearchActivity.class);
    }

    @Test
    public void resultsOfEachCategoryOpenTheirPage() {
        Activity search = search(1);
        Steps.type(search, R.id.search_activity_input, "小麦");
        // The news category is chosen before submitting, so the 小麦 results open a news article.
        tap(search.findViewById(R.id.search_type_news));
        tap(search.findViewById(R.id.search_activity_submit));
        tap(search, "夏粮收购陆续展开 小麦价格平稳");
        next(search, NewsDetailsActivity.class);

        // There is no second submit: switching to the training category is enough for its results
        // to appear for the same word.
        tap(search.findViewById(R.id.search_type_train));
        tap(search, "冬小麦冬前管理要点");
        // The course is identified by the COURSE_ID extra of the started intent.
        assertEquals("561", next(search, TrainDetailActivityTwo.class).getIntent().getStringExtra(TrainDetailActivityTwo.COURSE_ID));
    }

    @Test
    public void searchedWordsAreOfferedNextTime() {
        Activity first = search(0);
        Steps.type(first, R.id.search_activity_input, "大蒜");
        tap(first.findViewById(R.id.search_activity_submit));
        // The first search screen is finished before a new one is opened, so the word can only
        // come back from the kept history.
        first.finish();

        Activity again = search(2);
        // The second search runs on a different tab and in the tech category. Tapping the history
        // entry 大蒜 runs the search again and lists a matching tech article.
        tap(again.findViewById(R.id.search_type_tech));
        tap(again, "大蒜");
        waitFor(again, "大蒜高产栽培技术");
    }
}

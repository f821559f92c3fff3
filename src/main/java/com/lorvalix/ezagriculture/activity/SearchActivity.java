/*
 * Runs keyword searches against searchService and pages through the replies. submit() checks the
 * word and records it in the history, and search(0) asks for the first page. The scroll listener
 * asks for the next page. The category RadioGroup swaps in a fresh adapter and repeats the current
 * keyword. Each request carries a sequence number, and a reply is applied only while it is still
 * the newest and its category is still selected. Back returns from results to the history before
 * it closes the screen.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.SearchResultAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.HotSearchResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.SearchBean;
import com.lorvalix.ezagriculture.net.bean.SearchResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.SpUtil;
import com.lorvalix.ezagriculture.widget.FlowLayoutdemo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 搜索, opened from the search bar of the tab pages. A keyword is searched in one category at a
 * time (1 益农社, 2 农技推广, 3 供应, 4 培训, 5 乡村旅游, 6 资讯) and the results are shown by
 * SearchResultAdapter, a page more each time the list reaches its end. Searched words are kept
 * through SpUtil and offered as tags while no result is shown.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * At most ten words are kept; the oldest ones are dropped from the end.
     */
    private static final int HISTORY_MAX = 10;
    /**
     * A button's position in this array plus one is the category sent. For example, the third
     * button, search_type_supply, gives type 3.
     */
    private static final int[] TYPE_IDS = {R.id.search_type_club, R.id.search_type_tech, R.id.search_type_supply,
            R.id.search_type_train, R.id.search_type_tour, R.id.search_type_news};

    private EditText searchInput;
    private View historyContainer;
    private FlowLayoutdemo historyFlow;
    private RecyclerView resultList;
    private TextView emptyView;

    /**
     * Starts at 1 to match the first button, which onCreate checks.
     */
    private int searchType = 1;
    private String keyword;
    private int currentPage;
    private boolean hasNextPage;
    private boolean loading;
    /**
     * Raised for each request and by Back. Each callback compares its own copy with this value to
     * tell whether it is still the latest.
     */
    private int requestSeq;
    /**
     * Filled in place by each applied reply. setAdapter clears it and hands it to each new
     * adapter.
     */
    private final List<SearchBean> results = new ArrayList<>();
    private SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = findViewById(R.id.search_activity_input);
        historyContainer = findViewById(R.id.search_history_container);
        historyFlow = findViewById(R.id.search_history_flow);
        resultList = findViewById(R.id.search_result_list);
        emptyView = findViewById(R.id.search_result_empty);

        findViewById(R.id.search_activity_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_activity_submit).setOnClickListener(v -> submit());
        findViewById(R.id.search_history_clear).setOnClickListener(v -> {
            // Clearing saves an empty list and rebuilds the tags, which also hides the history
            // title.
            SpUtil.addList(new ArrayList<HotSearchResp>());
            showHistory();
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Both the keyboard's search action and a hardware Enter key-down start a search.
            // Returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit();
                return true;
            }
            return false;
        });

        RadioGroup typeGroup = findViewById(R.id.search_type_group);
        typeGroup.check(TYPE_IDS[0]);
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TYPE_IDS.length; i++) {
                if (TYPE_IDS[i] == checkedId) {
                    searchType = i + 1;
                }
            }
            // The adapter's rows depend on the category, so a new one is made.
            setAdapter();
            // With no keyword yet, a category change only resets the list. With a keyword, page 0
            // of the new category is requested.
            if (!TextUtils.isEmpty(keyword)) {
                search(0);
            }
        });

        resultList.setLayoutManager(new LinearLayoutManager(this));
        setAdapter();
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasNextPage && !loading) {
                    search(currentPage + 1);
                }
            }
        });
        showHistory();
    }

    private void setAdapter() {
        // Clearing first keeps the old category's rows out of the new adapter.
        results.clear();
        adapter = new SearchResultAdapter(this, searchType);
        adapter.setResult(results);
        resultList.setAdapter(adapter);
    }

    private void submit() {
        String word = searchInput.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast; the current keyword and results stay
        // as they are.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showShort(R.string.search_keyword_empty);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        keyword = word;
        saveHistory(word);
        search(0);
    }

    private void search(int page) {
        loading = true;
        final int type = searchType;
        // The category and the sequence number are captured at request time for the callback's
        // checks.
        final int seq = ++requestSeq;
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setType(type);
        queryInfo.setTitle(keyword);
        // The field currentPage advances only when a reply is applied, so a page that failed is
        // asked for again on the next scroll to the end.
        queryInfo.setCurrentPage(page);
        Services.searchService.search(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<SearchResp>>() {
            @Override
            protected void successResp(BaseResp<SearchResp> response) {
                // Only the newest request clears loading, so a late reply to an older request
                // cannot unblock paging while the newest is still pending.
                if (seq == requestSeq) loading = false;
                // A reply for a category, keyword or request the user has since left is dropped.
                if (seq != requestSeq || type != searchType || isFinishing()) return;
                SearchResp result = response.getResult();
                // Page 0 replaces the list and any later page appends to it. For example, page 1
                // arriving after 20 rows gives those 20 plus the new rows.
                if (page == 0) {
                    results.clear();
                }
                if (result != null && result.getList() != null) {
                    results.addAll(result.getList());
                }
                currentPage = page;
                // A null result counts as having no next page, which stops the scroll listener
                // from asking again.
                hasNextPage = result != null && result.isHasNextPage();
                adapter.notifyDataSetChanged();
                // Every applied reply hides the history and shows either the list or the empty
                // text.
                historyContainer.setVisibility(View.GONE);
                resultList.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
                emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseResp<SearchResp>> call, Throwable t) {
                super.onFailure(call, t);
                if (seq == requestSeq) loading = false;
            }
        });
    }

    /**
     * The newest word goes first; a word searched again moves to the front.
     */
    private void saveHistory(String word) {
        List<HotSearchResp> history = SpUtil.getList();
        if (history == null) {
            history = new ArrayList<>();
        }
        // Walking backwards lets items be removed without skipping the next one. Null entries are
        // dropped along with earlier copies of the word.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i) == null || word.equals(history.get(i).getName())) {
                history.remove(i);
            }
        }
        history.add(0, new HotSearchResp(word));
        // For example, with ten saved words, a new eleventh word is inserted at the front and the
        // word now at the end is removed.
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        SpUtil.addList(history);
        showHistory();
    }

    private void showHistory() {
        historyFlow.removeAllViews();
        List<HotSearchResp> history = SpUtil.getList();
        if (history != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (HotSearchResp item : history) {
                // Entries without a name are skipped, so no empty tag appears.
                if (item == null || TextUtils.isEmpty(item.getName())) continue;
                TextView tag = (TextView) inflater.inflate(R.layout.search_history_tag, historyFlow, false);
                tag.setText(item.getName());
                // Tapping a tag fills in the input, puts the cursor at its end and runs submit,
                // which also moves that word to the front of the history.
                tag.setOnClickListener(v -> {
                    searchInput.setText(item.getName());
                    searchInput.setSelection(item.getName().length());
                    submit();
                });
                historyFlow.addView(tag);
            }
        }
        // The title shows only when at least one tag was added.
        findViewById(R.id.search_history_title).setVisibility(historyFlow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // From the results, Back returns to the history first.
        if (historyContainer.getVisibility() != View.VISIBLE) {
            historyContainer.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            keyword = null;
            // Raising the sequence number makes any reply still in flight be dropped, so its
            // results do not reappear over the history.
            requestSeq++;
            setAdapter();
        } else {
            super.onBackPressed();
        }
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
}

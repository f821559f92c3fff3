/*
 * Shows an article as HTML in a web view and picks its source from the intent's type extra. Type 1
 * loads a technology detail from one service, type 2 loads a cooperative news item from another,
 * and any other value builds the page from extras supplied by the caller. Every path builds the
 * same page shape: a viewport meta tag and an image-width style, a base href of Services.HTML_URL
 * so relative links resolve, a centred title, a formatted time, the imageUrl extra as a centred
 * image, and then the body HTML. The two launch overloads match these paths.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.TechDetailBean;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.News;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.ProgressWebViewWrap;
import com.umeng.analytics.MobclickAgent;

public class NewsDetailsActivity extends TitleActivity {

    @BindView(R.id.web_view)
    ProgressWebViewWrap webView;
    /**
     * Used only for the title bar.
     */
    private String title;
    /**
     * Article id sent to the server for types 1 and 2; the content launch overload sets no id, so
     * it is null there.
     */
    private String id;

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
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            id = getIntent().getStringExtra("id");
            // A missing title leaves the bar title as TitleActivity set it.
            if (title != null) {
                setTitle(title);
            }
            // An absent type defaults to 0, which takes the default branch and renders from extras
            // alone.
            switch ((getIntent().getIntExtra("type", 0))) {
                case 1:
                    QueryInfo queryInfo = new QueryInfo();
                    queryInfo.setId(id);
                    Services.serviceService.agriTechDetail(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<TechDetailBean>>() {
                        @Override
                        protected void successResp(BaseResp<TechDetailBean> data) {
                            // The title and image URL go through escapeHtml before entering the
                            // markup, while the body content is appended as HTML without change.
                            String title = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\"><style>img {\n" +
                                    "\tmax-width: 100%;\n" +
                                    "} body {padding: 0 10px 10px 10px;}</style><base href=\"" + Services.HTML_URL + "\" /><p style=\"width: 100%;font-size: 18px;  color: #000; text-align: center;\">" + escapeHtml(data.getResult().getTitle()) + "</p>";
                            // createTime is turned into a string and parsed with Long.parseLong
                            // whatever its declared type, and a value that is not a whole number
                            // would throw.
                            String time = title + "<p style=\"width: 100%;font-size: 15px; color: #999; text-align: center;\">" + (DateUtils.formatDateYYMMDDHHMMSS(Long.parseLong("" + data.getResult().getCreateTime()))) + "</p>";
                            String image = time + "<p style=\"width: 100%;text-align: center;\"><img style=\"max-width: 100%\" src=\"" + escapeHtml(getIntent().getStringExtra("imageUrl")) + "\"/></p>";
                            String content = image + data.getResult().getContent();
                            webView.loadData(content);
                        }
                    });
                    break;
                case 2:
                    getDataOne(id);
                    break;
                default:
                    String title1 = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\"><style>img {\n" +
                            "\tmax-width: 100%;\n" +
                            "} body {padding: 0 10px 10px 10px;}</style><base href=\"" + Services.HTML_URL + "\" /><p style=\"width: 100%;font-size: 18px;  color: #000; text-align: center;\">" + escapeHtml(getIntent().getStringExtra("name")) + "</p>";
                    // A missing time extra defaults to 0, so the formatter is given epoch 0.
                    String time1 = title1 + "<p style=\"width: 100%;font-size: 15px; color: #999; text-align: center;\">" + (DateUtils.formatDateYYMMDDHHMMSS(getIntent().getLongExtra("time", 0))) + "</p>";
                    String image1 = time1 + "<p style=\"width: 100%;text-align: center;\"><img style=\"max-width: 100%\" src=\"" + escapeHtml(getIntent().getStringExtra("imageUrl")) + "\"/></p>";
                    String content1 = image1 + getIntent().getStringExtra("content");
                    webView.loadData(content1);
                    break;
            }
        }
    }


    /**
     * Fetches a cooperative news item by id and passes any non-null result to showDataOne; a null
     * reply or null result leaves the web view empty.
     */
    public void getDataOne(String infoId) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setId(infoId);
        Services.cooperativeService.cooperativeNewsDetail(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<News>>() {
            @Override
            protected void successResp(BaseResp<News> data) {
                if (data != null) {
                    News news = data.getResult();
                    if (news != null) {
                        showDataOne(news);
                    }
                }
            }
        });

    }

    /**
     * Builds the same page layout as the other branches from the item's title, creation time and
     * content, while imageUrl still comes from the launching intent.
     */
    public void showDataOne(News news) {
        String title = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\"><style>img {\n" +
                "\tmax-width: 100%;\n" +
                "} body {padding: 0 10px 10px 10px;}</style><base href=\"" + Services.HTML_URL + "\" /><p style=\"width: 100%;font-size: 18px;  color: #000; text-align: center;\">" + escapeHtml(news.getInfoTitle()) + "</p>";
        String time = title + "<p style=\"width: 100%;font-size: 15px; color: #999; text-align: center;\">" + (DateUtils.formatDateYYMMDDHHMMSS(Long.parseLong(news.getCreateTime() + ""))) + "</p>";
        String image = time + "<p style=\"width: 100%;text-align: center;\"><img style=\"max-width: 100%\" src=\"" + escapeHtml(getIntent().getStringExtra("imageUrl")) + "\"/></p>";
        String content = image + news.getInfoContent();
        webView.loadData(content);
    }

    /**
     * String.valueOf turns null into the text "null" before encoding, so a missing value renders
     * as that word instead of throwing; htmlEncode replaces <, >, &, and both quote characters
     * with entities.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Launch for server-backed articles; the id is looked up when type is 1 or 2.
     */
    public static void launch(Context context, String title, String id, int type, String imageUrl) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    /**
     * Launch for a page built entirely from the passed data: name becomes the heading, time is
     * given to DateUtils.formatDateYYMMDDHHMMSS, and content is appended as HTML.
     */
    public static void launch(Context context, String title, String name, int type, String imageUrl, long time, String content) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}

/*
 * Drives the news screens through Robolectric. Each test opens a home tab through Steps and waits
 * for texts the server supplies. It then taps a title, card or grid item and checks the activity
 * that the tap starts. Articles are judged by the HTML their WebView received through
 * loadDataWithBaseURL, which html polls until it is not null. Plain web pages are judged by the
 * last URL their WebView loaded. The helpers only ever read the first WebView found under the
 * activity's root.
 */
package com.lorvalix.ezagriculture.info;

import static com.lorvalix.ezagriculture.Steps.dialog;
import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.root;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.HomeBianMinServiceActivity;
import com.lorvalix.ezagriculture.activity.HomeGongYiServiceActivity;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.activity.SharePanelActivity;
import com.lorvalix.ezagriculture.activity.ShareWebActivity;
import com.lorvalix.ezagriculture.activity.WebActivity;
import com.lorvalix.ezagriculture.net.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News and information: the 资讯 tab, the home tab's lists, banner and notice, 更多 and 便民服务. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest extends HostedTest {

    @Test
    public void columnListPagesAndOpensTheArticleInItsWebView() {
        Activity home = Steps.home(1);
        // Waiting for the column name and then one of its titles makes sure the first page has
        // loaded before the list is scrolled.
        waitFor(home, "农业要闻");
        waitFor(home, "夏粮收购陆续展开 小麦价格平稳");

        PullLoadRecyclerView list = Steps.views(root(home), PullLoadRecyclerView.class).get(0);
        // The inner RecyclerView is scrolled by 5000 pixels to reach the end of the list. The test
        // then expects the no-more-data toast rather than a second page.
        list.getmRecyclerView().scrollBy(0, 5000);
        Steps.waitForToast("没有更多数据");

        // The same title is tapped after the failed page load, so the list must still open its
        // items.
        tap(home, "夏粮收购陆续展开 小麦价格平稳");
        Activity details = next(home, NewsDetailsActivity.class);
        assertPage(details, "夏粮收购陆续展开 小麦价格平稳", "主产区新麦陆续上市，收购价格总体平稳，优质麦价格略高。");
    }

    @Test
    public void homeBannerOpensItsArticle() {
        Activity home = Steps.home(0);
        tap(home, "春耕生产技术指导");
        assertPage(next(home, NewsDetailsActivity.class), "春耕生产技术指导", "各地抢抓墒情，加快春播进度。");
    }

    @Test
    public void homeTechPromotionListOpensTheTechArticle() {
        Activity home = Steps.home(0);
        waitFor(home, "全国春播粮食作物已过六成");
        // The home lists start on another tab, so the tech-promotion tab is selected before its
        // title can be tapped.
        tap(home.findViewById(R.id.home_tech_promotion));
        tap(home, "小麦赤霉病防治技术");
        assertPage(next(home, NewsDetailsActivity.class), "小麦赤霉病防治技术", "应在扬花初期喷施氰烯菌酯或戊唑醇");
    }

    @Test
    public void moreOpensTechPromotionByCategory() {
        Activity home = Steps.home(0);
        waitFor(home, "全国春播粮食作物已过六成");
        tap(home.findViewById(R.id.home_tech_promotion));
        // With the tech tab selected, 更多 opens the category page on its 农技推广 side, shown by the
        // header and the 畜牧业 category.
        tap(home.findViewById(R.id.agriculture_list_more));
        Activity more = next(home, HomeGongYiServiceActivity.class);
        waitFor(more, "农技推广");
        waitFor(more, "畜牧业");
        tap(more, "大蒜高产栽培技术");
        assertPage(next(more, NewsDetailsActivity.class), "大蒜高产栽培技术", "选用脱毒蒜种");
    }

    @Test
    public void moreOpensAgricultureNewsByColumn() {
        Activity home = Steps.home(0);
        // Without switching tabs first, the same 更多 button opens the news side, with 农业资讯 and its
        // columns.
        tap(home.findViewById(R.id.agriculture_list_more));
        Activity more = next(home, HomeGongYiServiceActivity.class);
        waitFor(more, "农业资讯");
        waitFor(more, "政策法规");
        waitFor(more, "全国春播粮食作物已过六成");
    }

    @Test
    public void welfareGridOpensItsPage() {
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.home_gongyi_service_card));
        Activity welfare = next(home, HomeGongYiServiceActivity.class);
        waitFor(welfare, "公益服务");
        waitFor(welfare, "种植业");
        tap(welfare, "法律援助进乡村");
        // The expected URL is Services.HTML_URL followed by the welfare section path and the
        // item's id.
        assertWebPage(next(welfare, ShareWebActivity.class), "法律援助进乡村", "/pages/welfare/673");
    }

    @Test
    public void convenienceGridOpensItsPage() {
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.home_bian_min_service_card));
        Activity services = next(home, HomeBianMinServiceActivity.class);
        waitFor(services, "便民服务");
        tap(services, "农业保险");
        assertWebPage(next(services, ShareWebActivity.class), "农业保险", "/pages/conveniences/662");
    }

    @Test
    public void sharedPageReportsThatTheShareFailed() {
        // Registering the package in the shadow package manager makes it count as installed, so
        // the share panel can offer it as a target.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.home_bian_min_service_card));
        Activity services = next(home, HomeBianMinServiceActivity.class);
        tap(services, "天气预报");
        Activity page = next(services, ShareWebActivity.class);
        // The title bar's right action on this page starts SharePanelActivity.
        tap(page.findViewById(R.id.text_rigth_operate));
        Activity share = next(page, SharePanelActivity.class);
        // The targets are looked up in dialog(), because they are not in the page's own view tree.
        tap(dialog(), "QQ");
        Steps.waitForToast("QQ 分享失败");
        // After the failure toast the panel finishes itself; idleUntil gives it up to 5000 ms.
        assertTrue(idleUntil(share::isFinishing, 5000));
    }

    @Test
    public void noticeBarOfALoggedInUserOpensTheNotice() {
        // The notice bar is checked with a logged-in user.
        Steps.logIn("13900000001");
        Activity home = Steps.home(0);
        tap(home, "欢迎加入");
        Activity notice = next(home, WebActivity.class);
        waitFor(notice, "欢迎加入");
        // Up to 20 seconds are allowed for the notice's HTML to reach the WebView. The next
        // assertion prints the HTML if the greeting is missing.
        assertTrue(idleUntil(() -> html(notice) != null, 20000));
        assertTrue(html(notice), html(notice).contains("欢迎使用益农服务"));
    }

    /** The title bar and the rendered article: its text and the server as the base of its links. */
    private static void assertPage(Activity details, String title, String text) {
        // The article arrives after a server call, so the data is polled for up to 20 seconds
        // before it is read.
        assertTrue(idleUntil(() -> html(details) != null, 20000));
        String html = html(details);
        // The base href must be Services.HTML_URL, so that relative links and images in the
        // article resolve against the server.
        assertTrue(html, html.contains("<base href=\"" + Services.HTML_URL + "\" />"));
        assertTrue(html, html.contains(title));
        assertTrue(html, html.contains(text));
    }

    private static void assertWebPage(Activity web, String title, String path) {
        waitFor(web, title);
        WebView view = Steps.views(root(web), WebView.class).get(0);
        // These pages are loaded by URL rather than by data, so the last loaded URL must equal
        // Services.HTML_URL plus the given path.
        assertEquals(Services.HTML_URL + path, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Returns the data of the last loadDataWithBaseURL call on the first WebView, or null while
     * nothing has been loaded that way; callers poll it through idleUntil.
     */
    private static String html(Activity activity) {
        WebView web = Steps.views(root(activity), WebView.class).get(0);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}

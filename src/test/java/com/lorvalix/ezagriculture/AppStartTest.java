/*
 * Starts the app through the package's launch intent under Robolectric and checks what a user
 * first sees. Home must open, each of the five bottom tabs must show text from the stub server's
 * seed tables, and clicked push notifications must route to home or to a detail screen. The seed
 * JSON is read once per class into a static field that values turns into the expected texts for
 * each tab. launch resolves an intent's component class by name and drives it through setup. The
 * push test steers the receiver by faking the running task list through the ActivityManager
 * shadow.
 */
package com.lorvalix.ezagriculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.activity.WebActivity;
import com.lorvalix.ezagriculture.net.bean.MiPushBean;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import robu.dfer.mipushlib.MiPushReceiver;

/** The app started as a user starts it: the launcher intent, the five tabs, a clicked push. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends HostedTest {
    /**
     * Holds only the seed's "tables" object, not the whole document; readSeed sets it once before
     * any test, and only values reads it.
     */
    private static JsonObject seed;

    @BeforeClass
    public static void readSeed() throws Exception {
        // The resource path is absolute on the test classpath; if the file is missing, the stream
        // is null, the reader cannot be built, and every test in the class fails.
        try (Reader in = new InputStreamReader(AppStartTest.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("tables");
        }
    }

    @Test
    public void launcherOpensHomeWhoseTabsShowTheServersContent() {
        Activity home = launch(launcherIntent());
        assertEquals(HomeActivity.class, home.getClass());
        View root = home.getWindow().getDecorView();
        RadioGroup tabs = home.findViewById(R.id.home_tab_group);

        // One row per tab, in tab-group order: each of the first four accepts any value from one
        // column of a seed table, and the last is the fixed prompt shown while nobody is logged
        // in.
        String[][] expected = {
                values("informations", "infoTitle"),
                values("columns", "columnName"),
                values("products", "productsName"),
                values("cooperatives", "gfcName"),
                {"点击登录"},
        };
        for (int tab = 0; tab < expected.length; tab++) {
            // Clicking child i of the RadioGroup checks it, and checking it is what switches to
            // tab i.
            tabs.getChildAt(tab).performClick();
            String[] any = expected[tab];
            // A single matching text is enough, because a tab may show only some of the seeded
            // rows; the load is asynchronous, so the test polls up to the 20000 timeout.
            boolean shown = idleUntil(() -> containsAny(visibleTexts(root), any), 20000);
            // The failure message lists every text seen, so a miss shows what the tab actually
            // rendered.
            assertTrue("tab " + tab + " shows one of " + String.join(", ", any) + ": " + visibleTexts(root), shown);
        }
    }

    @Test
    public void clickedPushStaysHomeForTypeZeroAndOpensItsDetailOtherwise() {
        // The same bean, with id "s-1", goes into both intents below; the second intent must hand
        // that id on as the supply_id extra.
        MiPushBean bean = new MiPushBean();
        bean.setId("s-1");
        // Type 0 with the notice flag set must leave home on its home tab and start nothing.
        Intent system = launcherIntent().putExtra("FORM_NOTICE_OPEN", true).putExtra("type", 0)
                .putExtra("FORM_NOTICE_OPEN_DATA", bean);
        Activity home = launch(system);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(R.id.home_tab_home, ((RadioGroup) home.findViewById(R.id.home_tab_group)).getCheckedRadioButtonId());

        // Type 3 instead must start the supply detail screen directly from home.
        Intent supply = launcherIntent().putExtra("FORM_NOTICE_OPEN", true).putExtra("type", 3)
                .putExtra("FORM_NOTICE_OPEN_DATA", bean);
        Intent opened = shadowOf(launch(supply)).getNextStartedActivity();
        assertEquals(SupplyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s-1", opened.getStringExtra("supply_id"));
    }

    @Test
    public void noticeBarShowsOnlyToAUserWithMessagesAndOpensTheFirst() {
        // Steps.home(0) here runs as a guest, who must not see the notice bar.
        Activity guest = Steps.home(0);
        assertFalse(guest.findViewById(R.id.home_notify_container).isShown());

        // A freshly registered user has a welcome message, and tapping its text must open the web
        // screen.
        Steps.logIn(Steps.newMobile());
        Activity home = Steps.home(0);
        Steps.tap(home, "欢迎加入");
        Steps.next(home, WebActivity.class);
    }

    @Test
    public void pushClickWithoutAnIdOpensTheAppOnlyWhenItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushBean bean = new MiPushBean();
        // The bean has a type but no id, so the click cannot point at any detail and can at most
        // open the app.
        bean.setType("supplyInfo");
        MiPushMessage message = new MiPushMessage();
        // The payload is the bean serialised to JSON under extra key "1", which is where the
        // receiver's input is placed.
        message.getExtra().put("1", GsonUtils.objToJson(bean));
        // Builds the intent the push receiver gets on a notification click: the message plus the
        // "clicked" kind.
        Intent click = new Intent().putExtra(PushMessageReceiver.EXTRA_PUSH_MESSAGE, message)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE_KIND, "clicked");
        // A top task belonging to the launcher stands for the app not being in front.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(top));
        // With the app not in front, the receiver must start the app's launch path; that intent is
        // then launched, must be home, and must start nothing further because there is no id.
        new MiPushReceiver().onReceive(app, click);
        Activity home = launch(shadowOf(app).getNextStartedActivity());
        assertEquals(HomeActivity.class, home.getClass());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Mutates the same task object, so the fake top activity is now the app's own home; the
        // receiver must then start nothing.
        top.topActivity = new ComponentName(app, HomeActivity.class);
        new MiPushReceiver().onReceive(app, click);
        assertNull(shadowOf(app).getNextStartedActivity());

        // An empty task list also counts as not running, so home is started again.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of());
        new MiPushReceiver().onReceive(app, click);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the push server's own payload, with an id, opens its detail in the running app
        message.getExtra().put("1", "{\"type\":\"supplyInfo\",\"id\":\"s-1\"}");
        // The task list is restored, and top still names HomeActivity, so the app counts as
        // running; with an id present, the detail screen is started straight from the application
        // context.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(top));
        new MiPushReceiver().onReceive(app, click);
        assertEquals("s-1", shadowOf(app).getNextStartedActivity().getStringExtra("supply_id"));
    }

    /**
     * Resolves the manifest's launcher activity as an explicit intent; launch relies on its
     * component being set.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * The intent must be explicit, because the class to build is read from its component name.
     */
    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, resume and visible, so its views
            // exist when this returns.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A column of the server's seed table. */
    private static String[] values(String table, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement row : seed.getAsJsonArray(table)) {
            JsonElement value = row.getAsJsonObject().get(field);
            if (value != null) {
                out.add(value.getAsString());
            }
        }
        return out.toArray(new String[0]);
    }

    /**
     * Returns true on the first exact match in texts; an empty any array gives false.
     */
    private static boolean containsAny(List<String> texts, String[] any) {
        for (String text : any) {
            if (texts.contains(text)) {
                return true;
            }
        }
        return false;
    }
}

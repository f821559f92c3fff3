package com.lorvalix.ezagriculture;

import static com.lorvalix.ezagriculture.HostedTest.idleUntil;
import static com.lorvalix.ezagriculture.HostedTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.SelectDetailAddressActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.InfomationerCertificationReq;
import com.lorvalix.ezagriculture.net.bean.NameCertificationReq;
import com.lorvalix.ezagriculture.net.bean.UserInfoResp;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * The user's steps that the job tests of several areas share: the app's start on a home tab,
 * taps, the screen a tap started, texts, toasts and dialogs, the SMS login through the real
 * LoginActivity, the picture selector, follows, and the server's review desk.
 */
public final class Steps {
    /**
     * One counter for the whole JVM, so the mobiles stay distinct across test classes. It starts
     * at 1.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    private Steps() {
    }

    /**
     * A mobile that no test has used, so that it belongs to a new user. Generated mobiles start
     * with 137: the fixed ones of the tests start with 139, the seed's users' with 138.
     */
    public static String newMobile() {
        // The first call gives "13700000001". The number stays 11 digits for up to 99,999,999
        // calls.
        return String.format("137%08d", MOBILES.incrementAndGet());
    }

    // ---------------------------------------------------------------- screens

    /** The app started through its launcher intent, showing bottom tab {@code tab} (0 首页 ... 4 我的). */
    public static ActivityController<HomeActivity> launch(int tab) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        // Goes through tap(View), so the click waits for the main looper and then settles.
        tap(((RadioGroup) home.get().findViewById(R.id.home_tab_group)).getChildAt(tab));
        // A one-element array lets the lambda hand back the fragment it found.
        Fragment[] shown = new Fragment[1];
        // The tab counts as shown only once its fragment exists under "home_tab_" + tab and has a
        // view. The assertion fails after 5 s.
        assertTrue("tab " + tab + " shown", idleUntil(() -> (shown[0] = home.get().getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + tab)) != null && shown[0].getView() != null, 5000));
        // Lets the new tab's first calls to the server be answered.
        settle();
        return home;
    }

    /** The home screen of {@link #launch}. */
    public static HomeActivity home(int tab) {
        return launch(tab).get();
    }

    /** Opens the activity an intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("a screen was started", intent);
        try {
            // Only explicit intents work here: an intent with no component fails with a
            // NullPointerException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the last tap on {@code from} started (once it did), checking that it is {@code type}. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the start queued, and the wait ends after at most 10 s. A start of another
        // type keeps it waiting. A timeout is reported by the assertions below.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()), 10000);
        // Taking the intent out of the queue lets a later next() find the start that follows it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last, once one shows. */
    public static View dialog() {
        // Takes the latest dialog only, which may be an earlier one that is still showing.
        assertTrue("a dialog shows", idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    // ---------------------------------------------------------------- taps and texts

    /** Taps a view on screen (ButterKnife takes a tap only after the main looper ran since the last one) and lets the screen settle. */
    public static void tap(View view) {
        // A hidden view fails the test, so the test cannot make a tap a user could not make.
        assertTrue("on screen: " + view, view.isShown());
        // Runs the main looper before the click, as the ButterKnife note above requires.
        idleUntil(() -> true, 0);
        view.performClick();
        settle();
    }

    /**
     * Lets the screen settle as a user waits for it: runs the main looper until the app's calls
     * to the server are answered and their answers handled (at most 10 s).
     */
    public static void settle() {
        Dispatcher calls;
        try {
            // Reads the private static field "retrofit" of Services by reflection. Renaming it
            // breaks every wait. The call factory is taken to be an OkHttpClient.
            Field retrofit = Services.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            calls = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Both must hold at once: an answered call posts its handling to the main looper, and that
        // handling may start new calls. After 10 s it stops waiting without failing.
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
    }

    /** Waits for {@code text} under root and taps it, or the nearest view around it that takes taps (a list row). */
    public static void tap(View root, String text) {
        View view = waitFor(root, text);
        // Climbs to the nearest ancestor with a click listener. If none has one, the climb ends at
        // the top view of the tree, and that view is tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static void tap(Activity activity, String text) {
        tap(root(activity), text);
    }

    /** Taps these texts in turn in the dialog shown last (e.g. a province, a city, then 确定). */
    public static void tapInDialog(String... texts) {
        for (String text : texts) {
            // The dialog is looked up again for each text, because one tap may close it or open
            // the next one.
            tap(dialog(), text);
        }
    }

    /** Waits (up to 20 s) until a shown text view under root says exactly {@code text}, and returns it. */
    public static TextView waitFor(View root, String text) {
        TextView[] found = new TextView[1];
        // Polls for up to 20 s. A failure lists the texts that were on screen.
        boolean shown = idleUntil(() -> (found[0] = text(root, text)) != null, 20000);
        assertTrue("shows \"" + text + "\": " + visibleTexts(root), shown);
        return found[0];
    }

    public static TextView waitFor(Activity activity, String text) {
        return waitFor(root(activity), text);
    }

    /** The shown text view under root that says exactly {@code text}, or null. */
    public static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // The text is trimmed and must match exactly, and hidden views are skipped. The first
            // match in tree order wins.
            if (text.equals(String.valueOf(view.getText()).trim()) && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The views of a type under root, in tree order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            // Adds a parent before its children, depth first, which gives tree order.
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The shown view with this id (hidden tabs may hold others with the same id). */
    public static View shown(Activity activity, int id) {
        for (View view : views(root(activity), View.class)) {
            // Returns the first shown match, or null.
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    public static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    /** The text of the latest toast: a plain one's, or the text in the view that utilcodex's ToastUtils gives it. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // Falls back to the toast's own view only when the plain text is null or empty.
        if (toast != null && (text == null || text.isEmpty()) && toast.getView() != null) {
            return String.join("", visibleTexts(toast.getView()));
        }
        return text;
    }

    /** Waits until the latest toast says {@code text}. */
    public static void waitForToast(String text) {
        // Only the latest toast counts; a matching toast that a later one replaced does not.
        assertTrue("toast \"" + text + "\", last: " + toast(), idleUntil(() -> text.equals(toast()), 20000));
    }

    // ---------------------------------------------------------------- login

    /** Types the mobile on a screen with an SMS code row, asks for the code and types the one the server sent. */
    public static void enterSmsCode(Activity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.input_phone)).setText(mobile);
        // Clears earlier toasts, so an old "验证码已发送" cannot satisfy the wait below.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.get_verfify_code));
        // Waits for both the toast and the code the server recorded for this mobile, which is then
        // typed in.
        assertTrue("the code was sent", idleUntil(() -> ShadowToast.showedToast("验证码已发送") && StubServer.lastSmsCode(mobile) != null, 20000));
        ((EditText) screen.findViewById(R.id.input_verrify_code)).setText(StubServer.lastSmsCode(mobile));
    }

    /** Logs in on the login screen with the SMS code the server sent; the screen closes. */
    public static void smsLogin(LoginActivity login, String mobile) {
        enterSmsCode(login, mobile);
        tap(login.findViewById(R.id.btn_next));
        // Success is the login screen finishing. The last toast appears in the message when it
        // does not.
        assertTrue("logged in: " + toast(), idleUntil(login::isFinishing, 20000));
        assertTrue(DataCenter.getInstance().isLogin());
    }

    /** Logs {@code mobile} in through the real login screen; a new user's account page is skipped. */
    public static void logIn(String mobile) {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        smsLogin(login, mobile);
        // Drops the account page started for a new user, so a later next() does not take it.
        shadowOf(login).clearNextStartedActivities();
    }

    /**
     * Lets the server's review desk approve what has waited for it (stubserver.reviewSeconds, 10 s):
     * the time passes at once on the server's clock and the main looper's.
     */
    public static void passReviewTime() {
        // 11 s is one more than the 10 s review time. Both clocks move, so the server approves and
        // the app's delayed work on the main looper runs.
        StubServer.passTime(Duration.ofSeconds(11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    /**
     * Logs in and certifies the user's real name as the certification screens do, through the
     * server's review; then logs in again, so the app holds the certified user.
     */
    public static void loginCertified(String mobile) throws IOException {
        logIn(mobile);
        NameCertificationReq name = new NameCertificationReq();
        name.setUserName("孟实名");
        name.setIdentityCard("340123199001011234");
        // Certifies through the service with the logged-in token, not through the screens. A
        // resultFlag of 0 is taken as accepted.
        assertEquals(0, Services.userService.nameCertification(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(name))
                .execute().body().getResultFlag());
        passReviewTime();
        // Status 4 is read here as approved, as the message says.
        assertEquals("real name approved", 4, user().getCertificationStatus());
        // Logs in again so the app loads the user as the server now holds it.
        logIn(mobile);
    }

    /** Logs in a certified user and makes them an information officer (信息员) in the same way. */
    public static void loginAsNewMessenger(String mobile) throws IOException {
        loginCertified(mobile);
        assertEquals(0, Services.userService.infomationerCertification(KeyUtils.getSysToken(), KeyUtils.getKey(),
                GsonUtils.objToJson(new InfomationerCertificationReq())).execute().body().getResultFlag());
        passReviewTime();
        // User flag 2 is read here as an approved information officer.
        assertEquals("messenger approved", 2, user().getUserFlag());
        logIn(mobile);
    }

    private static UserInfoResp user() throws IOException {
        // The request body is the empty JSON object "{}".
        return Services.userService.userInfo(KeyUtils.getSysToken(), KeyUtils.getKey(), "{}").execute().body().getResult();
    }

    // ---------------------------------------------------------------- pictures and places

    /**
     * Taps the view that opens the picture selector and answers it with one small PNG picture. The
     * selector ignores a start within 800 ms (real time) of the last one, a fast double tap; the
     * pause a user makes between two pictures is let pass at once.
     */
    public static void pickPicture(Activity host, View opener) {
        try {
            // Resetting lastClickTime to 0 makes the time since the last start exceed 800 ms.
            // Without it, a second picture within 800 ms of real time is ignored.
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tap(opener);
        // The start of the selector for a result; the assertion below fails the test if there was
        // none.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the picture selector was started", picker);
        // The same start is also queued as a plain started activity. Removing it keeps next() from
        // finding the selector.
        shadowOf(host).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        try {
            File file = File.createTempFile("picked", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8 by 8 PNG file. It is used for the plain, cut and compressed paths, so
                // whichever path is read exists.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            media.setPath(file.getPath());
            media.setCutPath(file.getPath());
            media.setCompressPath(file.getPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        media.setMimeType("image/png");
        // These flags go with the cut and compressed paths set above.
        media.setCut(true);
        media.setCompressed(true);
        // A mutable ArrayList, since List.of alone gives an unmodifiable list.
        List<LocalMedia> picked = new ArrayList<>(List.of(media));
        // Delivers RESULT_OK with the picked list to the host's onActivityResult, as the selector
        // would.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    /** Adds a picture to a form's image grid through its last cell and the picture selector. */
    public static void addPicture(Activity form, RecyclerView grid) {
        int before = grid.getAdapter().getItemCount();
        // The last cell is the one that opens the selector. It must be laid out, or no view holder
        // is found.
        pickPicture(form, grid.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.submit_question_image_adapter_item_image));
        // An upload counts as done once the grid holds one more item, waiting at most 10 s.
        assertTrue("the picture was uploaded", idleUntil(() -> grid.getAdapter().getItemCount() == before + 1, 10000));
    }

    /** Taps the field that opens SelectDetailAddressActivity, taps its map and confirms; returns the address. */
    public static String pickMapAddress(Activity form, View field) {
        // Clicks directly, without tap()'s on-screen check and settle.
        field.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        SelectDetailAddressActivity picker = open(intent);
        View map = picker.findViewById(R.id.select_details_address_map);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, half the width across and a third of the height
        // down, 50 ms apart: a tap on the map.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 3f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 3f, 0));
        TextView address = picker.findViewById(R.id.select_details_address_tv);
        // The address text is set once it starts with "北纬".
        assertTrue(idleUntil(() -> address.getText().toString().startsWith("北纬"), 5000));
        picker.findViewById(R.id.select_details_address_tv_yes).performClick();
        // Confirming must finish the picker at once.
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the form, as the system would.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the main looper once so the form handles the result.
        idleUntil(() -> true, 0);
        return address.getText().toString();
    }

    // ---------------------------------------------------------------- follows

    /** Follows an item as the detail screens do (FollowsUtil). */
    public static void follow(int type, String id) {
        // An array lets the callback flip the flag from inside the lambda.
        boolean[] done = {false};
        FollowsUtil.getInstance().addFollow(type, id, () -> done[0] = true);
        assertTrue("followed " + id, idleUntil(() -> done[0], 10000));
    }

    /** Whether the server holds the logged-in user's follow of an item, by its detail. */
    public static boolean followed(int type, String id) {
        // The query body is {"id":"<id>"}.
        String query = "{\"id\":\"" + id + "\"}";
        String token = KeyUtils.getSysToken(), key = KeyUtils.getKey();
        try {
            // Types 3 to 7 read these details. Any other type is read as a buying detail.
            switch (type) {
                case 3:
                    return Services.cooperativeService.cooperativeDetail(token, key, query).execute().body().getResult().getMap().isFollowed();
                case 4:
                    return Services.expertService.expertDetail(token, key, query).execute().body().getResult().getMap().isFollowed();
                case 5:
                    return Services.buySellService.supplyDetail(token, key, query).execute().body().getResult().getMap().isFollowed();
                case 6:
                    return Services.homeService.getMingSuDetail(token, key, query).execute().body().getResult().getMap().isFollowed();
                case 7:
                    return Services.cooperativeService.cooperativeProductsDetail(token, key, query).execute().body().getResult().getMap().isFollowed();
                default:
                    return Services.buySellService.buyingDetail(token, key, query).execute().body().getResult().getMap().isFollowed();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

package com.lorvalix.ezagriculture.market;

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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The user's steps shared by the market and cooperative tests. */
public final class Steps {
    private Steps() {
    }

    /** Starts the app through its launcher intent and shows bottom tab {@code tab}. */
    public static Activity home(int tab) {
        Context context = RuntimeEnvironment.getApplication();
        Activity home = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        ((RadioGroup) home.findViewById(R.id.home_tab_group)).getChildAt(tab).performClick();
        idleUntil(() -> false, 300);
        return home;
    }

    /** Logs in with the SMS code through the real LoginActivity. */
    public static void login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.input_phone)).setText(mobile);
        String before = StubServer.lastSmsCode(mobile);
        login.findViewById(R.id.get_verfify_code).performClick();
        assertTrue(idleUntil(() -> StubServer.lastSmsCode(mobile) != null && !StubServer.lastSmsCode(mobile).equals(before), 10000));
        ((TextView) login.findViewById(R.id.input_verrify_code)).setText(StubServer.lastSmsCode(mobile));
        login.findViewById(R.id.btn_next).performClick();
        assertTrue("logged in: " + toast(), idleUntil(() -> DataCenter.getInstance().isLogin(), 10000));
        // a new user is sent on to AccountInfoSettingActivity, which the steps here skip
        shadowOf(login).clearNextStartedActivities();
    }

    /**
     * Logs in and certifies the user's real name as the certification screens do, waiting for the
     * server's review; then logs in again, so the app holds the certified user.
     */
    public static void loginCertified(String mobile) throws IOException {
        login(mobile);
        NameCertificationReq name = new NameCertificationReq();
        name.setUserName("孟实名");
        name.setIdentityCard("340123199001011234");
        assertEquals(0, Services.userService.nameCertification(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(name))
                .execute().body().getResultFlag());
        assertTrue("real name approved", idleUntil(() -> user().getCertificationStatus() == 4, 30000));
        login(mobile);
    }

    /** Logs in a certified user and makes them an information officer (信息员) in the same way. */
    public static void loginAsNewMessenger(String mobile) throws IOException {
        loginCertified(mobile);
        assertEquals(0, Services.userService.infomationerCertification(KeyUtils.getSysToken(), KeyUtils.getKey(),
                GsonUtils.objToJson(new InfomationerCertificationReq())).execute().body().getResultFlag());
        assertTrue("messenger approved", idleUntil(() -> user().getUserFlag() == 2, 30000));
        login(mobile);
    }

    private static UserInfoResp user() {
        try {
            Thread.sleep(300);
            return Services.userService.userInfo(KeyUtils.getSysToken(), KeyUtils.getKey(), "{}").execute().body().getResult();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows an item as the detail screens do (FollowsUtil). */
    public static void follow(int type, String id) {
        boolean[] done = {false};
        FollowsUtil.getInstance().addFollow(type, id, () -> done[0] = true);
        assertTrue("followed " + id, idleUntil(() -> done[0], 10000));
    }

    /** Whether the server holds the logged-in user's follow of an item, by its detail. */
    public static boolean followed(int type, String id) {
        try {
            return detail(type, id);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean detail(int type, String id) throws IOException {
        String query = "{\"id\":\"" + id + "\"}";
        String token = KeyUtils.getSysToken(), key = KeyUtils.getKey();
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
    }

    /** Opens the activity an intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("a screen was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the last tap on {@code from} started, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Waits until the text is shown under the activity's window. */
    public static void waitFor(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        assertTrue(text + " shown in " + visibleTexts(root), idleUntil(() -> visibleTexts(root).contains(text), 15000));
    }

    /** Taps the shown text, or the nearest enclosing view that takes taps. */
    public static void tap(Activity activity, String text) {
        waitFor(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleUntil(() -> false, 100);
    }

    /** Taps the text in the dialog shown last. */
    public static void tapInDialog(String text) {
        assertTrue("a dialog is shown", idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(text + " in the dialog: " + visibleTexts(root), idleUntil(() -> find(root, text) != null, 10000));
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleUntil(() -> false, 100);
    }

    /** The text of the toast shown last, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            text = String.join("", visibleTexts(toast.getView()));
        }
        return text;
    }

    /** Waits until the toast shows this text. */
    public static void waitForToast(String text) {
        assertTrue("toast " + text + ", not " + toast(), idleUntil(() -> text.equals(toast()), 10000));
    }

    /** Picks a picture for the form's image grid as the picture selector hands it back. */
    public static void addPicture(Activity form, RecyclerView grid) throws IOException {
        int before = grid.getAdapter().getItemCount();
        // the picture selector ignores a second start within 800 ms (a fast double tap)
        idleUntil(() -> false, 850);
        grid.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.submit_question_image_adapter_item_image).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertNotNull("the picture selector was started", pick);
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCutPath(file.getPath());
        media.setCut(true);
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertTrue("the picture was uploaded", idleUntil(() -> grid.getAdapter().getItemCount() == before + 1, 10000));
    }

    /** Taps the field that opens SelectDetailAddressActivity, taps its map and confirms; returns the address. */
    public static String pickMapAddress(Activity form, View field) {
        field.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        SelectDetailAddressActivity picker = open(intent);
        View map = picker.findViewById(R.id.select_details_address_map);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 3f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 3f, 0));
        TextView address = picker.findViewById(R.id.select_details_address_tv);
        assertTrue(idleUntil(() -> address.getText().toString().startsWith("北纬"), 5000));
        picker.findViewById(R.id.select_details_address_tv_yes).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> false, 100);
        return address.getText().toString();
    }

    /** The shown view with this id (hidden tabs may hold others with the same id). */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.lorvalix.ezagriculture.account;

import static com.lorvalix.ezagriculture.HostedTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.AccountInfoSettingActivity;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.fragment.CertificationBaseInfoFragment;
import com.lorvalix.ezagriculture.fragment.CertificationIntroduceFragment;
import com.lorvalix.ezagriculture.fragment.CertificationWaitingCheckFragment;
import com.lorvalix.ezagriculture.fragment.ShiMingRenZhengThreeFragment;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** Shared steps of the account tests: the app's start, the mine tab and the SMS login. */
final class AccountSteps {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private AccountSteps() {
    }

    /** A mobile number no earlier test has used, so that it belongs to a new user. */
    static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** The app started through its launcher intent, on the mine tab. */
    static ActivityController<HomeActivity> homeOnMineTab() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_mine);
        idleUntil(() -> home.get().findViewById(R.id.name) != null, 5000);
        return home;
    }

    /** Taps a view as a user can: it must be on screen; ButterKnife takes a tap only after the looper ran since the last one. */
    static void tap(View view) {
        assertTrue("on screen: " + view, view.isShown());
        idleUntil(() -> false, 100);
        view.performClick();
    }

    /** Opens the activity that the last tap on the caller started, with that tap's intent. */
    static <T extends Activity> ActivityController<T> next(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Types the mobile on a screen with an SMS code row, asks for the code and types the one the server sent. */
    static void enterSmsCode(Activity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.input_phone)).setText(mobile);
        ShadowToast.reset();
        tap(screen.findViewById(R.id.get_verfify_code));
        assertTrue("the code was sent", idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) screen.findViewById(R.id.input_verrify_code)).setText(StubServer.lastSmsCode(mobile));
    }

    /** Types the mobile, asks for the SMS code, types the code the server sent and taps 登录. */
    static void smsLogin(LoginActivity login, String mobile) {
        enterSmsCode(login, mobile);
        tap(login.findViewById(R.id.btn_next));
        assertTrue("login finished", idleUntil(login::isFinishing, 10000));
    }

    /** The app on the mine tab with this user logged in through the mine tab's 点击登录; a new user saves the account page as it is. */
    static ActivityController<HomeActivity> loggedIn(String mobile) {
        ActivityController<HomeActivity> home = homeOnMineTab();
        tap(home.get().findViewById(R.id.name));
        LoginActivity login = next(home.get(), LoginActivity.class).get();
        smsLogin(login, mobile);
        Intent setting = shadowOf(login).getNextStartedActivity();
        if (setting != null) {
            AccountInfoSettingActivity page = Robolectric.buildActivity(AccountInfoSettingActivity.class, setting).setup().get();
            tap(page.findViewById(R.id.btn_ok));
            assertTrue(idleUntil(page::isFinishing, 10000));
            next(page, HomeActivity.class);
        }
        home.pause().resume();
        TextView name = home.get().findViewById(R.id.name);
        assertTrue(idleUntil(() -> !"点击登录".equals(name.getText().toString()), 10000));
        return home;
    }

    /** Answers the picture picker that the last tap on the host opened with one picture. */
    static void pickPicture(Activity host, String name) {
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the picker opened", picker);
        shadowOf(host).getNextStartedActivity();
        File file = new File(host.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setCutPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCut(true);
        media.setCompressed(true);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Ends the app's session at the server, as another device's logout or an expiry would. */
    static void logOutAtTheServer() throws IOException {
        assertEquals(200, post("users/logout", KeyUtils.getSysToken()));
    }

    /** The HTTP status of the server's answer to this call with this token. */
    static int post(String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.ensureStarted() + "/aiivapp/rest/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("sysToken=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /** Picks these names in turn in the address dialog shown in this fragment manager, then submits. */
    static void pickArea(FragmentManager fm, String... names) {
        pickInDialog(fm, "AddressSelectDialog", names);
    }

    /** Picks these names in turn in the list of the picker dialog with this tag, then submits. */
    static void pickInDialog(FragmentManager fm, String tag, String... names) {
        assertTrue(idleUntil(() -> fm.findFragmentByTag(tag) != null, 5000));
        View root = ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        for (String name : names) {
            View[] item = new View[1];
            assertTrue(name, idleUntil(() -> (item[0] = row(root.findViewById(R.id.recycler_view), name)) != null, 10000));
            tap(item[0]);
        }
        tap(root.findViewById(R.id.submit));
        idleUntil(() -> fm.findFragmentByTag(tag) == null, 5000);
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (HostedTest.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the last toast, whether made by Toast.makeText or shown by utilcodex's ToastUtils in its own view. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("", HostedTest.visibleTexts(toast.getView()));
    }

    /** The step now shown by the certification screen, once it is of this type. */
    static <T extends Fragment> T step(ExpertRenZhengActivity cert, Class<T> type) {
        Fragment[] shown = new Fragment[1];
        assertTrue(type.getSimpleName(), idleUntil(() -> type.isInstance(shown[0] = cert.getSupportFragmentManager()
                .findFragmentById(R.id.content_container)) && shown[0].getView() != null, 10000));
        return type.cast(shown[0]);
    }

    /** Taps each photo of the step shown and answers its picker with a picture. */
    static void uploadPhotos(ExpertRenZhengActivity cert, int... photos) {
        for (int photo : photos) {
            tap(cert.findViewById(photo));
            pickPicture(cert, "photo" + photo + ".png");
            idleUntil(() -> false, 1500);
        }
    }

    /**
     * Runs the real-name certification from the mine tab's verification row (intro, name and ID
     * card, three ID photos) and returns the screen on its waiting page.
     */
    static ExpertRenZhengActivity submitRealName(ActivityController<HomeActivity> home) {
        tap(home.get().findViewById(R.id.go_verified));
        ExpertRenZhengActivity cert = next(home.get(), ExpertRenZhengActivity.class).get();
        tap(step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn));
        step(cert, CertificationBaseInfoFragment.class);
        ((EditText) cert.findViewById(R.id.input_real_name)).setText("王小农");
        ((EditText) cert.findViewById(R.id.input_id_card)).setText("11010519491231002X");
        ((Spinner) cert.findViewById(R.id.input_sex)).setSelection(2);
        tap(cert.findViewById(R.id.btn_next));
        step(cert, ShiMingRenZhengThreeFragment.class);
        uploadPhotos(cert, R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_two,
                R.id.fragment_me_chant_ren_zheng_four_three);
        tap(cert.findViewById(R.id.btn_next));
        step(cert, CertificationWaitingCheckFragment.class);
        return cert;
    }

    /** A new user, logged in on the mine tab, whose real-name certification the server has approved. */
    static ActivityController<HomeActivity> realNameCertified() {
        ActivityController<HomeActivity> home = loggedIn(newMobile());
        tap(submitRealName(home).findViewById(R.id.btn_next));
        idleUntil(() -> false, 10500);
        home.pause().resume();
        TextView role = home.get().findViewById(R.id.user_flag);
        assertTrue(idleUntil(() -> "实名认证".equals(role.getText().toString()), 10000));
        return home;
    }

    /** Taps a certification card of the home tab and returns the certification screen it opened. */
    static ExpertRenZhengActivity certificationFromHomeCard(ActivityController<HomeActivity> home, int card) {
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_home);
        idleUntil(() -> home.get().findViewById(card) != null, 5000);
        tap(home.get().findViewById(card));
        assertTrue(idleUntil(() -> shadowOf(home.get()).peekNextStartedActivity() != null, 10000));
        return next(home.get(), ExpertRenZhengActivity.class).get();
    }
}

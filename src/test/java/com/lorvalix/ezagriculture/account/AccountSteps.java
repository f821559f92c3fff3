package com.lorvalix.ezagriculture.account;

import static com.lorvalix.ezagriculture.HostedTest.idleUntil;
import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.AccountInfoSettingActivity;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.fragment.CertificationBaseInfoFragment;
import com.lorvalix.ezagriculture.fragment.CertificationIntroduceFragment;
import com.lorvalix.ezagriculture.fragment.CertificationWaitingCheckFragment;
import com.lorvalix.ezagriculture.fragment.ShiMingRenZhengThreeFragment;
import com.lorvalix.ezagriculture.util.KeyUtils;

import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The account tests' own steps: the login through the mine tab, the server's sessions and the certifications. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** The app on the mine tab with this user logged in through the mine tab's 点击登录; a new user saves the account page as it is. */
    static ActivityController<HomeActivity> loggedIn(String mobile) {
        ActivityController<HomeActivity> home = Steps.launch(4);
        // The name field reads "点击登录" while logged out; tapping it opens the login screen.
        tap(home.get().findViewById(R.id.name));
        LoginActivity login = next(home.get(), LoginActivity.class);
        Steps.smsLogin(login, mobile);
        // Only a new user gets the account page after login; for a known user this is null.
        Intent setting = shadowOf(login).getNextStartedActivity();
        if (setting != null) {
            AccountInfoSettingActivity page = Steps.open(setting);
            tap(page.findViewById(R.id.btn_ok));
            assertTrue(idleUntil(page::isFinishing, 10000));
            // Saving the page starts a HomeActivity, which is opened to consume the start. The
            // controller returned is still the first home screen.
            next(page, HomeActivity.class);
        }
        // Pauses and resumes the first home screen so it shows the logged-in user; the wait below
        // confirms it.
        home.pause().resume();
        TextView name = home.get().findViewById(R.id.name);
        assertTrue(idleUntil(() -> !"点击登录".equals(name.getText().toString()), 10000));
        return home;
    }

    /** Ends the app's session at the server, as another device's logout or an expiry would. */
    static void logOutAtTheServer() throws IOException {
        // Logs out the token the app now holds. Only status 200 passes.
        assertEquals(200, post("users/logout", KeyUtils.getSysToken()));
    }

    /** The HTTP status of the server's answer to this call with this token. */
    static int post(String path, String token) throws IOException {
        // ensureStarted() gives the base URL, and the call goes under /aiivapp/rest/.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.ensureStarted() + "/aiivapp/rest/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The token is URL-encoded as a form field.
            out.write(("sysToken=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection reports error statuses here rather than throwing.
        return c.getResponseCode();
    }

    /** The step now shown by the certification screen, once it is of this type. */
    static <T extends Fragment> T step(ExpertRenZhengActivity cert, Class<T> type) {
        Fragment[] shown = new Fragment[1];
        // The step counts only once the container holds this fragment type with its view, waiting
        // at most 10 s.
        assertTrue(type.getSimpleName(), idleUntil(() -> type.isInstance(shown[0] = cert.getSupportFragmentManager()
                .findFragmentById(R.id.content_container)) && shown[0].getView() != null, 10000));
        return type.cast(shown[0]);
    }

    /** Taps each photo of the step shown and answers its picker with a picture (each upload finishes before the next tap). */
    static void uploadPhotos(ExpertRenZhengActivity cert, int... photos) {
        for (int photo : photos) {
            // pickPicture settles after each photo, so each upload ends before the next tap.
            Steps.pickPicture(cert, cert.findViewById(photo));
        }
    }

    /**
     * Runs the real-name certification from the mine tab's verification row (intro, name and ID
     * card, three ID photos) and returns the screen on its waiting page.
     */
    static ExpertRenZhengActivity submitRealName(ActivityController<HomeActivity> home) {
        tap(home.get().findViewById(R.id.go_verified));
        ExpertRenZhengActivity cert = next(home.get(), ExpertRenZhengActivity.class);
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
        ActivityController<HomeActivity> home = loggedIn(Steps.newMobile());
        // btn_next on the waiting page.
        tap(submitRealName(home).findViewById(R.id.btn_next));
        Steps.passReviewTime();
        home.pause().resume();
        TextView role = home.get().findViewById(R.id.user_flag);
        // The role row reads "实名认证" once the approval reaches the app.
        assertTrue(idleUntil(() -> "实名认证".equals(role.getText().toString()), 10000));
        return home;
    }

    /** Taps a certification card of the home tab and returns the certification screen it opened. */
    static ExpertRenZhengActivity certificationFromHomeCard(ActivityController<HomeActivity> home, int card) {
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_home);
        idleUntil(() -> home.get().findViewById(card) != null, 5000);
        tap(home.get().findViewById(card));
        // The card's tap must start a screen within 10 s.
        assertTrue(idleUntil(() -> shadowOf(home.get()).peekNextStartedActivity() != null, 10000));
        return next(home.get(), ExpertRenZhengActivity.class);
    }
}

/*
 * Runs the login flows through Robolectric activities: an SMS login for a fresh mobile that
 * continues into account setup, an SMS login for a known mobile that returns straight home, a
 * password reset followed by a password login, and a session ended at the server. Each test starts
 * from a HomeActivity controller made by Steps and follows each started activity with next. After
 * each flow the home controller is paused and resumed, and the mine tab's texts are then polled
 * with idleUntil for up to 10 seconds. The DataCenter singleton is the shared state whose login
 * flag and user info the tests read back.
 */
package com.lorvalix.ezagriculture.account;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.AccountInfoSettingActivity;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.LoginSecondActivity;
import com.lorvalix.ezagriculture.activity.PasswordResetActivity;
import com.lorvalix.ezagriculture.activity.SettingsActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Logging in from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends HostedTest {

    @Test
    public void newUserLogsInBySmsSetsUpTheAccountAndTheMineTabShowsIt() {
        ActivityController<HomeActivity> home = Steps.launch(4);
        TextView name = home.get().findViewById(R.id.name);
        // Logged out, the name view shows the login prompt, and tapping it is what starts
        // LoginActivity.
        assertEquals("点击登录", name.getText().toString());
        tap(name);
        LoginActivity login = next(home.get(), LoginActivity.class);

        // A fresh mobile from Steps.newMobile, so this user has no profile yet and the flow goes
        // on to account setup instead of returning home as in the next test.
        String mobile = Steps.newMobile();
        Steps.smsLogin(login, mobile);
        Button getCode = login.findViewById(R.id.get_verfify_code);
        // Once a code is requested the button is disabled and shows a countdown of one or two
        // digits; the regex accepts 0 to 69, for example "59" or "7".
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("[1-6]?[0-9]"));
        // idleFor advances the main looper's clock by 62 seconds, so the countdown's delayed steps
        // run at once, and the button must be enabled with its original label by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(getCode.isEnabled());
        assertEquals(login.getString(R.string.btn_verfify_code), getCode.getText().toString());

        // After the code is accepted, LoginActivity starts AccountInfoSettingActivity for the new
        // user.
        AccountInfoSettingActivity setting = next(login, AccountInfoSettingActivity.class);
        ((EditText) setting.findViewById(R.id.input_nick_name)).setText("新农人");
        tap(setting.findViewById(R.id.input_address));
        // Picks province, city and county in that order in the address dialog, then confirms; the
        // province and county are read back from DataCenter at the end.
        tapInDialog("山东省", "青岛市", "胶州市", "确定");
        // Robolectric reports runtime permissions as denied until they are granted on the shadow
        // application, so camera and storage are granted before the avatar is picked.
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Steps.pickPicture(setting, setting.findViewById(R.id.btn_upload_avatar));
        tap(setting.findViewById(R.id.btn_ok));
        // Saving finishes the setting screen and starts HomeActivity; idleUntil allows up to 10
        // seconds for the save.
        assertTrue(idleUntil(setting::isFinishing, 10000));
        assertEquals(HomeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // The pause and resume cycle makes the mine tab show the new profile; the nickname entered
        // above is polled for.
        home.pause().resume();
        assertTrue(idleUntil(() -> "新农人".equals(name.getText().toString()), 10000));
        TextView role = home.get().findViewById(R.id.user_flag);
        // A user without real-name verification gets the verification prompt as the role text.
        assertEquals("去实名认证,享受更多权益 >", role.getText().toString());
        assertEquals("山东省", DataCenter.getInstance().getUserInfo().getMap().getProvinceName());
        assertEquals("胶州市", DataCenter.getInstance().getUserInfo().getMap().getCountyName());
        // The uploaded avatar leaves a server file path in the saved user info.
        assertTrue(DataCenter.getInstance().getUserInfo().getMap().getHeadPhotoUrl().contains("/files/"));
    }

    @Test
    public void knownUserReturnsLoggedInAndTheMineTabShowsTheServersProfile() {
        ActivityController<HomeActivity> home = Steps.launch(4);
        tap(home.get().findViewById(R.id.name));
        LoginActivity login = next(home.get(), LoginActivity.class);
        // A known seeded mobile: the login completes without starting another activity, unlike the
        // new-user flow above.
        Steps.smsLogin(login, "13800000103");
        assertNull(shadowOf(login).getNextStartedActivity());

        home.pause().resume();
        TextView name = home.get().findViewById(R.id.name);
        assertTrue(idleUntil(() -> "海哥果蔬".equals(name.getText().toString()), 10000));
        // This server profile is a merchant, so the role text names the merchant kind and the
        // publish entry is visible.
        assertEquals("商户-农产品", ((TextView) home.get().findViewById(R.id.user_flag)).getText().toString());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.publish_product).getVisibility());
    }

    @Test
    public void passwordResetBySmsThenPasswordLoginClosesTheLoginScreen() {
        String mobile = Steps.newMobile();
        // AccountSteps.loggedIn sets up a logged-in session before home is launched, so the
        // settings screen offers logging out.
        AccountSteps.loggedIn(mobile);
        ActivityController<HomeActivity> home = Steps.launch(4);
        tap(home.get().findViewById(R.id.settings_container));
        SettingsActivity settings = next(home.get(), SettingsActivity.class);
        tap(settings.findViewById(R.id.login_out));
        LoginActivity login = next(settings, LoginActivity.class);

        TextView account = login.findViewById(R.id.text_rigth_operate);
        // The right-hand text of the login screen switches to account login with a password.
        assertEquals("账号登录", account.getText().toString());
        tap(account);
        // LoginActivity starts the password screen for a result with request code 1; Robolectric
        // only records that intent, so the test builds the activity from it.
        ShadowActivity.IntentForResult second = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, second.requestCode);
        LoginSecondActivity passwordLogin = Robolectric.buildActivity(LoginSecondActivity.class, second.intent).setup().get();
        tap(passwordLogin.findViewById(R.id.login_second_forget_password));
        PasswordResetActivity reset = next(passwordLogin, PasswordResetActivity.class);
        // The SMS code is entered for the same mobile that was logged in, so the new password
        // belongs to that account.
        Steps.enterSmsCode(reset, mobile);
        ((EditText) reset.findViewById(R.id.input_new_password)).setText("secret88");
        tap(reset.findViewById(R.id.btn_next));
        assertTrue(idleUntil(reset::isFinishing, 10000));

        ((EditText) passwordLogin.findViewById(R.id.login_second_account)).setText(mobile);
        ((EditText) passwordLogin.findViewById(R.id.login_second_password)).setText("secret88");
        tap(passwordLogin.findViewById(R.id.login_second_submit));
        assertTrue(idleUntil(passwordLogin::isFinishing, 10000));
        // The password screen's result code is delivered back to LoginActivity by hand, and
        // LoginActivity closes in response.
        shadowOf(login).receiveResult(second.intent, shadowOf(passwordLogin).getResultCode(), null);
        assertTrue(login.isFinishing());

        home.pause().resume();
        TextView name = home.get().findViewById(R.id.name);
        // No nickname was ever set for this mobile, so the name shown starts with the default
        // prefix.
        assertTrue(idleUntil(() -> name.getText().toString().startsWith("用户"), 10000));
    }

    @Test
    public void aLoggedOutTokenLogsTheAppOutAndTheMineTabAsksToLogIn() throws Exception {
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(Steps.newMobile());
        // The session is ended at the server while the app still holds it.
        AccountSteps.logOutAtTheServer();

        home.pause().resume();
        TextView name = home.get().findViewById(R.id.name);
        // On resume the app finds the session gone, shows the login prompt again and clears the
        // login flag in DataCenter.
        assertTrue(idleUntil(() -> "点击登录".equals(name.getText().toString()), 10000));
        assertFalse(DataCenter.getInstance().isLogin());
    }
}

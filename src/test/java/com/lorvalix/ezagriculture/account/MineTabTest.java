/*
 * Covers the screens reached from the mine tab, against the stub server. Each test logs in through
 * AccountSteps.loggedIn, which returns a HomeActivity controller so the test can also drive its
 * lifecycle. The profile test edits the card through a started-for-result screen, delivers the
 * result back to home by hand, and then reopens the card to see what the server kept. Other tests
 * cover cache clearing, about and logout, which must invalidate the token at the server. The
 * remaining tests check the consultation and training lists of seeded accounts.
 */
package com.lorvalix.ezagriculture.account;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.AboutActivity;
import com.lorvalix.ezagriculture.activity.ExpertAdvisoryActivity;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.MyTrainListActivity;
import com.lorvalix.ezagriculture.activity.PersonInfoEditActivity;
import com.lorvalix.ezagriculture.activity.SettingsActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.util.KeyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The mine tab's own screens: the profile card, settings, consultations and training. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends HostedTest {

    @Test
    public void editedProfileIsSavedAtTheServerAndTheMineTabRefreshes() {
        // A new mobile number gives each run a fresh profile, so the edited values cannot come
        // from an earlier run.
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(Steps.newMobile());
        tap(home.get().findViewById(R.id.edit_personal_info));
        // The edit screen is started for result, and the recorded intent is used twice: to build
        // the screen, and later to deliver its result back to home.
        ShadowActivity.IntentForResult edit = shadowOf(home.get()).getNextStartedActivityForResult();
        PersonInfoEditActivity card = Robolectric.buildActivity(PersonInfoEditActivity.class, edit.intent).setup().get();
        ((EditText) card.findViewById(R.id.input_name)).setText("田园守望");
        ((Spinner) card.findViewById(R.id.input_sex)).setSelection(2);
        ((EditText) card.findViewById(R.id.input_intro)).setText("种粮二十年，专种小麦。");
        tap(card.findViewById(R.id.select_area));
        // a level's tab before the level above it is chosen does nothing
        tap(Steps.dialog().findViewById(R.id.county));
        // Taps province, city and county in order, then confirms; the area label becomes the three
        // names joined with no separator, which is checked when the card is reopened.
        tapInDialog("河南省", "郑州市", "中牟县", "确定");
        // Uploads an avatar; the stored head photo URL must later contain the server's "/files/"
        // path.
        Steps.pickPicture(card, card.findViewById(R.id.input_avatar));
        // The title bar's right-hand action saves the card, and the card finishes only after the
        // save round trip, with RESULT_OK.
        tap(card.findViewById(R.id.text_rigth_operate));
        assertTrue(idleUntil(card::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        // Robolectric does not route results by itself; delivering this one is what makes home
        // reload and show the new name.
        shadowOf(home.get()).receiveResult(edit.intent, Activity.RESULT_OK, null);
        TextView name = home.get().findViewById(R.id.name);
        assertTrue(idleUntil(() -> "田园守望".equals(name.getText().toString()), 10000));
        tap(home.get().findViewById(R.id.edit_personal_info));
        PersonInfoEditActivity again = next(home.get(), PersonInfoEditActivity.class);
        // Reopening the card reads the profile back, so sex position 2, the joined area and the
        // intro must all have been saved.
        assertEquals(2, ((Spinner) again.findViewById(R.id.input_sex)).getSelectedItemPosition());
        assertEquals("河南省郑州市中牟县", ((TextView) again.findViewById(R.id.select_area)).getText().toString());
        assertEquals("种粮二十年，专种小麦。", ((EditText) again.findViewById(R.id.input_intro)).getText().toString());
        // DataCenter's cached user info must hold the uploaded photo's URL.
        assertTrue(DataCenter.getInstance().getUserInfo().getMap().getHeadPhotoUrl().contains("/files/"));

        // the user leaves the app while the mine tab's reload is on its way
        home.pause().resume();
        home.pause().stop().destroy();
        Steps.settle();
    }

    @Test
    public void settingsClearTheCacheShowAboutAndLogOut() throws IOException {
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(Steps.newMobile());
        // A 300 KiB file in the cache directory makes the reported cache size nonzero, shown in
        // KB.
        File cached = new File(home.get().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[300 * 1024]);
        tap(home.get().findViewById(R.id.settings_container));
        SettingsActivity settings = next(home.get(), SettingsActivity.class);
        TextView size = settings.findViewById(R.id.size_clear_cache);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        tap(settings.findViewById(R.id.clear_cache_container));
        // After clearing, the label reads "0K" and the file has been deleted.
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());

        tap(settings.findViewById(R.id.about_container));
        next(settings, AboutActivity.class);

        // The token is taken before logout, so the server can be asked afterwards whether it still
        // accepts it.
        String token = KeyUtils.getSysToken();
        tap(settings.findViewById(R.id.login_out));
        next(settings, LoginActivity.class);
        // Pausing and resuming makes home rebind its mine tab, which must then show the guest
        // prompt.
        home.pause().resume();
        TextView name = home.get().findViewById(R.id.name);
        assertTrue(idleUntil(() -> "点击登录".equals(name.getText().toString()), 5000));
        // A 401 for the old token shows that logout invalidated it at the server, not just in the
        // app.
        assertEquals(401, AccountSteps.post("users/info", token));
    }

    @Test
    public void aUserSeesTheQuestionsAskedInMyConsultations() {
        // This seeded account already has the question below on record in the seed.
        ActivityController<HomeActivity> home = AccountSteps.loggedIn("13800000108");
        tap(home.get().findViewById(R.id.expert_advice_container));
        ExpertAdvisoryActivity advisory = next(home.get(), ExpertAdvisoryActivity.class);
        View root = advisory.getWindow().getDecorView();
        assertTrue(idleUntil(() -> visibleTexts(root).contains("小麦叶子发黄有锈斑怎么办？"), 10000));
    }

    @Test
    public void anExpertSeesHisCoursesInMyTraining() {
        // The training entry must be visible for this seeded account before it is tapped.
        ActivityController<HomeActivity> home = AccountSteps.loggedIn("13800000105");
        View train = home.get().findViewById(R.id.my_train_container);
        assertEquals(View.VISIBLE, train.getVisibility());
        tap(train);
        MyTrainListActivity trains = next(home.get(), MyTrainListActivity.class);
        View root = trains.getWindow().getDecorView();
        assertTrue(idleUntil(() -> visibleTexts(root).contains("冬小麦冬前管理要点"), 10000));
    }

    @Test
    public void aVideoCourseShowsInMyTrainingWithItsDate() {
        ActivityController<HomeActivity> home = AccountSteps.loggedIn("13800000111");
        tap(home.get().findViewById(R.id.my_train_container));
        MyTrainListActivity trains = next(home.get(), MyTrainListActivity.class);
        View root = trains.getWindow().getDecorView();
        assertTrue(idleUntil(() -> visibleTexts(root).contains("梨树冬季修剪视频教程"), 10000));
        TextView time = trains.findViewById(R.id.time);
        // The first time view must show a four-digit year, a two-digit month and a two-digit day,
        // joined by hyphens.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}

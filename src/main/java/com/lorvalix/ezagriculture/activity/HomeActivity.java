package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.BuySellFragmentTwo;
import com.lorvalix.ezagriculture.fragment.ClubFragment;
import com.lorvalix.ezagriculture.fragment.HomeFragment;
import com.lorvalix.ezagriculture.fragment.MineFragment;
import com.lorvalix.ezagriculture.fragment.ServerFragment;
import com.lorvalix.ezagriculture.net.bean.MiPushBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页: five bottom tabs (首页, 资讯, 供求, 益农社, 我的). A tab's fragment is added the first time
 * it is shown, so it loads its lists while on screen, and is only hidden and shown after that, so
 * it keeps its view; the login-out events that CommonResponseCallback posts on a 401 then find
 * MineFragment's and ClubFragment's views bound once they exist.
 * Started by the launcher, by AccountInfoSettingActivity and by ServiceHelper for a push of type
 * 0; a push that finds the app dead arrives here as the launch intent's extras.
 */
public class HomeActivity extends AppCompatActivity {
    private static final String KEY_CURRENT_TAB = "current_tab";
    private static final int[] TAB_IDS = {R.id.home_tab_home, R.id.home_tab_server, R.id.home_tab_buy_sell,
            R.id.home_tab_club, R.id.home_tab_mine};

    /**
     * Indexed like TAB_IDS. An entry stays null until that tab is first shown, or until the
     * fragment manager returns it after a restart.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabGroup;
    private int currentTab;
    private long lastBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabGroup = findViewById(R.id.home_tab_group);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a process restart the fragment manager already holds the tabs shown before.
            fragments[i] = fm.findFragmentByTag(tag(i));
            if (fragments[i] != null) {
                // Every restored tab is hidden so that only the tab shown just below is visible.
                // Otherwise restored tabs would lie on top of each other.
                ft.hide(fragments[i]);
            }
        }
        currentTab = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
        // commitNow attaches the current tab's fragment before onCreate goes on, so the check and
        // the routing below find it in place.
        show(ft, currentTab).commitNow();

        // Checked before the listener is set, so this does not call showTab for the tab just
        // shown.
        tabGroup.check(TAB_IDS[currentTab]);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });

        // A recreated activity does not route its launch intent again.
        if (savedInstanceState == null) {
            routeNotice(getIntent());
        }
    }

    private static String tag(int index) {
        return "home_tab_" + index;
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return ServerFragment.newInstance();
            case 2:
                return BuySellFragmentTwo.newInstance();
            case 3:
                return ClubFragment.newInstance();
            default:
                // Covers index 4 (我的) and any index past it.
                return MineFragment.newInstance();
        }
    }

    private void showTab(int index) {
        // Reselecting the current tab does nothing, so the same fragment is never hidden and shown
        // in one transaction.
        if (index == currentTab) return;
        show(getSupportFragmentManager().beginTransaction().hide(fragments[currentTab]), index).commit();
        // Updated only after the transaction is built, because the hide above needs the old index.
        currentTab = index;
    }

    private FragmentTransaction show(FragmentTransaction ft, int index) {
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            return ft.add(R.id.home_fragment_container, fragments[index], tag(index));
        }
        return ft.show(fragments[index]);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls then return the push that brought the activity to the front, not
        // the one it started with.
        setIntent(intent);
        routeNotice(intent);
    }

    /**
     * A clicked push that found the app dead: the launch intent carries "FORM_NOTICE_OPEN", the
     * push "type" and the MiPushBean under "FORM_NOTICE_OPEN_DATA". Types 1-5 open the same
     * screens with the same extras as ServiceHelper.startActivityWithAppIsRuning; type 0 (and any
     * other) stays on the home tab.
     */
    private void routeNotice(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("FORM_NOTICE_OPEN", false)) return;
        int type = intent.getIntExtra("type", -1);
        MiPushBean bean = (MiPushBean) intent.getSerializableExtra("FORM_NOTICE_OPEN_DATA");
        // Handled once; a recreated activity must not open the detail screen again.
        intent.removeExtra("FORM_NOTICE_OPEN");
        if (type == 0) {
            // Goes through the tab listener, so a push of type 0 leaves any other tab and shows
            // 首页.
            tabGroup.check(TAB_IDS[0]);
            return;
        }
        // Types 1-5 all need the item id; without it the user stays on the current tab.
        if (bean == null || TextUtils.isEmpty(bean.getId())) return;
        Intent target;
        switch (type) {
            case 1://问答
                target = new Intent(this, QuestionDetailActivity.class).putExtra("QUESTION_ID", bean.getId());
                break;
            case 2://优质产品
                target = new Intent(this, ExcellentDetailActivity.class).putExtra("excellent_product_id", bean.getId());
                break;
            case 3://供应
                target = new Intent(this, SupplyDetailActivity.class).putExtra("supply_id", bean.getId());
                break;
            case 4://求购
                target = new Intent(this, BuyingDetailActivity.class).putExtra("buying_product_id", bean.getId());
                break;
            case 5://课程
                target = new Intent(this, TrainDetailActivity.class).putExtra("course_id", bean.getId());
                break;
            default:
                return;
        }
        startActivity(target);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    public void onBackPressed() {
        // From another tab, Back first returns to 首页. On 首页 two presses within 2000 ms exit:
        // presses at 0 and 1500 ms exit, presses at 0 and 2500 ms only show the toast again.
        if (currentTab != 0) {
            tabGroup.check(TAB_IDS[0]);
        } else if (System.currentTimeMillis() - lastBackPressed < 2000) {
            super.onBackPressed();
        } else {
            // lastBackPressed starts at 0, so the first press on 首页 always shows the toast.
            lastBackPressed = System.currentTimeMillis();
            ToastUtils.showShort(R.string.home_press_again_to_exit);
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

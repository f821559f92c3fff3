/*
 * Base activity that gives subclasses a toolbar with a back arrow above a content area. onCreate
 * puts the shared layout in the window. The setContentView overloads then place a subclass's
 * layout, view or fragment inside the content container instead of replacing the window, so
 * subclasses must call super.onCreate before their own setContentView. onClick routes title-bar
 * ids to overridable hooks: onLeftClick goes back by default, and the others do nothing unless
 * overridden.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.base.BaseFragmentActivity;
import com.lorvalix.ezagriculture.discern.util.NoDoubleClickUtils;
import com.lorvalix.ezagriculture.discern.widget.StateNPSImageView;

/**
 * 标题基类Activity
 */
public class TitledActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private StateNPSImageView mRightIv;
    private LinearLayout mLeftLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ViewGroup contentViewContainer;
    private RelativeLayout mTitleView;
    private StateNPSImageView mDetailMenu;//弹出详情菜单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is used because this class's own override would inflate into contentViewContainer,
        // which is still null at this point.
        super.setContentView(R.layout.activity_titled_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The arrow goes through onBackPressed, so a subclass's back override also handles toolbar
        // navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The container that every setContentView overload below fills; overloads called before
        // onCreate would find it null.
        contentViewContainer = (ViewGroup) findViewById(R.id.content);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setContentView(int layoutResID) {
        // attachToRoot is true, so the layout is added to the container, and repeated calls stack
        // layouts instead of replacing them.
        getLayoutInflater().inflate(layoutResID, contentViewContainer, true);
    }

    @Override
    public void setContentView(View view) {
        contentViewContainer.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentViewContainer.addView(view, params);
    }

    public void setContentView(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment goes into the same content container; commit is asynchronous, so the
        // fragment is not attached when this returns.
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }

    public void setContentView(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment, tag);
        transaction.commit();
    }

    public TextView getTitleBarRightTv() {
        return mRightTv;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        toolbar.setTitle(title);
        // The new title is also registered as the page alias with setAlias.
        setAlias(title.toString(), true);
    }

    /**
     * 导航栏左点击
     */
    public void onLeftClick() {
        onBackPressed();
    }


    /**
     * 返回标题栏右图
     */
    protected StateNPSImageView showRightIv(@DrawableRes int homeAsUpIndicator, int customView) {
        return mRightIv;
    }

    /**
     * 隐藏标题栏右图显示
     */
    protected void hideRightIv() {
        // The null check makes this a no-op when no right image is held.
        if (mRightIv != null) {
            mRightIv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_rl:
                // The main title bar calls its hook only when NoDoubleClickUtils reports a double
                // click; single clicks are ignored.
                if (NoDoubleClickUtils.isDoubleClick(v)) {
                    onActionBarDoubleClick();
                }
                break;
            case R.id.title_left_ll:
                onLeftClick();
                break;
            // The right image and the right text both lead to the same onRightClick hook.
            case R.id.title_right_iv:
                onRightClick();
                break;
            case R.id.title_right_tv:
                onRightClick();
                break;
            case R.id.title_detailMenu: {
                onDetailMenuClick();
            }
            break;
            default:
        }
    }

    /**
     * R.id.main_title_rl 事件实现，且仅双击可用
     */
    protected void onActionBarDoubleClick() {
    }


    protected void onDetailMenuClick() {
    }

    protected void showDetailMenu() {
    }

    /**
     * 标题栏右图点击
     */
    public void onRightClick() {
    }

    protected void setDetailMenuDrawable(@DrawableRes int drawableId, int customView) {
    }
}

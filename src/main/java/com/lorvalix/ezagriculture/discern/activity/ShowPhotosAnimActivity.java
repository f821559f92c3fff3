/*
 * Full-screen photo viewer. startShowPhotos stores the photo list and starting index in PhotoCache
 * and starts the activity with no extras, so onCreate reads them back from that cache. Each page
 * is an OnlineImageFragment built from one PictureBean. The fragments report back through
 * ShowPhotoCallBack, and onHostCallBack shows or hides the page indicator and the back icon. A
 * back press asks the current fragment to play its exit animation and finishes only when that
 * animation's callback runs. Window transitions are turned off on both open and close.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.base.BaseFragmentActivity;
import com.lorvalix.ezagriculture.discern.data.cache.PhotoCache;
import com.lorvalix.ezagriculture.discern.fragment.OnlineImageFragment;
import com.lorvalix.ezagriculture.discern.inter.ShowPhotoCallBack;
import com.lorvalix.ezagriculture.discern.network.bean.MultipleTypePhotoBean;
import com.lorvalix.ezagriculture.discern.network.bean.PictureBean;
import com.lorvalix.ezagriculture.discern.ui.CircleIndicator;
import com.lorvalix.ezagriculture.discern.util.SystemBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotosAnimActivity extends BaseFragmentActivity implements ShowPhotoCallBack {

    private static final String TAG = ShowPhotosAnimActivity.class.getName();
    private CircleIndicator mCircleIndicator;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private List<PictureBean> mLoadImageBeans;
    /**
     * Starting page taken from the cache; it also decides which page receives the one-time enter
     * animation.
     */
    private int mIndex;
    /**
     * Set once the enter animation has been given to a fragment, so it is handed out at most once
     * per activity instance.
     */
    private boolean mIsFirstStarted;
    private ImageView mBackIv;
    /**
     * Fades the back icon in when a fragment reports it shown with animation; see onHostCallBack.
     */
    ValueAnimator mBackInAnim;


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Called before super.onCreate so the system window animation is suppressed and only the
        // fragment's own enter animation is seen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setAlias("图片浏览页", false);
        setContentView(R.layout.activity_show_photos_full_screen);
        mBackIv = findViewById(R.id.back_iv);
        mViewPager = findViewById(R.id.show_photos_ivp);
        mCircleIndicator = findViewById(R.id.show_photos_cpi);
        // The indicator stays hidden until a fragment calls onHostCallBack with shown set to true.
        mCircleIndicator.setVisibility(View.GONE);

        // Runs from 0 to 100 over 150 ms, and the listener divides by 100; for example, a value of
        // 50 halfway through gives alpha 0.5.
        mBackInAnim = ValueAnimator.ofFloat(0, 100);
        mBackInAnim.setDuration(150);
        // The back icon starts fully transparent and only becomes visible through onHostCallBack.
        ViewCompat.setAlpha(mBackIv, 0);
        mBackInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d(TAG, "onAnimationUpdate: ");
                float animatedValue = (float) animation.getAnimatedValue();
                ViewCompat.setAlpha(mBackIv, animatedValue / 100f);
            }
        });
        mBackInAnim.setTarget(mBackIv);
        mLoadImageBeans = new ArrayList<>();
        // With no cached bean the list stays empty and mIndex stays 0, so the pager has no pages
        // and back simply finishes.
        if (PhotoCache.getMultipleTypePhotoBean() != null) {
            final ArrayList<PictureBean> beans = PhotoCache.getMultipleTypePhotoBean().getLoadImageBeans();
            if (beans != null) {
                mLoadImageBeans.addAll(beans);
            }
            mIndex = PhotoCache.getMultipleTypePhotoBean().getIndex();
        }
        initViewPager();
        // Set up after the adapter is attached, with the same starting index the pager was given.
        mCircleIndicator.setupViewPager(mViewPager, mIndex);
    }

    @Override
    public void setTheme(final int resId) {
        // Only the translucent fullscreen theme id is passed on, and before KitKat it is swapped
        // for the plain translucent theme; any other resId never reaches super.setTheme.
        if (resId == R.style.AppTheme_Translucent_Fullscreen) {
            if (SystemBarUtils.isMoreKITKAT()) {
                super.setTheme(resId);
            } else {
                super.setTheme(R.style.AppTheme_Translucent);
            }
        }
    }

    private void initViewPager() {
        // This adapter type discards off-screen fragments and can call getItem again for a page
        // that was visited before.
        mPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(final int position) {
                OnlineImageFragment.Options options = new OnlineImageFragment.Options();
                options.pictureBean = (mLoadImageBeans.get(position));
                options.isNeedEnterExitAnim = true;
                options.isNeedSaveAble = true;
                options.showPhotoCallBack = ShowPhotosAnimActivity.this;
                // 仅首次打开时的初始页面播放进入动画
                if (!mIsFirstStarted && position == mIndex) {
                    mIsFirstStarted = true;
                    options.isFirstEnter = true;
                } else {
                    options.isFirstEnter = false;
                }
                final Fragment fragment = OnlineImageFragment.newInstance(options);
                return fragment;
            }

            @Override
            public int getCount() {
                // An empty list gives a count of 0, which onBackPressed checks before it looks for
                // a fragment.
                return mLoadImageBeans == null ? 0 : mLoadImageBeans.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
                // instantiateItem returns the fragment already held for that position. The cast
                // holds because getItem only creates OnlineImageFragment.
                OnlineImageFragment fragment = (OnlineImageFragment) mPagerAdapter.instantiateItem(mViewPager, i);
                fragment.onSelected();
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache so full-size photos are not kept after the viewer
        // closes.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onBackPressed() {
        // With no pages there is no fragment to animate out, so the activity closes at once.
        if (mPagerAdapter.getCount() == 0) {
            finish();
            return;
        }
        final OnlineImageFragment fragment = (OnlineImageFragment) mPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        // The isExiting check stops repeated back presses or taps from starting a second exit
        // animation.
        if (!fragment.isExiting()) {
            fragment.exit(new Runnable() {
                @Override
                public void run() {
                    ShowPhotosAnimActivity.this.finish();
                    // Called right after finish so the system close animation is also suppressed.
                    ShowPhotosAnimActivity.this.overridePendingTransition(0, 0);
                }
            });
        }
    }

    /**
     * A single photo is wrapped in a one-item list and opened at index 0.
     */
    public static void startShowPhotos(Context context, PictureBean pictureBean) {
        ArrayList<PictureBean> beans = new ArrayList<>();
        beans.add(pictureBean);
        startShowPhotos(context, beans, 0);
    }

    public static void startShowPhotos(Context context, ArrayList<PictureBean> photos) {
        startShowPhotos(context, photos, 0);
    }

    /**
     * The index is not range-checked here, and the data travels only through PhotoCache, so each
     * call replaces whatever was cached before.
     */
    public static void startShowPhotos(Context context, ArrayList<PictureBean> photos, int index) {
        MultipleTypePhotoBean bean = new MultipleTypePhotoBean();
        bean.setLoadImageBeans(photos);
        bean.setIndex(index);
        PhotoCache.setMultipleTypePhotoBean(bean);
        Intent intent = new Intent(context, ShowPhotosAnimActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPhotoClick(final View v) {
        // Tapping the photo behaves exactly like a back press, including the exit animation.
        onBackPressed();
    }

    @Override
    public void onHostCallBack(boolean shown, boolean needAnim) {
        Log.d(TAG, "onHostCallBack: isAnim " + needAnim + " isShown " + shown);
        if (mCircleIndicator != null) {
            mCircleIndicator.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // When shown, the icon either fades in through mBackInAnim or jumps to full alpha. When
        // hidden, it goes to alpha 0 at once.
        if (mBackIv != null) {
            if (shown) {
                if (needAnim && mBackInAnim != null) {
                    try {
                        mBackInAnim.start();
                    } catch (Exception e) {
                        // If the animator fails to start, the icon is made fully opaque so it does
                        // not stay invisible.
                        ViewCompat.setAlpha(mBackIv, 1f);
                    }
                } else {
                    ViewCompat.setAlpha(mBackIv, 1f);
                }
            } else {
                ViewCompat.setAlpha(mBackIv, 0f);
            }
        }
    }
}

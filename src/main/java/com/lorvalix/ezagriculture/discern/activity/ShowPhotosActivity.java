/*
 * Full-screen pager over a list of image paths, run in one of three modes: look (view only),
 * delete (view and remove) and select (toggle images up to a limit). Callers use the static start
 * methods, which put a bean in PhotoCache and send only the mode in the intent. onCreate reads
 * that bean back, and onBackPressed writes the edited path list or selection into the same cached
 * bean before returning RESULT_OK without a data intent. The title bar and select row fade in or
 * out on each onPhotoClick call. mIndex tracks the visible page and is shared by the counter,
 * deletion and selection code.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.base.BaseFragmentActivity;
import com.lorvalix.ezagriculture.discern.data.cache.PhotoCache;
import com.lorvalix.ezagriculture.discern.fragment.LocalImageFragment;
import com.lorvalix.ezagriculture.discern.inter.ShowPhotoCallBack;
import com.lorvalix.ezagriculture.discern.network.bean.PhotoDeleteBean;
import com.lorvalix.ezagriculture.discern.network.bean.PhotoLookBean;
import com.lorvalix.ezagriculture.discern.network.bean.PhotoSelectBean;
import com.lorvalix.ezagriculture.discern.util.DialogUtils;
import com.lorvalix.ezagriculture.discern.widget.StateNPSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 显示图片页
 */
public class ShowPhotosActivity extends BaseFragmentActivity implements ShowPhotoCallBack {
    private static final String TAG = "com.lorvalix.ezagriculture.discern.activity.ShowPhotosActivity";
    /**
     * Intent extra holding the mode; only the three constants below are handled, and any other
     * value, including the missing-extra default 0, leaves the image list empty.
     */
    private static final String TYPE = TAG + ".TYPE";
    private static final int TYPE_SHOW_LOOK = 0x55;
    private static final int TYPE_SHOW_DELETE = 0x56;
    private static final int TYPE_SHOW_SELECT = 0x57;

    /**
     * Bundle keys for onSaveInstanceState; the bundle holds complete copies of the lists, so
     * restored state does not depend on PhotoCache.
     */
    private static final String SAVE_TYPE = TAG + ".SAVE_TYPE";
    private static final String SAVE_IMAGES = TAG + ".SAVE_IMAGES";
    private static final String SAVE_SELECTED_IMAGES = TAG + ".SAVE_SELECTED_IMAGES";
    private static final String SAVE_INDEX = TAG + ".SAVE_INDEX";
    private static final String SAVE_SELECTED_NUMBER = TAG + ".SAVE_SELECTED_NUMBER";

    /**
     * Request codes for delete and select mode; look mode starts without requesting a result.
     */
    public static final int REQUEST_CODE_DELETE = 0x45;
    public static final int REQUEST_CODE_SELECT = 0x46;

    @BindView(R.id.main_title_rl)
    RelativeLayout mTitleView;
    @BindView(R.id.title_left_tv)
    TextView mLeftTv;
    @BindView(R.id.title_left_iv)
    StateNPSImageView mLeftIv;
    @BindView(R.id.title_name_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mRightTv;
    @BindView(R.id.title_right_iv)
    StateNPSImageView mRightIv;
    @BindView(R.id.title_line)
    View mLineView;
    @BindView(R.id.show_photos_select_rl)
    RelativeLayout mSelectRl;
    @BindView(R.id.show_photos_select_siv)
    StateNPSImageView mSelectIv;
    @BindView(R.id.show_photos_select_tv)
    TextView mSelectTv;
    @BindView(R.id.show_photos_beautify_tv)
    TextView mBeautifyTv;
    @BindView(R.id.show_photos_ivp)
    ViewPager mViewPager;

    /**
     * Working copy of the paths; delete mode removes entries here and hands the list back to the
     * cached bean on exit.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private ArrayList<String> mSelectedImagePaths = new ArrayList<>();
    private int mType;
    private int mIndex;
    /**
     * Selection limit in select mode, also shown as the denominator on the finish button.
     */
    private int mTotalSelectNum;
    private PagerAdapter mPagerAdapter;
    /**
     * Fades shared by the title bar and select row; their listeners set visibility at start or
     * end, because an AlphaAnimation by itself does not change a view's visibility.
     */
    private AlphaAnimation mEnterAnim = new AlphaAnimation(0f, 1f);
    private AlphaAnimation mExitAnim = new AlphaAnimation(1f, 0f);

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAlias("选择图片预览页", false);
        setContentView(R.layout.activity_show_photos);
        ButterKnife.bind(this);

        // Only the mode comes from the intent; the data comes from PhotoCache, so this activity
        // must be started through one of the static start methods below.
        mType = getIntent().getIntExtra(TYPE, 0);
        if (mType == TYPE_SHOW_SELECT) {
            PhotoSelectBean bean = PhotoCache.getPhotoSelectBean();
            ArrayList<String> list = bean.getImagePaths();
            if (list != null) {
                mImagePaths.addAll(list);
            }
            mIndex = bean.getIndex();
            // The selected list is added without a null check, so select mode needs a non-null
            // selection in the bean.
            mSelectedImagePaths.addAll(bean.getSelectedImagePaths());
            mTotalSelectNum = bean.getTotalSelectNum();
        } else if (mType == TYPE_SHOW_LOOK) {
            PhotoLookBean bean = PhotoCache.getPhotoLookBean();
            if (bean.getImagePaths() != null) {
                mImagePaths.addAll(bean.getImagePaths());
            }
            mIndex = bean.getIndex();
        } else if (mType == TYPE_SHOW_DELETE) {
            PhotoDeleteBean bean = PhotoCache.getPhotoDeleteBean();
            ArrayList<String> list = bean.getImagePaths();
            if (list != null) {
                mImagePaths.addAll(list);
            }
            mIndex = bean.getIndex();
        }

        // A transparent black title bar is drawn over the image.
        mTitleView.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        mLineView.setVisibility(View.GONE);

        // With no images, the pager, animations and mode UI are never set up, and the screen stays
        // empty.
        if (mImagePaths.size() > 0) {
            initViewPager();
            initAnim();
            updateUI();
        }

    }

    /**
     * Look and delete share one setup, which differs only in whether the delete icon is shown;
     * select mode has its own.
     */
    private void updateUI() {
        if (mType == TYPE_SHOW_DELETE || mType == TYPE_SHOW_LOOK) {
            initDeleteLookUI();
        } else if (mType == TYPE_SHOW_SELECT) {
            initSelectUI();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already filled the lists from PhotoCache before this runs, so they are
        // cleared first to avoid doubled entries.
        mImagePaths.clear();
        mSelectedImagePaths.clear();

        mType = savedInstanceState.getInt(SAVE_TYPE);
        mImagePaths.addAll(savedInstanceState.getStringArrayList(SAVE_IMAGES));
        mSelectedImagePaths.addAll(savedInstanceState.getStringArrayList(SAVE_SELECTED_IMAGES));
        mIndex = savedInstanceState.getInt(SAVE_INDEX);
        mTotalSelectNum = savedInstanceState.getInt(SAVE_SELECTED_NUMBER);

        // Returns to the saved page and redraws the counter and buttons for the restored state.
        mViewPager.setCurrentItem(mIndex);
        updateUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_TYPE, mType);
        outState.putStringArrayList(SAVE_IMAGES, mImagePaths);
        outState.putStringArrayList(SAVE_SELECTED_IMAGES, mSelectedImagePaths);
        outState.putInt(SAVE_INDEX, mIndex);
        outState.putInt(SAVE_SELECTED_NUMBER, mTotalSelectNum);
    }

    private void initAnim() {
        // Both fades last 200 ms.
        mEnterAnim.setDuration(200);
        mExitAnim.setDuration(200);

        mEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Views are shown at the start of the fade-in so the animation is visible.
                mTitleView.setVisibility(View.VISIBLE);
                if (mType == TYPE_SHOW_SELECT) {
                    mSelectRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mExitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are hidden only once the fade-out ends; INVISIBLE keeps their layout
                // space, so the pager does not shift.
                mTitleView.setVisibility(View.INVISIBLE);
                if (mType == TYPE_SHOW_SELECT) {
                    mSelectRl.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void initViewPager() {

        // A fragment is built for each path on demand. getItemPosition returns POSITION_NONE so
        // every page is rebuilt on notifyDataSetChanged; deletion depends on this, or a removed
        // image would stay on screen.
        mPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return LocalImageFragment.newInstance(mImagePaths.get(position));
            }

            @Override
            public int getCount() {
                return mImagePaths == null ? 0 : mImagePaths.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

        };

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mIndex);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // mIndex follows the visible page, so the counter, deletion and the select toggle
                // all act on the image the user sees.
                mIndex = i;
                updateLeftNumber();
                if (mType == TYPE_SHOW_SELECT) {
                    updateSelectUI();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initDeleteLookUI() {
        initCommonUI();
        // The icon is hidden in look mode, but the click listener below is attached in both modes.
        mRightIv.setVisibility((mType == TYPE_SHOW_LOOK) ? View.GONE : View.VISIBLE);
        updateLeftNumber();
        mRightIv.setImageResource(R.mipmap.ic_delete);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(ShowPhotosActivity.this, getResources().getString(R.string.app_name),
                        getResources().getString(R.string.delete_the_picture),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removing any page but the last keeps mIndex, so the next image
                                // moves into place. Example: with 5 images at index 2, index 2
                                // then shows the former fourth image and the counter reads 3/4.
                                if (mIndex < mImagePaths.size() - 1) {
                                    mImagePaths.remove(mIndex);
                                    mPagerAdapter.notifyDataSetChanged();
                                    mViewPager.setCurrentItem(mIndex);
                                    updateLeftNumber();
                                } else if (mIndex == mImagePaths.size() - 1) {
                                    if (mImagePaths.size() > 1) {
                                        mImagePaths.remove(mIndex);
                                        mIndex = mImagePaths.size() - 1;
                                        mPagerAdapter.notifyDataSetChanged();
                                        mViewPager.setCurrentItem(mIndex);
                                        updateLeftNumber();
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            }
                        });

            }
        });
    }

    private void initSelectUI() {
        initCommonUI();

        // Select mode shows the finish button and the select row.
        mRightTv.setVisibility(View.VISIBLE);
        mSelectRl.setVisibility(View.VISIBLE);

        mRightTv.setTextColor(getResources().getColor(R.color.white));
        mRightTv.setBackgroundResource(R.drawable.round_rectangle_back_green_selector);

        // The button text, counter and check state all need mTotalSelectNum and the selection,
        // which onCreate or restore have already loaded.
        updateSelectNumber();
        updateLeftNumber();
        updateSelectUI();

        // The icon and the label share one listener, so tapping either one toggles the current
        // image.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelect();
            }
        };
        mSelectIv.setOnClickListener(listener);
        mSelectTv.setOnClickListener(listener);
        // 右侧选定按钮点击
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish leaves through onBackPressed, which stores the selection in PhotoCache.
                onBackPressed();
            }
        });
    }

    private void initCommonUI() {
        mLeftTv.setVisibility(View.VISIBLE);
        // On Lollipop and above the back control uses white; below that, light black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLeftIv.setColorStateList(R.color.white_selector);
            mLeftTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            mLeftIv.setColorStateList(R.color.light_black_selector);
            mLeftTv.setTextColor(ContextCompat.getColor(this, R.color.light_black));
        }
        mTitleTv.setVisibility(View.GONE);
    }

    private void updateLeftNumber() {
        // The int addition happens before the string concatenation. Example: mIndex 0 with 4
        // images gives "1/4".
        String str = mIndex + 1 + "/" + mImagePaths.size();
        mLeftTv.setText(str);
    }

    private void updateSelectNumber() {
        int selectSize = mSelectedImagePaths.size();
        // With nothing selected, or more than the limit, the button is dimmed to 50% and marked
        // not clickable. Otherwise it reads finish plus the progress; for example, 2 selected of 9
        // formats finish_schedule with 2 and 9.
        if (selectSize <= 0 || selectSize > mTotalSelectNum) {
            mRightTv.setText(getString(R.string.finish));
            mRightTv.setClickable(false);
            mRightTv.setAlpha(0.5f);
        } else {
            mRightTv.setClickable(true);
            mRightTv.setAlpha(1f);
            String temp = getString(R.string.finish_schedule, selectSize, mTotalSelectNum);
            mRightTv.setText(getString(R.string.finish) + temp);
        }
    }

    private void updateSelectUI() {
        // Guards against get(mIndex) on an empty list.
        if (mImagePaths.size() <= 0) {
            return;
        }
        String path = mImagePaths.get(mIndex);
        // Paths are matched by string equality, so repeated paths share one selection state.
        if (mSelectedImagePaths.contains(path)) {
            mSelectIv.setSelected(true);
        } else {
            mSelectIv.setSelected(false);
        }
    }

    private void toggleSelect() {
        if (mImagePaths.size() <= 0) {
            return;
        }
        String path = mImagePaths.get(mIndex);
        if (mSelectedImagePaths.contains(path)) {
            mSelectedImagePaths.remove(path);
            mSelectIv.setSelected(false);
        } else if (mSelectedImagePaths.size() < mTotalSelectNum) {
            mSelectedImagePaths.add(path);
            mSelectIv.setSelected(true);
        } else {
            ToastUtils.showShort(getString(R.string.format_choose_image_limit, mTotalSelectNum));
        }
        // The button is refreshed after every toggle, including one refused at the limit.
        updateSelectNumber();
    }

    @OnClick(R.id.title_left_ll)
    void onLeftLl() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Look mode writes nothing back. RESULT_OK is set in every mode, even when no result was
        // requested.
        if (mType == TYPE_SHOW_SELECT) {
            PhotoCache.getPhotoSelectBean().setSelectedImagePaths(mSelectedImagePaths);
        } else if (mType == TYPE_SHOW_DELETE) {
            PhotoCache.getPhotoDeleteBean().setImagePaths(mImagePaths);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void toggleTitleView() {
        // The title bar's current visibility decides the direction, and the select row runs the
        // same animation, so the two stay in step.
        if (mTitleView.getVisibility() == View.VISIBLE) {
            mTitleView.startAnimation(mExitAnim);
            if (mType == TYPE_SHOW_SELECT) {
                mSelectRl.startAnimation(mExitAnim);
            }
        } else {
            mTitleView.startAnimation(mEnterAnim);
            if (mType == TYPE_SHOW_SELECT) {
                mSelectRl.startAnimation(mEnterAnim);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache on exit, which frees the bitmaps decoded for the pages.
        Glide.get(this).clearMemory();
    }

    /**
     * Puts the paths and start index in a new bean in PhotoCache; the edited list comes back
     * through the same bean.
     */
    public static void startShowPhotosForDelete(Activity activity, ArrayList<String> imagePaths, int index) {
        PhotoDeleteBean bean = new PhotoDeleteBean();
        bean.setImagePaths(imagePaths);
        bean.setIndex(index);
        PhotoCache.setPhotoDeleteBean(bean);
        Intent intent = new Intent(activity, ShowPhotosActivity.class);
        intent.putExtra(TYPE, TYPE_SHOW_DELETE);
        activity.startActivityForResult(intent, REQUEST_CODE_DELETE);
    }

    /**
     * The current selection and the limit travel in the bean, alongside the paths and start index.
     */
    public static void startShowPhotosForSelect(Activity activity, ArrayList<String> imagePaths,
                                                int index, ArrayList<String> selectedImagePaths,
                                                int totalSelectNum) {
        PhotoSelectBean bean = new PhotoSelectBean();
        bean.setImagePaths(imagePaths);
        bean.setIndex(index);
        bean.setSelectedImagePaths(selectedImagePaths);
        bean.setTotalSelectNum(totalSelectNum);
        PhotoCache.setPhotoSelectBean(bean);
        Intent intent = new Intent(activity, ShowPhotosActivity.class);
        intent.putExtra(TYPE, TYPE_SHOW_SELECT);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Uses startActivity, so no result comes back; isOnline is only stored in the bean.
     */
    public static void startShowPhotosForLook(Context context, ArrayList<String> imagePaths, int index, boolean isOnline) {
        PhotoLookBean bean = new PhotoLookBean();
        bean.setImagePaths(imagePaths);
        bean.setIndex(index);
        bean.setIsOnline(isOnline);
        PhotoCache.setPhotoLookBean(bean);
        Intent intent = new Intent(context, ShowPhotosActivity.class);
        intent.putExtra(TYPE, TYPE_SHOW_LOOK);
        context.startActivity(intent);
    }

    @Override
    public void onPhotoClick(View view) {
        toggleTitleView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onHostCallBack(boolean isPull, boolean isOrder) {

    }
}

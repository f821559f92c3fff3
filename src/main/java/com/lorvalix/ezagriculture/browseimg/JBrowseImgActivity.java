/*
 * Full-screen image viewer. start copies the urls and optional source rectangles into the intent,
 * clamps the start index and turns off the window transition. onCreate builds a pager of
 * Glide-loaded images; on first creation only, it hides the pager and posts an enter animation
 * that zooms it out of the source rectangle while the black background fades in. Tapping an image
 * or pressing back calls exit, which shrinks the pager into the current image's rectangle and
 * fades the background out, then finishes without a transition. The exiting flag lets exit run
 * only once.
 */
package com.lorvalix.ezagriculture.browseimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.browseimg.third.widget.GFViewPager;
import com.lorvalix.ezagriculture.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动浏览一组网络图片，底部显示"第几张/共几张"。打开时图片从点击处（来源区域）
 * 放大到全屏，点击图片或返回时缩回当前图片的来源区域再关闭。
 */
public class JBrowseImgActivity extends AppCompatActivity {
    private static final String EXTRA_URLS = "browse_img_urls";
    private static final String EXTRA_POSITION = "browse_img_position";
    private static final String EXTRA_RECTS = "browse_img_rects";
    /**
     * Length in milliseconds of both the enter and the exit animation.
     */
    private static final long ANIM_DURATION = 250;

    private View root;
    private GFViewPager viewPager;
    private TextView indicator;
    /**
     * A single drawable whose alpha, from 0 to 255, is driven by both animations, so the black
     * backdrop fades in step with the zoom.
     */
    private ColorDrawable background;
    private ArrayList<String> urls;
    private ArrayList<Rect> rects;
    /**
     * Set on the first exit call, so a second tap or back press during the shrink neither starts
     * another animation nor finishes twice.
     */
    private boolean exiting;

    /**
     * @param urls        图片地址
     * @param position    先显示的图片序号
     * @param sourceRects 每张图片在来源页面上的屏幕区域，用于放大/缩回动画（可以为 null）
     */
    public static void start(Activity activity, List<String> urls, int position, List<Rect> sourceRects) {
        // A null activity or an empty url list opens nothing, so onCreate sees at least one url
        // when launched through this method.
        if (activity == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, JBrowseImgActivity.class);
        // The copy gives putStringArrayListExtra the ArrayList it requires, and keeps later
        // changes to the caller's list out of the intent.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        // Clamps the index into range: with 3 urls, position 7 becomes 2 and position -1 becomes
        // 0.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(position, urls.size() - 1)));
        if (sourceRects != null) {
            intent.putParcelableArrayListExtra(EXTRA_RECTS, new ArrayList<>(sourceRects));
        }
        activity.startActivity(intent);
        // With the default transition off, the zoom animation is the only visible entrance.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jbrowse_img);
        root = findViewById(R.id.browse_img_root);
        viewPager = findViewById(R.id.browse_img_pager);
        indicator = findViewById(R.id.browse_img_indicator);

        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Covers intents not built by start; with nothing to show, the activity closes at once.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        // May be null, in which case sourceRect returns null and both animations are skipped.
        rects = getIntent().getParcelableArrayListExtra(EXTRA_RECTS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        background = new ColorDrawable(0xFF000000);
        root.setBackground(background);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // setCurrentItem fires onPageSelected only when the item changes, so at position 0 the
        // listener stays silent and the direct showIndicator call fills the counter.
        viewPager.setCurrentItem(position, false);
        showIndicator(position);

        // After recreation the viewer is already open, so it appears at once with the fully opaque
        // background set above.
        if (savedInstanceState == null) {
            background.setAlpha(0);
            // Kept invisible until the posted animation has placed it, so no full-size frame
            // flashes first.
            viewPager.setVisibility(View.INVISIBLE);
            // Posted so it runs after layout, when the pager has a width, a height and a screen
            // position to measure.
            viewPager.post(() -> animateFromSource(viewPager.getCurrentItem()));
        }
    }

    private void showIndicator(int position) {
        // A single image hides the counter. For the third of five, the string is formatted with 3
        // and 5.
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        indicator.setText(getString(R.string.support_browse_indicator, position + 1, urls.size()));
    }

    private Rect sourceRect(int position) {
        // The rectangle list can be shorter than the url list; images past its end have no source
        // and open or close without zooming.
        return rects != null && position < rects.size() ? rects.get(position) : null;
    }

    /**
     * 把 pager 摆到来源区域再放大到全屏
     */
    private void animateFromSource(int position) {
        viewPager.setVisibility(View.VISIBLE);
        Rect source = sourceRect(position);
        // With no source or an unmeasured pager, it just shows the full background; a zero size
        // would also divide by zero in placeAt.
        if (source == null || viewPager.getWidth() == 0 || viewPager.getHeight() == 0) {
            background.setAlpha(255);
            return;
        }
        // The pager is first shrunk onto the source rectangle, then animated back to scale 1 and
        // translation 0, which is its normal full-screen place.
        placeAt(source);
        // The background alpha follows the animation fraction; halfway through, 255 * 0.5 gives
        // 127.
        viewPager.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                .setDuration(ANIM_DURATION).setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(animation -> background.setAlpha((int) (255 * animation.getAnimatedFraction())))
                .start();
    }

    /**
     * 缩回当前图片的来源区域后关闭
     */
    private void exit() {
        if (exiting) {
            return;
        }
        exiting = true;
        Rect source = sourceRect(viewPager.getCurrentItem());
        // Without a source rectangle, or before the pager is measured, the activity closes
        // immediately instead of animating.
        if (source == null || viewPager.getWidth() == 0) {
            finishWithoutAnimation();
            return;
        }
        int[] location = new int[2];
        viewPager.getLocationOnScreen(location);
        // With the pivot at the top-left corner, scaling leaves that corner in place, so
        // translation alone moves it onto the source corner.
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);
        // getLocationOnScreen already includes the current translation, so it is added back.
        // Example: the pager is at screen x 0 with translation 0 and source.left is 100, giving
        // translationX 100.
        viewPager.animate()
                .scaleX(source.width() / (float) viewPager.getWidth())
                .scaleY(source.height() / (float) viewPager.getHeight())
                .translationX(source.left - location[0] + viewPager.getTranslationX())
                .translationY(source.top - location[1] + viewPager.getTranslationY())
                .setDuration(ANIM_DURATION).setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(animation -> background.setAlpha((int) (255 * (1 - animation.getAnimatedFraction()))))
                .withEndAction(this::finishWithoutAnimation)
                .start();
    }

    /**
     * Scale maps the pager's size onto the source: a 1080-pixel-wide pager and a 270-pixel-wide
     * source give scaleX 0.25. Translation then moves the top-left pivot onto the source's
     * top-left. It runs before any translation is set, so the measured location is the layout
     * position.
     */
    private void placeAt(Rect source) {
        int[] location = new int[2];
        viewPager.getLocationOnScreen(location);
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);
        viewPager.setScaleX(source.width() / (float) viewPager.getWidth());
        viewPager.setScaleY(source.height() / (float) viewPager.getHeight());
        viewPager.setTranslationX(source.left - location[0]);
        viewPager.setTranslationY(source.top - location[1]);
    }

    private void finishWithoutAnimation() {
        finish();
        // Turning off the close transition after finish keeps a system animation from playing over
        // the end of the shrink.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself, so comparing identities is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap anywhere on the page image starts the shrink and close.
            imageView.setOnClickListener(v -> exit());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Tying Glide to this activity ends the loads with the activity's lifecycle.
            Glide.with(JBrowseImgActivity.this).load(urls.get(position)).apply(GlideUtils.getImageReqOptions()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes pages the pager no longer keeps near the current one.
            container.removeView((View) object);
        }
    }
}

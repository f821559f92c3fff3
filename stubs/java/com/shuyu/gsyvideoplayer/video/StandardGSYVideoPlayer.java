// Stand-in for GSYVideoPlayer (not served; the real one decodes through native IJK): a plain
// video view with no decoder. It keeps the URL, title and play state as called and shows them on
// a black panel: the title with a back button on top, a play/pause button with the URL in the
// middle (a tap toggles the state), and a full-screen button at the bottom right.
// startWindowFullscreen() lays a copy over the activity's content; its back and full-screen
// buttons close it and hand its state back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    /**
     * Only these three states are ever set in this stub; GSYVideoPlayer also passes through states
     * such as preparing, buffering, completed and error.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView stateView;
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean touchWidget = true;
    private int state = CURRENT_STATE_NORMAL;
    private StandardGSYVideoPlayer fullscreenPlayer;
    private StandardGSYVideoPlayer owner;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton, dp(32), dp(32));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, 0, 0, 0);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateView.setPadding(pad, pad, pad, pad);
        stateView.setOnClickListener(v -> {
            if (url != null) {
                if (state == CURRENT_STATE_PLAYING) {
                    state = CURRENT_STATE_PAUSE;
                    refresh();
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        LayoutParams lp = new LayoutParams(dp(32), dp(32), Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad, pad, pad, pad);
        addView(fullscreenButton, lp);
        refresh();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleView.setText(title);
        state = CURRENT_STATE_NORMAL;
        refresh();
        return true;
    }

    public void startPlayLogic() {
        // The state jumps straight to playing here, while GSYVideoPlayer first enters its
        // preparing state while the stream opens and only reports playing once it is ready.
        state = CURRENT_STATE_PLAYING;
        if (owner == null) {
            GSYVideoManager.setCurrentPlayer(this);
        }
        refresh();
    }

    /** Stops playing and closes a full-screen copy. */
    public void release() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.exitFullscreen();
        }
        state = CURRENT_STATE_NORMAL;
        refresh();
    }

    public String getUrl() {
        return url;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Kept only: the stand-in has no slide gestures for seeking, volume or brightness. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || fullscreenPlayer != null) {
            return fullscreenPlayer;
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.owner = this;
        full.setUp(url, cacheWithPlay, title);
        full.state = state;
        full.refresh();
        full.backButton.setOnClickListener(v -> full.exitFullscreen());
        full.fullscreenButton.setOnClickListener(v -> full.exitFullscreen());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenPlayer = full;
        return full;
    }

    private void exitFullscreen() {
        if (owner == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        owner.fullscreenPlayer = null;
        owner.state = state;
        owner.refresh();
        owner = null;
    }

    private void refresh() {
        String sign = state == CURRENT_STATE_PLAYING ? "❚❚" : "▶";
        stateView.setText(url == null ? sign : sign + "\n" + url);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

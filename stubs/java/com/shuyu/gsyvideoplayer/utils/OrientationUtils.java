// Stand-in for GSYVideoPlayer (not served): the real class turns the screen with the device's
// orientation sensor during playback. There is no sensor here, so it only keeps the activity and
// the player it was made for.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }
}

package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenmenix.umsocialize.ShareInfo;
import com.lorvalix.ezagriculture.widget.SharePanel;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Window-less host of the share panel. SharePanel.show starts it and then posts the ShareInfo as
 * a sticky event; the panel is shown for it here, and the platform clients' activity results are
 * handed to UMShareAPI. The screen closes once the panel is gone and no share screen is in front.
 */
public class SharePanelActivity extends AppCompatActivity {

    private SharePanel sharePanel;
    /**
     * True while a platform's screen (started by a share tap) covers this one.
     */
    private boolean covered;
    private boolean panelDismissed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with a sticky subscriber delivers a ShareInfo that was posted before
        // registration. That is why SharePanel.show may post after starting this screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onShareInfo(ShareInfo shareInfo) {
        // The sticky event is removed so that a later instance of this screen does not show the
        // same ShareInfo again.
        EventBus.getDefault().removeStickyEvent(shareInfo);
        // A second ShareInfo that arrives while the panel is up replaces its content instead of
        // opening a second panel.
        if (sharePanel != null && sharePanel.isShowing()) {
            sharePanel.setShareInfo(shareInfo);
            return;
        }
        sharePanel = new SharePanel(this).setShareInfo(shareInfo);
        sharePanel.setOnDismissListener(dialog -> {
            panelDismissed = true;
            // A share tap dismisses the panel before it starts the platform's screen; give that
            // screen the chance to come up before closing.
            getWindow().getDecorView().postDelayed(() -> {
                // covered is set by onPause. If a platform's screen came up within the 300 ms,
                // this screen stays open to receive its result.
                if (!covered && !isFinishing()) {
                    finish();
                }
            }, 300);
        });
        sharePanel.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume covered is still false, so this only fires when returning from a
        // platform's screen after the panel has already closed.
        if (covered && panelDismissed) {
            finish();
        }
        covered = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        covered = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform clients are passed to UMShareAPI, which needs them to complete
        // the share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (sharePanel != null && sharePanel.isShowing()) {
            sharePanel.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations hide the transition when this window-less screen closes.
        overridePendingTransition(0, 0);
    }
}

/*
 * Opens a local document inside a TbsReaderView from the Tencent X5 SDK, which onCreate adds full
 * size to the root layout. The file path and an optional title come from the uri and title intent
 * extras. displayFile passes the path, plus the external storage directory as a temporary path,
 * and opens the file only after preOpen accepts its type. The reader is stopped when the user
 * backs out, and again when the activity is destroyed.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Locale;

import com.lorvalix.ezagriculture.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

public class ReadPdfActivity extends TitleActivity implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private ImageView backImage;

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
        setContentView(R.layout.activity_read_pdf);
        mTbsReaderView = new TbsReaderView(this, this);

        RelativeLayout rootRl = findViewById(R.id.rl_root);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a uri extra no file is opened, and the reader view stays empty.
        if (getIntent().getStringExtra("uri") != null)
            displayFile(getIntent().getStringExtra("uri"));
        if (getIntent().getStringExtra("title") != null)
            setTitle(getIntent().getStringExtra("title"));

        // This WebView is built only to log whether the X5 extension is available; it is never
        // added to the layout.
        WebView webView = new WebView(this);
        if (webView.getX5WebViewExtension() != null) {
            Log.e("webview===", "有了");
        } else {
            Log.e("webview===", "没有");
        }
    }


    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    private void displayFile(String url) {
        Bundle mBundle = new Bundle();
        mBundle.putString("filePath", url);
        mBundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The file's extension is passed as its type (a name without one is taken as a PDF), and
        // the file opens only when preOpen accepts it.
        boolean bool = mTbsReaderView.preOpen(getFileType(url), false);
        if (bool) {
            mTbsReaderView.openFile(mBundle);
        }
    }

    /**
     * Takes the text after the last dot of the file name, lower-cased. For example,
     * "/docs/Report.V2.PDF" gives "pdf", and "archive.tar.gz" gives "gz".
     */
    private String getFileType(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "pdf" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    @Override
    public void onBackPressed() {
        // super runs first, and the reader is stopped afterwards; onDestroy calls onStop on the
        // reader again.
        super.onBackPressed();
        if (null != mTbsReaderView) {
            mTbsReaderView.onStop();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTbsReaderView) {
            mTbsReaderView.onStop();
        }
    }
}

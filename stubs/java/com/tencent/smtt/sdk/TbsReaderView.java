// Stand-in for the Tencent X5 document reader (see QbSdk), which renders documents with the
// native X5 core. No renderer is at hand here: the view shows the opened file's name and size.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView content;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a file of this type can be opened: the file's own name is shown for any type. */
    public boolean preOpen(String type, boolean download) {
        return true;
    }

    /** Opens the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        content.setText(file.isFile() ? file.getName() + "\n" + (file.length() + 1023) / 1024 + " KB" : file.getName());
    }

    public void onStop() {
        content.setText(null);
    }
}

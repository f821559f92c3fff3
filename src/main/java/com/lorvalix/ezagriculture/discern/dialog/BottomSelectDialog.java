/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen, full width and as tall
 * as its content, with a separate cancel view that only dismisses. Taps on items do nothing until
 * a caller passes a listener to setOnItemClickListener. The dialog does not close itself when an
 * item is chosen, so that listener must call dismiss if the dialog should close.
 */
package com.lorvalix.ezagriculture.discern.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvalix.ezagriculture.R;

import java.util.List;

/**
 * 底部弹出的选项列表，最下方是“取消”
 */
public class BottomSelectDialog extends Dialog {

    private final ListView mListView;

    public BottomSelectDialog(Activity activity, List<String> items) {
        super(activity, R.style.DiscernDialog);
        setContentView(R.layout.dialog_discern_bottom_select);
        // The window is adjusted after setContentView. getWindow can return null, and in that case
        // the dialog keeps the placement given by its style.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mListView = findViewById(R.id.bottom_select_list);
        // Each row is inflated from the item layout, and its string is written into the
        // bottom_select_item text view.
        mListView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_discern_bottom_select, R.id.bottom_select_item, items));
        findViewById(R.id.bottom_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }
}

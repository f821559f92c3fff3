// Stand-in for the hsy dialog library (not served): an iOS-style alert, built in code. builder()
// prepares it; setTitle/setMsg/setNegativeButton/setPositiveButton fill it; show() shows it. Each
// button closes the dialog after running its listener.
package com.hsy.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog {

    private static final int BUTTON_COLOR = 0xFF037BFF;

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private LinearLayout buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        titleView = text(18, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        msgView = text(15, Color.DKGRAY);
        msgView.setPadding(dp(16), dp(12), dp(16), dp(16));
        msgView.setVisibility(View.GONE);
        root.addView(msgView);

        root.addView(line(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(46)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return this;
    }

    /** A "取消" button that only closes the dialog; it stays on the left of the positive button. */
    public AlertDialog setNegativeButton() {
        TextView button = button("取消", null);
        buttons.addView(button, 0, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (buttons.getChildCount() > 1) {
            buttons.addView(line(1, LinearLayout.LayoutParams.MATCH_PARENT), 1);
        }
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        TextView button = button(text, listener);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        if (buttons.getChildCount() > 0) {
            buttons.addView(line(1, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView button(String text, final View.OnClickListener listener) {
        TextView button = text(16, BUTTON_COLOR);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return button;
    }

    private TextView text(float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View line(int width, int height) {
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return line;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

/*
 * Builds a title bar by inflating a layout into itself, with left and right image buttons, a
 * search area and a text field. Button taps and key input are forwarded to an optional
 * OnWedgetClickListener, while taps on the search area or the field open SearchActivity without
 * going through the listener. All three constructors run the same setup, so the bar works whether
 * it is built in code or from XML.
 */
package com.lorvalix.ezagriculture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.SearchActivity;
import com.lorvalix.ezagriculture.util.ActivityUtils;

public class CommonSearchTitle extends ConstraintLayout implements View.OnClickListener {

    private ImageView titleLeftButton;
    private View titleSearchContainer;
    private EditText searchEdit;
    private ImageView titleRightButton;
    private OnWedgetClickListener listener;

    public CommonSearchTitle(Context context) {
        super(context);
        initView();
    }

    public CommonSearchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonSearchTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the lookups below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.common_search_title, this, true);
        titleLeftButton = findViewById(R.id.title_left_btn);
        titleSearchContainer = findViewById(R.id.title_search_container);
        searchEdit = findViewById(R.id.search_input);
        titleRightButton = findViewById(R.id.title_right_btn);

        titleSearchContainer.setOnClickListener(this);
        titleLeftButton.setOnClickListener(this);
        titleRightButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return searchEditKeyInput(v, keyCode, event);
            }
        });
    }

    /**
     * The buttons can be reconfigured after construction; hiding one with GONE also frees its
     * space in the layout.
     */
    public void setRightBtnDrawable(@DrawableRes int icon) {
        titleRightButton.setImageResource(icon);
    }

    public void setRightBtnGone() {
        titleRightButton.setVisibility(GONE);
    }

    public void setLeftButtonDrawable(@DrawableRes int icon) {
        titleLeftButton.setImageResource(icon);
    }

    public void setLeftBtnGone() {
        titleLeftButton.setVisibility(GONE);
    }

    /**
     * Without a listener, button taps do nothing.
     */
    private void leftBtnPressed() {
        if (listener != null) {
            listener.onLeftBtnClick();
        }
    }

    private void rightBtnPressed() {
        if (listener != null) {
            listener.onRightBtnClick();
        }
    }

    /**
     * While a listener is set, any key event, whatever the key and whether press or release,
     * reports a submit and is consumed. Without a listener it returns false, so the field handles
     * the key normally.
     */
    private boolean searchEditKeyInput(View v, int keyCode, KeyEvent event) {
        if (listener != null) {
            listener.onSearchSubmit();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                leftBtnPressed();
                break;
            case R.id.title_right_btn:
                rightBtnPressed();
                break;
            case R.id.title_search_container:
            // The search container and the field share one branch, so tapping either starts
            // SearchActivity.
            case R.id.search_input:
                ActivityUtils.startActivity(getContext(), SearchActivity.class);
                break;
            default:
                break;
        }
    }

    public void setListener(OnWedgetClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons and for key input in the search field.
     */
    public interface OnWedgetClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onSearchSubmit();
    }
}

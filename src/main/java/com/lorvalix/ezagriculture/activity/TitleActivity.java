/*
 * Base activity that puts every subclass page under a shared title bar. onCreate installs the bar
 * layout through the superclass, and the overridden setContentView methods then place the subclass
 * content inside the bar's content container rather than replacing the whole window. The title
 * text follows the activity title, and the right text and image buttons appear only once their
 * setters run; their clicks go to overridable hooks. One loading dialog is created on first use,
 * reused, and dismissed again on destroy. Subclasses must call super.onCreate before
 * setContentView, because the container is looked up there.
 */
package com.lorvalix.ezagriculture.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.DialogUtils;

/**
 * 带标题栏的 Activity 基类：标题栏有返回键、居中的标题、右侧文字按钮和右侧图片按钮。
 * setContentView 把子类的布局放进标题栏下方的内容区，所以 ButterKnife.bind(this) 在
 * setContentView 之后能同时找到标题栏和内容里的 view。
 */
public class TitleActivity extends AppCompatActivity {
    private TextView titleText;
    private TextView rightTextBtn;
    private ImageView rightImageBtn1;
    private ViewGroup contentContainer;
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so repeated show calls
     * never stack several dialogs.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because this class's own setContentView would
        // fill contentContainer, which is still null at this point.
        super.setContentView(R.layout.activity_title);
        titleText = findViewById(R.id.title_bar_title);
        rightTextBtn = findViewById(R.id.text_rigth_operate);
        rightImageBtn1 = findViewById(R.id.title_bar_right_image_1);
        contentContainer = findViewById(R.id.title_content);

        // The back arrow goes through onBackPressed, so a subclass that overrides it, such as one
        // stepping back through web history, also handles the arrow.
        findViewById(R.id.title_bar_back).setOnClickListener(v -> onBackPressed());
        rightTextBtn.setOnClickListener(v -> rightTextBtnPressed());
        rightImageBtn1.setOnClickListener(v -> rightImageBtn1Pressed());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Removing the old children first lets a second setContentView call replace the page
        // content instead of stacking beneath it.
        contentContainer.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentContainer, true);
    }

    @Override
    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, params);
    }

    /**
     * setTitle(String) 和 setTitle(int) 都经过这里，标题栏文字随之改变
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleText is null until onCreate has looked it up, so a title change that arrives
        // earlier only reaches the superclass.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 隐藏标题文字（登录等自带头部的页面），返回键和右侧按钮仍在
     */
    public void setTitleGone() {
        titleText.setVisibility(View.GONE);
    }

    public void setRightTextBtnText(String text) {
        rightTextBtn.setText(text);
        rightTextBtn.setVisibility(View.VISIBLE);
    }

    public void setRightTextBtnGone() {
        rightTextBtn.setVisibility(View.GONE);
    }

    public void setRightTextColor(int color) {
        rightTextBtn.setTextColor(color);
    }

    public String getRightTextText() {
        return rightTextBtn.getText().toString();
    }

    /**
     * 显示右侧图片按钮并设置图片
     */
    public void setRightImageBtn1(@DrawableRes int resId) {
        rightImageBtn1.setImageResource(resId);
        rightImageBtn1.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧文字按钮被点击，子类重写
     */
    protected void rightTextBtnPressed() {
    }

    /**
     * 右侧图片按钮被点击，子类重写
     */
    protected void rightImageBtn1Pressed() {
    }

    public void showLoadingDialog() {
        // Showing a dialog on the window of a finishing activity can fail, so the call is skipped
        // once finishing has begun.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
        }
        // The isShowing check makes repeated calls harmless: two loads started back to back still
        // show a single dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the window it is
        // attached to.
        dismissLoadingDialog();
        super.onDestroy();
    }
}

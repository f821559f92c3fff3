package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可输入表情的输入框：在光标处插入表情，或像退格键一样删除光标前的一个字符（含代理对表情）。
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 插入表情；emoji 为 null 时删除光标前的字符
     */
    public void inputEmoji(String emoji) {
        if (emoji == null) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(0, getSelectionEnd());
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}

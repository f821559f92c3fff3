/*
 * An EmojiEditText that pastes as plain text unless keeping the format is turned on, either
 * through its styleable attribute or with setIsNeedPasteFormat. For a plain paste, the primary
 * clip is swapped for a text-only clip, the normal paste runs, and then the original clip is put
 * back.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lorvalix.ezagriculture.R;

public class PasteFormatEditText extends EmojiEditText {
    private ClipData mOldClipData;
    private boolean isNeedPasteFormat = false;

    public PasteFormatEditText(Context context) {
        this(context, null);
    }

    public PasteFormatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasteFormatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PasteFormatEditText, defStyle, 0);
        // Index 0 of the PasteFormatEditText styleable; it defaults to false, so plain-text paste
        // is the default.
        isNeedPasteFormat = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public void setIsNeedPasteFormat(boolean isNeedPasteFormat) {
        this.isNeedPasteFormat = isNeedPasteFormat;
    }

    /**
     * 不需要保留格式时以纯文本粘贴
     *
     * @param id 操作码
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (!isNeedPasteFormat && (id == android.R.id.paste)) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            mOldClipData = clipboardManager.getPrimaryClip();
            CharSequence text = clipboardManager.getText();
            // Replaces the clipboard with a text-only clip, so the paste that follows inserts no
            // styling.
            clipboardManager.setText(text);
            boolean ret = super.onTextContextMenuItem(id);
            // Restores the user's original clip, so the clipboard keeps its rich content after the
            // paste.
            if (null != mOldClipData) {
                clipboardManager.setPrimaryClip(mOldClipData);
            }
            return ret;
        } else {
            return super.onTextContextMenuItem(id);
        }
    }
}

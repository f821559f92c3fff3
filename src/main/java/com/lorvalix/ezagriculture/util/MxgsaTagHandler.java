/*
 * Html.TagHandler that watches for the custom mxgsa tag while Html.fromHtml builds the text. It
 * stores the output length at the tag's opening and closing points, so the pair marks where the
 * tag's content lies.
 */
package com.lorvalix.ezagriculture.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class MxgsaTagHandler implements Html.TagHandler {

    private final Context mContext;

    private int sIndex = 0;//开始标记下标
    private int eIndex = 0;//结束标记下标

    public MxgsaTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // toLowerCase makes the tag match case-insensitive; all other tags are ignored.
        if (tag.toLowerCase().equals("mxgsa")) {
            if (opening) {//开始标签，记录全部文本的长度
                sIndex = output.length();
            } else {//结束标签，记录结束下标
                eIndex = output.length();
            }
        }
    }
}

/*
 * Holds a fixed, ordered list of 52 emoji image resource ids, serves them in pages of 27, and
 * converts between a code point and a resource named emoji_ plus its hex digits. getPageNumber
 * gives the number of pages and getPageDrawableResIds gives the ids for one page, so callers
 * should only ask for pages below that number. getDrawableResId and getUnicode run in opposite
 * directions through the resource name, and newString turns a code point into text.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;
import android.text.TextUtils;

import com.lorvalix.ezagriculture.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiUtil {

    /**
     * The order here is the display order across pages; the ids all come from mipmap.
     */
    private static final List<Integer> mEmojiResIds = new ArrayList<Integer>();

    private static final String DRAWABLE_PREFIX = "emoji_";

    static {
        // 笑脸
        mEmojiResIds.add(R.mipmap.emoji_1f604);
        mEmojiResIds.add(R.mipmap.emoji_1f603);
        mEmojiResIds.add(R.mipmap.emoji_1f60a);
        mEmojiResIds.add(R.mipmap.emoji_263a);
        mEmojiResIds.add(R.mipmap.emoji_1f609);
        mEmojiResIds.add(R.mipmap.emoji_1f60d);
        mEmojiResIds.add(R.mipmap.emoji_1f618);
        mEmojiResIds.add(R.mipmap.emoji_1f60e);
        mEmojiResIds.add(R.mipmap.emoji_1f61a);
        mEmojiResIds.add(R.mipmap.emoji_1f61c);
        mEmojiResIds.add(R.mipmap.emoji_1f61d);
        // 哭臉
        mEmojiResIds.add(R.mipmap.emoji_1f633);
        mEmojiResIds.add(R.mipmap.emoji_1f601);
        mEmojiResIds.add(R.mipmap.emoji_1f614);
        mEmojiResIds.add(R.mipmap.emoji_1f60c);
        mEmojiResIds.add(R.mipmap.emoji_1f612);
        mEmojiResIds.add(R.mipmap.emoji_1f61e);
        mEmojiResIds.add(R.mipmap.emoji_1f623);
        mEmojiResIds.add(R.mipmap.emoji_1f622);
        mEmojiResIds.add(R.mipmap.emoji_1f602);
        mEmojiResIds.add(R.mipmap.emoji_1f62d);
        mEmojiResIds.add(R.mipmap.emoji_1f62a);
        mEmojiResIds.add(R.mipmap.emoji_1f625);
        mEmojiResIds.add(R.mipmap.emoji_1f630);
        // 其它
        mEmojiResIds.add(R.mipmap.emoji_1f613);
        mEmojiResIds.add(R.mipmap.emoji_1f628);
        mEmojiResIds.add(R.mipmap.emoji_1f631);
        mEmojiResIds.add(R.mipmap.emoji_1f620);
        mEmojiResIds.add(R.mipmap.emoji_1f621);
        mEmojiResIds.add(R.mipmap.emoji_1f616);
        mEmojiResIds.add(R.mipmap.emoji_1f637);
        mEmojiResIds.add(R.mipmap.emoji_1f632);
        mEmojiResIds.add(R.mipmap.emoji_1f47f);
        mEmojiResIds.add(R.mipmap.emoji_1f624);
        mEmojiResIds.add(R.mipmap.emoji_1f60f);
        mEmojiResIds.add(R.mipmap.emoji_1f4a6);
        // 手势
        mEmojiResIds.add(R.mipmap.emoji_1f44d);
        mEmojiResIds.add(R.mipmap.emoji_1f44e);
        mEmojiResIds.add(R.mipmap.emoji_1f44c);
        mEmojiResIds.add(R.mipmap.emoji_270c);
        mEmojiResIds.add(R.mipmap.emoji_2764);
        // 植物&天气
        mEmojiResIds.add(R.mipmap.emoji_1f41b);
        mEmojiResIds.add(R.mipmap.emoji_1f339);
        mEmojiResIds.add(R.mipmap.emoji_1f33a);
        mEmojiResIds.add(R.mipmap.emoji_1f335);
        mEmojiResIds.add(R.mipmap.emoji_1f334);
        mEmojiResIds.add(R.mipmap.emoji_1f319);
        mEmojiResIds.add(R.mipmap.emoji_2600);
        mEmojiResIds.add(R.mipmap.emoji_2601);
        mEmojiResIds.add(R.mipmap.emoji_26a1);
        // 其它
        mEmojiResIds.add(R.mipmap.emoji_1f381);
        mEmojiResIds.add(R.mipmap.emoji_1f4b0);
    }

    public static int getDrawableResId(Context context, int unicode) {
        // Looks the name up by string under the drawable type. Integer.toHexString gives lowercase
        // digits, so 42 looks for emoji_2a. Returns 0 when no such resource exists or when the
        // context is null.
        return null != context ? context.getResources().getIdentifier(DRAWABLE_PREFIX + Integer.toHexString(unicode), "drawable", context.getPackageName()) : 0;
    }

    public static int getUnicode(Context context, int resId) {
        String drawableName;
        // getResourceName returns the full package:type/entry name, so the hex is taken after the
        // first emoji_ in it and parsed in base 16; emoji_2a gives 42. An unknown id makes
        // getResourceName throw Resources.NotFoundException, and a name without the prefix returns
        // 0.
        if (null != context && !TextUtils.isEmpty((drawableName = context.getResources().getResourceName(resId))) && drawableName.contains(DRAWABLE_PREFIX)) {
            return Integer.parseInt(drawableName.substring(drawableName.indexOf(DRAWABLE_PREFIX) + DRAWABLE_PREFIX.length(), drawableName.length()), 16);
        }
        return 0;
    }

    public static final String newString(int unicode) {
        // Code points up to 0xFFFF fit in one char; larger ones become a surrogate pair through
        // toChars.
        if (Character.charCount(unicode) == 1) {
            return Character.toString((char) unicode);
        } else {
            return new String(Character.toChars(unicode));
        }
    }

    //每页的表情数量
    private static final int mPageEmojiCount = 27;

    public static int[] getPageDrawableResIds(int page) {
        // With 52 ids, page 0 takes 27 and page 1 takes the remaining 25. A page at or past
        // getPageNumber() makes surplusNum negative, for example -2 for page 2, and the array
        // allocation then throws NegativeArraySizeException.
        int startIndex = page * mPageEmojiCount;
        int surplusNum = mEmojiResIds.size() - startIndex;
        int[] resIds = new int[surplusNum >= mPageEmojiCount ? mPageEmojiCount : surplusNum];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = mEmojiResIds.get(startIndex + i);
        }
        return resIds;
    }

    public static int getPageNumber() {
        int allNum = mEmojiResIds.size();
        // This is ceiling division: 52 / 27 is 1 with remainder 25, which gives 2 pages.
        return allNum / mPageEmojiCount + (allNum % mPageEmojiCount > 0 ? 1 : 0);
    }
}

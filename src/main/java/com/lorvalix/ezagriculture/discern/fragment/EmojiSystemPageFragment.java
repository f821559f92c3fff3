/*
 * Lays out one page of emoji icons in a seven-column grid and reports taps to the host callback.
 * newInstance stores the drawable ids in the arguments, and onActivityCreated reads them back. It
 * builds one image per id, tagged with that id, plus a backspace image at slot 27, which falls at
 * row 3, column 6. Tapping an emoji looks up its code point and posts it as a string, while
 * tapping backspace posts null.
 */
package com.lorvalix.ezagriculture.discern.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.inter.OnHostCallBack;
import com.lorvalix.ezagriculture.discern.util.EmojiUtil;
import com.lorvalix.ezagriculture.discern.widget.AverageGridLayout;

public class EmojiSystemPageFragment extends Fragment {
    private static final String TAG = EmojiSystemPageFragment.class.getName();

    /**
     * Argument key for the drawable id array, prefixed with the class name.
     */
    private static final String BUNDLE_ICONS = TAG + ".BUNDLE_ICONS";
    private View root = null;
    private OnHostCallBack mOnHostCallBack;
    private AverageGridLayout mEmojiPageGL;
    private int[] mEmojiconDrawableResIds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_emoji_page, container, false);
        return root;
    }

    /**
     * Held only in a field, not in the arguments, so a page rebuilt after recreation has no
     * callback until its parent sets it again.
     */
    protected void setOnHostCallBack(OnHostCallBack onHostCallBack) {
        this.mOnHostCallBack = onHostCallBack;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEmojiPageGL = root.findViewById(R.id.emoji_page_gridLayout);

        Bundle arguments = getArguments();
        // Without arguments no images are added and the page stays empty.
        if (arguments != null) {
            mEmojiconDrawableResIds = arguments.getIntArray(BUNDLE_ICONS);
            initUI();
        }
    }

    private void initUI() {
        if (mEmojiconDrawableResIds != null) {
            // Image i goes to grid slot i. For example, slot 8 lands at row 1, column 1, since
            // addEmojiUI splits a slot into slot / 7 and slot % 7.
            for (int i = 0; i < mEmojiconDrawableResIds.length; ++i) {
                addEmojiUI(mEmojiconDrawableResIds[i], i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag set in addEmojiUI gives back the drawable id. A zero code point
                        // is not posted, and nothing is posted when no callback is set.
                        int drawableRes = (int) v.getTag();
                        int unicode = EmojiUtil.getUnicode(getContext(), drawableRes);
                        if (unicode != 0 && mOnHostCallBack != null) {
                            mOnHostCallBack.postEmoji(EmojiUtil.newString(unicode));
                        }
                    }
                });
            }

            //返回键
            addEmojiUI(R.mipmap.backspace, 27).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHostCallBack != null) {
                        mOnHostCallBack.postEmoji(null);
                    }
                }
            });
        }
    }

    /**
     * Creates the image for one drawable at a grid slot and tags it with the drawable id for the
     * click handler. It returns the image so the caller can attach a listener.
     */
    private ImageView addEmojiUI(int drawableRes, int position) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(drawableRes);
        image.setTag(drawableRes);
        layoutEmojiUI(image, position / 7, position % 7);

        return image;
    }

    /**
     * Sizes each cell from the emoji_size and emoji_padding dimensions, truncated to whole pixels,
     * and places it at the given row and column.
     */
    private void layoutEmojiUI(ImageView image, int row, int column) {
        int emojiSize = (int) getResources().getDimension(R.dimen.emoji_size);
        int pad = (int) getResources().getDimension(R.dimen.emoji_padding);

        AverageGridLayout.LayoutParams layoutParams = new AverageGridLayout.LayoutParams(emojiSize,
                emojiSize);
        layoutParams.columnNumber = column;
        layoutParams.rowNumber = row;
        layoutParams.layoutGravity = 4;
        image.setPadding(pad, pad, pad, pad);
        image.setClickable(true);
        image.setBackgroundResource(R.drawable.emoji_press_back_selector);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mEmojiPageGL.addView(image, layoutParams);
    }

    /**
     * The ids travel in the arguments, so they are restored when the fragment is recreated; the
     * callback is not among them.
     */
    public static EmojiSystemPageFragment newInstance(int[] emojiconDrawableResIds) {
        EmojiSystemPageFragment fragment = new EmojiSystemPageFragment();
        Bundle bundle = new Bundle();
        bundle.putIntArray(BUNDLE_ICONS, emojiconDrawableResIds);
        fragment.setArguments(bundle);
        return fragment;
    }
}

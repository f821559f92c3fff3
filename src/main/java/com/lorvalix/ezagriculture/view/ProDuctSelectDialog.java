/*
 * Bottom sheet that leads the user through three levels of product classes, loading each level's
 * list from the server with the class chosen one level up as its parent. The selected array and
 * the level field are the shared state: picking an item fills the current slot, clears deeper
 * slots and moves down, while tapping a level's label reopens that level. showLevels redraws the
 * three labels from this state, and loadList fetches and shows the list for the current level.
 * Submit hands the state back, clear hands back three nulls, and the sheet closes only through its
 * buttons.
 */
package com.lorvalix.ezagriculture.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.CityListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.ParentIdReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.List;

/**
 * 农产品分类选择（三级）的底部对话框，和 AddressSelectDialog、TechCategoriySelectDialog 同样的用法：
 * 参数 "level"（当前所在层级 0-2）和 "productClass"（已选的 District 数组），提交时回调
 * 三个位置的数组（未选的为 null）和层级，清空时回调全 null 的数组。
 */
public class ProDuctSelectDialog extends BottomSheetDialogFragment {
    private static final int LEVELS = 3;
    //一级分类的父id
    private static final String ROOT_PARENT_ID = "0";

    /**
     * Labels for levels 0 to 2, assigned in onViewCreated before showLevels or reopenLevel use
     * them.
     */
    private final TextView[] levelTexts = new TextView[LEVELS];
    private CityListFragment fragment;
    /**
     * Chosen class for each level; loadList reads the slot one above the current level to get the
     * parent id.
     */
    private District[] selected = new District[LEVELS];
    /**
     * Index 0-2 of the level currently being chosen, whose list loadList requests.
     */
    private int level;
    private OnProductSelectedListener onProductSelectedListener;

    public interface OnProductSelectedListener {
        void onProductSelectedListener(District[] productBean, int level);
    }

    public void setOnCitySelectedListener(OnProductSelectedListener listener) {
        this.onProductSelectedListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_product_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and taps outside do not close the sheet; only the close, clear and submit
        // buttons do.
        setCancelable(false);
        levelTexts[0] = view.findViewById(R.id.product_select_first);
        levelTexts[1] = view.findViewById(R.id.product_select_second);
        levelTexts[2] = view.findViewById(R.id.product_select_third);
        for (int i = 0; i < LEVELS; i++) {
            final int index = i;
            levelTexts[i].setOnClickListener(v -> reopenLevel(index));
        }
        view.findViewById(R.id.product_select_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.product_select_clear).setOnClickListener(v -> {
            if (onProductSelectedListener != null) {
                onProductSelectedListener.onProductSelectedListener(new District[LEVELS], 0);
            }
            dismiss();
        });
        view.findViewById(R.id.product_select_submit).setOnClickListener(v -> {
            if (onProductSelectedListener != null) {
                // The dialog's own selected array is passed, not a copy, together with the level
                // being shown.
                onProductSelectedListener.onProductSelectedListener(selected, level);
            }
            dismiss();
        });

        // A new list fragment is made for each created view, and its item clicks drive the level
        // state.
        fragment = new CityListFragment();
        fragment.setOnItemClickListener((adapter, itemView, position, data) -> {
            District district = (District) data;
            // Example: at level 0, picking a class stores it, empties levels 1 and 2, marks only
            // that item in the shown list, then moves to level 1 and loads that class's children.
            selected[level] = district;
            for (int i = level + 1; i < LEVELS; i++) {
                selected[i] = null;
            }
            for (Object item : adapter.getData()) {
                ((District) item).setSelected(item == district);
            }
            adapter.notifyDataSetChanged();
            // At the last level the choice is only stored and shown; nothing more is loaded.
            if (level < LEVELS - 1) {
                level++;
                showLevels();
                loadList();
            } else {
                showLevels();
            }
        });
        // commit() runs asynchronously; the list content arrives later through setNewDatas in
        // loadList's callback.
        getChildFragmentManager().beginTransaction().replace(R.id.product_select_list_container, fragment).commit();

        Bundle args = getArguments();
        if (args != null) {
            District[] passed = (District[]) args.getSerializable("productClass");
            if (passed != null) {
                // At most three passed entries are copied; a shorter array leaves the remaining
                // slots null.
                System.arraycopy(passed, 0, selected, 0, Math.min(passed.length, LEVELS));
            }
            // The level argument is clamped into 0..2, and a missing key reads as 0.
            level = Math.max(0, Math.min(args.getInt("level"), LEVELS - 1));
        }
        // a level is only reachable when the level above it has been chosen
        while (level > 0 && selected[level - 1] == null) {
            // Example: level 2 with only level 0 chosen drops to level 1.
            level--;
        }
        showLevels();
        loadList();
    }

    /**
     * 点击某一级的文字：回到该级重新选择，更下级的选择作废
     */
    private void reopenLevel(int index) {
        // A level whose parent slot is empty cannot be reopened, since loadList would read that
        // empty slot for the parent id.
        if (index > 0 && selected[index - 1] == null) {
            return;
        }
        level = index;
        // Reopening a level discards every choice below it.
        for (int i = index + 1; i < LEVELS; i++) {
            selected[i] = null;
        }
        showLevels();
        loadList();
    }

    /**
     * 已选的层级显示名字，当前层级未选时显示"请选择"，更下级为空
     */
    private void showLevels() {
        int normal = getResources().getColor(R.color.support_title_text);
        int accent = getResources().getColor(R.color.support_accent);
        for (int i = 0; i < LEVELS; i++) {
            TextView text = levelTexts[i];
            if (selected[i] != null) {
                text.setText(selected[i].getName());
                // A chosen level shows in the accent colour only while it is the current level.
                text.setTextColor(i == level ? accent : normal);
            } else if (i == level) {
                text.setText(R.string.support_please_select);
                text.setTextColor(accent);
            } else {
                // Levels below the current unchosen one show empty text.
                text.setText("");
            }
        }
    }

    private void loadList() {
        // The level is captured so that a reply arriving after the user has moved to another
        // level, or after the sheet was removed, is ignored.
        final int requestLevel = level;
        ParentIdReq req = new ParentIdReq();
        // Level 0 asks for the root classes; deeper levels use the id of the class chosen one
        // level up.
        req.setParentId(requestLevel == 0 ? ROOT_PARENT_ID : selected[requestLevel - 1].getId());
        Services.commonService.agriProductCategoryList(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<List<District>>>() {
                    @Override
                    protected void successResp(BaseResp<List<District>> response) {
                        if (!isAdded() || requestLevel != level) {
                            return;
                        }
                        List<District> list = response.getResult();
                        if ((list == null || list.isEmpty()) && requestLevel > 0) {
                            // the chosen class has no sub-classes: it stays the last level
                            ToastUtils.showShort(R.string.support_no_sub_class);
                            // The current level steps back to the class just picked; the list
                            // still shows that level's items with the pick marked, since no new
                            // data is set.
                            level = requestLevel - 1;
                            showLevels();
                            return;
                        }
                        // When a level that already has a choice is reloaded, the matching item is
                        // marked again by id; a null id matches nothing.
                        if (list != null && selected[requestLevel] != null) {
                            for (District district : list) {
                                district.setSelected(selected[requestLevel].getId() != null
                                        && selected[requestLevel].getId().equals(district.getId()));
                            }
                        }
                        fragment.setNewDatas(list);
                    }
                });
    }
}

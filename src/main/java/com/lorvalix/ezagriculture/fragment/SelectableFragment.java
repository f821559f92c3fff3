/*
 * Wraps a list fragment and adds a selection mode, in which taps toggle items into a shared
 * selected list, then deletes the selected items on the server. setContentFragment must come
 * first. It stores the child and the list type, installs an intercepter that toggles selection
 * while the mode is on, and sets a refresh listener that clears the selection. onViewCreated then
 * places that child in the container. Each change to the selection is reported to the size
 * listener as a count, and deleteSelectedItem sends the selected ids and, on success, removes
 * those items from the child's data.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdsReq;
import com.lorvalix.ezagriculture.net.bean.Selecteable;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.SelectTypeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class SelectableFragment extends BaseFragment {
    /**
     * Set by setContentFragment; setUnseleted, the delete callback and onViewCreated all use it.
     */
    private ListFragment childFragment;
    private MyBuyingListFragment.OnItemSelectedSizeChangeListener sizeChangeListener;
    private boolean selectedMode;
    /**
     * Holds the same objects that are in the child's data, so their selected flags and removeAll
     * both act on the shown items.
     */
    private List<Selecteable> selectedList = new ArrayList<>();
    /**
     * Chooses the delete endpoint; the value "follows" has its own call.
     */
    private String listType;


    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        // Only leaving selection mode clears the item flags and redraws. In both directions the
        // selected list is emptied and a count of 0 is reported.
        if (!selectedMode) {
            setUnseleted();
        }
        selectedList.clear();
        if (sizeChangeListener != null) {
            sizeChangeListener.onSelectedSizeChanged(selectedList.size());
        }
    }

    private void setUnseleted() {
        Iterator iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            ((Selecteable) iterator.next()).setSelected(false);
        }
        childFragment.getRecycleAdapter().notifyDataSetChanged();
    }

    public List<Selecteable> getSelectedList() {
        return selectedList;
    }

    public boolean isSelectedMode() {
        return selectedMode;
    }

    public void setSizeChangeListener(MyBuyingListFragment.OnItemSelectedSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public void deleteSelectedItem() {
        // An empty selection sends nothing and shows no loading dialog.
        if (selectedList.size() == 0) {
            return;
        }
        showLoadingDialog();
        List<String> ids = new ArrayList<>();
        for (Selecteable selecteable : selectedList) {
            ids.add(selecteable.getId());
        }
        IdsReq idsReq = new IdsReq();
        idsReq.setIds(ids);

        // Calls equals on listType, so setContentFragment must have set it.
        if (listType.equals("follows")) {
            Services.mineService.deleteAllAttention(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(getCallback());
        } else {
            // For any other type, SelectTypeMap maps the list type to the delete path.
            Services.mineService.delete(SelectTypeMap.getDeletePath(listType), KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(getCallback());
        }
    }


    /**
     * Each delete gets its own callback. On failure the dialog is dismissed, and the selection and
     * the list stay as they were.
     */
    private CommonResponseCallback<BaseResp<EmptyBean>> getCallback() {
        return new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> emptyBeanBaseResp) {
                dismissLoadingDialog();
                // removeAll matches by equals, so the child loses each item equal to a selected
                // one; the emptied selection is then reported as 0.
                childFragment.getDatas().removeAll(selectedList);
                childFragment.getRecycleAdapter().notifyDataSetChanged();
                selectedList.clear();
                if (sizeChangeListener != null) {
                    sizeChangeListener.onSelectedSizeChanged(selectedList.size());
                }

            }

            @Override
            public void onFailure(Call<BaseResp<EmptyBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs childFragment from setContentFragment before the view is created; replace puts it
        // in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.select_container, childFragment).commit();
    }


    public void setContentFragment(ListFragment listFragment, String listType) {
        childFragment = listFragment;
        this.listType = listType;
        childFragment.setOnRefreshListener(new ListFragment.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh loads new item objects, so the old selection is dropped and 0 is
                // reported.
                selectedList.clear();
                if (sizeChangeListener != null) {
                    sizeChangeListener.onSelectedSizeChanged(selectedList.size());
                }
            }
        });
        childFragment.setOnSelectItemClickIntercepter(new ListFragment.OnSelectItemClickIntercepter() {
            @Override
            public boolean onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode a tap toggles: an unselected item is flagged and added, and a
                // selected one is unflagged and removed, so tapping the same row twice leaves the
                // count unchanged. Returning true consumes the tap.
                if (selectedMode) {
                    Selecteable selecteable = (Selecteable) adapter.getData().get(position);
                    if (!selectedList.contains(selecteable)) {
                        selecteable.setSelected(true);
                        selectedList.add(selecteable);
                    } else {
                        selecteable.setSelected(false);
                        selectedList.remove(selecteable);
                    }
                    if (sizeChangeListener != null) {
                        sizeChangeListener.onSelectedSizeChanged(selectedList.size());
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                }
                return false;// not intercept listener
            }
        });
    }
}

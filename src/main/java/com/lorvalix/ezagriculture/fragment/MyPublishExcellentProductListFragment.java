/*
 * Shows the user's published quality products in a two-column grid, with pull-to-refresh,
 * load-more, a single-choice selection mode and a delete button on each card. Paging is counted
 * locally in currentPage: refresh resets it to 0, loadMore raises it and makes a request while it
 * stays below the page count in result, and the response handler uses it to replace or append
 * rows. Deleting asks for confirmation, sends the product's id to mineService.deleteProduct and,
 * on success, reloads from the first page through setRefresh. Outside selection mode a tap opens
 * the detail screen by the product's products id.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExcellentDetailActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.List;

/**
 * 我发布的优农产品
 */
public class MyPublishExcellentProductListFragment extends ListFragment<Product, BaseViewHolder> {
    /**
     * Page last requested; it is read again inside the response callback to decide between
     * replacing and appending.
     */
    private int currentPage = 0;
    /**
     * Last page response; its page count bounds loadMore, and its list holds the items cleared on
     * each selection tap.
     */
    private PageListResp<Product> result;
    private boolean select;

    public PageListResp<Product> getResult() {
        return result;
    }

    /**
     * Turning selection off unflags every item held by the adapter and redraws all rows.
     */
    public void isSelect(boolean select) {
        this.select = select;
        if (!select) {
            if (getRecycleAdapter() != null) {
                for (int i = 0; i < getRecycleAdapter().getData().size(); i++) {
                    ((Product) getRecycleAdapter().getData().get(i)).setSelected(false);
                }
                getRecycleAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setRefresh() {
        // Rows are emptied and redrawn before the first page is fetched again.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Product product = (Product) adapter.getData().get(position);
        if (select) {//编辑状态
            // The old state is read before the loop below, because the loop may clear this item's
            // own flag; without this, a second tap could never deselect it.
            boolean wasSelected = product.isSelected();
            // At most one item stays selected: flags on the items of the last received page are
            // cleared before the tap is applied.
            if (result != null) {
                if (result.getList() != null) {
                    if (result.getList().size() > 0) {
                        for (int i = 0; i < result.getList().size(); i++) {
                            result.getList().get(i).setSelected(false);
                        }
                    }
                }
            }
            if (wasSelected) {
                product.setSelected(false);
            } else {
                product.setSelected(true);
            }
            // A full redraw is needed, because the tap can unflag rows other than this one.
            adapter.notifyDataSetChanged();
        } else
            ExcellentDetailActivity.launch(getContext(), product.getProductsId());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two cards per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected List<Product> getContentData() {
        refresh();
        // Rows arrive later through setNewDatas, so null is returned here.
        return null;
    }

    @Override
    protected void refresh() {
        // Resetting the counter makes the next response replace the rows rather than append to
        // them.
        currentPage = 0;
        getMyExcellentProductList(currentPage);
    }

    @Override
    protected void loadMore() {
        // The counter rises before the check. With getPages() at 3, successive calls request pages
        // 1 and 2, and the third call reaches 3 and sends nothing. Nothing is requested while
        // result is null.
        currentPage++;
        if (result != null)
            if (currentPage < result.getPages())
                getMyExcellentProductList(currentPage);
    }

    private void getMyExcellentProductList(int page) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(page);
        Services.mineService.myExcellentProductList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Product>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Product>> resp) {
                        result = resp.getResult();
                        // The choice uses the field's value at response time, not the page in the
                        // response, so a refresh that resets currentPage to 0 makes its response
                        // replace the rows.
                        if (currentPage == 0)
                            setNewDatas(result.getList());
                        else
                            addDatas(result.getList());
                        // hasNextPage only drives the footer; loadMore uses getPages() instead.
                        if (result.isHasNextPage())
                            loadMoreComplete();
                        else
                            loadMoreEnd();
                    }
                });
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.buy_sell_excellent_item;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, Product item) {
        // With an empty image URL, the placeholder drawable is shown.
        if (!TextUtils.isEmpty(item.getMap().getImgUrl())) {
            Glide.with(this).load(item.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.image));
        } else {
            helper.setImageResource(R.id.image, R.drawable.no_image);
        }
        helper.setText(R.id.name, item.getProductsName());
        // Both branches set the background, because recycled rows keep the previous one.
        if (item.isSelected()) {
            helper.itemView.setBackgroundResource(R.drawable.selected);
        } else {
            helper.itemView.setBackgroundColor(helper.itemView.getContext().getColor(R.color.white));
        }
        helper.setGone(R.id.delete_excellent, true);
        // The listener is set again on every bind, so it captures the item now shown in this card.
        helper.setOnClickListener(R.id.delete_excellent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs confirmation; the request is sent only from the positive button.
                new AlertDialog(getContext()).builder()
                        .setTitle(getResources().getString(R.string.hint))
                        .setNegativeButton()
                        .setMsg(getResources().getString(R.string.is_delete))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QueryInfo queryInfo = new QueryInfo();
                                // Deletion uses the item's id, while the detail screen is opened
                                // with its products id.
                                queryInfo.setId(item.getId());
                                Services.mineService.deleteProduct(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                                        .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                            @Override
                                            protected void successResp(BaseResp<EmptyBean> resp) {
                                                // A successful delete empties the rows and reloads
                                                // from page 0, rather than removing the single card.
                                                setRefresh();
                                            }
                                        });
                            }
                        }).show();
            }
        });
    }
}

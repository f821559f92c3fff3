/*
 * Outer list with at most two rows, each holding its own nested four-column grid. One row shows
 * the gy list through IWantDoGyAdapter, and the other shows the bm list through IWantDoBmAdapter.
 * getItemCount and getItemViewType both work out the rows from which lists are non-empty. When
 * both lists have items, gy is position 0 and bm is position 1; when only one does, it is the
 * single row. The two setters only store the lists.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.Convenience;
import com.lorvalix.ezagriculture.net.bean.IWantDoBean;

import java.util.List;

public class IWantDoAdapter extends RecyclerView.Adapter{

    /**
     * Row type codes. getItemViewType returns 0 when neither list has items, and getItemCount is
     * then 0, so no row is bound.
     */
    private int BM=2;
    private  int GY=1;

    private Context context;
    private List<Convenience> bmData;
    private List<IWantDoBean> gyData;
    /**
     * Rebuilt on every bind, so each field holds the inner adapter of the row bound most recently.
     */
    private IWantDoBmAdapter iWantDoBmAdapter;
    private IWantDoGyAdapter iWantDoGyAdapter;

    public IWantDoAdapter(Context context) {
        this.context = context;
    }

    public void setBmData(List<Convenience> bmData) {
        this.bmData = bmData;
    }

    public void setGyData(List<IWantDoBean> gyData) {
        this.gyData = gyData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==GY){
            View inflate = LayoutInflater.from(context).inflate(R.layout.i_want_do_gy, parent, false);
            return new IWantDoGyViewHolder(inflate);
        }else if(viewType==BM){
            View inflate = LayoutInflater.from(context).inflate(R.layout.i_want_do_bm, parent, false);
            return new IWantDoBmViewHolder(inflate);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind creates a fresh inner adapter with the current list and a new
        // GridLayoutManager of 4 spans, so changed data appears once the outer row is rebound.
        if(getItemViewType(position)==GY){
            IWantDoGyViewHolder holder1 = (IWantDoGyViewHolder) holder;
            iWantDoGyAdapter = new IWantDoGyAdapter(context);
            iWantDoGyAdapter.setGyData(gyData);
            holder1.recyclerView.setAdapter(iWantDoGyAdapter);
            holder1.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        }else if(getItemViewType(position)==BM){
            IWantDoBmViewHolder holder1 = (IWantDoBmViewHolder) holder;
            iWantDoBmAdapter = new IWantDoBmAdapter(context);
            iWantDoBmAdapter.setBmData(bmData);
            holder1.recyclerView.setAdapter(iWantDoBmAdapter);
            holder1.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With both lists non-empty, position 0 yields GY and any other position yields BM.
        // Otherwise the code falls through to whichever single list has items.
        if(bmData!=null && bmData.size()>0){
            if(gyData!=null && gyData.size()>0){
                if(position==0){
                    return GY;
                }else {
                    return BM;
                }
            }
        }
        if(bmData!=null && bmData.size()>0){
            return BM;
        }
        if(gyData!=null && gyData.size()>0){
            return GY;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Counts the non-empty lists: both give 2, either alone gives 1, neither gives 0. A null
        // list and an empty list are treated the same.
        if(bmData!=null && bmData.size()>0){
            if(gyData!=null && gyData.size()>0){
                return 2;
            }
        }
        if(bmData!=null && bmData.size()>0){
            return 1;
        }
        if(gyData!=null && gyData.size()>0){
            return 1;
        }
        return 0;
    }

    /**
     * Holder for the gy row; its nested RecyclerView gets its adapter and layout manager in
     * onBindViewHolder.
     */
    public class IWantDoGyViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recyclerView;

        public IWantDoGyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.i_want_do_gy_ry);
        }
    }

    /**
     * Holder for the bm row, with the nested grid looked up by its own id.
     */
    public class IWantDoBmViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recyclerView;
        public IWantDoBmViewHolder(@NonNull View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.i_want_do_bm_ry);
        }
    }

}

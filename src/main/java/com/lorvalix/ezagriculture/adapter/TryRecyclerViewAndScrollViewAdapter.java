/*
 * Fills a RecyclerView with a fixed number of identical rows, each inflated from the club item
 * layout. It has no backing data and binds nothing, so each row shows only what the layout itself
 * defines.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;

public class TryRecyclerViewAndScrollViewAdapter extends RecyclerView.Adapter<TryRecyclerViewAndScrollViewAdapter.TryRecyclerViewAndScrollViewViewHolder> {
    private Context context;
    private final LayoutInflater inflater;

    public TryRecyclerViewAndScrollViewAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public TryRecyclerViewAndScrollViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_all_club_item,parent,false);
        return new TryRecyclerViewAndScrollViewViewHolder(view);
    }

    /**
     * Nothing is bound, so a recycled row keeps the layout's default content.
     */
    @Override
    public void onBindViewHolder(@NonNull TryRecyclerViewAndScrollViewViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {

        // The row count is constant and does not depend on any data.
        return 7;
    }

    public class TryRecyclerViewAndScrollViewViewHolder extends RecyclerView.ViewHolder {
        public TryRecyclerViewAndScrollViewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

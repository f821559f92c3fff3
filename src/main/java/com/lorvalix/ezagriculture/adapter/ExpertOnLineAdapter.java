/*
 * Adapter holding a context and an inflater that reports zero items, so a RecyclerView using it
 * shows no rows. Its view holder only wraps the given view and keeps no child references.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExpertOnLineAdapter extends RecyclerView.Adapter<ExpertOnLineAdapter.ExpertOnLineViewHolder> {

    private Context context;
    private final LayoutInflater inflater;

    public ExpertOnLineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ExpertOnLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertOnLineViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView requests no view holders and makes no bind calls on
        // this adapter.
        return 0;
    }

    public class ExpertOnLineViewHolder extends RecyclerView.ViewHolder {

        public ExpertOnLineViewHolder(@NonNull View view) {
            super(view);
        }
    }

}

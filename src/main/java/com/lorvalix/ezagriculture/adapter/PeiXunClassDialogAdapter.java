/*
 * Shows a list of PeiXunClass entries as single-text rows and hands the tapped entry to an
 * OnItemClick listener. The list and the listener are both supplied after construction. Until a
 * list is set, getItemCount reports zero and no row is bound.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.PeiXunClass;

import java.util.List;

public class PeiXunClassDialogAdapter extends RecyclerView.Adapter<PeiXunClassDialogAdapter.ProductClassDialogViewHolder> {
    private Context context;
    private List<PeiXunClass> result;
    private final LayoutInflater inflater;
    private OnItemClick onItemClick;

    public List<PeiXunClass> getResult() {
        return result;
    }

    /**
     * Stores the reference only, so the caller must notify the adapter before RecyclerView shows
     * the new contents.
     */
    public void setResult(List<PeiXunClass> result) {
        this.result = result;
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class ProductClassDialogViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ProductClassDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.product_class_dialog_rcy_item_tv);
        }
    }

    public interface OnItemClick {
        void itemClick(PeiXunClass peiXunClass);
    }


    public PeiXunClassDialogAdapter(Context context) {
        this.context = context;
        // Created once here and reused for every row that onCreateViewHolder inflates.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ProductClassDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.product_class_dialog_rcy_item, parent, false);
        return new ProductClassDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductClassDialogViewHolder holder, final int position) {
        // A null entry skips setText, so a reused row keeps its earlier text.
        if (result.get(position) != null) {
            holder.textView.setText(result.get(position).getName());
        }
        // Looks the item up by the bound position when clicked, so it passes whatever the list
        // holds at that index then, null included.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.itemClick(result.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so onBindViewHolder never reads a
        // missing list.
        if (result != null) {
            if (result.size() > 0) {
                return result.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}

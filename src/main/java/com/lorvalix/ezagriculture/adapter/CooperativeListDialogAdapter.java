/*
 * Shows a list of CooperativeListBean entries as one-text rows and hands the entry behind a tapped
 * row to the registered OnItemClick callback. The caller supplies the list through setResult and
 * the callback through setOnItemClick. Binding and clicks both read the list that is current at
 * that moment.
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
import com.lorvalix.ezagriculture.net.bean.CooperativeListBean;

import java.util.List;

public class CooperativeListDialogAdapter extends RecyclerView.Adapter<CooperativeListDialogAdapter.ProductClassDialogViewHolder> {
    /**
     * The backing list may be null. getItemCount treats null the same as an empty list.
     */
    private List<CooperativeListBean> result;
    private final LayoutInflater inflater;

    public List<CooperativeListBean> getResult() {
        return result;
    }

    public void setResult(List<CooperativeListBean> result) {
        this.result = result;
    }

    private Context context;
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CooperativeListDialogAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CooperativeListDialogAdapter.ProductClassDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.product_class_dialog_rcy_item, parent, false);
        return new CooperativeListDialogAdapter.ProductClassDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CooperativeListDialogAdapter.ProductClassDialogViewHolder holder, final int position) {
        // A null entry skips the text. It still gets a click listener, and that listener passes
        // null to the callback.
        if (result.get(position) != null) {
            holder.textView.setText(result.get(position).getGfcName());
        }
        // The listener keeps the position from bind time and reads the entry again only when the
        // row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.itemClick(result.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called while result
        // is null.
        if (result != null && result.size() > 0) {
            return result.size();
        }
        return 0;
    }

    public class ProductClassDialogViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ProductClassDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.product_class_dialog_rcy_item_tv);
        }
    }

    /**
     * Receives the list entry for the tapped row.
     */
    public interface OnItemClick {
        void itemClick(CooperativeListBean productDictionary);
    }
}

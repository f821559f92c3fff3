/*
 * Shows a list of District entries as single-text rows, using the same row layout and view id as
 * the PeiXunClass dialog list. It passes the tapped District to an OnItemClick listener. Both the
 * list and the listener come in through setters after construction, and with no list set the
 * adapter reports zero rows.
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
import com.lorvalix.ezagriculture.net.bean.District;

import java.util.List;

public class ProductClassDialogAdapter extends RecyclerView.Adapter<ProductClassDialogAdapter.ProductClassDialogViewHolder> {
    private Context context;
    private List<District> result;
    private final LayoutInflater inflater;
    private OnItemClick onItemClick;

    public List<District> getResult() {
        return result;
    }

    /**
     * Set this before any row can be tapped, because the click handler calls it directly.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Keeps the given reference and does not notify RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setResult(List<District> result) {
        this.result = result;
    }

    public class ProductClassDialogViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ProductClassDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.product_class_dialog_rcy_item_tv);
        }
    }

    public interface OnItemClick {
        void itemClick(District bean);
    }


    public ProductClassDialogAdapter(Context context) {
        this.context = context;
        // Built once from the context and used for every row inflation.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ProductClassDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView's layout params
        // and leaves attaching to RecyclerView.
        final View view = inflater.inflate(R.layout.product_class_dialog_rcy_item, parent, false);
        return new ProductClassDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductClassDialogViewHolder holder, final int position) {
        // Null entries skip setText and leave a recycled row's previous name in place.
        if (result.get(position) != null) {
            holder.textView.setText(result.get(position).getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The District is read from the list at click time, at the position captured when
                // the row was bound.
                onItemClick.itemClick(result.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so binding never runs without data.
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

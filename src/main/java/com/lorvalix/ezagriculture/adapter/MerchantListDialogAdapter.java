/*
 * Lists merchants by enterprise name in plain RecyclerView rows and reports the tapped merchant to
 * a caller-supplied OnItemClick callback. The caller provides the list with setResult and the
 * listener with setOnItemClick. setResult only swaps the reference, so the caller must notify the
 * adapter to redraw. Rows use the product_class_dialog_rcy_item layout and its text view id.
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
import com.lorvalix.ezagriculture.net.bean.Merchant;

import java.util.List;

public class MerchantListDialogAdapter extends RecyclerView.Adapter<MerchantListDialogAdapter.ProductClassDialogViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<Merchant> result;

    private OnItemClick onItemClick;

    public List<Merchant> getResult() {
        return result;
    }

    public void setResult(List<Merchant> result) {
        this.result = result;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void itemClick(Merchant item);
    }

    public MerchantListDialogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ProductClassDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.product_class_dialog_rcy_item, parent, false);
        return new ProductClassDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductClassDialogViewHolder holder, int position) {
        // A null entry skips setText, so the row's text stays whatever the view last held.
        if (result.get(position) != null) {
            holder.textView.setText(result.get(position).getEnterpriseName());
        }
        // The listener captures position at bind time. On click it passes the entry at that index,
        // which may be null, to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.itemClick(result.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (result != null && result.size() > 0) {
            return result.size();
        }
        return 0;
    }


    /**
     * Holds only the name TextView, looked up once for each inflated row.
     */
    public class ProductClassDialogViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ProductClassDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.product_class_dialog_rcy_item_tv);
        }
    }
}

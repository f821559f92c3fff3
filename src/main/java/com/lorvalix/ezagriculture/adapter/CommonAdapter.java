/*
 * RecyclerView adapter that shows each item's String.valueOf text in the platform's one-line list
 * row. setDatas swaps the whole list and redraws every row.
 */
package com.lorvalix.ezagriculture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最简单的文字列表：每一行显示一个数据的文字（String.valueOf）
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.TextViewHolder> {
    private List<T> datas = new ArrayList<>();

    /**
     * 替换数据并刷新
     */
    public void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is stored as is, not copied.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // String.valueOf turns a null element into the text "null" rather than throwing; for
        // example, 42 is shown as "42".
        holder.text.setText(String.valueOf(datas.get(position)));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1, the layout inflated in
            // onCreateViewHolder.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}

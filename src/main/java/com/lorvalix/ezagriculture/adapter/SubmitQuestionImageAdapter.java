/*
 * Shows the chosen images for a question as rows, followed by one extra trailing row that acts as
 * an upload button. Each image row loads from its remote URL when that is non-empty, or otherwise
 * from its local file. Tapping the trailing row asks the registered OnChooseImageListner to pick a
 * new image, and the caller then adds it to the list returned by getList. Tapping a row's delete
 * icon removes that entry and rebinds every row.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.UpLoadImageBean;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.ArrayList;

public class SubmitQuestionImageAdapter extends RecyclerView.Adapter<SubmitQuestionImageAdapter.SubmitQuestionImageViewHolder> {
    /**
     * Backing list of image rows. The adapter always shows one row more than this list holds, and
     * the extra row is the upload placeholder.
     */
    private ArrayList<UpLoadImageBean> list = new ArrayList<>();
    private Context context;
    private OnChooseImageListner onChooseImageListner;

    public SubmitQuestionImageAdapter(Context context) {
        this.context = context;
    }

    public OnChooseImageListner getOnChooseImageListner() {
        return onChooseImageListner;
    }

    public void setOnChooseImageListner(SubmitQuestionImageAdapter.OnChooseImageListner onChooseImageListner) {
        this.onChooseImageListner = onChooseImageListner;
    }

    public ArrayList<UpLoadImageBean> getList() {
        return list;
    }

    public void setList(ArrayList<UpLoadImageBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public SubmitQuestionImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.submit_question_image_adapter_item, parent, false);
        return new SubmitQuestionImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The extra row is the upload placeholder. For example, 3 images give 4 rows: positions 0
        // to 2 are images and position 3 is the placeholder.
        return list.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final SubmitQuestionImageViewHolder holder, final int position) {
        if (list != null) {
            // A position below the list size is a real image. The only other position, equal to
            // the size, is the placeholder, which hides the delete icon and shows the upload icon.
            if (position < list.size()) {
                //已添加图片
                holder.imageViewDelete.setVisibility(View.VISIBLE);
                // A remote URL takes priority, and the local file is used only when the URL is
                // null or empty.
                if(!TextUtils.isEmpty(list.get(position).getImageUrl())){
                    Glide.with(context).load(list.get(position).getImageUrl()).apply(new RequestOptions().fitCenter()).into(holder.imageView);
                }else{
                    Glide.with(context).load(list.get(position).getFile()).apply(new RequestOptions().fitCenter()).into(holder.imageView);
                }
            } else {
                // 尚未添加图片
                holder.imageViewDelete.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.icon_upload);
            }
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trailing placeholder reacts to an image tap, so tapping an existing
                // image does nothing.
                if(position==list.size()){
                    onChooseImageListner.chooseImage();
                }
            }
        });

        holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound. notifyDataSetChanged rebinds
                // every row, so each listener picks up its new position in the shortened list.
                list.remove(position);
                SubmitQuestionImageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public class SubmitQuestionImageViewHolder extends RecyclerView.ViewHolder {
        private RoundRectImageView imageView;
        private ImageView imageViewDelete;

        public SubmitQuestionImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.submit_question_image_adapter_item_image);
            imageViewDelete = itemView.findViewById(R.id.submit_question_image_adapter_item_image_delete);
        }
    }

    /**
     * Implemented by the screen that owns the adapter, and called when the upload placeholder is
     * tapped.
     */
    public interface OnChooseImageListner{

        void chooseImage();
    }
}

/*
 * Fills the nested grid of IWantDoBean entries the same way IWantDoBmAdapter fills Convenience
 * entries. Each entry gets one icon-and-title cell from the shared item layout, and a tap opens
 * WebActivity with the entry's URL and title. IWantDoAdapter builds this adapter on each bind of
 * its gy row and supplies the list through setGyData.
 */
package com.lorvalix.ezagriculture.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.WebActivity;
import com.lorvalix.ezagriculture.net.bean.IWantDoBean;

import java.util.List;

public class IWantDoGyAdapter extends RecyclerView.Adapter<IWantDoGyAdapter.IWantDoGyViewHolder>{

    private Context context;
    private List<IWantDoBean> gyData;

    public IWantDoGyAdapter(Context context) {
        this.context = context;
    }

    public void setGyData(List<IWantDoBean> gyData) {
        this.gyData = gyData;
    }

    @NonNull
    @Override
    public IWantDoGyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.i_want_do_item, parent, false);
        return new IWantDoGyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull IWantDoGyViewHolder holder, int position) {
        // position stays below getItemCount, so the list is non-null here; a null element leaves
        // its cell unbound.
        IWantDoBean iWantDoBean = gyData.get(position);
        if(iWantDoBean!=null){
            // Icon and title are each set only when non-null, so a recycled cell can keep the
            // previous entry's value for a missing field.
            if(iWantDoBean.getMap()!=null && iWantDoBean.getMap().getImgUrl()!=null){
                Glide.with(context).load(iWantDoBean.getMap().getImgUrl()).into(holder.imageView);
            }
            if(iWantDoBean.getTitle()!=null){
                holder.title.setText(iWantDoBean.getTitle());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iWantDoBean.getUrl()!=null){
                        // The cast requires this adapter to be built with an Activity context.
                        // When the URL is null the tap does nothing.
                        Activity activity = (Activity) context;
                        WebActivity.launch(activity,iWantDoBean.getUrl(),iWantDoBean.getTitle());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero cells.
        if(gyData!=null && gyData.size()>0){
            return gyData.size();
        }
        return 0;
    }

    /**
     * Looks up the icon and title views by id once per inflated cell.
     */
    public class IWantDoGyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView title;

        public IWantDoGyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.i_want_do_item_image);
            this.title = (TextView) itemView.findViewById(R.id.i_want_do_item_tv);
        }
    }

}

/*
 * Fills the nested grid of Convenience entries, one icon-and-title cell per entry. Tapping a cell
 * opens WebActivity on the entry's URL with its title. IWantDoAdapter creates this adapter on each
 * bind and passes the list through setBmData before attaching it.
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
import com.lorvalix.ezagriculture.net.bean.Convenience;

import java.util.List;

/**
 * The holder type shares its simple name with the one in IWantDoGyAdapter, but it is a separate
 * nested class of this adapter.
 */
public class IWantDoBmAdapter extends RecyclerView.Adapter<IWantDoBmAdapter.IWantDoGyViewHolder>{

    private Context context;
    private List<Convenience> bmData;

    public IWantDoBmAdapter(Context context) {
        this.context = context;
    }

    public void setBmData(List<Convenience> bmData) {
        this.bmData = bmData;
    }

    @NonNull
    @Override
    public IWantDoGyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.i_want_do_item, parent, false);
        return new IWantDoGyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull IWantDoGyViewHolder holder, int position) {
        // A null entry still takes up a cell but is left unbound.
        Convenience convenience = bmData.get(position);
        if(convenience!=null){
            // Image and title are each set only when present, so a missing field leaves whatever
            // the cell showed before.
            if(convenience.getMap()!=null && convenience.getMap().getImgUrl()!=null){
                Glide.with(context).load(convenience.getMap().getImgUrl()).into(holder.imageView);
            }
            if(convenience.getConvenienceTitle()!=null){
                holder.title.setText(convenience.getConvenienceTitle());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(convenience.getConvenienceUrl()!=null){
                        // The cast requires this adapter to be built with an Activity context.
                        // When the URL is null the tap does nothing.
                        Activity activity = (Activity) context;
                        WebActivity.launch(activity,convenience.getConvenienceUrl(),convenience.getConvenienceTitle());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero cells, so onBindViewHolder never reads a null list.
        if(bmData!=null && bmData.size()>0){
            return bmData.size();
        }
        return 0;
    }

    /**
     * Looks up the icon and title views of the shared i_want_do_item layout once per inflated
     * cell.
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

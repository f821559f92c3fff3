/*
 * Shows the crop names from a string-array resource as a four-column grid. Tapping a name marks it
 * as selected. When this fragment sits inside a DiscernFragment, the tap also passes the name to
 * that parent and then asks it to rerun recognition. The selection lives only in mSelected and is
 * reapplied to each cell when it is bound, so redrawing the whole list is what moves the
 * highlight.
 */
package com.lorvalix.ezagriculture.discern.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.discernment.DiscernFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 病害识别前选择作物：点选后把作物名交给识别页（{@link DiscernFragment#selectPlant(String)}），
 * 并让它用新作物重新识别已拍的照片（{@link DiscernFragment#categorySelected()}）。
 */
public class PlantCategoryFragment extends Fragment {

    private static final int COLUMNS = 4;

    private List<String> mPlants;
    /**
     * Name of the last tapped crop, or null until one is tapped. Each name is compared with it by
     * equals on bind, so two equal names in the array would both highlight.
     */
    private String mSelected;
    private RecyclerView mListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discern_plant_category, container, false);
        // Arrays.asList gives a fixed-size view of the resource array; the adapter only reads from
        // it.
        mPlants = Arrays.asList(getResources().getStringArray(R.array.discern_plant_categories));
        mListView = view.findViewById(R.id.plant_category_list);
        mListView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        mListView.setAdapter(new PlantAdapter());
        return view;
    }

    private void onPlantClick(String plant) {
        mSelected = plant;
        // Rebinds every cell so the old choice loses its selected state and the new one gains it,
        // since onBindViewHolder sets that state from mSelected.
        mListView.getAdapter().notifyDataSetChanged();
        Fragment parent = getParentFragment();
        // Only acts when the parent fragment is a DiscernFragment; otherwise the tap just moves
        // the highlight. The crop name is handed over before categorySelected, so the rerun sees
        // the new crop.
        if (parent instanceof DiscernFragment) {
            DiscernFragment discern = (DiscernFragment) parent;
            discern.selectPlant(plant);
            discern.categorySelected();
        }
    }

    private class PlantAdapter extends RecyclerView.Adapter<PlantHolder> {
        @NonNull
        @Override
        public PlantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlantHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_discern_plant_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlantHolder holder, int position) {
            final String plant = mPlants.get(position);
            holder.nameView.setText(plant);
            // Each bind sets selected to true or false, so a recycled holder never keeps the
            // highlight of the cell it showed before.
            holder.nameView.setSelected(plant.equals(mSelected));
            // A new listener is made on each bind and captures this position's name, so a recycled
            // holder never reports a stale crop.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlantClick(plant);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPlants.size();
        }
    }

    private static class PlantHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        PlantHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.plant_category_name);
        }
    }
}

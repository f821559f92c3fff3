/*
 * Shows a two-column grid of fixed text entries. The grid is filled once each time the fragment's
 * view is inflated.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.CommonAdapter;

import java.util.ArrayList;

public class PartClassifyFragment extends Fragment {

    @BindView(R.id.rv_part_classify)
    RecyclerView rvPartClassify;
    private ArrayList<String> datas = new ArrayList<>();
    private CommonAdapter adapter;

    public PartClassifyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_part_classify, container, false);
        // Binding must come before init, because init uses rvPartClassify straight away.
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        // datas is a field that lives as long as the fragment. If the view is inflated again,
        // fifteen more entries are added to the ones already there.
        for (int i = 0; i < 15; i++) {

            datas.add("无间道");
        }

        rvPartClassify.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new CommonAdapter();
        adapter.setDatas(datas);
        // The adapter has not been attached yet at this point, so this notify only matters to the
        // adapter's own state.
        adapter.notifyDataSetChanged();
        rvPartClassify.setAdapter(adapter);
    }
}

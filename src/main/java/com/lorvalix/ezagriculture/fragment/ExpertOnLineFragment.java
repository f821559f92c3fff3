/*
 * Inflates the online-expert layout and returns it as the fragment's view. The pull-load list
 * field is filled only when the matching generated binding runs against that view.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ExpertOnLineFragment extends Fragment {
    private int currentPage=0;
    /**
     * Holds the view from the latest onCreateView.
     */
    private View view;
    private Unbinder bind;

    @BindView(R.id.expert_on_line_fragment_pullrv)
    PullLoadRecyclerView expertOnLineFragmentPullrv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_expert_on_line, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void getData(int page) {
    }
}

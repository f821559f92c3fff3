/*
 * Inflates the recommended-expert card and binds its avatar, name, introduction and two clickable
 * containers through ButterKnife. Both container taps arrive in onViewClicked, which tells them
 * apart by view id.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvalix.ezagriculture.R;

public class ExpertRecommendFragment extends BaseFragment {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.introduction)
    TextView introduction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_recommend, container, false);
        // The unbinder goes into the field inherited from BaseFragment, so the bound views can be
        // released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.attention_container, R.id.advisory_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_container:
                break;
            case R.id.advisory_container:
                break;
        }
    }
}

/*
 * Inflates a card layout and exposes its CardView so callers can adjust the card after creation.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lorvalix.ezagriculture.R;

public class CardFragment extends Fragment {
    private CardView mCardView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_adapter, container, false);
        mCardView = (CardView) rootView.findViewById(R.id.cardView);
        // Sets the maximum elevation to seven times the current one, for example 2dp gives 14dp,
        // which leaves room to raise the card later.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * 7);

        return rootView;
    }

    public CardView getCardView() {
        return mCardView;
    }

}

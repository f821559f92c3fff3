/*
 * Shows a fixed list of sample weather news rows built locally, with no network loading, paging or
 * click handling. getContentData fills the list and returns it, and convertEntityToView writes
 * each row's title and its date formatted by DateUtils.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.WeatherNewsEntity;
import com.lorvalix.ezagriculture.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherNewsListFragment extends MultipleListFragment<WeatherNewsEntity, BaseViewHolder>{

    private List<WeatherNewsEntity> datas = new ArrayList<>();

    @Override
    protected void refresh() {
    }

    @Override
    protected List<WeatherNewsEntity> getContentData() {
        // Each call appends five more entries to the same list, so a second call returns ten.
        initData();
        return datas;
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    @Override
    protected void convertEntityToView(BaseViewHolder baseViewHolder, WeatherNewsEntity weatherNewsEntity) {
        // Item types 6 and 7 fill the same two fields; rows of any other type are left unfilled.
        switch(weatherNewsEntity.getItemType()) {
            case 6:
                baseViewHolder.setText(R.id.title, weatherNewsEntity.getTitle());
                baseViewHolder.setText(R.id.date, DateUtils.formatDateYYYYMMDD(weatherNewsEntity.getDate()));
                break;
            case 7:
                baseViewHolder.setText(R.id.title, weatherNewsEntity.getTitle());
                baseViewHolder.setText(R.id.date, DateUtils.formatDateYYYYMMDD(weatherNewsEntity.getDate()));
                break;
        }
    }

    private void initData() {
        // Entries where i is divisible by 3 (i = 0 and 3) get item type 7, and the other three
        // keep 6. Each title ends with its index and each date is the current time.
        for(int i = 0; i < 5; i++) {
            WeatherNewsEntity weatherNewsEntity = new WeatherNewsEntity(6);
            if(i%3 == 0) {
                weatherNewsEntity.setItemType(7);
            }
            weatherNewsEntity.setTitle("安徽黄山遭遇特大暴雨 局部地区出现灾情" + i);
            weatherNewsEntity.setDate(new Date());
            datas.add(weatherNewsEntity);
        }
    }
}

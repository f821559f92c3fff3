/*
 * Shows expert answers built from local sample data rather than from a request. getContentData
 * fills mData with sixteen identical question-and-answer entries and returns that list to the base
 * list. Each row shows the answering expert's avatar resource and name, the answer text and the
 * question title. Taps do nothing.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.AnswerEntity;
import com.lorvalix.ezagriculture.bean.ExpertEntity;
import com.lorvalix.ezagriculture.bean.ExpertResponseEntity;
import com.lorvalix.ezagriculture.bean.QuestionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpertResponseFragment extends ListFragment<ExpertResponseEntity, BaseViewHolder> {

    private List<ExpertResponseEntity> mData=new ArrayList<>();

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected List<ExpertResponseEntity> getContentData() {
        // initData appends to mData without clearing it, so each call adds sixteen more entries to
        // the same list.
        initData();
        return mData;
    }

    private void initData(){
        for(int i=0;i<16;i++){
            ExpertResponseEntity expertResponseEntity=new ExpertResponseEntity();
            expertResponseEntity.setQuestionEntity(new QuestionEntity("刚放的虾苗突然就红壳了怎么比？",new Date(),"",""));
            expertResponseEntity.setAnswerEntity(new AnswerEntity("回复我：我有办法，撒点药就好了，我有…",new Date(),new ExpertEntity(R.mipmap.ic_launcher,"张三","")));
            mData.add(expertResponseEntity);
        }
    }

    @Override
    protected void convertEntityToView(BaseViewHolder des, ExpertResponseEntity entity) {
        // The avatar is a drawable resource id on the expert rather than a URL, so it is set
        // directly with no image loading.
        des.setImageResource(R.id.avatar,entity.getAnswerEntity().getExpert().getAvatarResId());
        des.setText(R.id.title,entity.getAnswerEntity().getExpert().getName());
        des.setText(R.id.content,entity.getAnswerEntity().getAnswerDesripton());
        des.setText(R.id.date,entity.getQuestionEntity().getQuestionTitle());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_expert_resp_item;
    }
}

/*
 * Draws a multi-type list where type 12 is a question, shown with its author, time, text and image
 * grid. Type 13 is an answer, and type 14 shows a no-reply message. Tapping a question image opens
 * the image browser over all of that question's images.
 */
package com.lorvalix.ezagriculture.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.MultipleItem;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.browseimg.util.JMatrixUtil;
import com.lorvalix.ezagriculture.net.bean.Answer;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailFragment extends MultipleListFragment<MultipleItem, BaseViewHolder> {

    @Override
    protected List<MultipleItem> getContentData() {
        // Supplies no items of its own.
        return null;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, MultipleItem item) {
        // Types other than 12, 13 and 14 leave the recycled view unchanged.
        switch (item.getItemType()) {
            case 12:
                // Items of type 12 must be Question instances, or this cast throws.
                Question question = (Question) item;
                holder.setText(R.id.question_title, question.getTitle());
                Glide.with(this).load(question.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into((ImageView) holder.getView(R.id.questioner_avatar));
                holder.setText(R.id.questioner_name, question.getMap().getUserName());
                holder.setText(R.id.question_time, DateUtils.formatDateYYMMDDHHMMSS(question.getMessageTime()));
                holder.setText(R.id.question_description, question.getContent());
                MultiImageView question_image = (MultiImageView) holder.getView(R.id.question_image);
                List<String> urls = question.getMap().getImgUrlList();
                question_image.setList(urls);
                // position is the index of the tapped image, and it becomes the browser's starting
                // image.
                question_image.setOnItemClickListener((v, position) -> {

                    List<Rect> rectList = new ArrayList<>();
                    ArrayList<String> arrayList = new ArrayList<>();

                    // Only the tapped image's bounds are measured.
                    Rect srcBound = JMatrixUtil.getDrawableBoundsInView((ImageView) v);

                    // Every URL is given the same rectangle, so both lists stay the same length.
                    // For example, three images produce three copies of one Rect.
                    for (int j = 0; j < urls.size(); j++) {
                        arrayList.add(urls.get(j));   //图片src, 对应图片地址
                        rectList.add(srcBound);
                    }
                    //position 对应图片的位置
                    JBrowseImgActivity.start(getActivity(), arrayList, position, rectList);
                });
                break;
            case 13:
                // Items of type 13 must be Answer instances, or this cast throws.
                Answer answer = (Answer) item;
                Glide.with(this).load(answer.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into((ImageView) holder.getView(R.id.answer_avatar));
                holder.setText(R.id.answer_name, answer.getMap().getUserName());
                holder.setText(R.id.answer_time, DateUtils.formatDateYYMMDDHHMMSS(answer.getUpdateTime()));
                holder.setText(R.id.answer_description, answer.getReplyContent());
                break;
            case 14:
                // Type 14 only sets a fixed message saying there are no replies yet.
                holder.setText(R.id.my_cooperative_adapter_three_item_content, "暂无回复哦");
                break;
        }

    }


}

/*
 * Renders a cooperative's management screen as a RecyclerView with four row kinds: a header card
 * for the cooperative, a dashboard row with publishing shortcuts and a seven-day line chart, up to
 * five message rows, or one empty placeholder when there are no messages. The owner supplies data
 * through setters (the cooperative, the paged messages and the count lists for the chart) and must
 * refresh the adapter itself, since no setter does so. Choosing an item in the dashboard spinner
 * clears every chart buffer and asks the OnUpdateBiao listener for new data. The next bind of the
 * dashboard row then picks which count lists to plot.
 */
package com.lorvalix.ezagriculture.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.AllCommonActivity;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.activity.EnterCooperativeActivity;
import com.lorvalix.ezagriculture.activity.MyPublishActivity;
import com.lorvalix.ezagriculture.activity.PublishBuyingActivity;
import com.lorvalix.ezagriculture.activity.PublishCountrySideTourActivity;
import com.lorvalix.ezagriculture.activity.PublishExcellentProductActivity;
import com.lorvalix.ezagriculture.activity.PublishSupplyActivity;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.CooperativesMyMessageBean;
import com.lorvalix.ezagriculture.net.bean.MyCooperativesCountBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.MyLineChart;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;
import com.lorvalix.ezagriculture.widget.marker.DetailsMarkerView;
import com.lorvalix.ezagriculture.widget.marker.PositionMarker;
import com.lorvalix.ezagriculture.widget.marker.RoundMarker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Positions 0 and 1 are always the header and the dashboard. Later positions are message rows, or
 * one placeholder, depending on result.
 */
public class MyCooperativeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The four view-type codes 0 to 3, matched by getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    private int TYPE_ONE = 0;
    private int TYPE_TWO = 1;
    private int TYPE_THREE = 2;
    private int TYPE_FOUR = 3;
    private final LayoutInflater inflater;
    /**
     * Paged messages. Its list decides the row count, the "more" link and the type of every row
     * after position 1.
     */
    private PageListResp<CooperativesMyMessageBean> result;
    /**
     * Counts for the single-series chart. When non-empty, it takes priority over all the grouped
     * lists below.
     */
    private List<MyCooperativesCountBean.ListBean> resultTwo = new ArrayList<>();
    private Cooperative cooperative;
    private OnUpdateBiao onUpdateBiao;
    /**
     * Data sets currently on the chart. They are rebuilt on every grouped-chart bind and set to
     * null when the spinner changes.
     */
    private LineDataSet set1;
    private LineDataSet set2;
    private LineDataSet set3;
    private List<ILineDataSet> dataSets;

    /**
     * The accessors for the five grouped lists swap the list reference and nothing else. The chart
     * only reads the lists on its next bind, after the caller notifies the adapter.
     */
    public List<MyCooperativesCountBean.ListBean> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<MyCooperativesCountBean.ListBean> hotelList) {
        this.hotelList = hotelList;
    }

    public List<MyCooperativesCountBean.ListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<MyCooperativesCountBean.ListBean> foodList) {
        this.foodList = foodList;
    }

    public List<MyCooperativesCountBean.ListBean> getPlayList() {
        return playList;
    }

    public void setPlayList(List<MyCooperativesCountBean.ListBean> playList) {
        this.playList = playList;
    }

    public List<MyCooperativesCountBean.ListBean> getSupplyList() {
        return supplyList;
    }

    public void setSupplyList(List<MyCooperativesCountBean.ListBean> supplyList) {
        this.supplyList = supplyList;
    }

    public List<MyCooperativesCountBean.ListBean> getPurchaseList() {
        return purchaseList;
    }

    public void setPurchaseList(List<MyCooperativesCountBean.ListBean> purchaseList) {
        this.purchaseList = purchaseList;
    }

    /**
     * Series for the grouped charts. Hotel, food and play draw together only when all three are
     * non-empty. Supply and purchase draw only when both are non-empty.
     */
    private List<MyCooperativesCountBean.ListBean> hotelList = new ArrayList<>();
    private List<MyCooperativesCountBean.ListBean> foodList = new ArrayList<>();
    private List<MyCooperativesCountBean.ListBean> playList = new ArrayList<>();
    private List<MyCooperativesCountBean.ListBean> supplyList = new ArrayList<>();
    private List<MyCooperativesCountBean.ListBean> purchaseList = new ArrayList<>();
    /**
     * The inflater is built once from the same context that later launches activities and loads
     * Glide images.
     */
    public MyCooperativeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public OnUpdateBiao getOnUpdateBiao() {
        return onUpdateBiao;
    }

    /**
     * With no listener set, spinner selections do nothing: the chart lists are not cleared and the
     * legend rows are not toggled.
     */
    public void setOnUpdateBiao(OnUpdateBiao onUpdateBiao) {
        this.onUpdateBiao = onUpdateBiao;
    }

    /**
     * Stores the reference as given, so the spinner listener's clear() empties the caller's own
     * list.
     */
    public void setResultTwo(List<MyCooperativesCountBean.ListBean> resultTwo) {
        this.resultTwo = resultTwo;
    }

    public PageListResp<CooperativesMyMessageBean> getResult() {
        return result;
    }

    /**
     * Changing this changes getItemCount and row types, so the caller must notify the adapter
     * after calling it.
     */
    public void setResult(PageListResp<CooperativesMyMessageBean> result) {
        this.result = result;
    }

    public Cooperative getCooperative() {
        return cooperative;
    }

    /**
     * Every click handler reads this field at click time, not at bind time. The header, the
     * settings entry and the publish shortcuts all use its ids.
     */
    public void setCooperative(Cooperative cooperative) {
        this.cooperative = cooperative;
    }

    /**
     * The type depends on position only for the first two rows. For example, with three messages,
     * positions 2 to 4 are TYPE_THREE. With no messages, position 2 is the single TYPE_FOUR
     * placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_ONE;
        } else if (position == 1){
            return TYPE_TWO;
        } else if (result != null && result.getList() != null && result.getList().size() > 0){
            return TYPE_THREE;
        } else {
            return TYPE_FOUR;
        }
    }

    /**
     * Each view type inflates its own layout and holder. Any unknown type falls through to the
     * empty placeholder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            View view = inflater.inflate(R.layout.layout_all_club_item, parent, false);
            return new MyCooperativeViewHolderOne(view);
        } else if (viewType == TYPE_TWO) {
            View view = inflater.inflate(R.layout.my_cooperative_adapter_two_layout, parent, false);
            return new MyCooperativeViewHolderTwo(view);
        } else if (viewType == TYPE_THREE) {
            View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout, parent, false);
            return new MyCooperativeViewHolderThree(view);
        } else {
            View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout_no, parent, false);
            return new MyCooperativeViewHolderFour(view);
        }
    }

    /**
     * Binds by type, recomputing it through getItemViewType for each branch. The dashboard branch
     * also rebuilds the whole chart each time it binds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ONE){
            // Without a cooperative the header stays as inflated, with no text and no click
            // handler.
            if (cooperative != null){
                MyCooperativeViewHolderOne viewHolderOne = (MyCooperativeViewHolderOne) holder;
                // 图片
                if (cooperative.getMap() != null && cooperative.getMap().getImgUrl() != null) {
                    Glide.with(context).load(cooperative.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(viewHolderOne.imageView);
                }else {
                    viewHolderOne.imageView.setImageResource(R.drawable.no_image);
                }
                // This second image check runs after the first, so when a first picture exists it
                // replaces the cover URL image, and when it doesn't the view is reset to no_image
                // even if the cover URL loaded. This line and the follower count below also check
                // getMap() for null.
                if (cooperative.getMap() != null && cooperative.getMap().getPicture() != null && cooperative.getMap().getPicture().size() > 0 && cooperative.getMap().getPicture().get(0) != null) {
                    Glide.with(context).load(cooperative.getMap().getPicture().get(0)).apply(GlideUtils.getImageCoverReqOptions()).into(viewHolderOne.imageView);
                }else {
                    viewHolderOne.imageView.setImageResource(R.drawable.no_image);
                }
                // 标题
                if (!TextUtils.isEmpty(cooperative.getGfcName())) {
                    // The name and address are set only when non-empty. An empty value leaves
                    // whatever text the view already showed.
                    viewHolderOne.name.setText(cooperative.getGfcName());
                }
                // 二级标题
                if (!TextUtils.isEmpty(cooperative.getDetailedAddress())) {
                    viewHolderOne.address.setText(cooperative.getDetailedAddress());
                }
                // 多少人关注
                if (cooperative.getMap() != null) {
                    viewHolderOne.attentionCount.setText(cooperative.getMap().getFollowedCount() + "人关注");
                }
                // Only codes 1 to 4 restyle the badge. Any other code leaves its background and
                // text as they were.
                switch (cooperative.getGfcType()) {
                    case 1:
                        viewHolderOne.type.setBackgroundColor(Color.parseColor("#F6C234"));
                        viewHolderOne.type.setText("简易型");
                        break;
                    case 2:
                        viewHolderOne.type.setBackgroundColor(Color.parseColor("#269CE0"));
                        viewHolderOne.type.setText("标准型");
                        break;
                    case 3:
                        viewHolderOne.type.setBackgroundColor(Color.parseColor("#29B283"));
                        viewHolderOne.type.setText("专业型");
                        break;
                    case 4:
                        viewHolderOne.type.setBackgroundColor(Color.parseColor("#D7283E"));
                        viewHolderOne.type.setText("中心型");
                        break;
                    default:
                        break;
                }
                // Opens the cooperative's detail screen using the id read when the click happens.
                viewHolderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClubDetailActivity.launch(context,cooperative.getGfcId());
                    }
                });
            }
        }else if (getItemViewType(position) == TYPE_TWO){
            MyCooperativeViewHolderTwo viewHolderTwo = (MyCooperativeViewHolderTwo) holder;

            // The link appears only above five messages, because getItemCount caps message rows at
            // five. For example, six messages show five rows plus the link.
            if (result != null && result.getList() != null && result.getList().size() > 5) {
                viewHolderTwo.more.setVisibility(View.VISIBLE);
            } else {
                viewHolderTwo.more.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind. The spinner position is turned into a
            // 1-based mode before it is passed on.
            viewHolderTwo.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (onUpdateBiao != null){
                        // Every buffer and data set is emptied before the callback, so a stale
                        // series cannot be drawn with the new mode's labels.
                        resultTwo.clear();
                        hotelList.clear();
                        foodList.clear();
                        playList.clear();
                        supplyList.clear();
                        purchaseList.clear();
                        set1 = null;
                        set2 = null;
                        set3 = null;
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        // Mode 2 is the hotel, food and play view. Mode 3 is supply and purchase.
                        // Other modes use the single-line chart.
                        onUpdateBiao.onUpdate(position + 1);
                        // Mode 2 shows all three legend entries. Mode 3 hides the third (image and
                        // text) and relabels the first two. Other modes hide the legend row.
                        if ((position + 1) == 2){
                            viewHolderTwo.weekBiaoTripLayout.setVisibility(View.VISIBLE);
                            viewHolderTwo.weekBiaoTripLayoutIsTripImg.setVisibility(View.VISIBLE);
                            viewHolderTwo.weekBiaoTripLayoutIsTripIv.setVisibility(View.VISIBLE);
                            viewHolderTwo.foodTv.setText("美食");
                            viewHolderTwo.tripTv.setText("休闲");
                        }else if ((position + 1) == 3){
                            viewHolderTwo.weekBiaoTripLayout.setVisibility(View.VISIBLE);
                            viewHolderTwo.weekBiaoTripLayoutIsTripImg.setVisibility(View.GONE);
                            viewHolderTwo.weekBiaoTripLayoutIsTripIv.setVisibility(View.GONE);
                            viewHolderTwo.foodTv.setText("供应");
                            viewHolderTwo.tripTv.setText("求购");
                        }else {
                            viewHolderTwo.weekBiaoTripLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            viewHolderTwo.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonActivity.launch(context, cooperative.getGfcId(), 1);
                }
            });
            // Axes, date labels, listener and markers are reapplied on each bind, before any data
            // is set.
            initLineChart(viewHolderTwo.lineChart);
            // A non-empty single series wins, even when grouped lists are also filled.
            if (resultTwo != null && resultTwo.size() > 0) {
                List<Entry> values = new ArrayList<>();
                // Reads exactly indices 0 to 6, one per date label from initLineChart. The list
                // needs at least seven entries.
                for (int i = 0; i < 7; i++) {
                    values.add(new Entry(i, resultTwo.get(i).getCount()));
                }
                // Existing chart values are emptied before new data replaces them.
                if (viewHolderTwo.lineChart.getLineData() != null) {
                    viewHolderTwo.lineChart.getLineData().clearValues();
                }
                LineDataSet dataSet = new LineDataSet(values, "一条线");
                dataSet.setDrawCircles(false);
                dataSet.setColor(context.getColor(R.color.common_green));
                dataSet.setLineWidth(1f);
                LineData data = new LineData(dataSet);
                data.setDrawValues(false);
                viewHolderTwo.lineChart.setData(data);
                YAxis leftAxis = viewHolderTwo.lineChart.getAxisLeft();
                leftAxis.setEnabled(true);
                leftAxis.setAxisMinimum(0f);
                leftAxis.setLabelCount(5, true); // 根据实际情况调整标签数目
                // Rounds the data maximum, then moves to the next multiple of 4 strictly above it.
                // For example, 9.6 rounds to 10, and (10/4+1)*4 = 12. A maximum of 8 also gives
                // 12, and 0 gives 4, so the top line always sits above the highest point.
                int maxYValue = (int) Math.round(viewHolderTwo.lineChart.getYMax());
                int step = 4; // 步长
                maxYValue = (maxYValue / step + 1) * step; // 确保Y轴的最大值是步长的整数倍
                leftAxis.setAxisMaximum(maxYValue);
            }else {
                // Needs all three lists non-empty. If any is empty, it falls to the
                // supply/purchase check, and if that also fails, the chart keeps its previous
                // data.
                if (hotelList != null && hotelList.size() > 0 && foodList != null && foodList.size() > 0 && playList != null && playList.size() > 0){
                    if (viewHolderTwo.lineChart.getLineData() != null) {
                        viewHolderTwo.lineChart.getLineData().clearValues();
                    }
                    list1.clear();
                    list2.clear();
                    list3.clear();
                    for (int i = 0; i < hotelList.size(); i++) {
                        list1.add(new Entry(i, hotelList.get(i).getCount()));
                    }
                    for (int i = 0; i < foodList.size(); i++) {
                        list2.add(new Entry(i, foodList.get(i).getCount()));
                    }
                    for (int i = 0; i < playList.size(); i++) {
                        list3.add(new Entry(i, playList.get(i).getCount()));
                    }
                    // The series colours come from setLine, setLine2 and setLine3, in the order
                    // green, red and dark orange.
                    set1 = new LineDataSet(list1, "住宿");
                    setLine(set1);
                    set2 = new LineDataSet(list2, "美食");
                    setLine2(set2);
                    set3 = new LineDataSet(list3, "游玩");
                    setLine3(set3);
                    List<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    dataSets.add(set2);
                    dataSets.add(set3);

                    LineData data = new LineData(dataSets);
                    data.setDrawValues(false);
                    viewHolderTwo.lineChart.setData(data);
                    YAxis leftAxis = viewHolderTwo.lineChart.getAxisLeft();
                    leftAxis.setEnabled(true);
                    leftAxis.setAxisMinimum(0f);
                    leftAxis.setLabelCount(5, true); // 根据实际情况调整标签数目
                    int maxYValue = (int) Math.round(viewHolderTwo.lineChart.getYMax());
                    int step = 4; // 步长
                    maxYValue = (maxYValue / step + 1) * step; // 确保Y轴的最大值是步长的整数倍
                    leftAxis.setAxisMaximum(maxYValue);
                }else if (supplyList != null && supplyList.size() > 0 && purchaseList != null && purchaseList.size() > 0){
                    if (viewHolderTwo.lineChart.getLineData() != null) {
                        viewHolderTwo.lineChart.getLineData().clearValues();
                    }
                    list1.clear();
                    list2.clear();
                    list3.clear();
                    for (int i = 0; i < supplyList.size(); i++) {
                        list1.add(new Entry(i, supplyList.get(i).getCount()));
                    }
                    for (int i = 0; i < purchaseList.size(); i++) {
                        list2.add(new Entry(i, purchaseList.get(i).getCount()));
                    }
                    set1 = new LineDataSet(list1, "供应");
                    setLine(set1);
                    set2 = new LineDataSet(list2, "求购");
                    setLine2(set2);
                    List<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    dataSets.add(set2);
                    LineData data = new LineData(dataSets);
                    data.setDrawValues(false);
                    viewHolderTwo.lineChart.setData(data);
                    YAxis leftAxis = viewHolderTwo.lineChart.getAxisLeft();
                    leftAxis.setEnabled(true);
                    leftAxis.setLabelCount(5, true); // 根据实际情况调整标签数目
                    leftAxis.setAxisMinimum(0f);
                    int maxYValue = (int) Math.round(viewHolderTwo.lineChart.getYMax());
                    int step = 4; // 步长
                    maxYValue = (maxYValue / step + 1) * step; // 确保Y轴的最大值是步长的整数倍
                    leftAxis.setAxisMaximum(maxYValue);
                }
            }
            // Runs whether or not any branch set data, replaying the half-second animation on
            // every dashboard bind.
            viewHolderTwo.lineChart.animateXY(500, 500);
            viewHolderTwo.lineChart.invalidate();
        }else if (getItemViewType(position) == TYPE_THREE){
            MyCooperativeViewHolderThree viewHolderThree = (MyCooperativeViewHolderThree) holder;
            // Reached only when getItemViewType saw a non-empty list. This check guards against
            // the list emptying between the two calls.
            if (result != null && result.getList().size() > 0) {
                // Positions 2 to 6 map to message indices 0 to 4, skipping the header and
                // dashboard rows.
                CooperativesMyMessageBean cooperativesMyMessageBean = result.getList().get(position - 2);

                Glide.with(context)/*相当于Activity、Fragment的生命周期*/
                  .load(cooperativesMyMessageBean.getMap().getHeadPhoto())
                  .apply(GlideUtils.getAvatarReqOptions())
                  .into(viewHolderThree.imageView);
                viewHolderThree.name.setText(cooperativesMyMessageBean.getMap().getUserName());
                viewHolderThree.time.setText(DateUtils.formatDateYYYYMMDD(cooperativesMyMessageBean.getMessageTime()));
                viewHolderThree.content.setText(cooperativesMyMessageBean.getContent());
            }
        }else {
            // The empty-state layout is static, so nothing is bound.
            MyCooperativeViewHolderFour viewHolderFour = (MyCooperativeViewHolderFour) holder;

        }
    }

    // 头部 + 图表 + 最多5条留言，无留言时显示一个空布局
    @Override
    public int getItemCount() {
        // More than four messages gives 7 rows (header, dashboard and five messages). One to four
        // messages give size plus 2, for example 3 messages give 5 rows. Null or empty gives 3,
        // the last being the placeholder.
        return (result != null && result.getList() != null && result.getList().size() > 4)? 7 : ((result != null && result.getList() != null && result.getList().size() < 5 && result.getList().size() != 0)? result.getList().size()+2:3);
    }

    /**
     * Sets up axes, labels, the selection listener and markers, but no data. The caller sets data
     * afterwards, and the left axis range is finished per branch in onBindViewHolder.
     */
    public void initLineChart(MyLineChart mLineChart) {
        mLineChart.setScaleEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        //图表与布局四边间的距离
        mLineChart.setViewPortOffsets(100, 50, 80, 100);

        //配置X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // X starts at 0 with a step of 1, matching entries placed at integer indices 0, 1, 2 and
        // so on.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);//去除网格线条
        xAxis.setDrawLabels(true);//显示X轴标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示底部
        xAxis.setGranularity(1f);


        // 创建一个Calendar实例，并设置为当前日期和时间
        List<String> xAxisValues = new ArrayList<>();

        // Today's date is captured first and used as the seventh label. Each earlier label uses a
        // fresh Calendar, so the offsets do not add up.
        Calendar calendar = Calendar.getInstance();
        Date days = calendar.getTime();
        //这里填几点，横坐标就有几个点
        calendar = Calendar.getInstance();
        // Labels run from six days ago to today. For example, if today is the 10th, index 0 reads
        // the 4th and index 6 reads the 10th.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        xAxisValues.add(DateUtils.formatDateMM_DD(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -5);
        xAxisValues.add(DateUtils.formatDateMM_DD(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -4);
        xAxisValues.add(DateUtils.formatDateMM_DD(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -3);
        xAxisValues.add(DateUtils.formatDateMM_DD(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        xAxisValues.add(DateUtils.formatDateMM_DD(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        xAxisValues.add(DateUtils.formatDateMM_DD(calendar.getTime()));

        xAxisValues.add(DateUtils.formatDateMM_DD(days));

        // The formatter maps index i to the i-th string, so x value 0 shows the oldest date.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));




        // No legend form is drawn and its text is white. The series names shown to the user come
        // from the foodTv and tripTv rows toggled by the spinner.
        Legend legend = mLineChart.getLegend();//图示
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        //设置选择监听器
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Markers are rebuilt only when MyLineChart reports them all unset. The tapped value
            // is then highlighted again so it appears with the new markers.
            @Override
            public void onValueSelected(Entry e, Highlight h) {//选择时触发此方法
                //数据marker为null时，新建marker
                if (mLineChart.isMarkerAllNull()) {
                    createMakerView(mLineChart);
                    //设置高亮显示
                    mLineChart.highlightValue(h);
                }

            }


            @Override
            public void onNothingSelected() {//不选择时的触发方法
            }
        });

        //Mark外部没有描述
        Description description = new Description();
        // A disabled Description replaces the default one, so no caption is drawn.
        description.setEnabled(false);
        mLineChart.setDescription(description);

        // 设置MarkView
        createMakerView(mLineChart);

        mLineChart.invalidate();//刷新数据
    }

    /**
     * Creates fresh detail, position and round markers from the adapter's context. Only the detail
     * marker is also given a reference to the chart it draws on.
     */
    public void createMakerView(MyLineChart mLineChart) {
        DetailsMarkerView mDetailsMarkerView = new DetailsMarkerView(context);
        mDetailsMarkerView.setChartView(mLineChart);
        mLineChart.setDetailsMarkerView(mDetailsMarkerView);

        mLineChart.setPositionMarker(new PositionMarker(context));
        mLineChart.setRoundMarker(new RoundMarker(context));
    }
    
    /**
     * Header card views. The row is bound only when a cooperative is set.
     */
    public class MyCooperativeViewHolderOne extends RecyclerView.ViewHolder{
        RoundRectImageView imageView;
        TextView name;
        TextView address;
        TextView attentionCount;
        TextView type;


        public MyCooperativeViewHolderOne(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            attentionCount = itemView.findViewById(R.id.attention_count);
            type = itemView.findViewById(R.id.type);
        }
    }

    /**
     * Dashboard views and their click actions. Listeners are set once per holder, while
     * data-dependent parts are bound in onBindViewHolder.
     */
    public class MyCooperativeViewHolderTwo extends RecyclerView.ViewHolder{
        Spinner spinner;
        LinearLayout trip;
        LinearLayout mytn;
        LinearLayout setting;
        TextView more;
        MyLineChart lineChart;
        LinearLayout gongYing;
        LinearLayout qiuGou;
        LinearLayout myPublish;
        LinearLayout weekBiaoTripLayout;
        TextView foodTv;
        TextView tripTv;
        ImageView weekBiaoTripLayoutIsTripImg;
        TextView weekBiaoTripLayoutIsTripIv;

        public MyCooperativeViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner);
            trip = itemView.findViewById(R.id.publish_yns_trip);
            mytn = itemView.findViewById(R.id.publish_yns_mytn);
            setting = itemView.findViewById(R.id.yi_nong_she_settings);
            more = itemView.findViewById(R.id.publish_yns_more);
            lineChart = itemView.findViewById(R.id.week_biao);
            gongYing = itemView.findViewById(R.id.publish_yns_gong_ying);
            qiuGou = itemView.findViewById(R.id.publish_yns_qiu_gou);
            myPublish = itemView.findViewById(R.id.yi_nong_she_my_publish);
            weekBiaoTripLayout = itemView.findViewById(R.id.week_biao_trip_layout);
            foodTv = itemView.findViewById(R.id.food_tv);
            tripTv = itemView.findViewById(R.id.trip_tv);
            weekBiaoTripLayoutIsTripImg = itemView.findViewById(R.id.week_biao_trip_layout_is_trip_img);
            weekBiaoTripLayoutIsTripIv = itemView.findViewById(R.id.week_biao_trip_layout_is_trip_tv);
            // Opens the settings screen with request code 1 so an activity context can receive the
            // result.
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EnterCooperativeActivity.class);
                    intent.putExtra("isSetting", true);
                    intent.putExtra("gfcId",cooperative.getGfcId());
                    // With a non-Activity context the click does nothing, because
                    // startActivityForResult exists only on Activity.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 1);
                    }
                }
            });
            // The publish shortcuts below pass isNei=true and the cooperative id. mytn is the
            // exception and passes the messenger id instead.
            trip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PublishCountrySideTourActivity.class);
                    intent.putExtra("isNei",true);
                    intent.putExtra("gfcId",cooperative.getGfcId());
                    context.startActivity(intent);
                }
            });
            mytn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses getMessengerId rather than the cooperative id, with no isNei flag.
                    Intent intent = new Intent(context, PublishExcellentProductActivity.class);
                    intent.putExtra("messengerId", cooperative.getMessengerId());
                    context.startActivity(intent);
                }
            });
            // Supply and purchase publishing use the same extras, so the target screen can tell
            // which cooperative it belongs to.
            gongYing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PublishSupplyActivity.class);
                    intent.putExtra("isNei",true);
                    intent.putExtra("gfcId",cooperative.getGfcId());
                    context.startActivity(intent);
                }
            });
            qiuGou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PublishBuyingActivity.class);
                    intent.putExtra("isNei",true);
                    intent.putExtra("gfcId",cooperative.getGfcId());
                    context.startActivity(intent);
                }
            });
            myPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyPublishActivity.class);
                    intent.putExtra("isNei",true);
                    intent.putExtra("gfcId",cooperative.getGfcId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Message row views, filled from the message's author map, formatted time and content.
     */
    public class MyCooperativeViewHolderThree extends RecyclerView.ViewHolder{
        RoundRectImageView imageView;
        TextView name;
        TextView time;
        TextView content;
        public MyCooperativeViewHolderThree(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_cooperative_adapter_three_item_image);
            name = itemView.findViewById(R.id.my_cooperative_adapter_three_item_name);
            time = itemView.findViewById(R.id.my_cooperative_adapter_three_item_time);
            content = itemView.findViewById(R.id.my_cooperative_adapter_three_item_content);
        }
    }

    /**
     * Placeholder holder. The layout holds all the content, so nothing is looked up.
     */
    public class MyCooperativeViewHolderFour extends RecyclerView.ViewHolder{

        public MyCooperativeViewHolderFour(@NonNull View itemView) {
            super(itemView);

        }
    }
    /**
     * Called with the 1-based spinner item only after the adapter has emptied every chart list.
     * The receiver can then fill new lists through the setters.
     */
    public interface OnUpdateBiao{
        void onUpdate(int position);
    }

    /**
     * Reused entry buffers. Each grouped-chart bind clears them before refilling, so entries do
     * not pile up across binds.
     */
    private ArrayList<Entry> list1 = new ArrayList<>();
    private ArrayList<Entry> list2 = new ArrayList<>();
    private ArrayList<Entry> list3 = new ArrayList<>();

    /**
     * Style for the first grouped series: a green line one unit wide with no point circles.
     */
    private void setLine(LineDataSet mLine) {
        mLine.setColor(Color.parseColor("#00ae62"));
        mLine.setLineWidth(1f);
        mLine.setDrawCircles(false);//图表是否显示点
    }

    /**
     * Second grouped series, in red from resources, otherwise styled like setLine.
     */
    private void setLine2(LineDataSet mLine2) {
        mLine2.setColor(context.getColor(R.color.red));
        mLine2.setLineWidth(1f);
        mLine2.setDrawCircles(false);//图表是否显示点
    }

    /**
     * Third series, used only in the three-line view, in dark orange from resources.
     */
    private void setLine3(LineDataSet mLine3) {
        mLine3.setColor(context.getColor(R.color.dark_orange));
        mLine3.setLineWidth(1f);
        mLine3.setDrawCircles(false);//图表是否显示点
    }
}

/*
 * Renders search results for one category, fixed at construction by searchType. The same number
 * selects the row layout and holder in onCreateViewHolder, the branch and holder cast in
 * onBindViewHolder, and the detail screen a tapped row opens. Types 1, 2, 3, 5 and 6 each have one
 * row shape. Type 4 uses two shapes, chosen per item by its course file type through
 * getItemViewType. Results come from setResult and are read by position on each bind and, for most
 * types, again on click.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.activity.CountryTripDetailActivity;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.activity.TrainDetailActivityTwo;
import com.lorvalix.ezagriculture.net.bean.SearchBean;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.VideoUtil;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.Date;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Fixed for the adapter's lifetime; with no setter, showing a different category needs a new
     * adapter.
     */
    private int searchType;
    /**
     * Null until setResult is called; getItemCount treats null as no rows.
     */
    private List<SearchBean> result;
    private final LayoutInflater inflater;

    public SearchResultAdapter(Context context, int searchType) {
        this.context = context;
        this.searchType = searchType;
        inflater = LayoutInflater.from(context);
    }

    public List<SearchBean> getResult() {
        return result;
    }

    /**
     * Stores the reference only; the caller must notify the adapter for the new list to appear.
     */
    public void setResult(List<SearchBean> result) {
        this.result = result;
    }

    /**
     * Holder for type 1 rows: picture, name, address, follower count and a coloured type label.
     */
    public class SearchResultViewHolderOne extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView name;
        TextView address;
        TextView attentionCount;
        TextView type;

        public SearchResultViewHolderOne(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            attentionCount = itemView.findViewById(R.id.attention_count);
            type = itemView.findViewById(R.id.type);
        }
    }

    public class SearchResultViewHolderTwo extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView title;
        TextView text;

        public SearchResultViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Holder for type 4 items with course file type 1 (view type 41); the course name is written
     * to both title and titleTop.
     */
    public class MyTrainListViewHolderOne extends RecyclerView.ViewHolder {
        ImageView play;
        TextView title;
        TextView titleTop;
        TextView learnCount;
        TextView time;

        public MyTrainListViewHolderOne(@NonNull View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.play);
            title = itemView.findViewById(R.id.title);
            titleTop = itemView.findViewById(R.id.title_top);
            learnCount = itemView.findViewById(R.id.learn_count);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holder for the remaining type 4 items (view type 42), whose picture depends on the course
     * file type.
     */
    public class MyTrainListViewHolderTwo extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView time;
        TextView learnCount;

        public MyTrainListViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            learnCount = itemView.findViewById(R.id.learn_count);
        }
    }

    /**
     * Holder for type 3 rows; one to four are badge images that onBindViewHolder shows or hides
     * from the item's map flags.
     */
    public class SearchResultViewHolderFour extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView introduction;
        TextView price;
        ImageView one;
        ImageView two;
        ImageView three;
        ImageView four;

        public SearchResultViewHolderFour(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            introduction = itemView.findViewById(R.id.introduction);
            price = itemView.findViewById(R.id.price);
            one = itemView.findViewById(R.id.one);
            two = itemView.findViewById(R.id.two);
            three = itemView.findViewById(R.id.three);
            four = itemView.findViewById(R.id.four);
        }
    }

    /**
     * Holder for type 5 rows, found by the ids of their own layout.
     */
    public class SearchResultViewHolderFive extends RecyclerView.ViewHolder {

        RoundRectImageView imageView;
        TextView title;
        TextView address;
        TextView introduce;

        public SearchResultViewHolderFive(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.country_trip_food_play_item_image);
            title = itemView.findViewById(R.id.country_trip_food_play_item_title);
            address = itemView.findViewById(R.id.country_trip_food_play_item_address);
            introduce = itemView.findViewById(R.id.country_trip_food_play_item_introduce);
        }
    }

    /**
     * Uses the same layout and ids as SearchResultViewHolderTwo; it serves type 6 and any
     * searchType that has no other branch here.
     */
    public class SearchResultViewHolderSix extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView title;
        TextView text;

        public SearchResultViewHolderSix(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows searchType, and viewType matters only for type 4. Any value other
        // than 1 to 5 inflates the type 6 row.
        if (searchType == 1) {
            final View view = inflater.inflate(R.layout.layout_all_club_item, parent, false);
            return new SearchResultViewHolderOne(view);
        } else if (searchType == 2) {
            final View view = inflater.inflate(R.layout.layout_left_image_right_text, parent, false);
            return new SearchResultViewHolderTwo(view);
        } else if (searchType == 4) {
            // 41 comes from getItemViewType for course file type 1; every other type arrives as 42
            // and gets the left-image row.
            if (viewType == 41) {
                final View view = inflater.inflate(R.layout.layout_train_item_top_image, parent, false);
                return new MyTrainListViewHolderOne(view);
            } else {
                final View view = inflater.inflate(R.layout.layout_train_item_left_image, parent, false);
                return new MyTrainListViewHolderTwo(view);
            }
        } else if (searchType == 3) {
            final View view = inflater.inflate(R.layout.layout_supply_item, parent, false);
            return new SearchResultViewHolderFour(view);
        } else if (searchType == 5) {
            final View view = inflater.inflate(R.layout.country_trip_food_play_item, parent, false);
            return new SearchResultViewHolderFive(view);
        } else {
            final View view = inflater.inflate(R.layout.layout_left_image_right_text, parent, false);
            return new SearchResultViewHolderSix(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Course file type 1 gives 41 and anything else gives 42, so type 4 rows of the same shape
        // can share recycled holders.
        if (searchType == 4) {
            if ((result.get(position).getCourseFileType() == 1)) {
                return 41;
            } else {
                return 42;
            }
        } else {
            // Other types return the position itself, so every row has its own view type and a
            // holder is reused only at the same position. For example, position 3 reports view
            // type 3, which onCreateViewHolder then ignores.
            return position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branches below are separate ifs, but only the one matching the fixed searchType
        // runs. Its cast matches the holder onCreateViewHolder built for that type.
        if (searchType == 1) {
            SearchResultViewHolderOne one = (SearchResultViewHolderOne) holder;
            // A null entry binds nothing and leaves the row as created or as last bound.
            if (result.get(position) != null) {
                // getMap is null-checked for the image and again for the attention count below.
                if (result.get(position).getMap() != null && result.get(position).getMap().getImgUrl() != null) {
                    Glide.with(context).load(result.get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(one.imageView);
                } else {
                    one.imageView.setImageResource(R.drawable.no_image);
                }
                // A null or empty name or address skips setText instead of clearing the field.
                if (!TextUtils.isEmpty(result.get(position).getGfcName())) {
                    one.name.setText(result.get(position).getGfcName());
                }
                if (!TextUtils.isEmpty(result.get(position).getDetailedAddress())) {
                    one.address.setText(result.get(position).getDetailedAddress());
                }
                // Without a map the count text is cleared; otherwise a followedCount of 12 shows
                // "12人关注".
                one.attentionCount.setText(result.get(position).getMap() != null ? result.get(position).getMap().getFollowedCount() + "人关注" : "");
                // Codes 1 to 4 set both the background colour and the label; any other code leaves
                // the label as the layout or an earlier bind left it.
                switch (result.get(position).getGfcType()) {
                    case 1:
                        one.type.setBackgroundColor(Color.parseColor("#F6C234"));
                        one.type.setText("简易型");
                        break;
                    case 2:
                        one.type.setBackgroundColor(Color.parseColor("#269CE0"));
                        one.type.setText("标准型");
                        break;
                    case 3:
                        one.type.setBackgroundColor(Color.parseColor("#29B283"));
                        one.type.setText("专业型");
                        break;
                    case 4:
                        one.type.setBackgroundColor(Color.parseColor("#D7283E"));
                        one.type.setText("中心型");
                        break;
                }
                // The club id is read from the list when tapped, using the position captured at
                // bind time.
                one.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClubDetailActivity.launch(context, result.get(position).getGfcId());
                    }
                });
            }

        }

        if (searchType == 2) {
            SearchResultViewHolderTwo two = (SearchResultViewHolderTwo) holder;
            // TextUtils.isEmpty treats both a null and an empty URL as missing, so either one gets
            // the placeholder image.
            if (!TextUtils.isEmpty(result.get(position).getMap().getImgUrl())) {
                Glide.with(context).load(result.get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(two.imageView);
            } else {
                two.imageView.setImageResource(R.drawable.no_image);
            }
            two.title.setText(result.get(position).getTitle());
            two.text.setText(result.get(position).getContent());
            two.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with a fixed title, the item's farmId, the value 1
                    // and the same image URL used for the picture.
                    NewsDetailsActivity.launch(context, "农技推广详情", result.get(position).getFarmId(), 1, result.get(position).getMap().getImgUrl());
                }
            });
        }

        if (searchType == 4) {
            // Type 4 keeps the item object itself, so its click handlers use the object bound here
            // and do not read the list again.
            SearchBean searchBean = result.get(position);
            // Derives the view type again so that the cast matches the holder onCreateViewHolder
            // built for 41.
            if (getItemViewType(position) == 41) {
                MyTrainListViewHolderOne viewHolderOne = (MyTrainListViewHolderOne) holder;
                // The play icon appears only when VideoUtil.isVidoe accepts the map's file URL;
                // this row loads no picture.
                viewHolderOne.play.setVisibility(VideoUtil.isVidoe(result.get(position).getMap().getFileUrl()) ? View.VISIBLE : View.GONE);
                viewHolderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrainDetailActivityTwo.launch(context, searchBean.getId());
                    }
                });
                viewHolderOne.title.setText(searchBean.getCourseName());
                viewHolderOne.titleTop.setText(searchBean.getCourseName());
                // A count of 25, for example, shows "25人已学习".
                viewHolderOne.learnCount.setText(searchBean.getCount() + "人已学习");
                // Date reads createTime as milliseconds since the epoch before DateUtils formats
                // it.
                viewHolderOne.time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(searchBean.getCreateTime())));
            } else {
                // Course file type 2 loads the file URL as the picture and type 3 shows the pdf
                // drawable. Any other type leaves the image the reused holder already had.
                if (searchBean.getCourseFileType() == 2) {
                    if (!TextUtils.isEmpty(searchBean.getMap().getFileUrl())) {
                        Glide.with(context).load(searchBean.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(((MyTrainListViewHolderTwo) holder).imageView);
                    } else {
                        ((MyTrainListViewHolderTwo) holder).imageView.setImageResource(R.drawable.no_image);
                    }
                } else if (searchBean.getCourseFileType() == 3) {
                    ((MyTrainListViewHolderTwo) holder).imageView.setImageResource(R.drawable.pdf);
                }
                MyTrainListViewHolderTwo viewHolderTwo = (MyTrainListViewHolderTwo) holder;
                viewHolderTwo.time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(searchBean.getCreateTime())));
                viewHolderTwo.title.setText(searchBean.getCourseName());
                viewHolderTwo.learnCount.setText(searchBean.getCount() + "人已学习");
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrainDetailActivityTwo.launch(context, searchBean.getId());
                    }
                });
            }

        }

        if (searchType == 3) {
            SearchResultViewHolderFour four = (SearchResultViewHolderFour) holder;
            if (!TextUtils.isEmpty(result.get(position).getMap().getImgUrl())) {
                Glide.with(context).load(result.get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(four.imageView);
            } else {
                four.imageView.setImageResource(R.drawable.no_image);
            }
            four.name.setText(result.get(position).getTitle());
            four.introduction.setText(result.get(position).getDes());
            // The price gets a yuan sign in front, so a price of 12.5 shows "￥12.5".
            four.price.setText("￥" + result.get(position).getPrice());
            four.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SupplyDetailActivity.launch(context, result.get(position).getId());
                }
            });

            // Each badge is set visible or gone on every bind, so it depends only on this item's
            // flag. The pairs are nuisance-free to three, green to four, organic to two and
            // geography to one.
            if (result.get(position).getMap().getNuisanceFreeFoodFlag() == 1) {
                four.three.setVisibility(View.VISIBLE);
            } else {
                four.three.setVisibility(View.GONE);
            }
            if (result.get(position).getMap().getGreenFoodFlag() == 1) {
                four.four.setVisibility(View.VISIBLE);
            } else {
                four.four.setVisibility(View.GONE);
            }
            if (result.get(position).getMap().getOrganicFoodFlag() == 1) {
                four.two.setVisibility(View.VISIBLE);
            } else {
                four.two.setVisibility(View.GONE);
            }
            if (result.get(position).getMap().getGeographyFlag() == 1) {
                four.one.setVisibility(View.VISIBLE);
            } else {
                four.one.setVisibility(View.GONE);
            }
        }

        if (searchType == 5) {
            SearchResultViewHolderFive five = (SearchResultViewHolderFive) holder;
            if (!TextUtils.isEmpty(result.get(position).getMap().getImgUrl())) {
                Glide.with(context).load(result.get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(five.imageView);
            } else {
                five.imageView.setImageResource(R.drawable.no_image);
            }
            five.title.setText(result.get(position).getTitle());
            // The address is drawn after five leading spaces.
            five.address.setText("     " + result.get(position).getAddress());
            five.introduce.setText(result.get(position).getIntroduce());
            five.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Server type 1 opens the detail screen with first argument 2, type 2 with 1,
                    // and type 3 with 3. Any other server type makes the tap do nothing.
                    switch (result.get(position).getServerType()) {
                        case 1:
                            CountryTripDetailActivity.launch(context, 2, result.get(position).getId());
                            break;
                        case 2:
                            CountryTripDetailActivity.launch(context, 1, result.get(position).getId());
                            break;
                        case 3:
                            CountryTripDetailActivity.launch(context, 3, result.get(position).getId());
                            break;
                    }
                }
            });
        }

        if (searchType == 6) {
            SearchResultViewHolderSix six = (SearchResultViewHolderSix) holder;
            if (!TextUtils.isEmpty(result.get(position).getMap().getImgUrl())) {
                Glide.with(context).load(result.get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(six.imageView);
            } else {
                six.imageView.setImageResource(R.drawable.no_image);
            }
            // Type 6 reads the info title and info content fields. It opens the detail screen with
            // its own fixed title and the value 2.
            six.title.setText(result.get(position).getInfoTitle());
            six.text.setText(result.get(position).getInfoContent());
            six.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailsActivity.launch(context, "新闻动态详情", result.get(position).getId(), 2, result.get(position).getMap().getImgUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give 0 rows.
        if (result != null) {
            if (result != null && result.size() > 0) {
                return result.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}

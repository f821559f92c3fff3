/*
 * Runs a bottom-sheet picker that walks a four-level address hierarchy (province, city, county,
 * town) and returns the chosen District array through OnCitySelectedListener. Fragment arguments
 * set the starting state. getAddress draws the labels and asks the server for the list under the
 * current parent, and each reply is shown in the embedded CityListFragment. Picking a list item
 * stores it in selectedArea at index level, advances level through setSelectedText and requests
 * the next list. Tapping a label jumps back to that level and drops deeper picks. All of these
 * steps share the level and selectedArea fields, and every list loads asynchronously.
 */
package com.lorvalix.ezagriculture.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.CityListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.ParentCodeReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.List;

public class AddressSelectDialog extends BottomSheetDialogFragment {

    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.county)
    TextView county;
    @BindView(R.id.town)
    TextView town;
    @BindView(R.id.city_list_container)
    FrameLayout cityListContainer;
    @BindView(R.id.city_select_clear)
    TextView citySelectClear;

    private OnCitySelectedListener onCitySelectedListener;

    private CityListFragment fragment;

    private Unbinder unbinder;

    //默认显示的父节点
    private final String provinceParent = "000000000000";

    /**
     * Holds one chosen District per level, from index 0 (province) to 3 (town); a null slot means
     * that level is not chosen yet. The arguments may replace it with a shorter or null array,
     * which swapArray and getAddress handle.
     */
    private District[] selectedArea = new District[4];
    //当前正在选择的地址层级
    private int level;

    /**
     * Highest level index at which a county pick still opens a further level. It comes from the
     * max_level argument with a default of 3, so with 2 the county is the last level and choosing
     * one does not open the town prompt.
     */
    private int maxLevel;

    //省份是否可点击重新选择
    public void isPronvinceClick(boolean isProvinceClick) {
        // The province label's clickability also picks getAddress's start path when nothing is
        // preselected: clickable starts from the top-level list, otherwise a fixed province is put
        // in slot 0.
        province.setClickable(isProvinceClick);
    }

    /**
     * Receives the level array and the current level index on submit or clear; a cleared selection
     * arrives as four nulls.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(District[] selectedArea,int level);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_address_select, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //防止在显示的时候点击dialog外面隐藏
        setCancelable(false);

        // initView must run before getAddress, because list replies are written into the
        // CityListFragment it creates.
        initView(view);

        // The arguments bundle is used without a null check, so the dialog must be shown with
        // arguments set. Missing keys fall back to false, 0 and 3, and a missing selectedArea
        // leaves the array null.
        Bundle bundle = getArguments();
        isPronvinceClick(bundle.getBoolean("isClick"));
        level = bundle.getInt("level");
        maxLevel=bundle.getInt("max_level",3);
        selectedArea = (District[]) bundle.getSerializable("selectedArea");

        // Pads the passed array to four slots so later code can index every level.
        swapArray();

        getAddress();
    }

    /**
     * 把传入的地址数组扩容到4，然后把空的部分填充null
     */
    private void swapArray() {

        // A null or empty array is left as is; getAddress then treats it as no selection and makes
        // a fresh one.
        if (selectedArea == null || selectedArea.length <= 0) {
            return;
        } else {
            // Example: a two-entry array [province, city] becomes [province, city, null, null].
            District[] temp = new District[4];
            System.arraycopy(selectedArea, 0, temp, 0, selectedArea.length);
            selectedArea = temp;
        }

        return;
    }


    /**
     * 根据传递过来的地址数组，初始化AddressDialog
     */
    public void getAddress() {

        // 检查是否包含null
        StringBuilder checkNullStringBuilder = new StringBuilder();
        // Joining the names separates an array with at least one named entry from one holding only
        // nulls or nameless entries; only the former restores a prior selection.
        if(selectedArea!=null&&selectedArea.length>0){
            for (District district:selectedArea){
                if(district!=null){
                    checkNullStringBuilder.append(district.getName());
                }
            }
        }

        // 已有选中的地址时，按已选地址初始化显示
        if(!TextUtils.isEmpty(checkNullStringBuilder)){
            // 循环角标i小于数组的长度
            for(int i=0;i<selectedArea.length;i++){

                // Each filled slot writes its name into its own label; null slots leave that label
                // as laid out.
                if(i==0&&selectedArea[i]!=null&&selectedArea[i].getName()!=null){
                    province.setText(selectedArea[i].getName());
                }
                if(i==1&&selectedArea[i]!=null&&selectedArea[i].getName()!=null){
                    city.setText(selectedArea[i].getName());
                }
                if(i==2&&selectedArea[i]!=null&&selectedArea[i].getName()!=null){
                    county.setText(selectedArea[i].getName());
                }
                if(i==3&&selectedArea[i]!=null&&selectedArea[i].getName()!=null){
                    town.setText(selectedArea[i].getName());
                }
            }
            // The label after the current level is set to the green prompt. At level 2 the town
            // prompt appears only when maxLevel allows a fourth level, and at level 3 the town
            // label is only recolored.
            switch (level) {
                case 0:
                    city.setTextColor(getResources().getColor(R.color.common_green));
                    city.setText(R.string.picture_please_select);
                    break;

                case 1:
                    county.setTextColor(getResources().getColor(R.color.common_green));
                    county.setText(R.string.picture_please_select);
                    break;
                case 2:
                     if(level<maxLevel){
                         // 显示是需要加一层级
                         town.setTextColor(getResources().getColor(R.color.common_green));
                         town.setText(R.string.picture_please_select);
                     }

                    break;
                case 3:
                    town.setTextColor(getResources().getColor(R.color.common_green));
                    break;
                default:
                    break;
            }
            // Requests the list for the current level. For example, a preselected [province, city]
            // with level 1 loads the province's children, and successResp marks the stored city
            // among them.
            changeCityList();
        } else{
            // 这是什么都没有选也就是数组都是空的
            if(province.isClickable()){
                // Fresh start: level 0 requests the list under the top-level parent code.
                selectedArea=new District[4];
                level=0;
                // 请求省列表
                getDistrictList(level==0?provinceParent:selectedArea[level-1].getCode());
            } else{
                // Fixed province: slot 0 gets a District built here, level starts at 1 with the
                // city prompt, and the list requested is that province's children.
                selectedArea=new District[4];
                // 省固定为安徽省，显示安徽省内的地址
                District province = new District();
                province.setCode("340000000000");
                province.setName("安徽省");
                city.setTextColor(getResources().getColor(R.color.common_green));
                city.setText(R.string.picture_please_select);
                selectedArea[0]=province;
                level=1;
                // 显示安徽省
                this.province.setText(selectedArea[0].getName());
                // 显示安徽省内地址数据
                getDistrictList("340000000000");
            }
        }
    }

    private void changeCityList() {
        // The parent for level n is the choice at level n-1, or the top-level code at level 0; for
        // example, level 2 lists the children of selectedArea[1].
        String parentCode=level==0?provinceParent:selectedArea[level-1].getCode();
        getDistrictList(parentCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and click listeners so the destroyed views are
        // not held.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView(View view) {
        fragment = new CityListFragment();
        // Item clicks drive the forward walk. The item is stored at the current level before
        // setSelectedText may raise level, so changeCityList then fetches the children of the item
        // just picked.
        fragment.setOnItemClickListener((adapter, view1, position, item) -> {
            selectedArea[level] = (District) item;
            ((District) item).setSelected(true);
            // 刷新列表
            adapter.notifyDataSetChanged();
            setSelectedText(((District) item).getName());
            changeCityList();
        });
        // The list fragment is placed as a child fragment in the container bound from the layout.
        getChildFragmentManager().beginTransaction().replace(R.id.city_list_container, fragment).commit();
    }

    private void setSelectedText(String name) {
        // Writes the picked name into the current level's label, dims it to the hint color,
        // prompts the next level and advances level. Level 2 advances only while below maxLevel
        // and level 3 never advances, so a later pick there replaces the last choice and reloads
        // the same list.
        switch (level) {
            case 0:
                province.setText(name);
                province.setTextColor(getResources().getColor(R.color.hint_text_color));
                city.setTextColor(getResources().getColor(R.color.common_green));

                city.setText(R.string.picture_please_select);
                // Deeper labels are blanked because their earlier choices belonged to the old
                // parent.
                county.setText("");
                town.setText("");
                level++;
                break;
            case 1:
                city.setText(name);
                city.setTextColor(getResources().getColor(R.color.hint_text_color));
                county.setTextColor(getResources().getColor(R.color.common_green));

                county.setText(R.string.picture_please_select);
                town.setText("");
                level++;
                break;
            case 2:
                county.setText(name);
                county.setTextColor(getResources().getColor(R.color.hint_text_color));
                if(level<maxLevel){
                    // 显示是需要加一层级
                    town.setTextColor(getResources().getColor(R.color.common_green));
                    town.setText(R.string.picture_please_select);
                level++;
                }
                break;
            case 3:
                town.setText(name);
                town.setTextColor(getResources().getColor(R.color.hint_text_color));
                break;

            default:
                break;
        }
    }

    private void getDistrictList(String parentCode) {
        // The parent code goes out as a JSON body together with the token and key from KeyUtils;
        // the reply arrives asynchronously.
        ParentCodeReq parentCodeReq = new ParentCodeReq();
        parentCodeReq.setParentCode(parentCode);
        Services.commonService.districtList(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(parentCodeReq)).enqueue(new CommonResponseCallback<BaseResp<List<District>>>() {
            @Override
            protected void successResp(BaseResp<List<District>> data) {
                // A reply that comes after the dialog closed has nothing left to show.
                if (!isAdded()) return;

                // An empty child list means the current level has nothing below it.
                // setSelectedText is then called with an empty name, which blanks that level's
                // label and follows its usual level rules.
                if(data.getResult().size()==0){
                    // 没有下级地址时，结束当前层级的选择
                    setSelectedText("");
                }
                else{
                    // A stored choice at this level is marked in the new list when either its code
                    // or its name matches, so a restored selection is highlighted.
                    if(selectedArea[level] != null) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            if (selectedArea[level].getCode().equals(data.getResult().get(i).getCode())
                                    || selectedArea[level].getName().equals(data.getResult().get(i).getName())) {
                                data.getResult().get(i).setSelected(true);
                            }
                        }
                    }
                }
                // The list is replaced even when empty, which clears the previous level's items.
                fragment.setNewDatas(data.getResult());
            }
        });
    }

    @OnClick({R.id.province, R.id.city, R.id.county, R.id.town, R.id.city_select_clear, R.id.submit, R.id.close_dialog})
    public void onViewClicked(View view) {
        // Tapping a label goes back to that level. Except for the province, the level above must
        // already be chosen. The labels are redrawn, the list under that level's parent is
        // requested, and each deeper slot is nulled.
        switch (view.getId()) {
            case R.id.province:
                //选择省
                level = 0;
                clearSelectText();
                changeCityList();
                // City, county and town depend on the province, so they are dropped.
                selectedArea[1] = null;
                selectedArea[2] = null;
                selectedArea[3] = null;
                break;
            case R.id.city:
                //选择市
                // A level opens only once the level above it is chosen, as its list holds that
                // choice's children.
                if (selectedArea[0] == null) break;
                level = 1;
                clearSelectText();
                changeCityList();
                selectedArea[2] = null;
                selectedArea[3] = null;
                break;

            case R.id.county:
                //选择区县
                if (selectedArea[1] == null) break;
                level = 2;
                clearSelectText();
                changeCityList();
                selectedArea[3] = null;
                break;
            case R.id.town:
                //选择乡镇
                if (selectedArea[2] == null) break;
                level = 3;
                clearSelectText();
                changeCityList();
                break;
            case R.id.city_select_clear:
                //清空城市选择
                if (onCitySelectedListener != null) {
                    // Clear reports four null slots with the current level; with no listener the
                    // dialog just closes.
                    selectedArea=new District[4];
                    onCitySelectedListener.onCitySelected(selectedArea,level);
                }
                dismiss();
                break;
            case R.id.submit:
                //提交城市选择
                if (onCitySelectedListener != null) {
                    // Submit passes the live array, so the listener receives the same instance the
                    // dialog keeps.
                    onCitySelectedListener.onCitySelected(selectedArea,level);
                }
                dismiss();
                break;
            case R.id.close_dialog:


                // Closing reports nothing to the listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    //切换选择时清空输入栏
    private void clearSelectText() {
        // Redraws the label of the level being reselected, keeping its stored name or showing the
        // green prompt, and blanks each deeper label.
        switch (level) {
            case 0:
                if(selectedArea[level]!=null){
                    province.setText(selectedArea[level].getName());
                }
                else{
                    province.setText(R.string.picture_please_select);
                    province.setTextColor(getResources().getColor(R.color.common_green));
                }

                city.setText("");
                county.setText("");
                town.setText("");
                break;
            case 1:
                if(selectedArea[level]!=null){
                    city.setText(selectedArea[level].getName());
                }
                else{
                    city.setText(R.string.picture_please_select);
                    city.setTextColor(getResources().getColor(R.color.common_green));
                }

                county.setText("");
                town.setText("");
                break;

            case 2:
                if(selectedArea[level]!=null){
                    county.setText(selectedArea[level].getName());
                }
                else{
                    county.setText(R.string.picture_please_select);
                    county.setTextColor(getResources().getColor(R.color.common_green));
                }

                town.setText("");
                break;
            case 3:
                if(selectedArea[level]!=null){
                    town.setText(selectedArea[level].getName());
                }
                else{
                    town.setText(R.string.picture_please_select);
                    town.setTextColor(getResources().getColor(R.color.common_green));
                }

                break;
            default:
                break;
        }
    }
}

/*
 * Screen that shows an expert list in a child fragment beneath two selector bars, one for an
 * administrative area and one for a technical category. Tapping a bar opens the matching dialog.
 * The dialog is seeded through its arguments with the level and selection kept in this fragment's
 * fields. The dialog's callback stores the new choice, rewrites the bar text and passes the array
 * to the child through setAddressFilter or setTypeFilter. The child is created in onViewCreated,
 * so both callbacks rely on that having run before any tap.
 */
package com.lorvalix.ezagriculture.fragment;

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

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.lorvalix.ezagriculture.view.TechCategoriySelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址过滤的专家列表
 */
public class AddressFilterExpertListFragment extends BaseFragment {
    /**
     * Area bar text views; all four are cleared each time the area dialog returns.
     */
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.county)
    TextView county;
    @BindView(R.id.town)
    TextView town;
    //行政区级别
    private int lv;
    //已选行政区
    private District[] selectedCy = new District[4];
    /**
     * Category bar text views, cleared each time the category dialog returns.
     */
    @BindView(R.id.first_domain)
    TextView firstDomain;
    @BindView(R.id.second_domain)
    TextView secondDomain;
    @BindView(R.id.third_domain)
    TextView thirdDomain;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Child list created in initView; both dialog callbacks forward filters to it, so it must
     * exist before either dialog returns.
     */
    private ExpertListFragment expertListFragment;
    //已选技术领域
    private TechCategory[] selectedTechCategory = new TechCategory[3];
    /**
     * Level reported by the category dialog, sent back as its "level" argument on the next open;
     * starts at 0.
     */
    private int techCategoryLevel;
    private List<TechCategory> expertType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied; the
        // fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fragment_expert_address_select, null);
        // Stores the binding in the inherited unbinder field so the bound views and click handlers
        // can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the child transaction has a container to target.
        initView();
    }

    private void initView() {
        expertListFragment = new ExpertListFragment();
        // replace removes anything already in the container; commit is asynchronous, so the child
        // attaches later on the main thread.
        getChildFragmentManager().beginTransaction().replace(R.id.container, expertListFragment).commit();
    }

    private List<String> getTypeStrs(List<TechCategory> selectedList) {
        List<String> strings = new ArrayList<>();
        if (selectedList == null) {
            return strings;
        }
        for (int i = 0; i < selectedList.size(); i++) {
            strings.add(selectedList.get(i).getName());
        }
        return strings;
    }

    /**
     * Opens the area dialog with isClick false and the current level and selection as arguments,
     * and registers the callback that applies the result.
     */
    @OnClick(R.id.area_selected_container)
    public void onViewClicked() {
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        // The current array goes in as a Serializable so the dialog receives the previous choice;
        // it starts as four null slots.
        bundle.putSerializable("selectedArea", selectedCy);
        addressSelectDialog.setArguments(bundle);
        addressSelectDialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] districts, int lv) {
                selectedCy = districts;
                // The callback parameter lv shadows the field, hence the qualified assignment.
                AddressFilterExpertListFragment.this.lv = lv;
                province.setText("");
                city.setText("");
                county.setText("");
                town.setText("");
                // Non-null names are joined only to test for an empty choice; with four null slots
                // it stays empty and the placeholder text is shown.
                StringBuilder addressStr = new StringBuilder();
                for (District district : districts) {
                    if (district != null) {
                        addressStr.append(district.getName());
                    }
                }
                if (TextUtils.isEmpty(addressStr)) {
                    province.setText("选择地区");
                }
                for (int i = 0; i < districts.length; i++) {
                    if (districts[i] != null) {
                        switch (i) {
                            case 0:
                                province.setText(districts[i].getName());
                                break;
                            case 1:
                                province.setText(districts[i].getName());
                                break;
                            case 2:
                                province.setText(districts[i].getName());
                                break;
                            case 3:
                                province.setText(districts[i].getName());
                                break;
                        }
                    }
                }
                // Hands the array now held in selectedCy to the child list.
                expertListFragment.setAddressFilter(selectedCy);
            }
        });
        addressSelectDialog.show(getChildFragmentManager(), "meiy");
    }

    /**
     * Opens the category dialog the same way, passing the saved level and the three-slot
     * selection.
     */
    @OnClick(R.id.tech_category_selected_container)
    public void showTechCategorySelectDialog() {
        TechCategoriySelectDialog techCategoriySelectDialog = new TechCategoriySelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("level", techCategoryLevel);
        bundle.putSerializable("selectedTechCategory", selectedTechCategory);
        techCategoriySelectDialog.setArguments(bundle);
        techCategoriySelectDialog.setOnCitySelectedListener(new TechCategoriySelectDialog.OnTechCategorySelectedListener() {
            @Override
            public void onTechCategorySelected(TechCategory[] selectedTypes, int lv) {
                // Keeps the dialog's array and level so the next open is seeded with them.
                selectedTechCategory = selectedTypes;
                techCategoryLevel = lv;
                Logger.info("onTechCategorySelected level = " + techCategoryLevel);
                Logger.info("onTechCategorySelected selectedTechCategory.length = " + selectedTechCategory.length);
                firstDomain.setText("");
                secondDomain.setText("");
                thirdDomain.setText("");
                // Non-null names are joined only to detect an empty choice, which shows the
                // select_tech_category string instead.
                StringBuilder addressStr = new StringBuilder();
                for (TechCategory techCategory : selectedTypes) {
                    if (techCategory != null) {
                        addressStr.append(techCategory.getName());
                    }
                }
                if (TextUtils.isEmpty(addressStr)) {
                    firstDomain.setText(getString(R.string.select_tech_category));
                }
                for (int i = 0; i < selectedTypes.length; i++) {
                    if (selectedTypes[i] != null) {
                        switch (i) {
                            case 0:
                                firstDomain.setText(selectedTypes[i].getName());
                                break;
                            case 1:
                                firstDomain.setText(selectedTypes[i].getName());
                                break;
                            case 2:
                                firstDomain.setText(selectedTypes[i].getName());
                                break;
                        }
                    }
                }
                // Passes the category selection to the child list.
                expertListFragment.setTypeFilter(selectedTechCategory);
            }
        });
        techCategoriySelectDialog.show(getChildFragmentManager(), "techCategoriySelectDialog");
    }
}

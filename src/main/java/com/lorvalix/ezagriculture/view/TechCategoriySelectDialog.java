/*
 * Runs a bottom-sheet dialog for picking a category at three levels. A bar of three text views
 * shows the name chosen at each level, and a child list fragment shows the entries of the current
 * level. The arguments give the starting level and any earlier choice. getCategory fills the bar
 * from these, then loads a list from the expert service for a parent id: "0" at level 0, otherwise
 * the domain of the choice one level up. Tapping an item stores it, moves down a level and loads
 * that level's children. Tapping a bar slot goes back to that level, while submit and clear pass
 * the array and level to the listener and close the dialog.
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
import com.lorvalix.ezagriculture.fragment.TechCategoryListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.ParentIdReq;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;

import java.util.List;

/**
 * 技术领域分类选择的dialog
 */
public class TechCategoriySelectDialog extends BottomSheetDialogFragment {

    /**
     * ButterKnife fills these views in onCreateView; they are null before that and after unbind in
     * onDestroy.
     */
    @BindView(R.id.first_domain)
    TextView firstDomain;
    @BindView(R.id.second_domain)
    TextView secondDomain;
    @BindView(R.id.third_domain)
    TextView thirdDomain;
    @BindView(R.id.tech_category_list_container)
    FrameLayout techCategoryListContainer;
    @BindView(R.id.city_select_clear)
    TextView citySelectClear;

    private Unbinder unbinder;

    //一级分类的父id
    private final String FIRST_DOMAIN_PARENT = "0";

    /**
     * Created in initView; its item clicks move the selection down one level.
     */
    private TechCategoryListFragment fragment;

    //当前所处的分类级别 0,1,2
    private int level;

    //返回值  依次为一二三级分类的数组
    private TechCategory[] selectedTechCategory = new TechCategory[3];

    /**
     * Despite its name, this receives the category result; if it was never set, submit only
     * dismisses and clear does nothing but dismiss.
     */
    private OnTechCategorySelectedListener onCitySelectedListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tech_category_select, container, false);
        // The returned Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setOnCitySelectedListener(OnTechCategorySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back and outside taps do not close the dialog, so it closes only through the close,
        // submit or clear views.
        setCancelable(false);
        initView(view);
        Bundle args = getArguments();
        // The arguments must hold "level" and "selectedTechCategory"; the array may be null or
        // hold fewer than three entries.
        this.level = args.getInt("level");
        this.selectedTechCategory = (TechCategory[]) args.getSerializable("selectedTechCategory");
        // Runs before getCategory so that slots 0 to 2 exist whenever a non-empty array was
        // passed.
        swapArray();
        Logger.info("onViewCreated level = " + level);
        Logger.info("onViewCreated selectedTechCategory.length = " + selectedTechCategory.length);
        // Needs the views bound and the fragment built by initView above.
        getCategory();
    }

    /**
     * 在只传递一级分类的情况下，将数组扩展成3个，便于之后处理
     */
    private void swapArray() {
        // For example, [A] becomes [A, null, null]; a null or empty array is left for getCategory
        // to replace.
        if (selectedTechCategory != null && selectedTechCategory.length > 0) {
            TechCategory[] newArray = new TechCategory[3];
            System.arraycopy(selectedTechCategory, 0, newArray, 0, selectedTechCategory.length);
            selectedTechCategory = newArray;
        }
    }

    public void getCategory(){
        //如果数组不为空的话，根据传进来的邦定显示数据
        StringBuilder sb = new StringBuilder();
        // The builder is used only to test whether any passed entry is non-null.
        if (selectedTechCategory != null && selectedTechCategory.length > 0) {
            for (TechCategory techCategory : selectedTechCategory) {
                if (techCategory != null) {
                    sb.append(techCategory.getName());
                }
            }
        }

        //如果不为空的话
        if (!TextUtils.isEmpty(sb)) {
            //为分类显示赋值
            for (int i = 0; i < selectedTechCategory.length; i++) {
                if (i == 0 && selectedTechCategory[i] != null && selectedTechCategory[i].getName() != null) {
                    firstDomain.setText(selectedTechCategory[i].getName());
                }
                if (i == 1 && selectedTechCategory[i] != null && selectedTechCategory[i].getName() != null) {
                    secondDomain.setText(selectedTechCategory[i].getName());
                }
                if (i == 2 && selectedTechCategory[i] != null && selectedTechCategory[i].getName() != null) {
                    thirdDomain.setText(selectedTechCategory[i].getName());
                }
            }

            //为没选择的分类赋值
            switch (level) {
                case 0:
                    secondDomain.setTextColor(getResources().getColor(R.color.common_green));
                    secondDomain.setText(R.string.picture_please_select);
                    break;
                case 1:
                    thirdDomain.setTextColor(getResources().getColor(R.color.common_green));
                    thirdDomain.setText(R.string.picture_please_select);
                    break;
                default:
                    break;
            }
            changeTechCategoryList();
        } else {
            //数组为空，或者说数组长度为0的情况，初始化空数组和吧level设为最初状态
            selectedTechCategory = new TechCategory[3];
            // With nothing passed in, selection starts over at the top level.
            level = 0;
            changeTechCategoryList();
        }
    }

    /**
     * 根据当前的level值决定显示列表的id
     */
    private void changeTechCategoryList() {
        // For example, level 2 uses the domain of selectedTechCategory[1]. The slot one level up
        // must already hold a choice.
        String parentId = FIRST_DOMAIN_PARENT;
        //非一级分类时，以上一级所选分类的domain作为父id
        if (level != 0) {
            parentId = selectedTechCategory[level - 1].getDomain();
        }
        getTechCategoryList(parentId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView(View view) {
        fragment = new TechCategoryListFragment();
        // The item is stored at the current level before setSelectedText moves the level on, so it
        // lands in its own slot. For example, tapping X at level 0 stores X in slot 0, sets level
        // to 1 and loads X's children. At level 2 the level stays put and the same list reloads
        // with the new pick marked.
        fragment.setOnItemClickListener((adapter, view1, position, data) -> {
            TechCategory clickedTech = (TechCategory) data;
            selectedTechCategory[level] = clickedTech;
            setSelectedText(clickedTech.getName());
            changeTechCategoryList();
        });
        // Puts the list fragment in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.tech_category_list_container, fragment).commit();
    }

    /**
     * 设置顶部tv的文本
     *
     * @param string
     */
    private void setSelectedText(String string) {
        // At levels 0 and 1 this shows the name, prompts the next slot and moves the level down by
        // one. At level 2 it only shows the name.
        switch (level) {
            case 0:
                firstDomain.setText(string);
                firstDomain.setTextColor(getResources().getColor(R.color.hint_text_color));
                secondDomain.setTextColor(getResources().getColor(R.color.common_green));
                secondDomain.setText(R.string.picture_please_select);
                // The old third choice belonged to the old first, so its text is cleared.
                thirdDomain.setText("");
                level++;
                break;
            case 1:
                secondDomain.setText(string);
                secondDomain.setTextColor(getResources().getColor(R.color.hint_text_color));
                thirdDomain.setTextColor(getResources().getColor(R.color.common_green));
                thirdDomain.setText(R.string.picture_please_select);
                level++;
                break;
            case 2:
                thirdDomain.setText(string);
                thirdDomain.setTextColor(getResources().getColor(R.color.hint_text_color));
                break;
        }
    }

    //获得list
    private void getTechCategoryList(String parentId){
        // The parent id is sent as a JSON body along with the values from KeyUtils.
        ParentIdReq parentIdReq = new ParentIdReq();
        parentIdReq.setParentId(parentId);
        Services.expertService.expertDomain(KeyUtils.getSysToken(),KeyUtils.getKey(), GsonUtils.objToJson(parentIdReq))
                .enqueue(new CommonResponseCallback<BaseResp<List<TechCategory>>>() {
                    @Override
                    protected void successResp(BaseResp<List<TechCategory>> data) {
                        // A reply that comes after the dialog closed has nothing left to show.
                        if (!isAdded()) return;
                        // An empty list means the stored choice has no children.
                        // setSelectedText("") blanks the current slot and, at level 0 or 1, moves
                        // the level down once more. For example, picking a leaf at level 0 sets
                        // level to 1, and the empty reply then sets it to 2.
                        if(data.getResult().size() == 0){
                            setSelectedText("");
                        }else if(selectedTechCategory[level] != null) {
                            for (int i = 0; i < data.getResult().size(); i++) {
                                if (selectedTechCategory[level].getDomain().equals(data.getResult().get(i).getDomain())) {
                                    data.getResult().get(i).setSelected(true);
                                }
                            }
                        }
                        // The list is replaced even when the reply is empty.
                        fragment.setNewDatas(data.getResult());
                    }
                });
    }

    @OnClick({R.id.first_domain, R.id.second_domain, R.id.third_domain, R.id.city_select_clear, R.id.submit, R.id.close_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_domain:
                // This goes back to the top level and drops the lower choices. The level-0 request
                // uses only the fixed parent id, so clearing slots 1 and 2 afterwards does not
                // change it.
                level = 0;
                clearSelectText();
                changeTechCategoryList();
                selectedTechCategory[1] = null;
                selectedTechCategory[2] = null;
                break;
            case R.id.second_domain:
                // A level opens only once the level above it is chosen, as its list holds that
                // choice's children.
                if (selectedTechCategory[0] == null) break;
                level = 1;
                clearSelectText();
                changeTechCategoryList();
                // Only the third choice depends on the second one, so only it is dropped.
                selectedTechCategory[2] = null;
                break;
            case R.id.third_domain:
                if (selectedTechCategory[1] == null) break;
                level = 2;
                clearSelectText();
                changeTechCategoryList();
                break;
            case R.id.close_dialog:
                Logger.info("dismiss level = " + level);
                Logger.info("dismiss selectedTechCategory.length = " + selectedTechCategory.length);
                dismiss();
                break;
            case R.id.submit:
                if (onCitySelectedListener != null) {
                    // Passes the dialog's own array, not a copy; lower slots can be null.
                    onCitySelectedListener.onTechCategorySelected(selectedTechCategory, level);
                }
                dismiss();
                break;
            case R.id.city_select_clear:
                if (onCitySelectedListener != null) {
                    // A fresh empty array tells the listener that nothing is chosen.
                    selectedTechCategory = new TechCategory[3];
                    onCitySelectedListener.onTechCategorySelected(selectedTechCategory, level);
                }
                dismiss();
                break;
        }
    }

    /**
     * Shows the stored name for the current level, or a green prompt if there is none, and blanks
     * every slot below it; the stored array is left alone.
     */
    private void clearSelectText() {
        //点击文字的时候，把大于等于点击位置的文字设置为null。这样不会影响当前所选的数据
        switch (level){
            case 0:
                if(selectedTechCategory[level]!=null) {
                    firstDomain.setText(selectedTechCategory[level].getName());
                }else{
                    firstDomain.setText(R.string.picture_please_select);
                    firstDomain.setTextColor(getResources().getColor(R.color.common_green));
                }
                secondDomain.setText("");
                thirdDomain.setText("");
                break;
            case 1:
                if(selectedTechCategory[level]!=null) {
                    secondDomain.setText(selectedTechCategory[level].getName());
                }else{
                    secondDomain.setText(R.string.picture_please_select);
                    secondDomain.setTextColor(getResources().getColor(R.color.common_green));
                }
                thirdDomain.setText("");
                break;
            case 2:
                if(selectedTechCategory[level]!=null) {
                    thirdDomain.setText(selectedTechCategory[level].getName());
                }else{
                    thirdDomain.setText(R.string.picture_please_select);
                    thirdDomain.setTextColor(getResources().getColor(R.color.common_green));
                }
                break;
        }
    }
    /**
     * Receives the array of choices indexed by level, together with the level that was active when
     * the dialog closed.
     */
    public interface OnTechCategorySelectedListener {
        /**
         * 技术领域回调
         * @param selectedTechCategory 选择技术领域
         * @param level 技术领域层级级别，Level从0开始
         *
         */
        void onTechCategorySelected(TechCategory[] selectedTechCategory,int level);
    }
}

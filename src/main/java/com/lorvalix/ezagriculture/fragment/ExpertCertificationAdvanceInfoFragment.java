/*
 * Collects the advanced part of an expert certification form (title and education spinners, picked
 * three-level production domains, and repeatable text rows for research fields, projects and
 * results) and writes it into the request object handed to newInstance. Row views are inflated
 * into their container layouts on each add click and removed by their own delete button. Domain
 * picks are kept separately in list, indexed by row position, through showClassSelect and its
 * dialog. next validates the sections in a fixed order, stops at the first gap with a toast, and
 * calls the listener only after every section has passed. The request must be an
 * ExpertCertificationReq by the time next runs, because next casts it.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ExpertRzClassBean;
import com.lorvalix.ezagriculture.bean.ExpertRenZhengBean;
import com.lorvalix.ezagriculture.net.bean.ExpertCertificationReq;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.view.ExpertRzSelectDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpertCertificationAdvanceInfoFragment extends BaseFragment {
    /**
     * Argument key read by onCreate; when arguments exist, the string found under it replaces the
     * request set by newInstance.
     */
    private static final String ARG_PARAM1 = "expert_cert_req";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.expert_zhi_cheng_icon)
    ImageView expertZhiChengIcon;
    @BindView(R.id.expert_zhi_cheng_spinner)
    Spinner expertZhiChengSpinner;
    @BindView(R.id.input_education_level_icon)
    ImageView inputEducationLevelIcon;
    @BindView(R.id.input_education_level)
    Spinner inputEducationLevel;
    @BindView(R.id.input_research_direction)
    EditText inputResearchDirection;
    @BindView(R.id.zhuan_ye_sheng_chan_one)
    TextView zhuanYeShengChanOne;
    @BindView(R.id.zhuan_ye_sheng_chan_add_one)
    ImageView zhuanYeShengChanAddOne;
    @BindView(R.id.zhuan_ye_sheng_chan_big_ly)
    LinearLayout zhuanYeShengChanBigLy;
    @BindView(R.id.zhu_yao_yan_jiu_ling_yu_edit_one)
    EditText zhuYaoYanJiuLingYuEditOne;
    @BindView(R.id.zhu_yao_yan_jiu_ling_yu_add_one)
    ImageView zhuYaoYanJiuLingYuAddOne;
    @BindView(R.id.zhu_yao_yan_jiu_ling_yu_big_ly)
    LinearLayout zhuYaoYanJiuLingYuBigLy;
    @BindView(R.id.zhu_yao_ke_yan_xiang_mu_edit_one)
    EditText zhuYaoKeYanXiangMuEditOne;
    @BindView(R.id.zhu_yao_ke_yan_xiang_mu_add_one)
    ImageView zhuYaoKeYanXiangMuAddOne;
    @BindView(R.id.zhu_yao_ke_yan_xiang_mu_big_ly)
    LinearLayout zhuYaoKeYanXiangMuBigLy;
    @BindView(R.id.zhu_yao_ke_yan_cheng_guo_edit_one)
    EditText zhuYaoKeYanChengGuoEditOne;
    @BindView(R.id.zhu_yao_ke_yan_cheng_guo_big_ly)
    LinearLayout zhuYaoKeYanChengGuoBigLy;
    @BindView(R.id.zhu_yao_ke_yan_cheng_guo_add_one)
    ImageView zhuYaoKeYanChengGuoAddOne;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ly_layout)
    LinearLayout lyLayout;
    @BindView(R.id.page_intro)
    TextView pageIntro;

    /**
     * Request being filled in; next casts it to ExpertCertificationReq, changes it in place, and
     * passes this same object to the listener.
     */
    private Serializable req;

    /**
     * Domain picks by row position: zhuanYeShengChanOne writes slot 0, and each added row writes
     * the slot equal to its current child index in zhuanYeShengChanBigLy. A slot may be null where
     * a pick was cleared or skipped.
     */
    private List<ExpertRzClassBean> list = new ArrayList<>();
    private OnFragmentInteractionListener mListener;

    /**
     * Sets the request and listener as plain fields; no argument Bundle is created here.
     */
    public static ExpertCertificationAdvanceInfoFragment  newInstance(Serializable req, OnFragmentInteractionListener l) {
        ExpertCertificationAdvanceInfoFragment fragment = new ExpertCertificationAdvanceInfoFragment();
        fragment.req = req;
        fragment.mListener = l;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if a caller set them, which newInstance does not do.
        if (getArguments() != null) {
            req = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_expert_certification_advance_info, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; the fields stay null
        // until this runs, so onViewCreated depends on it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any scroll of the form hides the soft keyboard, and so does a tap on the background
        // layout below.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
        lyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });

        //添加产业
        zhuanYeShengChanOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed first row always reads and writes slot 0 of list.
                showClassSelect(zhuanYeShengChanOne, 0);
            }
        });
        zhuanYeShengChanAddOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click appends a new domain row to zhuanYeShengChanBigLy; attachToRoot is
                // false so that addView does the attaching.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.expert_item_one, zhuanYeShengChanBigLy, false);
                zhuanYeShengChanBigLy.addView(view);
                view.findViewById(R.id.expert_item_one_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // Looks up the row's current index, because earlier deletions shift
                        // positions, and drops the matching list slot so later slots stay aligned
                        // with rows. If list is shorter than that index, the row has no stored
                        // pick and only the view is removed.
                        for (int i = 0; i < zhuanYeShengChanBigLy.getChildCount(); i++) {
                            if (zhuanYeShengChanBigLy.getChildAt(i) == view) {
                                if (list.size() > i) {
                                    list.remove(i);
                                }
                                zhuanYeShengChanBigLy.removeView(view);
                            }
                        }
                    }
                });
                TextView textView = view.findViewById(R.id.expert_item_one_tv);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is found at click time instead of being captured at creation,
                        // so the dialog uses the slot that matches the row's present position.
                        for (int i = 0; i < zhuanYeShengChanBigLy.getChildCount(); i++) {
                            if (zhuanYeShengChanBigLy.getChildAt(i) == view) {
                                showClassSelect(textView, i);
                            }
                        }
                    }
                });
            }
        });

        //添加研究领域
        zhuYaoYanJiuLingYuAddOne.setOnClickListener(v -> {
            // Research field rows keep no separate state; next reads their text straight from the
            // views, so a delete only has to remove the view.
            View viewTwo = LayoutInflater.from(getContext()).inflate(R.layout.expert_item_two, zhuYaoYanJiuLingYuBigLy, false);
            zhuYaoYanJiuLingYuBigLy.addView(viewTwo);
            viewTwo.findViewById(R.id.expert_item_two_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhuYaoYanJiuLingYuBigLy.removeView(viewTwo);
                }
            });
        });

        //添加科研项目
        zhuYaoKeYanXiangMuAddOne.setOnClickListener(v -> {
            // Project rows follow the same add and remove pattern as research field rows.
            View viewThree = LayoutInflater.from(getContext()).inflate(R.layout.expert_item_three, zhuYaoKeYanXiangMuBigLy, false);
            zhuYaoKeYanXiangMuBigLy.addView(viewThree);
            viewThree.findViewById(R.id.expert_item_three_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhuYaoKeYanXiangMuBigLy.removeView(viewThree);
                }
            });
        });

        //添加科研成果
        zhuYaoKeYanChengGuoAddOne.setOnClickListener(v -> {
            // Result rows also follow that pattern, each row's delete button removing only its own
            // view.
            View viewFour = LayoutInflater.from(getContext()).inflate(R.layout.expert_item_four, zhuYaoKeYanChengGuoBigLy, false);
            zhuYaoKeYanChengGuoBigLy.addView(viewFour);
            viewFour.findViewById(R.id.expert_item_four_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhuYaoKeYanChengGuoBigLy.removeView(viewFour);
                }
            });
        });

    }

    @OnClick({R.id.expert_zhi_cheng_icon, R.id.input_education_level_icon, R.id.btn_next})
    public void onViewClicked(View view) {
        // The icons beside the spinners open the spinner dropdown by simulating a click on the
        // spinner.
        switch (view.getId()) {
            case R.id.expert_zhi_cheng_icon:
                expertZhiChengSpinner.performClick();
                break;
            case R.id.input_education_level_icon:
                inputEducationLevel.performClick();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    private void next() {
        // Shadows the field with a typed reference to the same object, so the setters below change
        // this.req, which is what reaches the listener.
        ExpertCertificationReq req = (ExpertCertificationReq) this.req;
        //职称
        if (expertZhiChengSpinner.getSelectedItemPosition() == 0) {
            ToastUtils.showShort("请选择职称");
            return;
        }
        req.setProfessional(expertZhiChengSpinner.getSelectedItemPosition());

        //文化程度
        if (inputEducationLevel.getSelectedItemPosition() == 0) {
            ToastUtils.showShort("请选择文化程度");
            return;
        }
        req.setCultureLevel(inputEducationLevel.getSelectedItemPosition());

        // The third-level domains are joined with commas, and the trailing comma is cut off. For
        // example, domains "a" and "b" give "a,b,", stored as "a,b". Null slots left by cleared
        // picks are skipped.
        if (list.size() > 0) {
            String domain = "";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    // Element 2 of the stored array is the third-level category; showClassSelect
                    // stores a bean only when that element is non-null.
                    domain = domain + list.get(i).getProductBean()[2].getDomain() + ",";
                }
            }
            // If every slot is null the string stays empty, and this is handled like an empty
            // list.
            if (domain.isEmpty()) {
                ToastUtils.showShort("请选择专业/生产领域");
                return;
            }
            req.setThirdDomain(domain.substring(0, domain.length() - 1));
        } else {
            ToastUtils.showShort("请选择专业/生产领域");
            return;
        }
        List<ExpertRenZhengBean> aiivProjectAwardsList = new ArrayList<>();
        for (int i = 0; i < zhuYaoYanJiuLingYuBigLy.getChildCount(); i++) {
            // Expects each row's root to be a LinearLayout whose first child is a LinearLayout
            // holding the EditText as its own first child; any other row layout would throw
            // ClassCastException here. Blank rows are skipped, and the first constructor argument,
            // 3, tags entries from this section.
            LinearLayout layout = (LinearLayout) ((LinearLayout)(zhuYaoYanJiuLingYuBigLy.getChildAt(i))).getChildAt(0);
            EditText text = (EditText) layout.getChildAt(0);
            if (!TextUtils.isEmpty(text.getText().toString())) {
                aiivProjectAwardsList.add(new ExpertRenZhengBean(3, text.getText().toString()));
            }
        }
        if (aiivProjectAwardsList.size() > 0) {
            req.setAiivProjectAwardsList(aiivProjectAwardsList);
        } else {
            ToastUtils.showShort("请至少输入一个研究领域");
            return;
        }

        // Same row walk as above, with entries tagged 1.
        List<ExpertRenZhengBean> projectAwardsList = new ArrayList<>();
        for (int i = 0; i < zhuYaoKeYanXiangMuBigLy.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) ((LinearLayout)(zhuYaoKeYanXiangMuBigLy.getChildAt(i))).getChildAt(0);
            EditText text = (EditText) layout.getChildAt(0);
            if (!TextUtils.isEmpty(text.getText().toString())) {
                projectAwardsList.add(new ExpertRenZhengBean(1, text.getText().toString()));
            }
        }
        if (projectAwardsList.size() > 0) {
            req.setProjectAwardsList(projectAwardsList);
        } else {
            ToastUtils.showShort("请至少输入一个科研项目");
            return;
        }

        // Same row walk again, with entries tagged 2.
        List<ExpertRenZhengBean> awardsList = new ArrayList<>();
        for (int i = 0; i < zhuYaoKeYanChengGuoBigLy.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) ((LinearLayout)(zhuYaoKeYanChengGuoBigLy.getChildAt(i))).getChildAt(0);
            EditText text = (EditText) layout.getChildAt(0);
            if (!TextUtils.isEmpty(text.getText().toString())) {
                awardsList.add(new ExpertRenZhengBean(2, text.getText().toString()));
            }
        }
        if (awardsList.size() > 0) {
            req.setAwardsList(awardsList);
        } else {
            ToastUtils.showShort("请至少输入一个科研成果");
            return;
        }

        // With no listener, the validated request stays on the fragment and nothing else happens.
        if (mListener != null) {
            mListener.onFragmentInteraction(this.req);
        }
    }

    /**
     * Opens the category dialog for the domain row at position, preloading that slot's earlier
     * pick and level when it holds one. The callback keeps the text view and the list slot in
     * step: a complete pick shows the third-level name and stores the array and level, while an
     * incomplete or nameless pick resets the text to its hint and nulls the slot if the slot
     * exists.
     */
    public void showClassSelect(TextView textView, int position) {
        ExpertRzSelectDialog dialog = new ExpertRzSelectDialog();
        Bundle bundle = new Bundle();
        if (list.size() > position && list.get(position) != null) {
            bundle.putInt("level", list.get(position).getLevel());
            bundle.putSerializable("productClass", list.get(position).getProductBean());
        }
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener(new ExpertRzSelectDialog.OnProductSelectedListener() {
            @Override
            public void onProductSelectedListener(TechCategory[] productBean, int level) {
                // Only index 2 is checked, so the array is expected to have at least three
                // elements.
                if (productBean[2] != null) {
                    textView.setText("");
                    StringBuilder textsb = new StringBuilder();
                    for (TechCategory p : productBean) {
                        if (p != null) {
                            textsb.append(p.getName());
                        }
                    }
                    // Empty only when each non-null category has an empty name.
                    if (TextUtils.isEmpty(textsb)) {
                        textView.setHint("请选择专业/生产领域");
                        textView.setText("");
                        if (list.size() > position) {
                            list.set(position, null);
                        }
                    } else {
                        textView.setText(productBean[2].getName());
                        // The slot is replaced when it exists and appended otherwise. Missing
                        // slots before it are padded with null so the pick lands at position.
                        if (list.size() > position) {
                            list.set(position, new ExpertRzClassBean(productBean, level));
                        } else {
                            // For example, with list size 1 and position 3, nulls are added at
                            // indices 1 and 2, and the bean then lands at index 3.
                            while (list.size() < position) {
                                list.add(null);
                            }
                            list.add(new ExpertRzClassBean(productBean, level));
                        }
                    }
                } else {
                    ToastUtils.showShort("请选择三级分类");
                    textView.setHint("请选择专业/生产领域");
                    textView.setText("");
                    if (list.size() > position) {
                        list.set(position, null);
                    }
                }
            }
        });

        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        dialog.show(getChildFragmentManager(), "ProductSelectDialog");
    }


    /**
     * Receives the filled-in certification request when the user presses next.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the same object that newInstance stored, now filled in, not a copy.
         */
        void onFragmentInteraction(Serializable req);
    }
}

/*
 * Lets the user choose an area, then a cooperative in that area, then send a link request. The
 * area dialog fills selectedArea and level. loadCooperatives turns that area into province, city,
 * county and town codes for the list request, and the bottom sheet sets selectedCooperative. bind
 * sends its id and closes the screen once the server accepts. Choosing a new area clears the
 * chosen cooperative, so the steps must happen in this order before bind sends anything.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.CooperativeListDialogAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CooperativeListBean;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.GfcIdReq;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 关联益农社: the informationer picks the area, then one of the cooperatives there that can be
 * linked (mineService.bindCooperativeList), and applies (mineService.bindCooperative). The
 * application then waits for review, which MineFragment shows through RuZhuClubStatusActivity.
 */
public class BindCooperativeActivity extends TitleActivity {

    private TextView areaView;
    private TextView cooperativeView;
    /**
     * Area from the dialog, indexed from province downward. It stays null until a non-empty choice
     * is made, and while null the cooperative list cannot be opened.
     */
    private District[] selectedArea;
    /**
     * Level reported by the dialog, handed back to it together with selectedArea on the next
     * opening.
     */
    private int level;
    /**
     * Cooperative picked from the bottom sheet. bind refuses to send while it is null, and a new
     * area resets it to null.
     */
    private CooperativeListBean selectedCooperative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cooperative);
        setTitle(getString(R.string.bind_cooperative_title));
        setRightTextBtnGone();
        areaView = findViewById(R.id.bind_cooperative_area);
        cooperativeView = findViewById(R.id.bind_cooperative_name);
        areaView.setOnClickListener(v -> showAddressSelectDialog());
        cooperativeView.setOnClickListener(v -> {
            // The list query is built from the area codes, so an area has to be chosen first.
            if (selectedArea == null) {
                ToastUtils.showShort(R.string.bind_cooperative_area_hint);
            } else {
                loadCooperatives();
            }
        });
        findViewById(R.id.bind_cooperative_submit).setOnClickListener(v -> bind());
    }

    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", true);
        // Passes the previous choice back to the dialog; before the first choice this is level 0
        // and a null area.
        bundle.putInt("level", level);
        bundle.putSerializable("selectedArea", selectedArea);
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener((districts, lv) -> {
            // Names are joined with no separator, and null entries are skipped.
            StringBuilder sb = new StringBuilder();
            for (District district : districts) {
                if (district != null) {
                    sb.append(district.getName());
                }
            }
            // If every entry is null, the text is empty and the choice is ignored, so the earlier
            // area and cooperative stay as they were.
            if (TextUtils.isEmpty(sb)) return;
            selectedArea = districts;
            level = lv;
            areaView.setText(sb);
            // Another area has other cooperatives.
            selectedCooperative = null;
            cooperativeView.setText("");
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }

    private void loadCooperatives() {
        QueryInfo queryInfo = new QueryInfo();
        // Each code is set only when the array reaches that index and the entry is not null. For
        // example, a two-entry choice sends a province and a city and leaves county and town
        // unset.
        if (selectedArea.length > 0 && selectedArea[0] != null) queryInfo.setProvince(selectedArea[0].getCode());
        if (selectedArea.length > 1 && selectedArea[1] != null) queryInfo.setCity(selectedArea[1].getCode());
        if (selectedArea.length > 2 && selectedArea[2] != null) queryInfo.setCounty(selectedArea[2].getCode());
        if (selectedArea.length > 3 && selectedArea[3] != null) queryInfo.setTown(selectedArea[3].getCode());
        Services.mineService.bindCooperativeList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<List<CooperativeListBean>>>() {
                    @Override
                    protected void successResp(BaseResp<List<CooperativeListBean>> response) {
                        // A missing or empty list only shows a toast. The dialog is also skipped
                        // when the screen is finishing, so no sheet is built for a closing
                        // activity.
                        if (response.getResult() == null || response.getResult().isEmpty()) {
                            ToastUtils.showShort(R.string.bind_cooperative_none);
                        } else if (!isFinishing()) {
                            showCooperativeDialog(response.getResult());
                        }
                    }
                });
    }

    private void showCooperativeDialog(List<CooperativeListBean> cooperatives) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Inflated without a parent because the bottom sheet provides the container through
        // setContentView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_cooperative_list, null);
        dialog.setContentView(view);
        view.findViewById(R.id.bind_cooperative_list_close).setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.bind_cooperative_list);
        CooperativeListDialogAdapter adapter = new CooperativeListDialogAdapter(this);
        adapter.setResult(cooperatives);
        // Picking an item closes the sheet and makes that item the cooperative bind will send.
        adapter.setOnItemClick(item -> {
            dialog.dismiss();
            selectedCooperative = item;
            cooperativeView.setText(item.getGfcName());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    private void bind() {
        if (selectedCooperative == null) {
            ToastUtils.showShort(R.string.bind_cooperative_name_hint);
            return;
        }
        GfcIdReq req = new GfcIdReq();
        req.setGfcId(selectedCooperative.getGfcId());
        Services.mineService.bindCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> response) {
                        ToastUtils.showShort(R.string.bind_cooperative_success);
                        // finish runs only inside successResp, so the screen stays open with its
                        // choices unless the server accepts the request.
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

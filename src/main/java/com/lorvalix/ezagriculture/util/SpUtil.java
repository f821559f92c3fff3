/*
 * Saves and reloads the search-history list as one JSON string under key "history", in the private
 * preferences file of the same name. The static context must be assigned before either method
 * runs. addList overwrites the whole stored list and writes synchronously with commit, and getList
 * parses it back. Before anything is stored, the default "" parses to null.
 */
package com.lorvalix.ezagriculture.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvalix.ezagriculture.net.bean.HotSearchResp;

import java.lang.reflect.Type;
import java.util.List;

public class SpUtil {

    public static Context context;

    public static Gson gson = new Gson();


    //往SharePerference中存入历史查询的数据
    public static void addList(List<HotSearchResp> list) {
        String json = gson.toJson(list);
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("history", json);
        editor.commit();
    }

    //从SharePerference中取出历史记录的数据
    public static List<HotSearchResp> getList() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String his = sharedPreferences.getString("history", "");
        // The TypeToken subclass keeps the generic List<HotSearchResp> type, so Gson builds
        // HotSearchResp elements rather than maps.
        Type type = new TypeToken<List<HotSearchResp>>() {
        }.getType();
        List<HotSearchResp> list = new Gson().fromJson(his, type);
        return list;
    }


}

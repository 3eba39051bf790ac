package com.zx.yueai.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Gson conversions of the saved and received JSON.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getAllData(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Adds each element of the "results" array of jsonObject to list and returns list.
     */
    public static <T> List<T> getResultListData(JSONObject jsonObject, Class<T> cls, List<T> list) {
        JSONArray array = jsonObject.optJSONArray("results");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(GSON.fromJson(array.optJSONObject(i).toString(), cls));
            }
        }
        return list;
    }
}

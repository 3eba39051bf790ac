/*
 * Supplies the AddressProvider levels from a raw JSON resource. The constructor reads R.raw.city
 * into a string and parses it into a static JSONObject. getProvinces later hands that object to
 * JsonUtil to build the Province list, and provideProvinces forwards the list to the receiver. The
 * city level sends an empty list, counties send null, and streets never call the receiver.
 */
package com.zx.yueai.util.city;

import android.content.Context;

import com.zx.yueai.R;
import com.zx.yueai.util.FileUtils;
import com.zx.yueai.util.JsonUtil;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.util.city.model.Street;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class GetCityUtil implements AddressProvider {
    private final String json;
    private Context context;
    /**
     * Static, so each new instance replaces the tree shared by all instances; if parsing fails it
     * keeps its previous value, null at first.
     */
    private static JSONObject jsonObject;

    public GetCityUtil(Context context) {
        this.context = context;
        InputStream in = this.context.getResources().openRawResource(
                R.raw.city);
        json = FileUtils.convertStreamToString(in);
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        try {
            // Any exception from building the list is printed, and the receiver is then not
            // called.
            addressReceiver.send(getProvinces());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        try {
            addressReceiver.send(getCitys(provinceId));
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        // Receivers of the county level must accept a null list.
        addressReceiver.send(null);
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {

    }

    /**
     * 得到所有省份信息
     */

    public List<Province> getProvinces() {
        List<Province> list = new ArrayList<Province>();
        // Reads the static jsonObject, so a GetCityUtil must have been constructed first.
        return JsonUtil.getResultListData(jsonObject,Province.class,list);
    }


    /**
     * 获取城市信息（当前返回空列表）
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    public List<City> getCitys(int provinceId) throws XmlPullParserException,

            IOException {
        return new ArrayList<City>();
    }
}

/*
 * Bottom dialog with three linked wheels for picking a province, a city and a county, then passing
 * the chosen three to a listener. The constructor stores the province list and an optional
 * preselection. initViews finds the wheels and buttons, then initEvents either fills the wheels at
 * once or, when the list is null or empty, loads provinces through an RxAsyncTask and fills them
 * with the result. initData seeds all three wheels from the current choices, and the wheel
 * listeners refill the lower wheels whenever an upper one changes. Confirm maps the wheel texts
 * back to objects by name.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.util.city.GetCityUtil;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.util.rxutil2.rxjava.RxJavaUtils;
import com.zx.yueai.util.rxutil2.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectDialog extends BaseBottomDialog {

    private  WheelView wheel_1;
    private  WheelView wheel_2;
    private  WheelView wheel_3;
    private  TextView select_dialog_content_cancle;
    private  TextView select_dialog_content_confim;

    /**
     * citys and areaThird are the child lists of the shown province and city, replaced whenever an
     * upper wheel changes.
     */
    private List<Province> provinces;
    private Province provinceCurrent = null;
    private List<City> citys;
    private City cityCurrent = null;
    private List<County> areaThird;
    private County countyCurrent = null;

    /**
     * Indexes of the preselected entries, found in initData; they stay 0 when no id matches, so
     * the wheel then starts at its first entry.
     */
    private  int provincePosition = 0;
    private  int cityPosition = 0;
    private  int countyPosition = 0;

    private GetSelectListener getSelectListener;


    public HomeSelectDialog setGetSelectListener(GetSelectListener getSelectListener) {
        this.getSelectListener = getSelectListener;
        return this;
    }

    /**
     * Any of province, city and county may be null; initData matches them to list entries by id,
     * not by reference.
     */
    public HomeSelectDialog(@NonNull Context context, List<Province> provinces, Province province, City city, County countyCurrent) {
        super(context);
        this.provinces = provinces;
        this.provinceCurrent = province;
        this.cityCurrent = city;
        this.countyCurrent = countyCurrent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_select_layout;
    }

    @Override
    public void initViews() {
        wheel_1 = (WheelView) findViewById(R.id.wheel_1);
        wheel_2 = (WheelView) findViewById(R.id.wheel_2);
        wheel_3 = (WheelView) findViewById(R.id.wheel_3);

        select_dialog_content_cancle = (TextView) findViewById(R.id.select_dialog_content_cancle);
        select_dialog_content_confim = (TextView) findViewById(R.id.select_dialog_content_confim);
    }

    @Override
    public void initEvents() {
        if (provinces != null && provinces.size() != 0) {
            initData();
        } else {
            // The task input is null and unused; doInIOThread builds the province list and
            // doInUIThread stores it.
            RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object, List<Province>>(null) {
                @Override
                public List<Province> doInIOThread(Object o) {
                    return new GetCityUtil(context).getProvinces();
                }

                @Override
                public void doInUIThread(List<Province> provinceList) {
                    // Stored even when null or empty; then the wheels stay blank and confirm does
                    // nothing, because areaThird stays null.
                    provinces = provinceList;
                    if (provinces != null && provinces.size() > 0)
                        initData();

                }
            });
        }

        select_dialog_content_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // areaThird is set only after initData has filled the wheels, so it acts as a
                // ready flag that keeps the loops below off null lists.
                if (getSelectListener != null && areaThird != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        // Matched by name with equals, so when two entries share a name the first
                        // wins; when no name matches, the earlier current object is kept, e.g. an
                        // empty county wheel leaves countyCurrent as it was.
                        if (provinces.get(i).areaName.equals(wheel_1.getSelectedText())) {
                            provinceCurrent = provinces.get(i);
                            break;
                        }
                    }
                    for (int i = 0; i < citys.size(); i++) {
                        if (citys.get(i).areaName.equals(wheel_2.getSelectedText())) {
                            cityCurrent = citys.get(i);
                            break;
                        }
                    }
                    for (int i = 0; i < areaThird.size(); i++) {
                        if (areaThird.get(i).areaName.equals(wheel_3.getSelectedText())) {
                            countyCurrent = areaThird.get(i);
                            break;
                        }
                    }
                    // The dialog closes only when a listener is set and the wheels are filled;
                    // otherwise the confirm tap does nothing.
                    getSelectListener.onGetSelect(provinceCurrent, cityCurrent, countyCurrent);
                    dismiss();
                }
            }
        });
        select_dialog_content_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Any exception is printed and stops the fill, leaving the later wheels empty and without
        // listeners.
        try {
            ArrayList<String> proList = new ArrayList<String>();
            for (int i = 0; i < provinces.size(); i++) {
                proList.add(provinces.get(i).areaName);
                if (provinceCurrent != null) {
                    // Ids are compared with ==; if several entries match, the last matching index
                    // wins.
                    if (provinces.get(i).id == provinceCurrent.id)
                        provincePosition = i;
                }
            }
            wheel_1.setData(proList);
            wheel_1.setDefault(provincePosition);


            // A province id of 0 or less counts as no choice, so the first province becomes
            // current. A positive id missing from the list leaves provincePosition at 0: the wheel
            // and cities show the first province while provinceCurrent keeps the given object.
            if (provinceCurrent != null && provinceCurrent.id > 0)
                citys = provinces.get(provincePosition).areaSecond;
            else {
                provinceCurrent = provinces.get(0);
                citys = provinces.get(0).areaSecond;
            }

            ArrayList<String> cityList = new ArrayList<String>();
            for (int i = 0; i < citys.size(); i++) {
                cityList.add(citys.get(i).areaName);
                if (cityCurrent != null) {
                    if (citys.get(i).id == cityCurrent.id)
                        cityPosition = i;
                }
            }
            wheel_2.setData(cityList);
            wheel_2.setDefault(cityPosition);


            // When no city was given, the first one becomes current. A given city that is not in
            // the list keeps its reference while the wheel shows position 0. A province without
            // cities, or a city without counties, leaves no current city or county.
            if (citys.isEmpty()) {
                cityCurrent = null;
                areaThird = new ArrayList<County>();
            } else if (cityCurrent == null) {
                cityCurrent = citys.get(0);
                areaThird = citys.get(0).areaThird;
            } else areaThird = citys.get(cityPosition).areaThird;
            if (areaThird.isEmpty()) countyCurrent = null;
            ArrayList<String> countyList = new ArrayList<String>();
            for (int i = 0; i < areaThird.size(); i++) {
                countyList.add(areaThird.get(i).areaName);
                if (countyCurrent != null) {
                    if (areaThird.get(i).id == countyCurrent.id)
                        countyPosition = i;
                }
            }
            wheel_3.setData(countyList);
            wheel_3.setDefault(countyPosition);

            // Each change is handled in a posted Runnable, so the refill runs after the wheel's
            // own callback returns and reads the settled selection through getSelectedText instead
            // of the text argument.
            wheel_1.setOnSelectListener(new WheelView.OnSelectListener() {
                @Override
                public void endSelect(int id, final String text) {

                    wheel_1.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first province whose name equals the shown text refills the city
                            // and county wheels; provinceCurrent is left alone here, and confirm
                            // sets it from the wheel text.
                            for (int i = 0; i < provinces.size(); i++) {
                                if (provinces.get(i).areaName.equals(wheel_1.getSelectedText())) {
                                    // 重新设置城市
                                    try {
                                        citys = provinces.get(i).areaSecond;
                                        ArrayList<String> cityList = new ArrayList<String>();
                                        for (City c : citys) {
                                            cityList.add(c.areaName);
                                        }
                                        wheel_2.setData(cityList);
                                        wheel_2.setDefault(0);
                                        // City and county reset to the first entry, or to none
                                        // when the list is empty.
                                        cityCurrent = citys.isEmpty() ? null : citys.get(0);
                                        areaThird = citys.isEmpty() ? new ArrayList<County>() : citys.get(0).areaThird;
                                        ArrayList<String> countyList = new ArrayList<String>();
                                        for (County c : areaThird) {
                                            countyList.add(c.areaName);
                                        }
                                        countyCurrent = areaThird.isEmpty() ? null : areaThird.get(0);
                                        wheel_3.setData(countyList);
                                        wheel_3.setDefault(0);
                                        break;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    });
                }
            });

            wheel_2.setOnSelectListener(new WheelView.OnSelectListener() {
                @Override
                public void endSelect(int id, final String text) {
                    wheel_2.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the county wheel is refilled; cityCurrent stays unchanged until
                            // confirm reads the city wheel.
                            for (int i = 0; i < citys.size(); i++) {
                                if (citys.get(i).areaName.equals(wheel_2.getSelectedText())) {
                                    areaThird = citys.get(i).areaThird;
                                    ArrayList<String> countyList = new ArrayList<String>();
                                    for (County c : areaThird) {
                                        countyList.add(c.areaName);
                                    }
                                    // The county resets to the first entry of the chosen city, or to
                                    // none when it has no counties.
                                    countyCurrent = areaThird.isEmpty() ? null : areaThird.get(0);
                                    wheel_3.setData(countyList);
                                    wheel_3.setDefault(0);
                                    break;
                                }
                            }
                        }

                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the confirmed choice; city or county is null when the chosen province or city has
     * no children.
     */
    public interface GetSelectListener {
        void onGetSelect(Province province, City city, County county);
    }
}

/*
 * Callback-style source of address lists at four levels: provinces, then cities, counties and
 * streets looked up by parent id.
 */
package com.zx.yueai.util.city;

import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.util.city.model.Street;

import java.util.List;

public interface AddressProvider {
    void provideProvinces(AddressReceiver<Province> addressReceiver);

    void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

    void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

    void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver);

    /**
     * One generic sink shared by every level, so results are delivered through send instead of
     * being returned.
     */
    interface AddressReceiver<T> {
        void send(List<T> data);
    }
}

/*
 * Callbacks the pay presenter uses to give the view a price list, an empty state, the result of
 * adding an order, or a queried order.
 */
package com.zx.yueai.ui.pay;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.Order;
import com.zx.yueai.bean.Price;
import com.zx.yueai.bean.UserPay66;

import java.util.List;

public interface IPayView extends BaseView {
    void setEmptyView();

    void setPrice(List<Price> prices);

    void setAddSucess(Order order, String zhifuStyle);

    void queryOrder(UserPay66 order);
}

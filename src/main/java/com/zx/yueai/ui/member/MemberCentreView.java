/*
 * Callbacks the member centre presenter uses to hand the screen its privilege list, its price list
 * or an error state.
 */
package com.zx.yueai.ui.member;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.MemberPrivilegeImg;
import com.zx.yueai.bean.Price;

import java.util.ArrayList;

public interface MemberCentreView extends BaseView {
    void setMemberPrivilegeList(ArrayList<MemberPrivilegeImg> memberPrivilegeList);
    void setPrice(ArrayList<Price> priceList);

    void setEmptyView();
}

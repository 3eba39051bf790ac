/*
 * Supplies the member centre's privilege cards. getMemberPrivilegeList builds a fixed list of six
 * entries, each holding a title, a subtitle and an image resource. It passes the list straight to
 * the view with no network call, so the view receives it synchronously.
 */
package com.zx.yueai.ui.member;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.MemberPrivilegeImg;

import java.util.ArrayList;

public class MemberCentrePresenter extends BasePresenter<MemberCentreView> {
    public MemberCentrePresenter(MemberCentreView mvpView) {
        super(mvpView);
    }

    public void getMemberPrivilegeList() {
        ArrayList<MemberPrivilegeImg> memberPrivilegeImgList = new ArrayList<>();
        memberPrivilegeImgList.add(new MemberPrivilegeImg("畅聊","全站美女免费畅聊，不错过每段甜蜜",R.mipmap.img_changliao));
        memberPrivilegeImgList.add(new MemberPrivilegeImg("置顶","消息在你的喜欢的对方信箱内置顶",R.mipmap.img_zhiding));
        memberPrivilegeImgList.add(new MemberPrivilegeImg("尊享","专属徽章，尊贵身份非你莫属",R.mipmap.img_zunxiang));
        memberPrivilegeImgList.add(new MemberPrivilegeImg("提升","列表展示优先推荐，让对方更快找到你",R.mipmap.img_tisheng));
        memberPrivilegeImgList.add(new MemberPrivilegeImg("机会","每日获得更多美女推荐机会哦！",R.mipmap.img_jihui));
        memberPrivilegeImgList.add(new MemberPrivilegeImg("优先","头像优先审核特权，提前碰到有缘人",R.mipmap.img_youxian));
        // A fresh list is built on each call, and the view swaps in a new adapter for it.
        mvpView.setMemberPrivilegeList(memberPrivilegeImgList);
    }
}

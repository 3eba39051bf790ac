/*
 * Callbacks through which HomePresenter passes the first page, the greeting list, refreshed and
 * appended pages, the empty state and the end-of-paging states to the home screen.
 */
package com.zx.yueai.ui.home;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.User;

import java.util.ArrayList;
import java.util.List;

public interface IHomeView extends BaseView {
    void setChatUserList(ArrayList<User> chatUserList);

    void setRemainChatList(ArrayList<User> remainChatList);

    void setEmptyView();

    void setMoreChatUserList(List<User> results);

    void loadNoMoreUser();

    void refreshChatUserList(List<User> results);

    /** Ends the refresh or load-more of a failed request. */
    void loadComplete();

}

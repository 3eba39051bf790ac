/*
 * Callbacks for the chat screen: one for a successful send and one for a loaded user.
 */
package com.zx.yueai.ui.chat;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.db.HxUser;

public interface ChatMainView extends BaseView {

     void sendMessgaeSucess();

    void setUser(HxUser user);
}

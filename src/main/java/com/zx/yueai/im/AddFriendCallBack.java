/*
 * Declares the two outcomes an add-friend request can report: the target user does not exist, or
 * the friend was added.
 */
package com.zx.yueai.im;

public interface AddFriendCallBack {
    void userNoExit();

    void addSuccess();
}

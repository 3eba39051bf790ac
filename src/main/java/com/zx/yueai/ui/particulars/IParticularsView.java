/*
 * Callbacks a profile-detail view implements to receive another user's details, album photos with
 * an avatar preview, a chat target id and a like result.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.bean.LikeResult;
import com.zx.yueai.bean.User;

import java.util.ArrayList;

public interface IParticularsView extends BaseView {
    void setChatUserInfoDetail(User mUser);

    void setAlbumPhotos(ArrayList<AlbumPhotoBean> mPhotos, String avatarPreView);

    void chat(String id);

    void likeUserSuccess(LikeResult mResult);
}

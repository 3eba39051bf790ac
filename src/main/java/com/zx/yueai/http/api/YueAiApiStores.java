/*
 * Declares the backend's endpoints for Retrofit as RxJava Observables: each call POSTs to a path
 * under api/ and yields the body parsed as a Result of the stated type. Calls marked
 * FormUrlEncoded send their Field or FieldMap values as a form body, the Multipart call sends file
 * parts, and the rest send no parameters. Nothing is requested until the Observable is subscribed.
 */
package com.zx.yueai.http.api;

import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.bean.Currency;
import com.zx.yueai.bean.LikeResult;
import com.zx.yueai.bean.OpenApp;
import com.zx.yueai.bean.PreviewUser;
import com.zx.yueai.bean.Price;
import com.zx.yueai.bean.SysConfig;
import com.zx.yueai.bean.UploadChatRecordBean;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.UserCardID;
import com.zx.yueai.bean.UserCount;
import com.zx.yueai.bean.UserPay66;
import com.zx.yueai.bean.Version;
import com.zx.yueai.bean.Yue;
import com.zx.yueai.bean.user.AdverFriendBean;
import com.zx.yueai.bean.user.UserPhotos;
import com.zx.yueai.bean.user.UserVisitCity;
import com.zx.yueai.http.base.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app backend's API. Every answer is a Result; the caller is known to the server by the
 * userid, logintime and checkcode headers that the client adds from the stored authInfo.
 */
public interface YueAiApiStores {

    /**
     * The parts are sent as the multipart body in array order; the answer carries the path the
     * server stored the file under.
     */
    @Multipart
    @POST("api/uploadUserHead")
    Observable<Result<UploadFileBean>> uploadUserHead(@Part MultipartBody.Part[] parts);

    @POST("api/getMyCard")
    Observable<Result<UserCardID>> getMyCard();

    @FormUrlEncoded
    @POST("api/uploadUserCard")
    Observable<Result<UserCardID>> uploadUserCard(@Field("file_path") String filePath);

    /**
     * A paged list of profile visits; the caller passes page and size on every call.
     */
    @FormUrlEncoded
    @POST("api/getPreviewUser")
    Observable<Result<List<PreviewUser>>> getPreviewUser(@Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("api/feedbackAdd")
    Observable<Result<Yue>> feedbackAdd(@Field("content") String content, @Field("user_name") String userName, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/getAdverFriendDetailInfo")
    Observable<Result<AdverFriendBean>> getAdverFriendDetailInfo(@Field("id") String id);

    /**
     * FieldMap calls send each map entry as a form field named by its key, so callers must use the
     * server's field names; Retrofit rejects the call if a value is null.
     */
    @FormUrlEncoded
    @POST("api/updateAdverFriendDetailInfo")
    Observable<Result<AdverFriendBean>> updateAdverFriendDetailInfo(@FieldMap Map<String, Object> param);

    @POST("api/getPriceList")
    Observable<Result<List<Price>>> getPriceList();

    /**
     * addPayOrderId hands the backend an order id created at pay66, such as Order.Data.getOrderId,
     * and queryOrder asks for that order's state again; both answer with the same UserPay66.
     */
    @FormUrlEncoded
    @POST("api/addPayOrderId")
    Observable<Result<UserPay66>> addPayOrderId(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("api/queryOrder")
    Observable<Result<UserPay66>> queryOrder(@Field("order_id") String orderId);

    @POST("api/getMyUserInfoDetail")
    Observable<Result<User>> getMyUserInfoDetail();

    @FormUrlEncoded
    @POST("api/sendNote")
    Observable<Result<String>> sendNote(@Field("phone") String phone, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/getUserInfoDetail")
    Observable<Result<User>> getUserInfoDetail(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/getUserInfoPhotos")
    Observable<Result<List<UserPhotos>>> getUserInfoPhotos(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/addNewAlbumPhoto")
    Observable<Result<UserPhotos>> addNewAlbumPhoto(@Field("file_path") String filePath);

    @FormUrlEncoded
    @POST("api/updateAlbumPhoto")
    Observable<Result<UserPhotos>> updateAlbumPhoto(@Field("id") String id, @Field("file_path") String filePath);

    @FormUrlEncoded
    @POST("api/updateUser")
    Observable<Result<User>> updateUser(@FieldMap Map<String, Object> param);

    /**
     * Unlike the other id fields, user_id here is sent from an int.
     */
    @FormUrlEncoded
    @POST("api/likeUser")
    Observable<Result<LikeResult>> likeUser(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("api/getAlbumPhotoList")
    Observable<Result<ArrayList<AlbumPhotoBean>>> getAlbumPhotoList(@FieldMap Map<String, Object> param);

    /**
     * logOut, openApp, getVersion and the other calls without fields carry no body parameters, so
     * the server tells callers apart only by the auth headers.
     */
    @POST("api/logOut")
    Observable<Result<Currency>> logOut();

    @FormUrlEncoded
    @POST("api/queryNearUserList")
    Observable<Result<List<User>>> queryNearUserList(@FieldMap Map<String, Object> param);

    @POST("api/openApp")
    Observable<Result<OpenApp>> openApp();

    @FormUrlEncoded
    @POST("api/toUserCount")
    Observable<Result<UserCount>> toUserCount(@Field("to_user") String toUser);

    @POST("api/getVersion")
    Observable<Result<Version>> getVersion();

    /**
     * The key names the switch to read; the answer holds its value.
     */
    @FormUrlEncoded
    @POST("api/getSwitch")
    Observable<Result<SysConfig>> getSwitch(@Field("key") String key);

    @FormUrlEncoded
    @POST("api/getAttrCity")
    Observable<Result<List<UserVisitCity>>> getAttrCity(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/register")
    Observable<Result<User>> register(@Field("user_name") String userName, @Field("code") String code, @Field("nick_name") String nickName, @Field("sex") int sex);

    @FormUrlEncoded
    @POST("api/getAttr")
    Observable<Result<List<AttributeType>>> getAttr(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/login")
    Observable<Result<User>> login(@Field("phone") String phone, @Field("code") String code);

    /**
     * user_id is the partner's id as kept in HxChatRecordTable, without the IM prefix. The answer
     * echoes toUserID and message, which are the same pair that updateHxUserChatRecord matches to
     * flag one queued row.
     */
    @FormUrlEncoded
    @POST("api/uploadHxChatRecord")
    Observable<Result<UploadChatRecordBean>> uploadHxChatRecord(@Field("user_id") String userId, @Field("message") String message);
}

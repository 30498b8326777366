/*
 * Declares the profile-area HTTP endpoints as a Retrofit service. Each method maps to one POST
 * path, and each @Field parameter becomes a form field whose wire name comes from the annotation,
 * not from the Java parameter name. Every call returns an RxJava Observable wrapping a
 * TimeBasicResponse, typed with the parsed entity where there is one, and the request is sent only
 * when that Observable is subscribed. Paths beginning with a slash resolve from the host root,
 * while the others are appended to the base URL's path.
 */
package com.eltetix.kjq.profile.data.http;

import com.eltetix.basiclib.entity.GeeNetBean;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.profile.entity.AutoBindBean;
import com.eltetix.kjq.profile.entity.BindGameUserBean;
import com.eltetix.kjq.profile.entity.CancleStatus;
import com.eltetix.kjq.profile.entity.DraftBean;
import com.eltetix.kjq.profile.entity.HistoryBean;
import com.eltetix.kjq.profile.entity.MineFansBean;
import com.eltetix.kjq.profile.entity.MineFollowBean;
import com.eltetix.kjq.profile.entity.NotifySwitchEntity;
import com.eltetix.kjq.profile.entity.PrivateSetBean;
import com.eltetix.kjq.profile.entity.ProfileLoadResponse;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.entity.ServerListEntity;
import com.eltetix.kjq.profile.entity.settingBlackBean;
import com.eltetix.kjq.profile.entity.settingMsgShiledBean;
import com.eltetix.kjq.profile.entity.settingPostShiledBean;
import com.eltetix.librarycommon.usercenter.SmsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ProfileApiService {
    /**
     * The leading slash resolves from the host root; the result is parsed into GeeNetBean.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("/user/edit/modifyUsername")
    Observable<TimeBasicResponse<GeeNetBean>> changeName(@Field("newUserName") String name, @Field("geeTestData") String geeTestData);

    /**
     * The Java parameter code goes out as field position; a null cancelReason is left out of the
     * form, since Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("user/more/cancel")
    Observable<TimeBasicResponse> cancle(@Field("cancelType") int cancelType,
                                         @Field("operateType") int operateType,
                                         @Field("position") String code,
                                         @Field("cancelReason") Integer cancelReason,
                                         @Field("reasonDetail") String reasonDetail);

    @FormUrlEncoded
    @POST("user/more/cancelCode")
    Observable<TimeBasicResponse> cancelCode(@Field("code") String code);
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("user/more/getCancelStatus")
    Observable<TimeBasicResponse<CancleStatus>> getCancelStatus();

    /**
     * A field-less POST, like getCancelStatus.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("user/push/getSwitchStatus")
    Observable<TimeBasicResponse<NotifySwitchEntity>> getNotifySwitch();
    /**
     * Both ints are sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("user/push/updateSwitchStatus")
    Observable<TimeBasicResponse> setNotifySwitch(@Field("operateType") int operateType,
                                                  @Field("switchType") int switchType);
    /**
     * The Java parameter phone is sent as mobile and the time string as timeStamp.
     */
    @FormUrlEncoded
    @POST("user/sms/sendSms")
    Observable<TimeBasicResponse<SmsBean>> sendSms(@Field("mobile") String phone, @Field("timeStamp") String time,
                                                                 @Field("type") int type, @Field("geeTestData") String geeTestData);

    /**
     * fromGameIds goes out as toGameId and topicIds as newTopicIds; the leading slash resolves
     * from the host root.
     */
    @FormUrlEncoded
    @POST("/forum/edition/movePost")
    Observable<TimeBasicResponse> movePost(@Field("postId")long postId, @Field("gameId")int gameId, @Field("toGameId")String fromGameIds, @Field("toForumId")String toForumId, @Field("newTopicIds")String topicIds);

    /**
     * The Java parameter type is sent as durationType; the path also begins with a slash.
     */
    @FormUrlEncoded
    @POST("/forum/edition/muteUser")
    Observable<TimeBasicResponse> muteUser(@Field("gameRange") String gameRange, @Field("muteUserId") String muteUserId, @Field("durationType") int type, @Field("cause") int cause, @Field("remark") String remark);

    /**
     * deletePost and downPost send the same three fields to different paths.
     */
    @FormUrlEncoded
    @POST("forum/edition/deletePost")
    Observable<TimeBasicResponse> deletePost(@Field("gameId")int gameId, @Field("postId") long postId, @Field("cause")int cause);

    @FormUrlEncoded
    @POST("forum/edition/downPost")
    Observable<TimeBasicResponse> downPost(@Field("gameId")int gameId, @Field("postId")long postId, @Field("cause")int cause);

    @FormUrlEncoded
    @POST("forum/collect")
    Observable<TimeBasicResponse> collect(@Field("operateType")int operateType, @Field("postId")long postId, @Field("toUserId")String toUserId);

    /**
     * A field-less POST, like getCancelStatus.
     */
    @POST("user/getPrivateSet")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<TimeBasicResponse<PrivateSetBean>> getPrivateSet();

    @FormUrlEncoded
    @POST("user/privateSet")
    Observable<TimeBasicResponse> privateSet(@Field("operateType")int operateType, @Field("option")int option);

    /**
     * aCache is sent as listPic and s as proDesc.
     */
    @FormUrlEncoded
    @POST("user/more/feedback")
    Observable<TimeBasicResponse> feedback(@Field("listPic") String aCache, @Field("proDesc") String s);

    @FormUrlEncoded
    @POST("forum/more/delete")
    Observable<TimeBasicResponse> delete(@Field("deleteType") int deleteType,@Field("id") long id);

    @FormUrlEncoded
    @POST("forum/more/draftDelete")
    Observable<TimeBasicResponse> draftDelete(@Field("draftId") String id);

    /**
     * Paged by pageIndex and pageSize, as is historyView below.
     */
    @FormUrlEncoded
    @POST("forum/getDraftList")
    Observable<TimeBasicResponse<DraftBean>> getDraftList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("forum/historyView")
    Observable<TimeBasicResponse<HistoryBean>> historyView(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The boolean all is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("forum/delHistoryView")
    Observable<TimeBasicResponse> delHistoryView(@Field("postIds") String postId, @Field("all") boolean all);

    /**
     * gameId is an int here, while the other role calls take it as a String.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    @POST("user/role/autoBind")
    Observable<TimeBasicResponse<AutoBindBean>> autoBind(@Field("gameId") int gameId);

    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    @POST("user/role/bindUserRole")
    Observable<TimeBasicResponse<BindGameUserBean>> bindGameUser(@Field("gameId") String gameId, @Field("roleId") String roleId, @Field("verifyCode") String verifyCode, @Field("serverId") String serverId);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("user/role/setRoleToDefault")
    Observable<TimeBasicResponse> setDefultUser(@Field("roleId") String roleId, @Field("gameId") String gameId);

    /**
     * The third parameter, named code, is sent as serverId.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    @POST("user/role/sendVerifyCode")
    Observable<TimeBasicResponse> sendGameCode(@Field("gameId") String gameId, @Field("roleId") String roleId, @Field("serverId") String code);

    /**
     * opId is sent as op_token.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("user/role/unbind")
    Observable<TimeBasicResponse> unBindUser(@Field("op_token") String opId, @Field("gameId") int gameId);

    /**
     * The response is a list of ServerListEntity rather than a single object.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("config/findGameServerList")
    Observable<TimeBasicResponse<List<ServerListEntity>>> getServersList(@Field("gameId") String gameid);


    @FormUrlEncoded
    @POST("user/blackUser")
    Observable<TimeBasicResponse> blackUser(@Field("toUserId")String toUserId,@Field("type")int type);

    @FormUrlEncoded
    @POST("user/getUserBlackList")
    Observable<TimeBasicResponse<settingBlackBean>> getUserBlackList(@Field("pageIndex")int pageIndex, @Field("pageSize")int pageSize);

    /**
     * postListDetail and msgListDetail post to the same path with the same fields, sending
     * pageIndex as pageNo; they differ only in the type the response is parsed into.
     */
    @FormUrlEncoded
    @POST("user/block/listDetail")
     Observable<TimeBasicResponse<settingPostShiledBean>> postListDetail(@Field("pageNo")int pageIndex, @Field("pageSize")int pageSize,@Field("type")int type);

    @FormUrlEncoded
    @POST("user/block/listDetail")
    Observable<TimeBasicResponse<settingMsgShiledBean>> msgListDetail(@Field("pageNo")int pageIndex, @Field("pageSize")int pageSize,@Field("type")int type);
    /**
     * 收藏接口
     */
    @FormUrlEncoded
    @POST("user/center/myCollect")
    Observable<TimeBasicResponse<ProfileLoadResponse>> collectList(@Field("viewUserId") String viewUserId,
                                                                   @Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("searchType") int headers);

    /**
     * Shares its response type with collectList; viewUserId is sent as otherUserId and headers as
     * searchType.
     */
    @FormUrlEncoded
    @POST("forum/getMinePost")
    Observable<TimeBasicResponse<ProfileLoadResponse>> getMinePost(@Field("otherUserId") String viewUserId,
                                                                   @Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("searchType") int headers);


    /**
     * Paged by pageIndex and pageSize, with no searchType, unlike the two calls above.
     */
    @FormUrlEncoded
    @POST("user/center/myComment")
    Observable<TimeBasicResponse<ProfileResponse>> getMineComment(@Field("viewUserId") String viewUserId,
                                                                  @Field("pageIndex") int pageIndex,
                                                                  @Field("pageSize") int pageSize);


    /**
     * The leading slash resolves from the host root; the response type is the same one
     * getMineComment uses.
     */
    @FormUrlEncoded
    @POST("/user/mineV2")
    Observable<TimeBasicResponse<ProfileResponse>> mineV2(@Field("viewUserId") String viewUserId);


    /**
     * fans and follow send the same four fields to different paths, paging with pageNo.
     */
    @FormUrlEncoded
    @POST("user/fans")
    Observable<TimeBasicResponse<MineFansBean>> fans(@Field("otherUserId")String otherUserId, @Field("pageNo") int pageNo, @Field("pageSize")int pageSize, @Field("type")int type);

    @FormUrlEncoded
    @POST("user/follow")
    Observable<TimeBasicResponse<MineFollowBean>> follow(@Field("otherUserId")String otherUserId, @Field("pageNo") int pageNo, @Field("pageSize")int pageSize, @Field("type")int type);
}

/*
 * Declares the profile operations as an interface with no state. Each operation is named after a
 * ProfileApiService call and takes that call's arguments in the same order. All but one return the
 * same Observable of TimeBasicResponse as their service counterpart. sendSms alone returns nothing
 * and hands its SmsBean result to a RequestWrapper.Callback instead.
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

import http.RequestWrapper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;

public interface ProfileHttpDataSource {

    /**
     * Takes no arguments, matching the field-less service call.
     */
    Observable<TimeBasicResponse<NotifySwitchEntity>> getNotifySwitch();
    Observable<TimeBasicResponse> setNotifySwitch(int operateType, int switchType);

    Observable<TimeBasicResponse> cancelCode(String code);
    /**
     * cancelReason is boxed, so callers may pass null; position matches the service field of the
     * same name.
     */
    Observable<TimeBasicResponse> cancle(int cancelType, int operateType, String position, Integer cancelReason, String reasonDetail);
    Observable<TimeBasicResponse<CancleStatus>> getCancelStatus();

    Observable<TimeBasicResponse> collect(int operateType, long postId, String toUserId);

    /**
     * Same shape as the service's getMinePost, whose fourth argument goes out as searchType;
     * collectList below has the same shape.
     */
    Observable<TimeBasicResponse<ProfileLoadResponse>> getMinePost(String otherUserId, int pageIndex, int pageSize, int collectPost);

    Observable<TimeBasicResponse> movePost(long postId, int gameId, String fromGameIds, String toForumId, String topicIds);

    /**
     * follow and fans share one signature, and their service counterparts page with pageNo.
     */
    Observable<TimeBasicResponse<MineFollowBean>> follow(String otherUserId, int pageNo, int pageSize,int type);

    Observable<TimeBasicResponse<MineFansBean>> fans(String otherUserId, int pageNo, int pageSize,int type);

    Observable<TimeBasicResponse> muteUser(String gameRange, String muteUserId, int durationType, int cause, String remark);

    /**
     * 删除帖子
     */
    Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause);
    /**
     * 下架帖子
     */
    Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause);

//修改昵称
Observable<TimeBasicResponse<GeeNetBean>> changeName(String name, String geeTestData);

    /**
     * 获取隐私设置
     */
Observable<TimeBasicResponse<PrivateSetBean>> getPrivateSet();

    /**
     * 设置隐私设置
     */
    Observable<TimeBasicResponse> privateSet(int operateType, int option);

/**
 * Paged by pageIndex and pageSize.
 */
Observable<TimeBasicResponse<HistoryBean>> historyView(int pageIndex, int pageSize);

    /**
     * The service call of this shape sends the string as postIds and the boolean as field all.
     */
    Observable<TimeBasicResponse> delHistoryView(String positids, boolean type);

    Observable<TimeBasicResponse> draftDelete(String id);

    Observable<TimeBasicResponse<DraftBean>> getDraftList(int pageIndex, int pageSize);

    Observable<TimeBasicResponse> delete(int deleteType, long id);

    /**
     * The service sends the first argument as listPic and the second as proDesc.
     */
    Observable<TimeBasicResponse> feedback(String uploadPicResult, String s);



    Observable<TimeBasicResponse<ProfileLoadResponse>> collectList(String viewUserId, int pageIndex, int pageSize, int collectPost);


    /**
     * The third argument lines up with the service's verifyCode field.
     */
    Observable<TimeBasicResponse<BindGameUserBean>> bindGameUser(String gameId, String roleId, String code, String serverId);

    Observable<TimeBasicResponse<AutoBindBean>> autoBind(int gameId);

    Observable<TimeBasicResponse> setDefultUser(String roleId, String gameId);

    Observable<TimeBasicResponse> sendGameCode(String gameId, String roleId, String code);

    /**
     * opId lines up with the service's op_token field.
     */
    Observable<TimeBasicResponse> unBindUser(String opId, int gameId);

    Observable<TimeBasicResponse<List<ServerListEntity>>> getServersList(String gameid);

    Observable<TimeBasicResponse> blackUser(@Field("toUserId")String toUserId, @Field("type")int type);

    Observable<TimeBasicResponse<settingBlackBean>> getUserBlackList(int pageIndex, int pageSize);

    /**
     * postListDetail and msgListDetail take the same arguments and differ only in result type.
     */
    Observable<TimeBasicResponse<settingPostShiledBean>> postListDetail(int pageIndex, int pageSize, int type);

    Observable<TimeBasicResponse<settingMsgShiledBean>> msgListDetail(int pageIndex, int pageSize, int type);

    Observable<TimeBasicResponse<ProfileResponse>> mineV2(String viewUserId);


    Observable<TimeBasicResponse<ProfileResponse>> getMineComment(String viewUserId, int pageIndex, int pageSize);

    /**
     * Takes a callback in place of a returned Observable, so the SmsBean result arrives through
     * RequestWrapper.Callback; the first four arguments line up with the service's mobile,
     * timeStamp, type and geeTestData fields.
     */
    void sendSms(String phone, String time, int type, String geeTestData, RequestWrapper.Callback<SmsBean> call);
}

/*
 * Adapts ProfileApiService to the ProfileHttpDataSource interface as a lazily created,
 * process-wide singleton. Each Observable-returning method forwards its arguments unchanged to the
 * matching apiService method and returns that Observable as it is, with no thread switching,
 * mapping or error handling added. Callers such as ProfileRepository therefore decide where it
 * runs and how failures are treated. sendSms is the one exception: it returns nothing and hands
 * the apiService Observable to RequestWrapper.request with the caller's callback. getInstance must
 * run before any instance method can be reached, and the service given on that first call is the
 * one kept.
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

public class ProfileHttpDataSourceImpl implements ProfileHttpDataSource{
    /**
     * Shared singleton, volatile so that the double-checked locking in getInstance never lets
     * another thread see a reference to a half-built object.
     */
    private static volatile ProfileHttpDataSourceImpl INSTANCE;
    /**
     * Set once in the constructor and used by every forwarding method; it is not checked for null,
     * so a null service would only surface as a NullPointerException on the first forwarded call.
     */
    private ProfileApiService apiService;

    private ProfileHttpDataSourceImpl(ProfileApiService dataApi) {
        this.apiService = dataApi;
    }

    /**
     * Clears the shared reference so the next getInstance call builds a fresh instance with
     * whatever service it is given then; code already holding the old instance keeps using it.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Returns the shared instance and creates it on first use. The dataApi argument matters only
     * on that first call, or on the first call after destroyInstance. Later calls return the
     * existing instance and ignore the argument, so getInstance(a) followed by getInstance(b)
     * yields an instance backed by a both times.
     */
    public static ProfileHttpDataSourceImpl getInstance(ProfileApiService dataApi) {
        if (INSTANCE == null) {
            // The lock makes concurrent first callers wait in turn; the second null check inside
            // it stops a thread that waited from building a second instance after the first thread
            // has finished.
            synchronized (ProfileHttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProfileHttpDataSourceImpl(dataApi);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<TimeBasicResponse<AutoBindBean>> autoBind(int gameId) {
        // Forwarded unchanged; any scheduler or error transformer has to be applied by the caller,
        // as ProfileRepository does for a few of these methods.
        return apiService.autoBind(gameId);
    }

    @Override
    public Observable<TimeBasicResponse<BindGameUserBean>> bindGameUser(String gameId, String roleId, String verifyCode, String serverId) {
        return apiService.bindGameUser(gameId, roleId, verifyCode, serverId);
    }

    @Override
    public Observable<TimeBasicResponse> blackUser(String toUserId, int type) {
        return apiService.blackUser(toUserId, type);
    }

    @Override
    public Observable<TimeBasicResponse> cancelCode(String code) {
        return apiService.cancelCode(code);
    }

    @Override
    public Observable<TimeBasicResponse> cancle(int cancelType, int operateType, String position, Integer cancelReason, String reasonDetail) {
        // cancelReason is a boxed Integer and reasonDetail a String, so either may be null and is
        // passed on as null; what the service does with that is decided there.
        return apiService.cancle(cancelType, operateType, position, cancelReason, reasonDetail);
    }

    @Override
    public Observable<TimeBasicResponse<GeeNetBean>> changeName(String newUserName, String geeTestData) {
        return apiService.changeName(newUserName, geeTestData);
    }

    @Override
    public Observable<TimeBasicResponse> collect(int operateType, long postId, String toUserId) {
        return apiService.collect(operateType, postId, toUserId);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileLoadResponse>> collectList(String otherUserId, int pageIndex, int pageSize, int searchType) {
        return apiService.collectList(otherUserId, pageIndex, pageSize, searchType);
    }

    @Override
    public Observable<TimeBasicResponse> delHistoryView(String postIds, boolean all) {
        // postIds travels as a single String rather than a list, with the all flag beside it; this
        // layer does no joining or validation of either.
        return apiService.delHistoryView(postIds, all);
    }

    @Override
    public Observable<TimeBasicResponse> delete(int deleteType, long id) {
        return apiService.delete(deleteType, id);
    }

    @Override
    public Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause) {
        return apiService.deletePost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause) {
        return apiService.downPost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> draftDelete(String draftId) {
        return apiService.draftDelete(draftId);
    }

    @Override
    public Observable<TimeBasicResponse<MineFansBean>> fans(String otherUserId, int pageIndex, int pageSize, int type) {
        // pageIndex and pageSize are not range-checked here, so zero or negative values reach the
        // service unchanged.
        return apiService.fans(otherUserId, pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse> feedback(String listPic, String proDesc) {
        return apiService.feedback(listPic, proDesc);
    }

    @Override
    public Observable<TimeBasicResponse<MineFollowBean>> follow(String otherUserId, int pageIndex, int pageSize, int type) {
        return apiService.follow(otherUserId, pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse<CancleStatus>> getCancelStatus() {
        return apiService.getCancelStatus();
    }

    @Override
    public Observable<TimeBasicResponse<DraftBean>> getDraftList(int pageIndex, int pageSize) {
        return apiService.getDraftList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileResponse>> getMineComment(String otherUserId, int pageIndex, int pageSize) {
        return apiService.getMineComment(otherUserId, pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileLoadResponse>> getMinePost(String otherUserId, int pageIndex, int pageSize, int searchType) {
        return apiService.getMinePost(otherUserId, pageIndex, pageSize, searchType);
    }

    @Override
    public Observable<TimeBasicResponse<NotifySwitchEntity>> getNotifySwitch() {
        return apiService.getNotifySwitch();
    }

    @Override
    public Observable<TimeBasicResponse<PrivateSetBean>> getPrivateSet() {
        return apiService.getPrivateSet();
    }

    @Override
    public Observable<TimeBasicResponse<List<ServerListEntity>>> getServersList(String gameId) {
        // The only call whose payload is a List; whatever list comes back, empty or not, is
        // returned as given, with no null-to-empty conversion at this layer.
        return apiService.getServersList(gameId);
    }

    @Override
    public Observable<TimeBasicResponse<settingBlackBean>> getUserBlackList(int pageIndex, int pageSize) {
        return apiService.getUserBlackList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<HistoryBean>> historyView(int pageIndex, int pageSize) {
        return apiService.historyView(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileResponse>> mineV2(String otherUserId) {
        return apiService.mineV2(otherUserId);
    }

    @Override
    public Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds) {
        return apiService.movePost(postId, gameId, toGameId, toForumId, newTopicIds);
    }

    @Override
    public Observable<TimeBasicResponse<settingMsgShiledBean>> msgListDetail(int pageIndex, int pageSize, int type) {
        return apiService.msgListDetail(pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse> muteUser(String gameRange, String muteUserId, int durationType, int cause, String remark) {
        return apiService.muteUser(gameRange, muteUserId, durationType, cause, remark);
    }

    @Override
    public Observable<TimeBasicResponse<settingPostShiledBean>> postListDetail(int pageIndex, int pageSize, int type) {
        return apiService.postListDetail(pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse> privateSet(int operateType, int option) {
        return apiService.privateSet(operateType, option);
    }

    @Override
    public Observable<TimeBasicResponse> sendGameCode(String gameId, String roleId, String serverId) {
        return apiService.sendGameCode(gameId, roleId, serverId);
    }

    @Override
    public void sendSms(String mobile, String timeStamp, int type, String geeTestData,RequestWrapper.Callback<SmsBean> callback) {
        // Callback style rather than Observable style: the Observable from apiService.sendSms is
        // handed to RequestWrapper.request together with the callback. The outcome reaches the
        // caller only through that callback, so this method returns nothing to compose or
        // subscribe to.
        RequestWrapper.request(apiService.sendSms(mobile, timeStamp, type, geeTestData),callback);
    }

    @Override
    public Observable<TimeBasicResponse> setDefultUser(String roleId, String gameId) {
        return apiService.setDefultUser(roleId, gameId);
    }

    @Override
    public Observable<TimeBasicResponse> setNotifySwitch(int operateType, int switchType) {
        return apiService.setNotifySwitch(operateType, switchType);
    }

    @Override
    public Observable<TimeBasicResponse> unBindUser(String op_token, int gameId) {
        // op_token is forwarded under its own name without inspection; this layer adds no error
        // handling, and ProfileRepository attaches its code-specific check to this call.
        return apiService.unBindUser(op_token, gameId);
    }
}

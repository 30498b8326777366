/*
 * Wraps the HTTP data source as the profile repository singleton that callers use. The first
 * getInstance call builds the whole chain: ApiClient creates the ProfileApiService,
 * ProfileHttpDataSourceImpl wraps it, and this class wraps that. Most methods forward unchanged.
 * autoBind, delHistoryView, getDraftList, mineV2 and unBindUser also compose
 * RxUtils.schedulersTransformer and exceptionTransformer, so the other methods return the bare
 * data-source Observable and their callers must add those transformers themselves. mineV2 also
 * passes the signed-in user's own profile to UserInfoUpdater when the server returns it.
 */
package com.eltetix.kjq.profile.data.http;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseModel;
import com.eltetix.basiclib.entity.GeeNetBean;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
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
import com.eltetix.librarycommon.usercenter.UserCenter;

import http.RequestWrapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

import unnamed.ApiClient;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import unnamed.UserInfoUpdater;

public class ProfileRepository extends BaseModel implements ProfileHttpDataSource {
    /**
     * Volatile for the double-checked locking in getInstance, in the same way as in
     * ProfileHttpDataSourceImpl.
     */
    private static volatile ProfileRepository INSTANCE;
    /**
     * Final and typed as the interface, so the repository can sit over any ProfileHttpDataSource;
     * only the private constructor sets it.
     */
    private final ProfileHttpDataSource mHttpDataSource;

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Builds the repository lazily, and ApiClient.getInstance().create runs only on that first
     * build. Because ProfileHttpDataSourceImpl.getInstance keeps its first instance, the newly
     * created service is ignored if that data source already exists.
     */
    public static ProfileRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (ProfileRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProfileRepository(
                            ProfileHttpDataSourceImpl.getInstance(ApiClient.getInstance().create(ProfileApiService.class)));
                }
            }
        }
        return INSTANCE;
    }

    private ProfileRepository(@NonNull ProfileHttpDataSource mHttpDataSource) {
        this.mHttpDataSource = mHttpDataSource;
    }

    @Override
    public Observable<TimeBasicResponse<AutoBindBean>> autoBind(int gameId) {
        // schedulersTransformer is composed first and exceptionTransformer second, both before the
        // Observable reaches the caller.
        return mHttpDataSource.autoBind(gameId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<BindGameUserBean>> bindGameUser(String gameId, String roleId, String verifyCode, String serverId) {
        // Returned without the RxUtils transformers, unlike autoBind, so the subscriber must
        // choose threads and handle errors itself.
        return mHttpDataSource.bindGameUser(gameId, roleId, verifyCode, serverId);
    }

    @Override
    public Observable<TimeBasicResponse> blackUser(String toUserId, int type) {
        return mHttpDataSource.blackUser(toUserId, type);
    }

    @Override
    public Observable<TimeBasicResponse> cancelCode(String code) {
        return mHttpDataSource.cancelCode(code);
    }

    @Override
    public Observable<TimeBasicResponse> cancle(int cancelType, int operateType, String position, Integer cancelReason, String reasonDetail) {
        // All arguments, including a possibly null cancelReason, pass through untouched.
        return mHttpDataSource.cancle(cancelType, operateType, position, cancelReason, reasonDetail);
    }

    @Override
    public Observable<TimeBasicResponse<GeeNetBean>> changeName(String newUserName, String geeTestData) {
        return mHttpDataSource.changeName(newUserName, geeTestData);
    }

    @Override
    public Observable<TimeBasicResponse> collect(int operateType, long postId, String toUserId) {
        return mHttpDataSource.collect(operateType, postId, toUserId);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileLoadResponse>> collectList(String otherUserId, int pageIndex, int pageSize, int searchType) {
        return mHttpDataSource.collectList(otherUserId, pageIndex, pageSize, searchType);
    }

    @Override
    public Observable<TimeBasicResponse> delHistoryView(String postIds, boolean all) {
        // One of the five methods that compose both transformers here; delete, draftDelete and the
        // other write calls below do not.
        return mHttpDataSource.delHistoryView(postIds, all).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse> delete(int deleteType, long id) {
        return mHttpDataSource.delete(deleteType, id);
    }

    @Override
    public Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause) {
        return mHttpDataSource.deletePost(gameId, postId,  cause);
    }

    @Override
    public Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause) {
        return mHttpDataSource.downPost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> draftDelete(String draftId) {
        return mHttpDataSource.draftDelete(draftId);
    }

    @Override
    public Observable<TimeBasicResponse<MineFansBean>> fans(String otherUserId, int pageIndex, int pageSize, int type) {
        return mHttpDataSource.fans(otherUserId, pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse> feedback(String listPic, String proDesc) {
        return mHttpDataSource.feedback(listPic, proDesc);
    }

    @Override
    public Observable<TimeBasicResponse<MineFollowBean>> follow(String otherUserId, int pageIndex, int pageSize, int type) {
        return mHttpDataSource.follow(otherUserId, pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse<CancleStatus>> getCancelStatus() {
        return mHttpDataSource.getCancelStatus();
    }

    @Override
    public Observable<TimeBasicResponse<DraftBean>> getDraftList(int pageIndex, int pageSize) {
        // Draft paging gets the transformers, while historyView and the other paged lists return
        // the raw Observable.
        return mHttpDataSource.getDraftList(pageIndex, pageSize).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<ProfileResponse>> getMineComment(String otherUserId, int pageIndex, int pageSize) {
        return mHttpDataSource.getMineComment(otherUserId, pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileLoadResponse>> getMinePost(String otherUserId, int pageIndex, int pageSize, int searchType) {
        return mHttpDataSource.getMinePost(otherUserId, pageIndex, pageSize, searchType);
    }

    @Override
    public Observable<TimeBasicResponse<NotifySwitchEntity>> getNotifySwitch() {
        return mHttpDataSource.getNotifySwitch();
    }

    @Override
    public Observable<TimeBasicResponse<PrivateSetBean>> getPrivateSet() {
        return mHttpDataSource.getPrivateSet();
    }

    @Override
    public Observable<TimeBasicResponse<List<ServerListEntity>>> getServersList(String gameId) {
        return mHttpDataSource.getServersList(gameId);
    }

    @Override
    public Observable<TimeBasicResponse<settingBlackBean>> getUserBlackList(int pageIndex, int pageSize) {
        return mHttpDataSource.getUserBlackList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<HistoryBean>> historyView(int pageIndex, int pageSize) {
        return mHttpDataSource.historyView(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<ProfileResponse>> mineV2(String otherUserId) {
        // doOnNext is attached after both transformers, so it sees the items they emit and runs
        // before the caller's subscriber receives each one.
        return mHttpDataSource.mineV2(otherUserId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(response -> {
                    //（仅当前用户）若当前请求被更新的用户和自己相等，同步数据
                    if (response.isSuccess()
                            && response.getData().getMine() != null
                            && !TextUtils.isEmpty(response.getData().getMine().getUserId())
                            && Objects.equals(response.getData().getMine().getUserId(), UserCenter.getInstance().getUserId())) {
                        // The four checks short-circuit in order: a failed response, a missing
                        // mine object, an empty userId, or a userId that differs from UserCenter's
                        // current id each skip the update. For example, mine userId "42" with
                        // current user "42" updates the local data, while "42" against "7", or an
                        // empty id against any user, does not.
                        UserInfoUpdater.updateMineData(response.getData().getMine());
                    }
                });
    }

    @Override
    public Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds) {
        return mHttpDataSource.movePost(postId, gameId, toGameId, toForumId, newTopicIds);
    }

    @Override
    public Observable<TimeBasicResponse<settingMsgShiledBean>> msgListDetail(int pageIndex, int pageSize, int type) {
        return mHttpDataSource.msgListDetail(pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse> muteUser(String gameRange, String muteUserId, int durationType, int cause, String remark) {
        // The moderation calls muteUser, deletePost, downPost and movePost all forward without
        // transformers.
        return mHttpDataSource.muteUser(gameRange, muteUserId, durationType, cause, remark);
    }

    @Override
    public Observable<TimeBasicResponse<settingPostShiledBean>> postListDetail(int pageIndex, int pageSize, int type) {
        return mHttpDataSource.postListDetail(pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse> privateSet(int operateType, int option) {
        return mHttpDataSource.privateSet(operateType, option);
    }

    @Override
    public Observable<TimeBasicResponse> sendGameCode(String gameId, String roleId, String serverId) {
        return mHttpDataSource.sendGameCode(gameId, roleId, serverId);
    }

    @Override
    public void sendSms(String mobile, String timeStamp, int type, String geeTestData,RequestWrapper.Callback<SmsBean> callback) {
        // Passes the callback straight down; ProfileHttpDataSourceImpl hands the request to
        // RequestWrapper.request, so there is no Observable to compose here.
        mHttpDataSource.sendSms(mobile, timeStamp, type, geeTestData,callback);
    }

    @Override
    public Observable<TimeBasicResponse> setDefultUser(String roleId, String gameId) {
        return mHttpDataSource.setDefultUser(roleId, gameId);
    }

    @Override
    public Observable<TimeBasicResponse> setNotifySwitch(int operateType, int switchType) {
        return mHttpDataSource.setNotifySwitch(operateType, switchType);
    }

    @Override
    public Observable<TimeBasicResponse> unBindUser(String op_token, int gameId) {
        // The only call that gives exceptionTransformer a predicate.
        return mHttpDataSource.unBindUser(op_token, gameId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> {
                    // The predicate answers true for a null response and for any code other than
                    // 2001, and false only when the code is exactly 2001. For example, code 200
                    // gives true and code 2001 gives false. How exceptionTransformer uses that
                    // answer is defined in RxUtils.
                    if (response == null)
                        return true;
                    return response.getCode() != 2001;
                }));
    }
}

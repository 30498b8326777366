/*
 * Wraps a ForumApiService, built once from ApiClient, and exposes forum, emoji, widget, video,
 * child-mode, booking-order, login and device endpoints as methods on a lazily created
 * process-wide singleton. Most methods forward their arguments to the service and compose RxUtils'
 * scheduler transformer and then an exception transformer onto the returned Observable. Some of
 * those pass a response predicate, and a few return the service's Observable or a retrofit Call
 * untouched for the caller to drive. Upload methods first build multipart parts from local file
 * paths. refreshBlockList is the one method that subscribes by itself, copying the server's block
 * list into ShieldRepository.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.entity.BlockBean;
import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.entity.UserSettingEntity;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.AuthTokenBean;
import com.eltetix.librarycommon.entity.BookOrderDetail;
import com.eltetix.librarycommon.entity.BookOrderUploadBody;
import com.eltetix.librarycommon.entity.CollectActivityEntity;
import com.eltetix.librarycommon.entity.DeviceListBean;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.entity.FindGameUserEntity;
import com.eltetix.librarycommon.entity.GameUserEntity;
import com.eltetix.librarycommon.entity.GeeBean;
import com.eltetix.librarycommon.entity.IdentifyConfig;
import com.eltetix.librarycommon.entity.KindInfo;
import com.eltetix.librarycommon.entity.PatchBean;
import com.eltetix.librarycommon.entity.PlayCode;
import com.eltetix.librarycommon.entity.PostExtra;
import com.eltetix.librarycommon.entity.PreVerifyBean;
import com.eltetix.librarycommon.entity.QrScan;
import com.eltetix.librarycommon.entity.QualificationBean;
import com.eltetix.librarycommon.entity.SuggestionBean;
import com.eltetix.librarycommon.entity.UploadActivityBean;
import com.eltetix.librarycommon.entity.VideoCover;
import com.eltetix.librarycommon.entity.VideoPre;
import com.eltetix.librarycommon.entity.WidgetEntity;
import com.eltetix.librarycommon.entity.WindowsItems;
import com.eltetix.librarycommon.upgrade.AppVersionDataBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;

public class CommunityRepository {

    /**
     * Set once in the private constructor and never reassigned; every public method sends its
     * request through it.
     */
    private final ForumApiService api;

    /**
     * volatile so that a thread seeing a non-null value in getInstance's unlocked first check also
     * sees a fully constructed repository.
     */
    private static volatile CommunityRepository instance;

    /**
     * Private so instances come only from getInstance; the service proxy is therefore created once
     * for the process.
     */
    private CommunityRepository() {
        this.api = ApiClient.getInstance().create(ForumApiService.class);
    }

    /**
     * Appends .jpg when a non-empty name ends with none of .jpg, .webp, .png, .jpeg or .gif; null
     * or empty names come back as given. Example: photo_01 becomes photo_01.jpg, and a.PNG becomes
     * a.PNG.jpg because endsWith is case-sensitive.
     */
    private String checkUploadFileNameStr(String fileNameStr) {
        if (!TextUtils.isEmpty(fileNameStr)
                && (!fileNameStr.endsWith(".jpg")
                && !fileNameStr.endsWith(".webp")
                && !fileNameStr.endsWith(".png")
                && !fileNameStr.endsWith(".jpeg")
                && !fileNameStr.endsWith(".gif"))) {// 没有已知图片后缀时默认补上.jpg
            fileNameStr = fileNameStr + ".jpg";
        }
        return fileNameStr;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two repositories.
     */
    public static CommunityRepository getInstance() {
        if (instance == null) {
            synchronized (CommunityRepository.class) {
                if (instance == null) {
                    instance = new CommunityRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty content is replaced by the literal [] so postEdit never forwards a blank
     * old-content value; any other text passes through unchanged.
     */
    private String getNoNullContent(String content) {
        return TextUtils.isEmpty(content) ? "[]" : content;
    }

    /**
     * Only the scheduler transformer is composed, so unlike most methods here no exception
     * transformer is applied to the version query.
     */
    public Observable<TimeBasicResponse<AppVersionDataBean.VersionData>> queryVersion() {
        return api.queryVersion()
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * The predicate given to exceptionTransformer returns false for every response; enterTab, the
     * widget refreshes, pointClean and several others use the same form.
     */
    public Observable<TimeBasicResponse<PostExtra>> extra(@Field("gameId") int gameId) {
        return api.extra(gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    /**
     * Only contentOld is normalized, through getNoNullContent; every other argument reaches the
     * service exactly as passed and in the same order. The exception predicate is false only for a
     * non-null response with code 5001, and true for null or any other code.
     */
    public Observable<TimeBasicResponse<PublishPostResponse>> postEdit(String contentOld, int formId, String h5Content,
                                                                       String postId, String postTitle, String topicIds, int rType,
                                                                       boolean immediate, boolean isAI, int isWaitPublish, String waitPostTime,
                                                                       int isActivity, String userFriendTxt, String newH5Content, String postImages,
                                                                       String videoId, String videoStatus, String videoTopicIds, String postDraftId) {
        return api.postEdit(getNoNullContent(contentOld), formId, h5Content, postId, postTitle, topicIds, rType, immediate, isAI,
                        isWaitPublish, waitPostTime, isActivity,
                        userFriendTxt, newH5Content, postImages, videoId, videoStatus, videoTopicIds, postDraftId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> response == null || response.getCode() != 5001));
    }

    public Observable<TimeBasicResponse<FindGameUserEntity>> findDetailUser(String userId) {
        return api.findDetailUser(userId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<List<GameUserEntity>>> getGameUserList(String gameId) {
        return api.getGameUserList(gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<List<EmojiBean>>> getAllEmoji() {
        return api.emojiQueryAll()
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<List<EmojiBean.EmojiNetInnerItem>>> getEmojiHistory() {
        return api.queryHistory()
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<List<String>>> getEmojiPacketHistory() {
        return api.queryUsage()
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer());
    }

    /**
     * The id list is flattened by TU.changeListStrToStr and sent as a single argument;
     * historyEmojis does the same with emoji ids.
     */
    public Observable<TimeBasicResponse> emojiPackages(List<String> emojiPacketIds) {
        return api.emojiPackages(TU.changeListStrToStr(emojiPacketIds))
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> historyEmojis(List<String> emojiIds) {
        return api.historyEmojis(TU.changeListStrToStr(emojiIds))
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<List<String>>> uploadImage(String imageUrl) {
        List<MultipartBody.Part> list = new ArrayList<>();
        try {
            File file = new File(imageUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            list.add(body);
        } catch (Exception ignored) {
        }
        return api.uploadImage(list);
    }

    /**
     * Builds the same single image part as uploadImage and sends it to the feedback upload
     * endpoint instead.
     */
    public Observable<TimeBasicResponse<List<String>>> uploadFeedBack(String imageUrl) {
        List<MultipartBody.Part> list = new ArrayList<>();
        try {
            File file = new File(imageUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            list.add(body);
        } catch (Exception ignored) {
        }
        return api.uploadFeedBack(list);
    }

    /**
     * Differs from uploadImage in two ways: the part name goes through checkUploadFileNameStr, so
     * a name without a known image suffix gains .jpg. It also sends activityId and the current
     * user id as two extra request bodies.
     */
    public Observable<TimeBasicResponse<UploadActivityBean>> uploadActivityImage(String imageUrl, String activityId) {
        List<MultipartBody.Part> list = new ArrayList<>();
        try {
            File file = new File(imageUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // Only the name declared in the part changes; the bytes still come from the file at
            // imageUrl.
            String fileNameStr = checkUploadFileNameStr(file.getName());
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", fileNameStr, requestFile);
            list.add(body);
        } catch (Exception ignored) {
        }
        // The user id is read from UserCenter when this method runs, so it reflects whoever is
        // signed in at that moment.
        return api.uploadActivityImage(list,
                RequestBody.create(MediaType.parse("Content-Type:application/x-www-form-urlencoded; charset=utf-8"), activityId),
                RequestBody.create(MediaType.parse("Content-Type:application/x-www-form-urlencoded; charset=utf-8"), UserCenter.getInstance().getUserId()));
    }


    public Observable<TimeBasicResponse> enterTab(int id) {
        return api.enterTab(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    /**
     * Nothing is composed here, unlike refreshWidgetData, so subscription threads and error
     * handling are left to the caller.
     */
    public Observable<TimeBasicResponse<WidgetEntity>> getWidgetData(String gameCode, String widgetType,
                                                                     String widgetSizeType) {
        return api.getWidgetData(gameCode, widgetType, widgetSizeType);
    }

    /**
     * Same pass-through as getWidgetData, without a game code argument.
     */
    public Observable<TimeBasicResponse<WidgetEntity>> getWidgetData3(String widgetType,
                                                                      String widgetSizeType) {
        return api.getWidgetData3(widgetType, widgetSizeType);
    }

    public Observable<TimeBasicResponse<WidgetEntity>> refreshWidgetData(String widgetType) {
        // The second argument is fixed at "2" for every call; refreshWidgetDataMc fixes the same
        // value for its own endpoint.
        return api.refreshWidgetData(widgetType, "2")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<WidgetEntity>> refreshWidgetDataMc(String widgetType) {
        return api.refreshWidgetDataMc(widgetType, "2")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    /**
     * Forwards the file's md5, modification time and size together with contentId. VideoPre is
     * also what refreshUploadCode yields for an existing videoId.
     */
    public Observable<TimeBasicResponse<VideoPre>> videoPrePublish(String fileMd5, long fileModifyTime, long fileSize, int contentId) {
        return api.videoPrePublish(fileMd5, fileModifyTime, fileSize, contentId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<VideoCover>> getCoverURL(String videoId) {
        return api.getCoverURL(videoId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<PlayCode>> refreshPlayCode(String videoId){
        return api.refreshPlayCode(videoId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    //更新upload接口的code
    public Observable<TimeBasicResponse<VideoPre>> refreshUploadCode(String videoId){
        return api.refreshUploadCode(videoId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<IdentifyConfig>> getIdentifyShowConfig() {
        return api.getIdentifyShowConfig()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse> configIdentify(String userId) {
        return api.configIdentify(userId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<SuggestionBean>> suggestion(String query, String gameId) {
        return api.suggestion(query, gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    /**
     * A successful block is not copied into ShieldRepository here; only refreshBlockList rewrites
     * the local shield entries.
     */
    public Observable<TimeBasicResponse> blockOther(String blockPostId, String blockUserId, int tt) {
        return api.blockOther(blockPostId, blockUserId, tt)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    /**
     * Syncs the server block list into ShieldRepository without returning anything. It runs the
     * request on the io scheduler and, on a successful response, either replaces the local entries
     * or clears them.
     */
    public void refreshBlockList() {
        // Without a login token no request is made and the local shield entries are left as they
        // are.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return;
        api.blockList()
            .subscribeOn(Schedulers.io())
            .subscribe(response -> {
                if (response.isSuccess()) {
                    List<BlockBean.BlockListBean> list = response.getData().getBlockList();
                    if (!NullChecker.isEmpty(list)) {
                        // Each block item becomes a ShieldEntity holding its post id as a string
                        // and its user id. A non-empty list of these goes to
                        // ShieldRepository.replace.
                        ShieldRepository.replace(new ListStream<>(list)
                            .map(it -> {
                                ShieldEntity shieldEntity = new ShieldEntity();
                                shieldEntity.setPostId(String.valueOf(it.getBlockPostId()));
                                shieldEntity.setUserId(it.getBlockUserId());
                                return shieldEntity;
                            }));
                    } else {
                        // Null and empty lists take this branch, so replace is only ever called
                        // with at least one entry.
                        ShieldRepository.clear();
                    }
                }
            }, t -> { /* 拉取被屏蔽用户失败 */ });
    }

    public Observable<TimeBasicResponse> unLikeReport(String postId, String state) {
        return api.unLikeReport(postId, state)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<KindInfo>> getKindInfo() {
        return api.getKindInfo()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<UserCenterEntity>> userCenterInit() {
        return api.userCenterInit()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<UserSettingEntity>> userSettingInfo() {
        return api.userSettingInfo()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<BookOrderDetail>> bookOrderDetail(
            String orderCode, String orderId) {
        // The 5 second timeout sits before the transformers, so an unanswered request fails with a
        // TimeoutException that then passes through exceptionTransformer. The third argument is
        // always true.
        return api.bookOrderDetail(orderCode, orderId, true)
                .timeout(5, TimeUnit.SECONDS)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<Boolean>> bookOrderAccept(String orderCode, String qrCode) {
        // Same 5 second timeout and ordering as bookOrderDetail.
        return api.bookOrderAccept(orderCode, qrCode)
                .timeout(5, TimeUnit.SECONDS)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Returns an unexecuted retrofit Call rather than an Observable; the caller must execute or
     * enqueue it, and nothing here picks a thread.
     */
    public Call<TimeBasicResponse<PreVerifyBean>> bookOrderPreVerifySync(String cursorId) {
        return api.bookOrderPreVerifySync(cursorId);
    }

    public Call<TimeBasicResponse<Object>> bookOrderUploadSync(List<BookOrderUploadBody.Record> records) {
        // Records are serialized to one JSON string with GsonUtils before the Call is created; as
        // with bookOrderPreVerifySync, the caller runs it.
        return api.bookOrderUploadSync(GsonUtils.toJson(records));
    }

    public Observable<TimeBasicResponse<Boolean>> childModeCheckIsPeriod(String second) {
        return api.childModeCheckIsPeriod(second)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> childModeDisable(String key) {
        return api.childModeDisable(key)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        WidgetTracker.teenager_turnoff();
                    }
                });
    }

    public Observable<TimeBasicResponse> childModeEnable(String key) {
        return api.childModeEnable(key)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        WidgetTracker.teenager_turnon();
                    }
                });
    }

    public Observable<TimeBasicResponse> childModeVerifyPasswd(String key, String newKey) {
        return api.childModeVerifyPasswd(key, newKey)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> setCommentTop(String postId, String commentId, int isTop, boolean topType) {
        // Returned with no composed transformers, so threading and error handling fall to the
        // caller.
        return api.setCommentTop(postId, commentId, isTop, topType);
    }

    public Observable<TimeBasicResponse<List<WindowsItems>>> indexWindows() {
        return api.indexWindows()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<QualificationBean>> qualification() {
        return api.qualification()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse> settingSubmit(int type) {
        return api.settingSubmit(type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> loginLog() {
        return api.loginLog()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> pointClean(int gameId) {
        return api.pointClean(gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse> redPointClick() {
        return api.redPointClick()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<CollectActivityEntity>> findActivityInfo(String posterId, String activeId, int source) {
        return api.findActivityInfo(posterId, activeId, source)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> activityVote(String activeId, String voteCharacterId, int type) {
        return api.activityVote(activeId, voteCharacterId, type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> pushClientLog(String logId) {
        // The upload is built right away: the file at logId becomes an application/zip part named
        // file, not files as in the image uploads. With no try block here, anything thrown while
        // building the part leaves this method directly instead of travelling through the
        // Observable.
        File file = new File(logId);
        // 封装成okhttp支持的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/zip"), file);
        // 拼接成表单part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return api.pushClientLog(part)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse<GeeBean>> scanSms(@Field("geeTestData") String geeTestData) {
        return api.scanSms(geeTestData)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> scanLogin(boolean isAutoLogin, String phone,
                                                   String verifyCode, String geeTestData) {
        return api.scanLogin(isAutoLogin, phone, verifyCode, geeTestData)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    public Observable<TimeBasicResponse> verify(String poolId, String deviceNo,
                                                String postData, String geeTestData) {
        // The first argument is fixed at "2"; sendGameCode fixes the same first value and also
        // passes 2 as its last argument.
        return api.verify("2", poolId, deviceNo, postData, geeTestData)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> sendGameCode(String poolId, String deviceNo) {
        return api.sendGameCode("2", poolId, deviceNo, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<List<DeviceListBean>>> deviceList() {
        return api.deviceList()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse> deviceCancel(String signType, String clientIds) {
        return api.deviceCancel(signType, clientIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable<TimeBasicResponse<QrScan>> roleInfos(String poolId) {
        // Times out after 5 seconds like the booking calls. The exception predicate is true for a
        // null response and for any code other than 2200, 2202 and 2203. Example: code 2202 gives
        // false, code 0 gives true.
        return api.roleInfos(poolId)
                .timeout(5, TimeUnit.SECONDS)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> {
                    if (response == null) {
                        return true;
                    }
                    return response.getCode() != 2203
                            && response.getCode() != 2202 && response.getCode() != 2200;
                }));
    }

    public Observable<TimeBasicResponse<AuthTokenBean>> getToken(@Field("appId") String appId,
                                                                 @Field("pkgId") String pkgId) {
        return api.getToken(appId, pkgId)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer());
    }

    public Call<TimeBasicResponse<PatchBean>> getPkgUrl(String token) {
        // Another unexecuted Call; the token is passed straight through, and the caller executes
        // it.
        return api.getPkgUrl(token);
    }
}

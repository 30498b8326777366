/*
 * Declares HTTP endpoints for Retrofit, which generates the implementation. Each method describes
 * one request, relative to the base URL given when Retrofit is built, and its answer wrapped in
 * TimeBasicResponse. Requests send URL-encoded form fields, multipart parts, query parameters or
 * nothing at all. Most methods return an RxJava Observable, so the request is made when it is
 * subscribed to, and a failure or non-2xx status arrives as an error rather than a value. Three
 * methods return a Retrofit Call that the caller runs itself. The interface holds no state and
 * needs no order of calls.
 */
package unnamed;

import com.eltetix.basiclib.entity.BlockBean;
import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.entity.UserSettingEntity;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.librarycommon.entity.AuthTokenBean;
import com.eltetix.librarycommon.entity.BookOrderDetail;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ForumApiService {
    /**
     * The static header sets the form Content-Type by hand, but the method takes no parameters, so
     * the POST carries no form fields.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("user/block/list")
    Observable<TimeBasicResponse<BlockBean>> blockList();

    /**
     * A plain GET with no parameters; the Observable emits the parsed wrapper once the response
     * arrives.
     */
    @GET("user/center/init")
    Observable<TimeBasicResponse<UserCenterEntity>> userCenterInit();

    @FormUrlEncoded
    @POST("gamer/widget/game2/getData")
    Observable<TimeBasicResponse<WidgetEntity>> getWidgetData(@Field("gameId") String gameId, @Field("type") String type, @Field("sizeType") String sizeType);

    /**
     * Takes the same fields as getWidgetData except gameId, on a separate path.
     */
    @FormUrlEncoded
    @POST("gamer/widget/game2/refresh")
    Observable<TimeBasicResponse<WidgetEntity>> refreshWidgetData(@Field("type") String type, @Field("sizeType") String sizeType);

    /**
     * The data part is parsed as a List of GameUserEntity rather than a single object.
     */
    @FormUrlEncoded
    @POST("user/role/findRoleList")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<TimeBasicResponse<List<GameUserEntity>>> getGameUserList(@Field("gameId") String gameId);

    /**
     * Sends five string fields. The answer uses the raw wrapper type, so no payload type is
     * checked at compile time.
     */
    @FormUrlEncoded
    @POST("user/role/verify")
    Observable<TimeBasicResponse> verify(@Field("gameId") String gameId, @Field("roleId") String roleId, @Field("serverId") String serverId, @Field("code") String code, @Field("qrCode") String qrCode);

    /**
     * The int type is sent as its decimal text, so 2 becomes type=2 in the body.
     */
    @FormUrlEncoded
    @POST("user/role/sendVerifyCode")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<TimeBasicResponse> sendGameCode(@Field("gameId") String gameId, @Field("roleId") String roleId, @Field("serverId") String serverId, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/role/findUserDefaultRole")
    Observable<TimeBasicResponse<FindGameUserEntity>> findDetailUser(@Field("queryUserId") String queryUserId);

    /**
     * Posts only the qrCode field and yields a QrScan payload.
     */
    @FormUrlEncoded
    @POST("user/qrCode/scan")
    Observable<TimeBasicResponse<QrScan>> roleInfos(@Field("qrCode") String qrCode);

    /**
     * ids is a single string field, so any list of ids must be encoded into it by the caller.
     */
    @FormUrlEncoded
    @POST("user/auth/device/cancel")
    Observable<TimeBasicResponse> deviceCancel(@Field("deviceNo") String deviceNo, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("user/sms/scanSms")
    Observable<TimeBasicResponse<GeeBean>> scanSms(@Field("geeTestData") String geeTestData);

    /**
     * The boolean autoLogin is sent as the text true or false next to the three string fields.
     */
    @FormUrlEncoded
    @POST("user/auth/scanLogin")
    Observable<TimeBasicResponse> scanLogin(@Field("autoLogin") boolean autoLogin, @Field("qrCode") String qrCode, @Field("id") String id, @Field("verifyCode") String verifyCode);

    @POST("user/auth/device/list")
    Observable<TimeBasicResponse<List<DeviceListBean>>> deviceList();

    /**
     * second is declared as a String, so the caller formats any number itself; the payload is a
     * Boolean.
     */
    @FormUrlEncoded
    @POST("user/childMode/checkIsPeriod")
    Observable<TimeBasicResponse<Boolean>> childModeCheckIsPeriod(@Field("second") String second);

    @FormUrlEncoded
    @POST("user/childMode/disable")
    Observable<TimeBasicResponse> childModeDisable(@Field("key") String key);

    @FormUrlEncoded
    @POST("user/childMode/enable")
    Observable<TimeBasicResponse> childModeEnable(@Field("key") String key);

    @FormUrlEncoded
    @POST("user/childMode/verifyPasswd")
    Observable<TimeBasicResponse> childModeVerifyPasswd(@Field("key") String key, @Field("newKey") String newKey);

    /**
     * A POST with no parameters, so no form fields are sent.
     */
    @POST("user/login/log")
    Observable<TimeBasicResponse> loginLog();

    @FormUrlEncoded
    @POST("user/auth/gettoken")
    Observable<TimeBasicResponse<AuthTokenBean>> getToken(@Field("appId") String appId, @Field("pkgId") String pkgId);

    @FormUrlEncoded
    @POST("user/head/point/clean")
    Observable<TimeBasicResponse> pointClean(@Field("scan") int scan);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths around it.
     */
    @FormUrlEncoded
    @POST("/forum/unLikeReport")
    Observable<TimeBasicResponse> unLikeReport(@Field("gameId") String gameId, @Field("postId") String postId);

    @FormUrlEncoded
    @POST("user/block/other")
    Observable<TimeBasicResponse> blockOther(@Field("blockPostId") String blockPostId, @Field("blockUserId") String blockUserId, @Field("type") int type);

    /**
     * oper and confirm travel as text, for example oper=1&confirm=false.
     */
    @FormUrlEncoded
    @POST("forum/post/comment/stick")
    Observable<TimeBasicResponse> setCommentTop(@Field("postId") String postId, @Field("id") String id, @Field("oper") int oper, @Field("confirm") boolean confirm);

    @POST("config/index/windows")
    Observable<TimeBasicResponse<List<WindowsItems>>> indexWindows();

    /**
     * Each MultipartBody.Part in the list is added to the body as built, so callers set part names
     * and file bodies themselves.
     */
    @Multipart
    @POST("user/img/uploadFeedBack")
    Observable<TimeBasicResponse<List<String>>> uploadFeedBack(@Part List<MultipartBody.Part> list);

    @FormUrlEncoded
    @POST("user/notice/enterTab")
    Observable<TimeBasicResponse> enterTab(@Field("type") int type);

    @POST("user/emoji/queryAll")
    Observable<TimeBasicResponse<List<EmojiBean>>> emojiQueryAll();

    /**
     * The whole value goes as one string field; any structure must be encoded into it beforehand.
     */
    @FormUrlEncoded
    @POST("user/emoji/usageRecord")
    Observable<TimeBasicResponse> emojiPackages(@Field("emojiPackages") String emojiPackages);

    @FormUrlEncoded
    @POST("user/emoji/historyRecord")
    Observable<TimeBasicResponse> historyEmojis(@Field("historyEmojis") String historyEmojis);

    /**
     * Returns nested EmojiNetInnerItem entries, while queryUsage below returns plain strings.
     */
    @POST("user/emoji/queryHistory")
    Observable<TimeBasicResponse<List<EmojiBean.EmojiNetInnerItem>>> queryHistory();

    @POST("user/emoji/queryUsage")
    Observable<TimeBasicResponse<List<String>>> queryUsage();

    @GET("encourage/commodity/getKindInfo")
    Observable<TimeBasicResponse<KindInfo>> getKindInfo();

    /**
     * isVerify is sent as true or false text alongside the two order identifiers.
     */
    @FormUrlEncoded
    @POST("encourage/act/book/order/detail")
    Observable<TimeBasicResponse<BookOrderDetail>> bookOrderDetail(@Field("orderId") String orderId, @Field("orderCode") String orderCode, @Field("isVerify") boolean isVerify);

    @FormUrlEncoded
    @POST("encourage/act/book/order/accept")
    Observable<TimeBasicResponse<Boolean>> bookOrderAccept(@Field("orderCode") String orderCode, @Field("qrCode") String qrCode);

    /**
     * Sends exactly one prebuilt multipart part.
     */
    @Multipart
    @POST("user/center/pushClientLog")
    Observable<TimeBasicResponse> pushClientLog(@Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("forum/video/refreshPlayCode")
    Observable<TimeBasicResponse<PlayCode>> refreshPlayCode(@Field("videoId") String videoId);

    /**
     * Returns the same VideoPre payload as videoPrePublish, keyed only by videoId.
     */
    @FormUrlEncoded
    @POST("forum/video/refreshUploadCode")
    Observable<TimeBasicResponse<VideoPre>> refreshUploadCode(@Field("videoId") String videoId);

    /**
     * duration and size are longs sent as decimal text; gameId is an int here, while most other
     * methods take it as a String.
     */
    @FormUrlEncoded
    @POST("forum/video/prePublish")
    Observable<TimeBasicResponse<VideoPre>> videoPrePublish(@Field("videoName") String videoName, @Field("duration") long duration, @Field("size") long size, @Field("gameId") int gameId);

    /**
     * Nineteen form fields, each named after its parameter. The ints and booleans are converted to
     * text, and any null string argument is omitted from the body.
     */
    @FormUrlEncoded
    @POST("forum/video/postEdit")
    Observable<TimeBasicResponse<PublishPostResponse>> postEdit(@Field("content") String content, @Field("gameForumId") int gameForumId, @Field("h5Content") String h5Content, @Field("postId") String postId, @Field("postTitle") String postTitle, @Field("topicIdStr") String topicIdStr, @Field("postType") int postType, @Field("isCopyright") boolean isCopyright, @Field("isAiContent") boolean isAiContent, @Field("publishType") int publishType, @Field("publishTime") String publishTime, @Field("showRange") int showRange, @Field("chatUserIds") String chatUserIds, @Field("newH5Content") String newH5Content, @Field("coverImageInfo") String coverImageInfo, @Field("videoId") String videoId, @Field("videoAiRuleId") String videoAiRuleId, @Field("videoAiInfo") String videoAiInfo, @Field("postDraftId") String postDraftId);

    @FormUrlEncoded
    @POST("forum/video/getCoverURL")
    Observable<TimeBasicResponse<VideoCover>> getCoverURL(@Field("videoId") String videoId);

    /**
     * Returns a Call rather than an Observable, so it can run on the current thread with execute()
     * or in the background with enqueue(). A Call runs only once, and clone() gives a fresh one.
     */
    @FormUrlEncoded
    @POST("encourage/act/book/order/preVerify")
    Call<TimeBasicResponse<PreVerifyBean>> bookOrderPreVerifySync(@Field("cursorId") String cursorId);

    /**
     * records is sent as one form string, and the payload is typed as Object, so its shape is
     * whatever the converter produces.
     */
    @FormUrlEncoded
    @POST("encourage/act/book/order/upload")
    Call<TimeBasicResponse<Object>> bookOrderUploadSync(@Field("records") String records);

    /**
     * Takes the same type and sizeType fields as the widget calls above, on its own path.
     */
    @FormUrlEncoded
    @POST("aki/widget/getData")
    Observable<TimeBasicResponse<WidgetEntity>> getWidgetData3(@Field("type") String type, @Field("sizeType") String sizeType);

    @FormUrlEncoded
    @POST("aki/widget/refresh")
    Observable<TimeBasicResponse<WidgetEntity>> refreshWidgetDataMc(@Field("type") String type, @Field("sizeType") String sizeType);

    /**
     * The leading slash again resolves from the host root instead of under the base URL's path.
     */
    @FormUrlEncoded
    @POST("/user/identify/record/config")
    Observable<TimeBasicResponse> configIdentify(@Field("identifyIds") String identifyIds);

    @GET("forum/identify/qualification")
    Observable<TimeBasicResponse<QualificationBean>> qualification();

    /**
     * A POST with no parameters, so the request carries no form fields.
     */
    @POST("forum/identify/redPointClick")
    Observable<TimeBasicResponse> redPointClick();

    @GET("user/setting/info")
    Observable<TimeBasicResponse<UserSettingEntity>> userSettingInfo();

    /**
     * Submits one int setting as decimal text.
     */
    @FormUrlEncoded
    @POST("user/setting/submit")
    Observable<TimeBasicResponse> settingSubmit(@Field("listLayoutStyleType") int listLayoutStyleType);

    /**
     * The payload is the nested VersionData type rather than AppVersionDataBean itself.
     */
    @GET("config/version/queryVersion")
    Observable<TimeBasicResponse<AppVersionDataBean.VersionData>> queryVersion();

    /**
     * Adds a fixed source header and a per-call version header. Retrofit omits the version header
     * when the argument is null. It returns a Call, to be run by the caller.
     */
    @GET("config/version/getPkgUrl")
    @Headers({"source:android"})
    Call<TimeBasicResponse<PatchBean>> getPkgUrl(@Header("version") String version);

    @GET("user/identify/record/showConfig")
    Observable<TimeBasicResponse<IdentifyConfig>> getIdentifyShowConfig();

    /**
     * gameId goes into the URL query string, so 7 gives ?gameId=7.
     */
    @GET("forum/post/extra")
    Observable<TimeBasicResponse<PostExtra>> extra(@Query("gameId") int gameId);

    @FormUrlEncoded
    @POST("forum/findActivityInfo")
    Observable<TimeBasicResponse<CollectActivityEntity>> findActivityInfo(@Field("postId") String postId, @Field("userId") String userId, @Field("reqSource") int reqSource);

    /**
     * Combines the file parts from list with two named parts whose RequestBody values the caller
     * builds.
     */
    @Multipart
    @POST("forum/activity/collect/deliverWork")
    Observable<TimeBasicResponse<UploadActivityBean>> uploadActivityImage(@Part List<MultipartBody.Part> list, @Part("activityId") RequestBody activityId, @Part("userId") RequestBody userId);

    @Multipart
    @POST("forum/uploadForumImg")
    Observable<TimeBasicResponse<List<String>>> uploadImage(@Part List<MultipartBody.Part> list);

    /**
     * voteNum is an int sent as decimal text with the two string identifiers.
     */
    @FormUrlEncoded
    @POST("forum/activityVote")
    Observable<TimeBasicResponse> activityVote(@Field("postId") String postId, @Field("userId") String userId, @Field("voteNum") int voteNum);

    /**
     * Both arguments become query parameters, and a null argument is left out of the URL.
     */
    @GET("forum/search/v2/suggestion")
    Observable<TimeBasicResponse<SuggestionBean>> suggestion(@Query("query") String query, @Query("gameId") String gameId);
}

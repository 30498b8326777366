/*
 * Declares the Retrofit HTTP contract for the forum home area. Each method maps to one endpoint
 * path, and Retrofit builds the request from the annotations: @Query values go into the URL and
 * @Field values go into a form-encoded body. Topic lookups, topic searches and a few config reads
 * use GET. Most other calls, including every write such as comments, likes, follows and deletions,
 * are form POSTs. Every method returns an RxJava Observable of TimeBasicResponse, and the type
 * argument says what the response body is parsed into. Each method has a same-named counterpart in
 * HomeHttpDataSource.
 */
package com.eltetix.kjq.home.data.http;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.CreateCommentResponse;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeBannerEntity;
import com.eltetix.kjq.home.entity.HomeInfoBean;
import com.eltetix.kjq.home.entity.InformationEntity;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.ReplayCommentResponse;
import com.eltetix.kjq.home.entity.ReplyListResponse;
import com.eltetix.kjq.home.entity.SearchHotEntity;
import com.eltetix.kjq.home.entity.SearchPostBean;
import com.eltetix.kjq.home.entity.SearchUserBean;
import com.eltetix.kjq.home.entity.SearchWikiBean;
import com.eltetix.kjq.home.entity.SignInBean;
import com.eltetix.kjq.home.entity.TimingSwitch;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.profile.entity.AtUserBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime. The HTTP method, path and parameter
 * annotations decide the request, not the Java method name, so renaming a method changes nothing
 * on the wire.
 */
public interface HomeApiService {

    /**
     * gameId is a primitive int, so it is always sent. Boxed Integer parameters elsewhere in this
     * interface can instead be left out by passing null.
     */
    @GET("forum/common/homeInfo")
    Observable<TimeBasicResponse<HomeInfoBean>> getHomeInfo(
            @Query("gameId") int gameId
    );

    @GET("forum/app/topic/hotlist")
    Observable<TimeBasicResponse<List<TopicItemBean>>> getHotTopicList(
            @Query("type") int type,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("gameId") int gameId
    );

    @GET("forum/app/topic/detail")
    Observable<TimeBasicResponse<TopicItemBean>> getPostByTopic(
            @Query("type") Integer type,
            @Query("loadFlag") boolean loadFlag,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("topicId") Integer topicId
    );

    /**
     * This has the same parameters and payload type as searchSelectTopic below. Only the path
     * differs, so the endpoint chosen decides which server-side search runs.
     */
    @GET("forum/app/topic/searchTopic")
    Observable<TimeBasicResponse<List<TopicItemBean>>> searchTopic(
            @Query("gameId") Integer gameId,
            @Query("keyword") String keyword,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    @GET("forum/app/topic/search")
    Observable<TimeBasicResponse<List<TopicItemBean>>> searchSelectTopic(
            @Query("gameId") Integer gameId,
            @Query("keyword") String keyword,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * A null gameId is left out of the form body. The int page values are always present.
     */
    @FormUrlEncoded
    @POST("user/searchUser")
    Observable<TimeBasicResponse<SearchUserBean>> searchUser(
            @Field("gameId") Integer gameId,
            @Field("keyword") String keyword,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    @GET("config/search/getSearchConfig")
    Observable<TimeBasicResponse<SearchHotEntity>> getHotSearchList(
            @Query("gameId") int gameId
    );

    /**
     * gameId, searchTime and postType are boxed and left out when null, while searchSort and
     * forumType are ints and always sent. For example, searchTime = null and postType = 2 produce
     * a body with postType=2 and no searchTime key.
     */
    @FormUrlEncoded
    @POST("forum/search/v2/post")
    Observable<TimeBasicResponse<SearchPostBean>> searchPost(
            @Field("gameId") Integer gameId,
            @Field("keyword") String keyword,
            @Field("searchSort") int searchSort,
            @Field("searchTime") Integer searchTime,
            @Field("postType") Integer postType,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("forumType") int forumType

    );

    @FormUrlEncoded
    @POST("wiki/core/catalogue/item/searchWiki")
    Observable<TimeBasicResponse<List<SearchWikiBean>>> searchWiki(
            @Field("gameId") Integer gameId,
            @Field("keyword") String keyword,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("forum/getBannerList")
    Observable<TimeBasicResponse<List<HomeBannerEntity>>> getHomeBannerList(
            @Field("forumId") int forumId,
            @Field("gameId") int gameId
    );

    /**
     * topicId is the only optional field here. Every other filter is a primitive and is sent even
     * when the caller has no preference.
     */
    @FormUrlEncoded
    @POST("forum/list")
    Observable<TimeBasicResponse<DiscussAreaResponse>> list(
            @Field("forumId") int forumId,
            @Field("gameId") int gameId,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("searchType") int searchType,
            @Field("timeType") int timeType,
            @Field("topicId") Integer topicId
    );

    /**
     * Only postId is required. isOnlyPublisher and showOrderType drop out of the body when null.
     */
    @FormUrlEncoded
    @POST("forum/getPostDetail")
    Observable<TimeBasicResponse<PostDetailResponse>> getPostDetail(
            @Field("isOnlyPublisher") Integer isOnlyPublisher,
            @Field("postId") long postId,
            @Field("showOrderType") Integer showOrderType
    );

    /**
     * chatUserIds is a single String field, so several user ids must already be combined into one
     * value by the caller. A null toUserId or chatUserIds is omitted.
     */
    @FormUrlEncoded
    @POST("forum/comment/createComment")
    Observable<TimeBasicResponse<CreateCommentResponse>> createComment(
            @Field("content") String content,
            @Field("forumId") int forumId,
            @Field("postId") long postId,
            @Field("postType") int postType,
            @Field("toUserId") String toUserId,
            @Field("gameId") int gameId,
            @Field("chatUserIds") String chatUserIds
    );

    /**
     * The comment id is a String here, while comment ids in the reply and delete calls are longs.
     */
    @FormUrlEncoded
    @POST("forum/comment/getPostCommentDetail")
    Observable<TimeBasicResponse<CommentListResponse.PostCommentListBean>> getPostCommentDetail(
            @Field("commentId") String commentId
    );

    /**
     * isOnlyPublisher is a primitive int here, so it is always sent, unlike the nullable Integer
     * in getPostDetail. A null showOrderType is omitted.
     */
    @FormUrlEncoded
    @POST("forum/comment/getPostCommentListV2")
    Observable<TimeBasicResponse<CommentListResponse>> getPostCommentList(
            @Field("isOnlyPublisher") int isOnlyPublisher,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("postId") long postId,
            @Field("showOrderType") Integer showOrderType
    );

    @FormUrlEncoded
    @POST("forum/comment/getReplyList")
    Observable<TimeBasicResponse<ReplyListResponse>> getReplyList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("postCommentId") long postCommentId,
            @Field("postId") long postId
    );

    /**
     * The raw TimeBasicResponse carries no typed payload. All ids are primitive longs, so
     * postCommentId and postCommentReplyId are present in the body whichever likeType is used.
     * Several adjacent parameters share a type, so swapping two of them still compiles.
     */
    @FormUrlEncoded
    @POST("forum/like")
    Observable<TimeBasicResponse> like(
            @Field("forumId") int forumId,
            @Field("gameId") int gameId,
            @Field("likeType") int likeType,
            @Field("operateType") int operateType,
            @Field("postCommentId") long postCommentId,
            @Field("postCommentReplyId") long postCommentReplyId,
            @Field("postId") long postId,
            @Field("postType") int postType,
            @Field("toUserId") String toUserId
    );

    /**
     * Uses the raw TimeBasicResponse type, so there is no typed payload to read.
     */
    @FormUrlEncoded
    @POST("forum/collect")
    Observable<TimeBasicResponse> collect(
            @Field("operateType") int operateType,
            @Field("postId") long postId,
            @Field("toUserId") String toUserId
    );


    /**
     * This posts to the same path as createReplyList. The only difference is that this variant
     * sends no postCommentReplyId field.
     */
    @FormUrlEncoded
    @POST("forum/comment/createReply")
    Observable<TimeBasicResponse<ReplayCommentResponse>> createReply(
            @Field("content") String content,
            @Field("forumId") int forumId,
            @Field("postCommentId") long postCommentId,
            @Field("postId") long postId,
            @Field("postType") int postType,
            @Field("toUserId") String toUserId,
            @Field("gameId") int gameId,
            @Field("chatUserIds") String chatUserIds
    );

    /**
     * This adds postCommentReplyId to the createReply fields, so the server receives which reply
     * inside the comment thread is being answered.
     */
    @FormUrlEncoded
    @POST("forum/comment/createReply")
    Observable<TimeBasicResponse<ReplayCommentResponse>> createReplyList(
            @Field("content") String content,
            @Field("forumId") int forumId,
            @Field("postCommentId") long postCommentId,
            @Field("postCommentReplyId") long postCommentReplyId,
            @Field("postId") long postId,
            @Field("postType") int postType,
            @Field("toUserId") String toUserId,
            @Field("gameId") int gameId,
            @Field("chatUserIds") String chatUserIds
    );

    @FormUrlEncoded
    @POST("forum/more/delete")
    Observable<TimeBasicResponse> delete(
            @Field("deleteType") int deleteType,
            @Field("id") long id
    );

    @FormUrlEncoded
    @POST("forum/more/topPostByUser")
    Observable<TimeBasicResponse> topPostByUser(
            @Field("postId") String postId,
            @Field("operateType") int operateType
    );

    /**
     * The path starts with "/", so Retrofit resolves it against the host root and drops any path
     * segment of the base URL. The relative paths used elsewhere keep that segment. toGameId,
     * toForumId and newTopicIds are Strings, so several topic ids travel as one value.
     */
    @FormUrlEncoded
    @POST("/forum/edition/movePost")
    Observable<TimeBasicResponse> movePost(
            @Field("postId") long postId,
            @Field("gameId") int gameId,
            @Field("toGameId") String toGameId,
            @Field("toForumId") String toForumId,
            @Field("newTopicIds") String newTopicIds
    );

    @FormUrlEncoded
    @POST("forum/edition/downPost")
    Observable<TimeBasicResponse> downPost(
            @Field("gameId") int gameId,
            @Field("postId") long postId,
            @Field("cause") int cause
    );

    @FormUrlEncoded
    @POST("forum/edition/deletePost")
    Observable<TimeBasicResponse> deletePost(
            @Field("gameId") int gameId,
            @Field("postId") long postId,
            @Field("cause") int cause
    );

    /**
     * causeType and contentType are declared long here and in editionDel, so callers holding int
     * codes widen them implicitly.
     */
    @FormUrlEncoded
    @POST("forum/app/edition/block")
    Observable<TimeBasicResponse> editionBlock(
            @Field("id") long id,
            @Field("causeType") long causeType,
            @Field("contentType") long contentType
    );

    @FormUrlEncoded
    @POST("forum/app/edition/del")
    Observable<TimeBasicResponse> editionDel(
            @Field("id") long id,
            @Field("causeType") long causeType,
            @Field("contentType") long contentType
    );

    /**
     * Every field is boxed, so any subset may be null and omitted. For example, passing only
     * postId and reportType yields a body holding just those two keys.
     */
    @FormUrlEncoded
    @POST("forum/more/report")
    Observable<TimeBasicResponse> report(
            @Field("commentId") Long commentId,
            @Field("postId") Long postId,
            @Field("replyId") Long replyId,
            @Field("reportReason") Integer reportReason,
            @Field("reportType") Integer reportType
    );

    @FormUrlEncoded
    @POST("encourage/level/shareTask")
    Observable<TimeBasicResponse> shareTask(
            @Field("gameId") int gameId,
            @Field("postId") String postId
    );

    @FormUrlEncoded
    @POST("forum/viewCount")
    Observable<TimeBasicResponse> viewCount(
            @Field("gameId") int gameId,
            @Field("postId") long postId
    );

    @FormUrlEncoded
    @POST("forum/companyEvent/findEventList")
    Observable<TimeBasicResponse<InformationEntity>> getInformationList(
            @Field("eventType") String eventType,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("gameId") int gameId
    );

    /**
     * This reads sign-in state with the same SignInBean payload that signIn returns after signing
     * in.
     */
    @FormUrlEncoded
    @POST("user/signIn/info")
    Observable<TimeBasicResponse<SignInBean>> isSignIn(
            @Field("gameId") int gameId
    );

    @FormUrlEncoded
    @POST("user/signIn")
    Observable<TimeBasicResponse<SignInBean>> signIn(
            @Field("gameId") int gameId,
            @Field("geeTestData") String geeTestData
    );

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/forum/dynamic/isRedPoint")
    Observable<TimeBasicResponse<Integer>> isRedPoint();

    /**
     * This is a POST with no parameters or annotations beyond the path, so the request carries no
     * form fields.
     */
    @POST("user/sdkLogout")
    Observable<TimeBasicResponse> sdkLogout();

    /**
     * All three String fields besides operateType are omitted when null.
     */
    @FormUrlEncoded
    @POST("user/followUser")
    Observable<TimeBasicResponse<FollowBean>> followUser(
            @Field("followUserId") String followUserId,
            @Field("operateType") int operateType,
            @Field("geeTestData") String geeTestData,
            @Field("followSource") String followSource
    );

    /**
     * A parameterless GET whose result is parsed into TimingSwitch.
     */
    @GET("config/dict/timingSwitch")
    Observable<TimeBasicResponse<TimingSwitch>> timingSwitch();

    /**
     * searchCollectPost below has the same parameters and payload type. The viewUserId passed here
     * selects whose posts are searched.
     */
    @FormUrlEncoded
    @POST("forum/search/v2/searchUserPost")
    Observable<TimeBasicResponse<SearchPostBean>> searchUserPost(
            @Field("viewUserId") String viewUserId,
            @Field("keyword") String keyword,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );


    @FormUrlEncoded
    @POST("forum/search/v2/searchCollectPost")
    Observable<TimeBasicResponse<SearchPostBean>> searchCollectPost(
            @Field("viewUserId") String viewUserId,
            @Field("keyword") String keyword,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * The payload type AtUserBean comes from the profile package, not the home entities.
     */
    @FormUrlEncoded
    @POST("user/chat/page")
    Observable<TimeBasicResponse<List<AtUserBean>>> chatPage(
            @Field("keyword") String keyword,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("forum/post/comment/owner/del")
    Observable<TimeBasicResponse> publisherDelete(
            @Field("postId") long postId,
            @Field("commentId") long commentId
    );

    /**
     * This extends publisherDelete with replyId, so all three ids are required longs.
     */
    @FormUrlEncoded
    @POST("forum/post/comment/owner/delReply")
    Observable<TimeBasicResponse> publisherDeleteReply(
            @Field("postId") long postId,
            @Field("commentId") long commentId,
            @Field("replyId") long replyId
    );

    /**
     * The fields are the same as searchPost without forumType. The leading "/" makes the path
     * resolve against the host root.
     */
    @FormUrlEncoded
    @POST("/forum/search/v2/join")
    Observable<TimeBasicResponse<SearchPostBean>> searchPostJoin(
            @Field("gameId") Integer gameId,
            @Field("keyword") String keyword,
            @Field("searchSort") int searchSort,
            @Field("searchTime") Integer searchTime,
            @Field("postType") Integer postType,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

}

/*
 * Implements HomeHttpDataSource as a process-wide singleton that forwards every request to the
 * HomeApiService captured when the first instance is built. Each override hands its arguments to
 * the same-named apiService method and returns that Observable unchanged, adding no threading,
 * caching, retry or response mapping. Because the constructor is private, getInstance must run
 * before any request method is reachable. destroyInstance clears the cached instance so that the
 * next getInstance call builds a new one around whatever service it is then given.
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

public class HomeHttpDataSourceImpl implements HomeHttpDataSource {
    /**
     * Shared instance. It is volatile so that a thread reading it outside the synchronized block
     * in getInstance sees a fully constructed object, not a reference published before the
     * constructor finished.
     */
    private static volatile HomeHttpDataSourceImpl INSTANCE = null;
    /**
     * Assigned only in the constructor and read by every request method, so the only way to change
     * the service is to discard the whole instance through destroyInstance.
     */
    private HomeApiService apiService;

    /**
     * Private so that instances come only from getInstance, which keeps one shared object per
     * process until destroyInstance runs.
     */
    private HomeHttpDataSourceImpl(HomeApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Drops the shared reference and leaves apiService untouched. Callers already holding the old
     * instance keep using it and its service. Only the next getInstance call builds afresh, and
     * that is the only way a different HomeApiService takes effect.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock on the common path once
     * the instance exists. The apiService argument matters only on the call that actually creates
     * the instance. For example, calling getInstance(a) and then getInstance(b) returns the same
     * object, still wired to a.
     */
    public static HomeHttpDataSourceImpl getInstance(HomeApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HomeHttpDataSourceImpl.class) {
                // This second test inside the lock covers another thread creating the instance
                // between the outer check and this thread acquiring the monitor. Without it, two
                // instances could be built and one of them lost.
                if (INSTANCE == null) {
                    INSTANCE = new HomeHttpDataSourceImpl(apiService);
                }
            }
        }

        return INSTANCE;
    }


    /**
     * The paging values pass through untouched, so the caller must supply whatever base index the
     * server expects for pageIndex. The payload is the service's list of AtUserBean entries.
     */
    @Override
    public Observable<TimeBasicResponse<List<AtUserBean>>> chatPage(String keyword, int pageIndex, int pageSize) {
        return apiService.chatPage(keyword,pageIndex,pageSize);
    }

    @Override
    public Observable<TimeBasicResponse> collect(int operateType, long postId, String toUserId) {
        return apiService.collect(operateType,postId,toUserId);
    }

    /**
     * The forwarded argument order matches the declaration exactly. The CreateCommentResponse
     * payload comes from the service without inspection.
     */
    @Override
    public Observable<TimeBasicResponse<CreateCommentResponse>> createComment(String content, int forumId, long postId, int postType, String toUserId, int gameId, String chatUserIds) {
        return apiService.createComment(content,forumId,postId,postType,toUserId,gameId,chatUserIds);
    }

    @Override
    public Observable<TimeBasicResponse<ReplayCommentResponse>> createReply(String content, int forumId, long postCommentId, long postId, int postType, String toUserId, int gameId, PostDetailResponse.PostDetailBean postDetail, String chatUserIds, List<String> emojiIds) {
        return apiService.createReply(content,forumId,postCommentId,postId,postType,toUserId,gameId,chatUserIds);
    }

    @Override
    public Observable<TimeBasicResponse<ReplayCommentResponse>> createReplyList(String content, int forumId, long postCommentId, long postCommentReplyId, long postId, int postType, String toUserId, int gameId, PostDetailResponse.PostDetailBean postDetail, String chatUserIds, List<String> emojiIds) {
        return apiService.createReplyList(content,forumId,postCommentId,postCommentReplyId,postId,postType,toUserId,gameId,chatUserIds);
    }

    @Override
    public Observable<TimeBasicResponse> delete(int deleteType, long id) {
        return apiService.delete(deleteType,id);
    }

    @Override
    public Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause) {
        return apiService.deletePost(gameId,postId,cause);
    }

    @Override
    public Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause) {
        return apiService.downPost(gameId,postId,cause);
    }

    @Override
    public Observable<TimeBasicResponse> editionBlock(long id, long causeType, long contentType) {
        return apiService.editionBlock(id,causeType,contentType);
    }

    @Override
    public Observable<TimeBasicResponse> editionDel(long id, long causeType, long contentType) {
        return apiService.editionDel(id,causeType,contentType);
    }

    @Override
    public Observable<TimeBasicResponse<FollowBean>> followUser(String followUserId, int operateType, String geeTestData, String followSource) {
        return apiService.followUser(followUserId,operateType,geeTestData,followSource);
    }

    @Override
    public Observable<TimeBasicResponse<List<HomeBannerEntity>>> getHomeBannerList(int forumId, int gameId) {
        return apiService.getHomeBannerList(forumId,gameId);
    }

    @Override
    public Observable<TimeBasicResponse<HomeInfoBean>> getHomeInfo(int gameId) {
        return apiService.getHomeInfo(gameId);
    }

    @Override
    public Observable<TimeBasicResponse<SearchHotEntity>> getHotSearchList(int gameId) {
        return apiService.getHotSearchList(gameId);
    }

    @Override
    public Observable<TimeBasicResponse<List<TopicItemBean>>> getHotTopicList(int type, int pageIndex, int pageSize, int gameId) {
        return apiService.getHotTopicList(type,pageIndex,pageSize,gameId);
    }

    @Override
    public Observable<TimeBasicResponse<InformationEntity>> getInformationList(String eventType, int pageNo, int pageSize, int gameId) {
        return apiService.getInformationList(eventType,pageNo,pageSize,gameId);
    }

    /**
     * Both type and topicId are boxed and may be null. Nulls are forwarded as they are, so how an
     * absent filter is encoded is decided by the service.
     */
    @Override
    public Observable<TimeBasicResponse<TopicItemBean>> getPostByTopic(Integer type, boolean loadFlag, int pageIndex, int pageSize, Integer topicId) {
        return apiService.getPostByTopic(type,loadFlag,pageIndex,pageSize,topicId);
    }

    @Override
    public Observable<TimeBasicResponse<CommentListResponse.PostCommentListBean>> getPostCommentDetail(String commentId) {
        return apiService.getPostCommentDetail(commentId);
    }

    @Override
    public Observable<TimeBasicResponse<CommentListResponse>> getPostCommentList(int isOnlyPublisher, int pageIndex, int pageSize, long postId, Integer showOrderType, Long postCommentId, int retryCount) {
        return apiService.getPostCommentList(isOnlyPublisher,pageIndex,pageSize,postId,showOrderType);
    }

    /**
     * Boxed isOnlyPublisher and showOrderType may be null. They reach the service unchanged, while
     * postId is a required primitive.
     */
    @Override
    public Observable<TimeBasicResponse<PostDetailResponse>> getPostDetail(Integer isOnlyPublisher, long postId, Integer showOrderType) {
        return apiService.getPostDetail(isOnlyPublisher,postId,showOrderType);
    }

    @Override
    public Observable<TimeBasicResponse<ReplyListResponse>> getReplyList(int pageIndex, int pageSize, long postCommentId, long postId, Long postComReplyId, int retryCount) {
        return apiService.getReplyList(pageIndex,pageSize,postCommentId,postId);
    }

    /**
     * The Integer payload is whatever the service reports. This layer neither reads nor interprets
     * it.
     */
    @Override
    public Observable<TimeBasicResponse<Integer>> isRedPoint() {
        return apiService.isRedPoint();
    }

    @Override
    public Observable<TimeBasicResponse<SignInBean>> isSignIn(int gameId) {
        return apiService.isSignIn(gameId);
    }

    /**
     * All nine values are forwarded in declaration order. The service receives ids that do not
     * apply to a given like, such as reply ids, exactly as the caller passes them.
     */
    @Override
    public Observable<TimeBasicResponse> like(int forumId, int gameId, int likeType, int operateType, long postCommentId, long postCommentReplyId, long postId, int postType, String toUserId) {
        return apiService.like(forumId,gameId,likeType,operateType,postCommentId,postCommentReplyId,postId,postType,toUserId);
    }

    /**
     * Paging, search and time filters are primitives and always sent. Only topicId is boxed and
     * can be null.
     */
    @Override
    public Observable<TimeBasicResponse<DiscussAreaResponse>> list(int forumId, int gameId, int pageIndex, int pageSize, int searchType, int timeType, Integer topicId) {
        return apiService.list(forumId,gameId,pageIndex,pageSize,searchType,timeType,topicId);
    }

    /**
     * The target game, forum and topic ids are strings, while postId and gameId are numeric. Any
     * joining of several topic ids into newTopicIds must be done by the caller, because the value
     * is passed through verbatim.
     */
    @Override
    public Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds) {
        return apiService.movePost(postId,gameId,toGameId,toForumId,newTopicIds);
    }

    @Override
    public Observable<TimeBasicResponse> publisherDelete(long postId, long commentId) {
        return apiService.publisherDelete(postId,commentId);
    }

    @Override
    public Observable<TimeBasicResponse> publisherDeleteReply(long postId, long commentId, long replyId) {
        return apiService.publisherDeleteReply(postId,commentId,replyId);
    }

    /**
     * All five arguments are boxed, so any of them may be null. Each is handed to the service
     * unchanged, with no check here that at least one id is present.
     */
    @Override
    public Observable<TimeBasicResponse> report(Long commentId, Long postId, Long replyId, Integer reportReason, Integer reportType) {
        return apiService.report(commentId,postId,replyId,reportReason,reportType);
    }

    /**
     * Only issues the request. Nothing in this singleton is reset on logout, so destroyInstance
     * must be called separately if a fresh instance is wanted.
     */
    @Override
    public Observable<TimeBasicResponse> sdkLogout() {
        return apiService.sdkLogout();
    }

    /**
     * Scoped by the viewUserId string rather than by gameId. Otherwise this follows the same
     * keyword and paging pattern as the other searches.
     */
    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchCollectPost(String viewUserId, String keyword, int pageIndex, int pageSize) {
        return apiService.searchCollectPost(viewUserId,keyword,pageIndex,pageSize);
    }

    /**
     * Boxed gameId, mSearchTime and mPostType may be null, while mSearchSort and forumType are
     * always sent. Apart from the extra forumType argument, searchPostJoin below takes the same
     * parameters.
     */
    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchPost(Integer gameId, String keyword, int mSearchSort, Integer mSearchTime, Integer mPostType, int pageIndex, int pageSize, int forumType) {
        return apiService.searchPost(gameId,keyword,mSearchSort,mSearchTime,mPostType,pageIndex,pageSize,forumType);
    }

    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchPostJoin(Integer gameId, String keyword, int mSearchSort, Integer mSearchTime, Integer mPostType, int pageIndex, int pageSize) {
        return apiService.searchPostJoin(gameId,keyword,mSearchSort,mSearchTime,mPostType,pageIndex,pageSize);
    }

    /**
     * searchSelectTopic and searchTopic take identical parameters and payload types. They differ
     * only in the apiService method they reach.
     */
    @Override
    public Observable<TimeBasicResponse<List<TopicItemBean>>> searchSelectTopic(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return apiService.searchSelectTopic(gameId,keyword,pageIndex,pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<List<TopicItemBean>>> searchTopic(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return apiService.searchTopic(gameId,keyword,pageIndex,pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<SearchUserBean>> searchUser(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return apiService.searchUser(gameId,keyword,pageIndex,pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchUserPost(String viewUserId, String keyword, int pageIndex, int pageSize) {
        return apiService.searchUserPost(viewUserId,keyword,pageIndex,pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<List<SearchWikiBean>>> searchWiki(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return apiService.searchWiki(gameId,keyword,pageIndex,pageSize);
    }

    @Override
    public Observable<TimeBasicResponse> shareTask(int gameId, String postId) {
        return apiService.shareTask(gameId,postId);
    }

    /**
     * geeTestData is forwarded as an opaque string. The SignInBean result has the same type that
     * isSignIn returns for a status check.
     */
    @Override
    public Observable<TimeBasicResponse<SignInBean>> signIn(int gameId, String geeTestData) {
        return apiService.signIn(gameId,geeTestData);
    }

    /**
     * Takes no parameters, so repeated calls issue identical requests. Any caching of the
     * TimingSwitch result is left to the caller.
     */
    @Override
    public Observable<TimeBasicResponse<TimingSwitch>> timingSwitch() {
        return apiService.timingSwitch();
    }

    @Override
    public Observable<TimeBasicResponse> topPostByUser(String postId, int operateType) {
        return apiService.topPostByUser(postId,operateType);
    }

    /**
     * Both values are primitives and always sent. The call returns the untyped TimeBasicResponse,
     * so callers get no payload type.
     */
    @Override
    public Observable<TimeBasicResponse> viewCount(int gameId, long postId) {
        return apiService.viewCount(gameId,postId);
    }
}

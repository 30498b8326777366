/*
 * Declares the data-access contract that callers use for the home area's forum network calls, with
 * one method for each HomeApiService endpoint under the same name and return type. Most methods
 * take exactly the parameters of their HomeApiService match, in the same order, so an
 * implementation can forward them as they are. A few take extra arguments that have no field in
 * the matching endpoint, so an implementation must decide how to use them before making the
 * request. Results are Observables of TimeBasicResponse, which leaves subscription and threading
 * to the caller.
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

public interface HomeHttpDataSource {

    Observable<TimeBasicResponse<HomeInfoBean>> getHomeInfo(int gameId);

    Observable<TimeBasicResponse<SearchHotEntity>> getHotSearchList(int gameId);

    Observable<TimeBasicResponse<List<TopicItemBean>>> getHotTopicList(int type, int pageIndex, int pageSize, int gameId);

    /**
     * type and topicId stay nullable so a caller can leave either query parameter out.
     */
    Observable<TimeBasicResponse<TopicItemBean>> getPostByTopic(Integer type, boolean loadFlag, int pageIndex, int pageSize, Integer topicId);

    Observable<TimeBasicResponse<List<HomeBannerEntity>>> getHomeBannerList(int forumId, int gameId);

    Observable<TimeBasicResponse<DiscussAreaResponse>> list(int forumId, int gameId, int pageIndex, int pageSize, int searchType, int timeType, Integer topicId);

    /**
     * isOnlyPublisher and showOrderType are nullable, matching the optional form fields of the
     * endpoint.
     */
    Observable<TimeBasicResponse<PostDetailResponse>> getPostDetail(Integer isOnlyPublisher, long postId, Integer showOrderType);

    Observable<TimeBasicResponse<CreateCommentResponse>> createComment(String content, int forumId, long postId, int postType, String toUserId, int gameId, String chatUserIds);

    Observable<TimeBasicResponse<CommentListResponse.PostCommentListBean>> getPostCommentDetail(String commentId);

    /**
     * postCommentId and commentType go beyond HomeApiService.getPostCommentList, which sends only
     * isOnlyPublisher, pageIndex, pageSize, postId and showOrderType. These two therefore cannot
     * be forwarded as fields of that request.
     */
    Observable<TimeBasicResponse<CommentListResponse>> getPostCommentList(int isOnlyPublisher, int pageIndex, int pageSize, long postId, Integer showOrderType, Long postCommentId, int commentType);

    /**
     * postCommentReplyId and postType are extra here. HomeApiService.getReplyList only sends
     * pageIndex, pageSize, postCommentId and postId.
     */
    Observable<TimeBasicResponse<ReplyListResponse>> getReplyList(int pageIndex, int pageSize, long postCommentId, long postId, Long postCommentReplyId, int postType);

    /**
     * The parameter order matches HomeApiService.like, so positional forwarding works. Because
     * postCommentId, postCommentReplyId and postId are all longs, a misordered call still
     * compiles.
     */
    Observable<TimeBasicResponse> like(int forumId, int gameId, int likeType, int operateType, long postCommentId, long postCommentReplyId, long postId, int postType, String toUserId);

    Observable<TimeBasicResponse> collect(int operateType, long postId, String toUserId);

    /**
     * postDetail and imageBeans have no field in HomeApiService.createReply. The other parameters
     * match that method in order, with chatUserIds taking the last String slot there.
     */
    Observable<TimeBasicResponse<ReplayCommentResponse>> createReply(String content, int forumId, long postCommentId, long postId, int postType, String toUserId, int gameId, PostDetailResponse.PostDetailBean postDetail, String chatUserIds, List<String> imageBeans);

    Observable<TimeBasicResponse> delete(int deleteType, long id);

    Observable<TimeBasicResponse> topPostByUser(String postId, int operateType);

    Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds);

    Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause);

    Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause);

    Observable<TimeBasicResponse> report(Long commentId, Long postId, Long replyId, Integer reportReason, Integer reportType);

    /**
     * This takes the same extras as createReply, postDetail and imageBeans, plus
     * postCommentReplyId. That id is the one value that separates it from createReply on the
     * shared endpoint.
     */
    Observable<TimeBasicResponse<ReplayCommentResponse>> createReplyList(String content, int forumId, long postCommentId, long postCommentReplyId, long postId, int postType, String toUserId, int gameId, PostDetailResponse.PostDetailBean postDetail, String chatUserIds, List<String> imageBeans);

    /**
     * forumType is a primitive int and always reaches the request. searchPostJoin below has the
     * same parameters without it.
     */
    Observable<TimeBasicResponse<SearchPostBean>> searchPost(Integer gameId, String keyword, int searchSort, Integer searchTime, Integer postType, int pageIndex, int pageSize, int forumType);

    Observable<TimeBasicResponse<List<SearchWikiBean>>> searchWiki(Integer gameId, String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse<SearchUserBean>> searchUser(Integer gameId, String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse> editionBlock(long id, long causeType, long contentType);

    Observable<TimeBasicResponse> editionDel(long id, long causeType, long contentType);

    Observable<TimeBasicResponse> shareTask(int gameId, String postId);

    Observable<TimeBasicResponse> viewCount(int gameId, long postId);

    Observable<TimeBasicResponse<InformationEntity>> getInformationList(String eventType, int pageNo, int pageSize, int gameId);

    Observable<TimeBasicResponse<SignInBean>> isSignIn(int gameId);

    Observable<TimeBasicResponse<SignInBean>> signIn(int gameId, String geeTestData);

    Observable<TimeBasicResponse<Integer>> isRedPoint();

    Observable<TimeBasicResponse> sdkLogout();

    /**
     * geeTestData and followSource are passed on as Strings, so any encoding happens before this
     * call.
     */
    Observable<TimeBasicResponse<FollowBean>> followUser(String followUserId, int operateType, String geeTestData, String followSource);

    Observable<TimeBasicResponse<TimingSwitch>> timingSwitch();

    Observable<TimeBasicResponse<SearchPostBean>> searchUserPost(String viewUserId, String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse<SearchPostBean>> searchCollectPost(String viewUserId, String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse<List<TopicItemBean>>> searchTopic(Integer gameId, String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse<List<AtUserBean>>> chatPage(String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse<List<TopicItemBean>>> searchSelectTopic(Integer gameId, String keyword, int pageIndex, int pageSize);

    Observable<TimeBasicResponse> publisherDeleteReply(long postId, long commentId, long replyId);

    Observable<TimeBasicResponse> publisherDelete(long postId, long commentId);

    /**
     * These are the same filters as searchPost minus forumType, served by a separate endpoint.
     */
    Observable<TimeBasicResponse<SearchPostBean>> searchPostJoin(Integer gameId, String keyword, int searchSort, Integer searchTime, Integer postType, int pageIndex, int pageSize);
}

/*
 * Wraps a HomeHttpDataSource in a single shared repository that serves home, post, comment, reply,
 * search, follow, sign-in and switch requests, each as one Observable. Most methods forward their
 * arguments to the wrapped source. Some compose the RxUtils scheduler and exception transformers,
 * and others return the source observable untouched. A few add doOnNext side steps on successful
 * responses: a reply event is reported, a follow is sent through Messenger, or server switches are
 * copied into AppPreferences. The comment and reply list methods re-request earlier pages
 * recursively until the target item is found or page 1 is reached, then record the page that was
 * actually served.
 */
package com.eltetix.kjq.home.data.http;

import com.eltetix.basiclib.base.BaseModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean;
import com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.ReplyVosBean;
import com.eltetix.kjq.home.entity.CreateCommentResponse;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeBannerEntity;
import com.eltetix.kjq.home.entity.HomeInfoBean;
import com.eltetix.kjq.home.entity.InformationEntity;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.PostDetailResponse.PostDetailBean;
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
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.BdcEventTracker;
import androidx.annotation.VisibleForTesting;
import unnamed.Messenger;
import androidx.annotation.NonNull;

/**
 * Implements the same HomeHttpDataSource interface it wraps, so it can stand in for the raw source
 * while adding threading, error handling and side steps per method. The constructor is private, so
 * getInstance is the only way to obtain one.
 */
public class HomeRepository extends BaseModel implements HomeHttpDataSource {
    /**
     * Volatile, so the unlocked read in getInstance never sees a half-built repository published
     * by another thread. Only destroyInstance sets it back to null.
     */
    private static volatile HomeRepository INSTANCE = null;
    /**
     * The one source that every public method delegates to. It is fixed for the repository's
     * lifetime, so using a different source means destroying and rebuilding the instance.
     */
    private final HomeHttpDataSource mHttpDataSource;

    private HomeRepository(@NonNull HomeHttpDataSource httpDataSource) {
        mHttpDataSource = httpDataSource;
    }

    /**
     * Clears the cached repository, so the next getInstance call builds a fresh one around a newly
     * obtained data source. It takes no lock, so a getInstance call running on another thread at
     * the same moment may still store its own instance afterward.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Uses double-checked locking. The outer null test skips the lock once an instance exists. The
     * inner test, made under the class lock, stops two threads that both saw null from building
     * two repositories. The source comes from HomeHttpDataSourceImpl.getInstance, given a
     * HomeApiService created by ApiClient.
     */
    public static HomeRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (HomeRepository.class) {
                if (INSTANCE == null) {
                    HomeHttpDataSource httpDataSource = HomeHttpDataSourceImpl
                            .getInstance(ApiClient.getInstance().create(HomeApiService.class));
                    INSTANCE = new HomeRepository(httpDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Composes the scheduler transformer and then the exception transformer, passing a predicate
     * that answers false for every response. getHotTopicList, getPostByTopic and
     * getPostCommentDetail use the same form, while the other transformed methods call
     * exceptionTransformer with no argument.
     */
    @Override
    public Observable<TimeBasicResponse<List<AtUserBean>>> chatPage(String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.chatPage(keyword, pageIndex, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(homeHttpEntityTimeBasicResponse -> false));
    }

    /**
     * Plain delegation: the source observable comes back with no RxUtils transformers, so the
     * subscriber chooses threads and handles errors itself.
     */
    @Override
    public Observable<TimeBasicResponse> collect(final int operateType, final long postId, String toUserId) {
        return mHttpDataSource.collect(operateType, postId, toUserId);
    }

    @Override
    public Observable<TimeBasicResponse<CreateCommentResponse>> createComment(String content, int forumId, long postId, int postType, String toUserId, int gameId, String chatUserIds) {
        return mHttpDataSource.createComment(content, forumId, postId, postType, toUserId, gameId, chatUserIds);
    }

    @Override
    public Observable<TimeBasicResponse<ReplayCommentResponse>> createReply(String content, int forumId, long postCommentId, long postId, int postType, String toUserId, int gameId, PostDetailBean postDetail, String chatUserIds, List<String> emojiIds) {
        // The transformers are composed before doOnNext, so the reporting step only sees emissions
        // that pass through both. Each test in the condition guards the getter after it, so a null
        // response, a failed one, missing data or a missing reply skips the report instead of
        // dereferencing null.
        return mHttpDataSource.createReply(content, forumId, postCommentId, postId, postType, toUserId, gameId, postDetail, chatUserIds, emojiIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(homeHttpEntityTimeBasicResponse -> {
                    // doOnNext passes the response on to the subscriber as the same object, and
                    // the report runs inside CrashUtil.safeInvoke as a side step.
                    CrashUtil.safeInvoke(() -> {
                        if (homeHttpEntityTimeBasicResponse != null &&
                                homeHttpEntityTimeBasicResponse.isSuccess()
                                && homeHttpEntityTimeBasicResponse.getData() != null &&
                                homeHttpEntityTimeBasicResponse.getData().getReply() != null
                        ) {
                            // The reply's comment id and the caller's postId are turned into
                            // strings by concatenation. The reply id is passed as the response
                            // returns it. postDetail, chatUserIds and emojiIds come from the
                            // caller's arguments, not from the response.
                            BdcEventTracker.postReplyDetailBDC("post_reply", homeHttpEntityTimeBasicResponse.getData().getReply().getPostCommentId() + "",
                                    homeHttpEntityTimeBasicResponse.getData().getPostCommentReplyId(), postId + "",
                                    postDetail, chatUserIds, emojiIds);
                        }
                    });
                });
    }

    @Override
    public Observable<TimeBasicResponse<ReplayCommentResponse>> createReplyList(String content, int forumId, long postCommentId, long postCommentReplyId, long postId,
                                                                                int postType, String toUserId, int gameId, PostDetailBean postDetail, String chatUserIds, List<String> emojiIds) {
        // Uses the same pipeline and the same post_reply report as createReply. The extra
        // postCommentReplyId argument is only forwarded to the source, and the reported reply id
        // still comes from the response data.
        return mHttpDataSource.createReplyList(content, forumId, postCommentId, postCommentReplyId, postId, postType, toUserId, gameId, postDetail, chatUserIds, emojiIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(httpEntityTimeBasicResponse -> {
                    CrashUtil.safeInvoke(() -> {
                        if (httpEntityTimeBasicResponse != null &&
                                httpEntityTimeBasicResponse.isSuccess()
                                && httpEntityTimeBasicResponse.getData() != null &&
                                httpEntityTimeBasicResponse.getData().getReply() != null
                        ) {
                            BdcEventTracker.postReplyDetailBDC("post_reply", httpEntityTimeBasicResponse.getData().getReply().getPostCommentId() + "",
                                    httpEntityTimeBasicResponse.getData().getPostCommentReplyId(), postId + "",
                                    postDetail, chatUserIds, emojiIds);
                        }
                    });

                });
    }

    @Override
    public Observable<TimeBasicResponse> delete(int deleteType, long id) {
        return mHttpDataSource.delete(deleteType, id);
    }

    /**
     * deletePost and downPost take the same gameId, postId and cause values, forward them
     * unchanged and differ only in which source method they call.
     */
    @Override
    public Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause) {
        return mHttpDataSource.deletePost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause) {
        return mHttpDataSource.downPost(gameId, postId, cause);
    }

    /**
     * editionBlock and editionDel likewise share one signature of three longs and hand it to their
     * matching source methods untransformed.
     */
    @Override
    public Observable<TimeBasicResponse> editionBlock(long id, long causeType, long contentType) {
        return mHttpDataSource.editionBlock(id, causeType, contentType);
    }

    @Override
    public Observable<TimeBasicResponse> editionDel(long id, long causeType, long contentType) {
        return mHttpDataSource.editionDel(id, causeType, contentType);
    }

    /**
     * The parameters are final because the anonymous Consumer below reads followUserId when the
     * response arrives, after this method has returned.
     */
    @Override
    public Observable<TimeBasicResponse<FollowBean>> followUser(final String followUserId, final int operateType, String geeTestData, String followSource) {
        return mHttpDataSource.followUser(followUserId, operateType, geeTestData, followSource)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(new Consumer<TimeBasicResponse<FollowBean>>() {
                    @Override
                    public void accept(TimeBasicResponse<FollowBean> followBeanTimeBasicResponse) throws Exception {
                        CrashUtil.safeInvoke(() -> {
                            // Data is checked for null before isGeeTest is read. When isGeeTest is
                            // true, nothing is sent and the response still reaches the subscriber.
                            if (followBeanTimeBasicResponse.isSuccess() && followBeanTimeBasicResponse.getData() != null) {
                                if (!followBeanTimeBasicResponse.getData().isGeeTest()) {
                                    //关注成功
                                    FollowBean bean = followBeanTimeBasicResponse.getData();
                                    // The request's followUserId is written into the response bean
                                    // before sending, so listeners on
                                    // MAIN_APPLICATION_FOLLOW_ACTION learn which user was followed
                                    // from the bean alone. The subscriber receives this same,
                                    // already modified bean.
                                    bean.setFollowUserId(followUserId);
                                    Messenger.getDefault().send(bean, "MAIN_APPLICATION_FOLLOW_ACTION");
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<TimeBasicResponse<List<HomeBannerEntity>>> getHomeBannerList(int forumId, int gameId) {
        return mHttpDataSource.getHomeBannerList(forumId, gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<HomeInfoBean>> getHomeInfo(int gameId) {
        return mHttpDataSource.getHomeInfo(gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Returned without transformers, unlike getHomeBannerList and getHomeInfo around it, so
     * threading and errors are left to the caller.
     */
    @Override
    public Observable<TimeBasicResponse<SearchHotEntity>> getHotSearchList(int gameId) {
        return mHttpDataSource.getHotSearchList(gameId);
    }

    @Override
    public Observable<TimeBasicResponse<List<TopicItemBean>>> getHotTopicList(int type, int pageIndex, int pageSize, int gameId) {
        return mHttpDataSource.getHotTopicList(type, pageIndex, pageSize, gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(homeHttpEntityTimeBasicResponse -> false));
    }

    @Override
    public Observable<TimeBasicResponse<InformationEntity>> getInformationList(String eventType, int pageNo, int pageSize, int gameId) {
        return mHttpDataSource.getInformationList(eventType, pageNo, pageSize, gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());

    }

    @Override
    public Observable<TimeBasicResponse<TopicItemBean>> getPostByTopic(Integer type, boolean loadFlag, int pageIndex, int pageSize, Integer topicId) {
        return mHttpDataSource.getPostByTopic(type, loadFlag, pageIndex, pageSize, topicId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(homeHttpEntityTimeBasicResponse -> false));
    }

    @Override
    public Observable<TimeBasicResponse<PostCommentListBean>> getPostCommentDetail(String commentId) {
        return mHttpDataSource.getPostCommentDetail(commentId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    /**
     * Loads a page of comments. When asked to locate postCommentId on a page after the first, it
     * checks that the page really contains it; if not, it walks back through earlier pages with
     * recursive calls flattened into the same stream by flatMap. The recursion ends because every
     * step either lowers pageIndex by one or jumps to page 1, and page 1 never enters the search
     * branch. No scheduler or exception transformer is composed here.
     */
    @Override
    public Observable<TimeBasicResponse<CommentListResponse>> getPostCommentList(final int isOnlyPublisher, final int pageIndex, final int pageSize, final long postId, final Integer showOrderType, final Long postCommentId, final int retryCount) {

        return mHttpDataSource.getPostCommentList(isOnlyPublisher, pageIndex, pageSize, postId, showOrderType, postCommentId, retryCount)
                .flatMap(new Function<TimeBasicResponse<CommentListResponse>, ObservableSource<TimeBasicResponse<CommentListResponse>>>() {
                    @Override
                    public ObservableSource<TimeBasicResponse<CommentListResponse>> apply(TimeBasicResponse<CommentListResponse> httpEntityTimeBasicResponse) throws Exception {
                        // postCommentId is tested for null before the comparison with 0 unboxes
                        // it, so a null Long takes the plain path instead of throwing. A zero id
                        // also means there is no target.
                        if (postCommentId != null &&
                                postCommentId != 0 &&
                                pageIndex > 1 &&
                                httpEntityTimeBasicResponse.isSuccess()
                                && httpEntityTimeBasicResponse.getData() != null
                        ) {
                            //不在第一页、能定位到某个楼层
                            List<PostCommentListBean> list = httpEntityTimeBasicResponse.getData().getPostCommentList();
                            boolean isExist = false;

                            // A null or empty comment list counts as not found, so an empty page
                            // also sends the search one page back.
                            if (!NullChecker.isEmpty(list)) {
                                for (PostCommentListBean bean : list) {
                                    // Objects.equals compares the boxed target with each comment's
                                    // id by value, and the loop stops at the first match.
                                    if (Objects.equals(postCommentId, bean.getCommentId())) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }

                            if (isExist) {
                                // resultPageIndex records the page where the comment was found,
                                // which can be lower than the page first requested.
                                httpEntityTimeBasicResponse.getData().setResultPageIndex(pageIndex);
                                return Observable.just(httpEntityTimeBasicResponse);
                            } else {
                                //需要向下
                                if (retryCount >= 5) {
                                    // Trace from pageIndex 9 with retryCount 0 when the target is
                                    // never found: pages 9, 8, 7, 6 and 5 miss with counts 0 to 4.
                                    // Page 4 is then tried with count 5 and misses. Because 5 >=
                                    // 5, the next call goes to page 1 with count 6, which skips
                                    // the search and is returned with resultPageIndex 1.
                                    return getPostCommentList(isOnlyPublisher, 1, pageSize, postId, showOrderType, postCommentId, retryCount + 1);
                                } else {
                                    // Each miss below the limit steps back exactly one page. It
                                    // reuses the original isOnlyPublisher, pageSize, postId,
                                    // showOrderType and target id, and raises only the counter.
                                    return getPostCommentList(isOnlyPublisher, pageIndex - 1, pageSize, postId, showOrderType, postCommentId, retryCount + 1);
                                }

                            }
                        }
                        // Reached for page 1, a null or zero target, or a failed response or one
                        // without data. Only a successful response with data gets resultPageIndex
                        // written, so a failure is emitted without it being set.
                        if (httpEntityTimeBasicResponse.isSuccess()
                                && httpEntityTimeBasicResponse.getData() != null) {
                            httpEntityTimeBasicResponse.getData().setResultPageIndex(pageIndex);
                        }
                        return Observable.just(httpEntityTimeBasicResponse);
                    }
                });

    }

    @Override
    public Observable<TimeBasicResponse<PostDetailResponse>> getPostDetail(Integer isOnlyPublisher, long postId, Integer showOrderType) {
        return mHttpDataSource.getPostDetail(isOnlyPublisher, postId, showOrderType);
    }

    /**
     * Mirrors getPostCommentList for replies. postComReplyId is the target and is matched against
     * each reply's id. Misses step back one page at a time, the search jumps to page 1 once
     * retryCount reaches 5, and the served page is stored as resultPageIndex. Like its
     * counterpart, it composes no transformers.
     */
    @Override
    public Observable<TimeBasicResponse<ReplyListResponse>> getReplyList(final int pageIndex, final int pageSize, final long postCommentId, final long postId, final Long postComReplyId, final int retryCount) {
        return mHttpDataSource.getReplyList(pageIndex, pageSize, postCommentId, postId, postComReplyId, retryCount)
                .flatMap(new Function<TimeBasicResponse<ReplyListResponse>, ObservableSource<TimeBasicResponse<ReplyListResponse>>>() {
                    @Override
                    public ObservableSource<TimeBasicResponse<ReplyListResponse>> apply(TimeBasicResponse<ReplyListResponse> httpEntityTimeBasicResponse) throws Exception {
                        // The null test again comes before the zero comparison unboxes
                        // postComReplyId. A zero id skips the search.
                        if (postComReplyId != null &&
                                postComReplyId != 0 &&
                                pageIndex > 1 &&
                                httpEntityTimeBasicResponse.isSuccess()
                                && httpEntityTimeBasicResponse.getData() != null) {
                            //不在第一页、能定位到某个楼层
                            List<ReplyVosBean> list = httpEntityTimeBasicResponse.getData().getReplys();
                            boolean isExist = false;

                            // A null or empty reply list counts as a miss and leads to the
                            // previous page being requested.
                            if (!NullChecker.isEmpty(list)) {
                                for (ReplyVosBean bean : list) {
                                    if (Objects.equals(postComReplyId, bean.getReplyId())) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }

                            if (isExist) {
                                httpEntityTimeBasicResponse.getData().setResultPageIndex(pageIndex);
                                return Observable.just(httpEntityTimeBasicResponse);
                            } else {
                                //需要向下
                                if (retryCount >= 5) {
                                    // postCommentId and postId stay fixed across retries; only the
                                    // page and the counter change, just as in the comment list
                                    // walk.
                                    return getReplyList(1, pageSize, postCommentId, postId, postComReplyId, retryCount + 1);
                                } else {
                                    return getReplyList(pageIndex - 1, pageSize, postCommentId, postId, postComReplyId, retryCount + 1);
                                }

                            }
                        }

                        // A failed response, or one without data, is emitted without
                        // resultPageIndex being written.
                        if (httpEntityTimeBasicResponse.isSuccess()
                                && httpEntityTimeBasicResponse.getData() != null) {
                            httpEntityTimeBasicResponse.getData().setResultPageIndex(pageIndex);
                        }

                        return Observable.just(httpEntityTimeBasicResponse);
                    }
                });
    }

    @Override
    public Observable<TimeBasicResponse<Integer>> isRedPoint() {
        return mHttpDataSource.isRedPoint()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<SignInBean>> isSignIn(int gameId) {
        return mHttpDataSource.isSignIn(gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse> like(int forumId, int gameId, int likeType, int operateType, long postCommentId, long postCommentReplyId, long postId, int postType, String toUserId) {
        return mHttpDataSource.like(forumId, gameId, likeType, operateType, postCommentId, postCommentReplyId, postId, postType, toUserId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Returned untransformed, as are movePost, publisherDelete, publisherDeleteReply and report
     * below.
     */
    @Override
    public Observable<TimeBasicResponse<DiscussAreaResponse>> list(int forumId, int gameId, int pageIndex, int pageSize, int searchType, int timeType, Integer topicId) {
        return mHttpDataSource.list(forumId, gameId, pageIndex, pageSize, searchType, timeType, topicId);
    }

    @Override
    public Observable<TimeBasicResponse> movePost(final long postId, int gameId, String toGameId, String toForumId, String newTopicIds) {
        return mHttpDataSource.movePost(postId, gameId, toGameId, toForumId, newTopicIds);
    }

    @Override
    public Observable<TimeBasicResponse> publisherDelete(long postId, long commentId) {
        return mHttpDataSource.publisherDelete(postId, commentId);
    }

    @Override
    public Observable<TimeBasicResponse> publisherDeleteReply(long postId, long commentId, long replyId) {
        return mHttpDataSource.publisherDeleteReply(postId, commentId, replyId);
    }

    /**
     * The boxed Long and Integer parameters are forwarded unchanged, nulls included, so the source
     * decides how absent ids are sent.
     */
    @Override
    public Observable<TimeBasicResponse> report(Long commentId, Long postId, Long replyId, Integer reportReason, Integer reportType) {
        return mHttpDataSource.report(commentId, postId, replyId, reportReason, reportType);
    }

    /**
     * Gets both transformers in a single chained line, with the same steps as the multi-line forms
     * elsewhere.
     */
    @Override
    public Observable<TimeBasicResponse> sdkLogout() {
        return mHttpDataSource.sdkLogout().compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchCollectPost(String viewUserId, String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.searchCollectPost(viewUserId, keyword, pageIndex, pageSize);
    }

    /**
     * searchPost differs from searchPostJoin only by forwarding forumType. Both get the scheduler
     * and exception transformers.
     */
    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchPost(Integer gameId, String keyword, int mSearchSort, Integer mSearchTime, Integer mPostType, int pageIndex, int pageSize, int forumType) {
        return mHttpDataSource.searchPost(gameId, keyword, mSearchSort, mSearchTime, mPostType, pageIndex, pageSize, forumType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchPostJoin(Integer gameId, String keyword, int mSearchSort, Integer mSearchTime, Integer mPostType, int pageIndex, int pageSize) {
        return mHttpDataSource.searchPostJoin(gameId, keyword, mSearchSort, mSearchTime, mPostType, pageIndex, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<List<TopicItemBean>>> searchSelectTopic(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.searchSelectTopic(gameId, keyword, pageIndex, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<List<TopicItemBean>>> searchTopic(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.searchTopic(gameId, keyword, pageIndex, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * searchUser and searchUserPost, like searchCollectPost above, return the source observables
     * untransformed, unlike searchPost, searchTopic, searchSelectTopic and searchWiki.
     */
    @Override
    public Observable<TimeBasicResponse<SearchUserBean>> searchUser(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.searchUser(gameId, keyword, pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<SearchPostBean>> searchUserPost(String viewUserId, String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.searchUserPost(viewUserId, keyword, pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<List<SearchWikiBean>>> searchWiki(Integer gameId, String keyword, int pageIndex, int pageSize) {
        return mHttpDataSource.searchWiki(gameId, keyword, pageIndex, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Forwarded untransformed. postId is a String here, as in topPostByUser, while most other post
     * methods take a long.
     */
    @Override
    public Observable<TimeBasicResponse> shareTask(int gameId, String postId) {
        return mHttpDataSource.shareTask(gameId, postId);
    }

    @Override
    public Observable<TimeBasicResponse<SignInBean>> signIn(int gameId, String geeTestData) {
        return mHttpDataSource.signIn(gameId, geeTestData)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * After the transformers, a successful response's flags and sizes are copied into
     * AppPreferences. A failed response leaves the stored values as they were and is still emitted
     * to the subscriber.
     */
    @Override
    public Observable<TimeBasicResponse<TimingSwitch>> timingSwitch() {
        return mHttpDataSource.timingSwitch()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(timingSwitchTimeBasicResponse -> CrashUtil.safeInvoke(() -> {
                    if (timingSwitchTimeBasicResponse.isSuccess()) {
                        // All preference writes happen before the ROLE_GAME_SCAN message below, so
                        // a listener reacting to that message already reads the updated values
                        // from AppPreferences.
                        AppPreferences.SET_SHOW_ROLE_BOX(timingSwitchTimeBasicResponse.getData().isOpenRoleBox());
                        AppPreferences.SET_SHOW_ROLE_BOX_3(timingSwitchTimeBasicResponse.getData().isOpenGame3RoleBox());
                        AppPreferences.SET_SHOW_GAME_SCAN(timingSwitchTimeBasicResponse.getData().isOpenGameScan());
                        AppPreferences.SET_SHOW_GAME_SCAN_3(timingSwitchTimeBasicResponse.getData().isOpenGame3Scan());
                        AppPreferences.SET_BIND_GAME_2(timingSwitchTimeBasicResponse.getData().isBindRoleGame2());
                        AppPreferences.SET_BIND_GAME_3(timingSwitchTimeBasicResponse.getData().isBindRoleGame3());
                        AppPreferences.SET_OPEN_COLLECTION_SEARCH(timingSwitchTimeBasicResponse.getData().isOpenCollectionSearch());
                        //公告中心-失败重试时长
                        AppPreferences.SET_NOTICE_CENTER_TRY_TIME3(timingSwitchTimeBasicResponse.getData().getNoticeCenterTryTimes());
                        // The roll page size is stored next to the flags, so later reads of
                        // AppPreferences get whatever the last successful switch response carried.
                        AppPreferences.SET_ROLL_PAGE_SIZE(timingSwitchTimeBasicResponse.getData().getRollPageSize());
                        //发送角色扫码
                        Messenger.getDefault().send(timingSwitchTimeBasicResponse.getData().isOpenGameScan(), "ROLE_GAME_SCAN");

                    }

                }));
    }

    /**
     * Composes both transformers, unlike shareTask, which also takes a String postId but is
     * returned untransformed.
     */
    @Override
    public Observable<TimeBasicResponse> topPostByUser(String postId, int operateType) {
        return mHttpDataSource.topPostByUser(postId, operateType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Forwarded untransformed like collect, so the caller subscribes, chooses threads and handles
     * errors.
     */
    @Override
    public Observable<TimeBasicResponse> viewCount(int gameId, long postId) {
        return mHttpDataSource.viewCount(gameId, postId);
    }
}

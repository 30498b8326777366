/*
 * Wraps a TrendHttpDataSource in a lazily created, process-wide repository and forwards every post
 * and list call to it. Draft save, edit and publish first replace empty content with "[]" and pass
 * both H5 strings through NullChecker.NullStr. They then apply the RxUtils scheduler and exception
 * transformers. recommendFollowList adds paging on refresh: it keeps requesting the next page and
 * merging users until it has enough, the server reports no more pages, or the retry count runs
 * out. The remaining calls return the data source's observable unchanged.
 */
package com.eltetix.kjq.trend.data.http;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseModel;
import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.trend.entity.ParseLinkBean;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.trend.entity.TrendPostBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

public class TrendRepository extends BaseModel implements TrendHttpDataSource {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built repository.
     */
    private static volatile TrendRepository INSTANCE = null;

    /**
     * The only delegate. Every override ends in a call on it, so each method's request and parsing
     * behaviour comes from this object.
     */
    private final TrendHttpDataSource mHttpDataSource;

    private TrendRepository(@NonNull TrendHttpDataSource httpDataSource) {
        super();
        mHttpDataSource = httpDataSource;
    }

    /**
     * Clears the singleton, so the next getInstance builds a new repository with a freshly
     * obtained data source and API service.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static TrendRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (TrendRepository.class) {
                if (INSTANCE == null) {
                    // Runs only on the first call, or the first call after destroyInstance. The
                    // data source gets a TrendApiService created by ApiClient.
                    TrendHttpDataSource httpDataSource = TrendHttpDataSourceImpl.getInstance(ApiClient.getInstance().create(TrendApiService.class));
                    INSTANCE = new TrendRepository(httpDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * TextUtils.isEmpty covers both null and "". For example, null or "" becomes "[]", while "abc"
     * is returned as is.
     */
    private String getNoNullContent(String content) {
        return TextUtils.isEmpty(content) ? "[]" : content;
    }

    @Override
    public Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause) {
        return mHttpDataSource.deletePost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause) {
        return mHttpDataSource.downPost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> draftSave(String content, String draftId, String h5Content, String postTitle,
                                                   int postType, boolean isCopyright, boolean isAigc, int gameId, int forumId,
                                                   String topicListJson, int publishType, String publishTime, int showRange,
                                                   String chatUserIds, String newH5Content, String coverImageInfo,
                                                   String activityId, String activityDraftId, String postDraftId) {
        // Schedulers are composed before the exception transformer, so the exception handling sees
        // the already scheduled stream. Unlike deletePost, downPost, movePost, parseLink and list,
        // callers of this method get threading applied for them.
        return mHttpDataSource.draftSave(getNoNullContent(content), draftId, NullChecker.NullStr(h5Content),
                postTitle, postType, isCopyright, isAigc, gameId, forumId, topicListJson, publishType, publishTime,
                showRange, chatUserIds, NullChecker.NullStr(newH5Content), coverImageInfo, activityId,
                activityDraftId, postDraftId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<PublishPostResponse>> postEdit(String content, int gameFormId, String h5Content,
                                                                       String postId, String postTitle, String topics,
                                                                       int postType, boolean isCopyright, boolean isAigc,
                                                                       int publishType, String publishTime, int showRange,
                                                                       String chatUserIds, String newH5Content,
                                                                       String coverImageInfo, String postDraftId) {
        return mHttpDataSource.postEdit(getNoNullContent(content), gameFormId, NullChecker.NullStr(h5Content), postId,
                postTitle, topics, postType, isCopyright, isAigc, publishType, publishTime, showRange, chatUserIds,
                NullChecker.NullStr(newH5Content), coverImageInfo, postDraftId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> response == null || response.getCode() != 5001));
    }

    @Override
    public Observable<TimeBasicResponse<PublishPostResponse>> postPublish(String content, String draftId, int gameFormId,
                                                                          int gameId, String h5Content, String postTitle, int postType,
                                                                          String topics, boolean isCopyright, boolean isAigc, int publishType,
                                                                          String publishTime, int showRange, String chatUserIds,
                                                                          String newH5Content, String coverImageInfo, String videoId,
                                                                          String videoName, String activityId, String activityDraftId,
                                                                          String videoAiRuleId, String videoAiInfo, String postDraftId) {
        return mHttpDataSource.postPublish(getNoNullContent(content), draftId, gameFormId, gameId,
                NullChecker.NullStr(h5Content), postTitle, postType, topics, isCopyright, isAigc, publishType,
                publishTime, showRange, chatUserIds, NullChecker.NullStr(newH5Content), coverImageInfo, videoId,
                videoName, activityId, activityDraftId, videoAiRuleId, videoAiInfo, postDraftId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> response == null || response.getCode() != 5001));
    }

    @Override
    public Observable<TimeBasicResponse<RecommendFollowResponse>> recommendFollowList(String type, String startPage, String pageNum,
                                                                                      String version, boolean isRefresh, TimeBasicResponse<RecommendFollowResponse> lastRes, int retryCount) {
        // The flatMap below may call this method again for the next page. The lastRes and
        // retryCount arguments carry the merged result and the attempt number through that chain.
        return mHttpDataSource.recommendFollowList(type, startPage, pageNum,
                        version, isRefresh, lastRes, retryCount)
                .flatMap(response1 -> {
                    // Responses with code 220, 221 or 230 are emitted before the refresh check, so
                    // they are never merged with earlier pages and never trigger another request.
                    if (response1.getCode() == 220 || response1.getCode() == 221 || response1.getCode() == 230) {
                        return Observable.just(response1);
                    }

                    // Outside a refresh, exactly one page is returned, with no merging and no
                    // further requests.
                    if (!isRefresh) {
                        return Observable.just(response1);
                    }

                    if (response1.isSuccess() && response1.getData() != null) {
                        RecommendFollowResponse newData = response1.getData();
                        // Prepend the users collected by earlier pages
                        if (lastRes != null && lastRes.getData() != null && !NullChecker.isEmpty(lastRes.getData().getUsers())) {
                            // The copy starts with the earlier users and appends the new page. For
                            // example, 4 earlier users plus 3 new ones gives 7, stored back into
                            // this response's data object.
                            List newList = new ArrayList<>(lastRes.getData().getUsers());
                            if (!NullChecker.isEmpty(newData.getUsers())) {
                                newList.addAll(newData.getUsers());
                            }
                            newData.setUsers(newList);
                        }

                        if (!newData.hasNext()) {
                            return Observable.just(response1);
                        } else {
                            // This stops at 10 or more merged users, or once retryCount reaches 9.
                            // For example, 7 users with retryCount 2 and hasNext true leads to
                            // another request with retryCount 3.
                            if (NullChecker.listSize(newData.getUsers()) >= 10
                                    || retryCount >= 9) {
                                return Observable.just(response1);
                            }
                        }
                        // The next request uses the paging values this page returned. It passes
                        // response1, which already holds the merged users, as lastRes, so the
                        // users keep accumulating across calls.
                        return recommendFollowList(type,
                                newData.getStartPage(),
                                newData.getNextPage(),
                                newData.getVersion(),
                                isRefresh, response1, retryCount + 1);
                    }

                    // A later page that failed or came back without data yields the result merged
                    // so far. On the first request, lastRes is null, so the raw response is
                    // emitted.
                    if (lastRes != null) {
                        return Observable.just(lastRes);
                    }

                    return Observable.just(response1);
                }).onErrorResumeNext(e -> {
                    // Each level of the recursion has its own handler. An error in a nested
                    // request is replaced by the previous level's merged result, provided that
                    // result holds users. On the first request, or outside a refresh, the error is
                    // passed on.
                    if (!(isRefresh && lastRes != null && lastRes.getData() != null
                            && !NullChecker.isEmpty(lastRes.getData().getUsers()))) {
                        return Observable.error(e);
                    }
                    return Observable.just(lastRes);
                });
    }

    @Override
    public Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds) {
        return mHttpDataSource.movePost(postId, gameId, toGameId, toForumId, newTopicIds);
    }

    @Override
    public Observable<TimeBasicResponse<ParseLinkBean>> parseLink(String link) {
        return mHttpDataSource.parseLink(link);
    }

    @Override
    public Observable<TimeBasicResponse<TrendPostBean>> list(int pageIndex, int pageSize, String targetUserIds) {
        return mHttpDataSource.list(pageIndex, pageSize, targetUserIds);
    }
}

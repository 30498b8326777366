/*
 * Implements TrendHttpDataSource by handing each call straight to a TrendApiService, with no
 * caching, threading or mapping, so each returned Observable is the one the service produced. One
 * process-wide instance lives in a static field and is created lazily under a class lock.
 * destroyInstance clears it, so the next getInstance builds a new one around the service it is
 * then given.
 */
package com.eltetix.kjq.trend.data.http;

import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.trend.entity.ParseLinkBean;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.trend.entity.TrendPostBean;

import io.reactivex.Observable;

public class TrendHttpDataSourceImpl implements TrendHttpDataSource {


    /**
     * Only clears the static reference. Callers still holding the old instance keep using its
     * service.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }


    /**
     * volatile makes a fully constructed instance visible to threads that read INSTANCE outside
     * the synchronized block in getInstance.
     */
    private static volatile TrendHttpDataSourceImpl INSTANCE = null;
    /**
     * Set once in the constructor; every method delegates to it.
     */
    private TrendApiService apiService;

    private TrendHttpDataSourceImpl(TrendApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The apiService argument matters only on the call that creates the instance. Later calls
     * return the existing one and ignore it. For example, getInstance(a) followed by
     * getInstance(b) returns a wrapper around a both times.
     */
    public static TrendHttpDataSourceImpl getInstance(TrendApiService apiService) {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (TrendHttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TrendHttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<TimeBasicResponse<TrendPostBean>> list(int pageIndex, int pageSize, String targetUserIds) {
        return apiService.list(pageIndex, pageSize, targetUserIds);
    }

    @Override
    public Observable<TimeBasicResponse<RecommendFollowResponse>> recommendFollowList(String type, String startPage, String pageNum, String version, boolean isRefresh, TimeBasicResponse<RecommendFollowResponse> lastRes, int retryCount) {
        // Passes type, startPage, pageNum and version through as the request's form fields.
        return apiService.recommendFollowList(type, startPage, pageNum, version);
    }

    @Override
    public Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds) {
        return apiService.movePost(postId, gameId, toGameId, toForumId, newTopicIds);
    }

    @Override
    public Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause) {
        return apiService.downPost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause) {
        return apiService.deletePost(gameId, postId, cause);
    }

    @Override
    public Observable<TimeBasicResponse<ParseLinkBean>> parseLink(String link) {
        return apiService.parseLink(link);
    }

    @Override
    public Observable<TimeBasicResponse<PublishPostResponse>> postPublish(String content, String draftId, int gameFormId, int gameId, String h5Content, String postTitle, int postType, String topics, boolean isCopyright, boolean isAigc, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, String videoId, String videoName, String activityId, String activityDraftId, String videoAiRuleId, String videoAiInfo, String postDraftId) {
        // Pure positional forwarding, so the argument order must equal
        // TrendApiService.postPublish. A mismatch between same-typed parameters compiles but sends
        // values under the wrong field names.
        return apiService.postPublish(content, draftId, gameFormId, gameId, h5Content, postTitle, postType, topics, isCopyright, isAigc, publishType, publishTime, showRange, chatUserIds, newH5Content, coverImageInfo, videoId, videoName, activityId, activityDraftId, videoAiRuleId, videoAiInfo, postDraftId);
    }

    @Override
    public Observable<TimeBasicResponse<PublishPostResponse>> postEdit(String content, int gameFormId, String h5Content, String postId, String postTitle, String topics, int postType, boolean isCopyright, boolean isAigc, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, String postDraftId) {
        // Same positional rule as postPublish, checked against TrendApiService.postEdit.
        return apiService.postEdit(content, gameFormId, h5Content, postId, postTitle, topics, postType, isCopyright, isAigc, publishType, publishTime, showRange, chatUserIds, newH5Content, coverImageInfo, postDraftId);
    }

    @Override
    public Observable<TimeBasicResponse> draftSave(String content, String draftId, String h5Content, String postTitle, int postType, boolean isCopyright, boolean isAigc, int gameId, int forumId, String topicListJson, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, String activityId, String activityDraftId, String postDraftId) {
        // Argument order must equal TrendApiService.draftSave for the same reason.
        return apiService.draftSave(content, draftId, h5Content, postTitle, postType, isCopyright, isAigc, gameId, forumId, topicListJson, publishType, publishTime, showRange, chatUserIds, newH5Content, coverImageInfo, activityId, activityDraftId, postDraftId);
    }
}

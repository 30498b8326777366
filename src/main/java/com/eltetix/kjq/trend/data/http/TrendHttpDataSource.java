/*
 * Defines a data-source abstraction over the post endpoints. Each method corresponds to one
 * TrendApiService call and returns an Observable of the same response type.
 */
package com.eltetix.kjq.trend.data.http;

import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.trend.entity.ParseLinkBean;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.trend.entity.TrendPostBean;

import io.reactivex.Observable;

public interface TrendHttpDataSource {

    Observable<TimeBasicResponse<TrendPostBean>> list(
            int pageIndex,
            int pageSize,
            String targetUserIds
    );

    /**
     * Takes three values beyond the four form fields of TrendApiService.recommendFollowList: a
     * refresh flag, the previous response and a retry count.
     */
    Observable<TimeBasicResponse<RecommendFollowResponse>> recommendFollowList(
            String type,
            String startPage,
            String pageNum,
            String version,
            boolean isRefresh,
            TimeBasicResponse<RecommendFollowResponse> lastRes,
            int retryCount
    );

    Observable<TimeBasicResponse> movePost(long postId, int gameId, String toGameId, String toForumId, String newTopicIds);

    Observable<TimeBasicResponse> downPost(int gameId, long postId, int cause);

    Observable<TimeBasicResponse> deletePost(int gameId, long postId, int cause);

    Observable<TimeBasicResponse<ParseLinkBean>> parseLink(String link);

    /**
     * The order matches TrendApiService.postPublish one for one. gameFormId maps to the
     * gameForumId field, topics to topicIdStr and isAigc to isAiContent.
     */
    Observable<TimeBasicResponse<PublishPostResponse>> postPublish(String content, String draftId, int gameFormId, int gameId, String h5Content, String postTitle, int postType, String topics, boolean isCopyright, boolean isAigc, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, String videoId, String videoName, String activityId, String activityDraftId, String videoAiRuleId, String videoAiInfo, String postDraftId);

    /**
     * Same positional contract as TrendApiService.postEdit. Keep both signatures in step when
     * adding a field.
     */
    Observable<TimeBasicResponse<PublishPostResponse>> postEdit(String content, int gameFormId, String h5Content, String postId, String postTitle, String topics, int postType, boolean isCopyright, boolean isAigc, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, String postDraftId);

    /**
     * topicListJson is the draft's topic field, distinct from the topics string used when
     * publishing or editing.
     */
    Observable<TimeBasicResponse> draftSave(String content, String draftId, String h5Content, String postTitle, int postType, boolean isCopyright, boolean isAigc, int gameId, int forumId, String topicListJson, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, String activityId, String activityDraftId, String postDraftId);
}

/*
 * Declares the Retrofit endpoints for listing posts, listing recommended follows, moving, taking
 * down and deleting posts, parsing a link, and publishing, editing and draft-saving posts. Every
 * method sends a form-encoded POST built from its @Field parameters. Each returns an RxJava
 * Observable of TimeBasicResponse, typed by payload where one is parsed and raw for the move,
 * takedown, delete and draft calls. TrendHttpDataSourceImpl receives an instance and forwards to
 * it argument for argument.
 */
package com.eltetix.kjq.trend.data.http;

import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.trend.entity.ParseLinkBean;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.trend.entity.TrendPostBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TrendApiService {

    @FormUrlEncoded
    @POST("/forum/dynamic/list")
    Observable<TimeBasicResponse<TrendPostBean>> list(@Field("pageIndex") int pageIndex,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("targetUserIds") String targetUserIds
    );


    /**
     * All four fields are strings, so the caller passes paging values here as text, unlike the int
     * paging of list.
     */
    @FormUrlEncoded
    @POST("/forum/dynamic/recommendFollowList")
    Observable<TimeBasicResponse<RecommendFollowResponse>> recommendFollowList(@Field("type") String type,
                                                                               @Field("startPage") String startPage,
                                                                               @Field("pageNum") String pageNum,
                                                                               @Field("version") String version
    );

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has. The forum/... paths below have no leading slash and are
     * appended to the base URL's path instead. The two styles reach the same place only when the
     * base URL has no path.
     */
    @FormUrlEncoded
    @POST("/forum/edition/movePost")
    Observable<TimeBasicResponse> movePost(@Field("postId") long postId,
                                           @Field("gameId") int gameId,
                                           @Field("toGameId") String toGameId,
                                           @Field("toForumId") String toForumId,
                                           @Field("newTopicIds") String newTopicIds
    );


    /**
     * gameId, postId and cause are sent as decimal text. cause is a caller-supplied code with no
     * mapping in this code.
     */
    @FormUrlEncoded
    @POST("forum/edition/downPost")
    Observable<TimeBasicResponse> downPost(@Field("gameId") int gameId,
                                           @Field("postId") long postId,
                                           @Field("cause") int cause
    );

    /**
     * Same three fields as downPost under a different path, and the response likewise carries no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("forum/edition/deletePost")
    Observable<TimeBasicResponse> deletePost(@Field("gameId") int gameId,
                                             @Field("postId") long postId,
                                             @Field("cause") int cause
    );

    /**
     * Annotation order does not matter to Retrofit. link goes as a single form field and the
     * payload is parsed into ParseLinkBean.
     */
    @POST("forum/parseLink")
    @FormUrlEncoded
    Observable<TimeBasicResponse<ParseLinkBean>> parseLink(@Field("link") String link
    );


    /**
     * Fields map by annotation name, not parameter name, so callers must pass all 23 values in
     * exactly this order. The many adjacent String parameters mean a swap still compiles. Booleans
     * are sent as true or false text, and any null String is left out of the form.
     */
    @POST("forum/postPublish")
    @FormUrlEncoded
    Observable<TimeBasicResponse<PublishPostResponse>> postPublish(@Field("content") String content,
                                                                   @Field("draftId") String draftId,
                                                                   @Field("gameForumId") int gameForumId,
                                                                   @Field("gameId") int gameId,
                                                                   @Field("h5Content") String h5Content,
                                                                   @Field("postTitle") String postTitle,
                                                                   @Field("postType") int postType,
                                                                   @Field("topicIdStr") String topicIdStr,
                                                                   @Field("isCopyright") boolean isCopyright,
                                                                   @Field("isAiContent") boolean isAiContent,
                                                                   @Field("publishType") int publishType,
                                                                   @Field("publishTime") String publishTime,
                                                                   @Field("showRange") int showRange,
                                                                   @Field("chatUserIds") String chatUserIds,
                                                                   @Field("newH5Content") String newH5Content,
                                                                   @Field("coverImageInfo") String coverImageInfo,
                                                                   @Field("videoId") String videoId,
                                                                   @Field("videoName") String videoName,
                                                                   @Field("activityId") String activityId,
                                                                   @Field("activityDraftId") String activityDraftId,
                                                                   @Field("videoAiRuleId") String videoAiRuleId,
                                                                   @Field("videoAiInfo") String videoAiInfo,
                                                                   @Field("postDraftId") String postDraftId);

    /**
     * The Java parameter gameFormId is sent as gameForumId. Unlike movePost, postId is a String
     * here. There is no gameId or draftId field, and postDraftId is the only draft id sent.
     */
    @POST("forum/postEdit")
    @FormUrlEncoded
    Observable<TimeBasicResponse<PublishPostResponse>> postEdit(@Field("content") String content,
                                                                @Field("gameForumId") int gameFormId,
                                                                @Field("h5Content") String h5Content,
                                                                @Field("postId") String postId,
                                                                @Field("postTitle") String postTitle,
                                                                @Field("topicIdStr") String topicIdStr,
                                                                @Field("postType") int postType,
                                                                @Field("isCopyright") boolean isCopyright,
                                                                @Field("isAiContent") boolean isAiContent,
                                                                @Field("publishType") int publishType,
                                                                @Field("publishTime") String publishTime,
                                                                @Field("showRange") int showRange,
                                                                @Field("chatUserIds") String chatUserIds,
                                                                @Field("newH5Content") String newH5Content,
                                                                @Field("coverImageInfo") String coverImageInfo,
                                                                @Field("postDraftId") String postDraftId);


    /**
     * Differs from postPublish in its fields. Forum goes as forumId rather than gameForumId,
     * topics as topicListJson rather than topicIdStr, and there are no video fields. The response
     * is untyped.
     */
    @POST("forum/draftSave")
    @FormUrlEncoded
    Observable<TimeBasicResponse> draftSave(@Field("content") String content,
                                            @Field("draftId") String draftId,
                                            @Field("h5Content") String h5Content,
                                            @Field("postTitle") String postTitle,
                                            @Field("postType") int postType,
                                            @Field("isCopyright") boolean isCopyright,
                                            @Field("isAiContent") boolean isAiContent,
                                            @Field("gameId") int gameId,
                                            @Field("forumId") int forumId,
                                            @Field("topicListJson") String topicListJson,
                                            @Field("publishType") int publishType,
                                            @Field("publishTime") String publishTime,
                                            @Field("showRange") int showRange,
                                            @Field("chatUserIds") String chatUserIds,
                                            @Field("newH5Content") String newH5Content,
                                            @Field("coverImageInfo") String coverImageInfo,
                                            @Field("activityId") String activityId,
                                            @Field("activityDraftId") String activityDraftId,
                                            @Field("postDraftId") String postDraftId
    );

}

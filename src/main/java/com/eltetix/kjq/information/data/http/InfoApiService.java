/*
 * Declares the notice-center HTTP endpoints for Retrofit. Each method maps to one POST or GET
 * path. Most POSTs send their arguments as form fields under the names given in @Field. Every call
 * returns an RxJava Observable of TimeBasicResponse, typed with the entity the endpoint returns,
 * or raw where the body is not read.
 */
package com.eltetix.kjq.information.data.http;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.information.entity.MessageListBean;
import com.eltetix.kjq.information.entity.NoticeDetailBean;
import com.eltetix.kjq.information.entity.NoticeSenderBean;
import com.eltetix.kjq.information.entity.ReadNoticeBean;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.kjq.information.entity.ToolsBean;
import com.eltetix.librarycommon.usercenter.NoticeStatusBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InfoApiService {
    /**
     * noticeIds goes as a single "ids" string, so a caller wanting several ids must join them into
     * one value first.
     */
    @FormUrlEncoded
    @POST("/user/notice/clean")
    Observable<TimeBasicResponse> cleanNotice(@Field("type") int type, @Field("ids") String noticeIds);

    @FormUrlEncoded
    @POST("/user/notice/list")
    Observable<TimeBasicResponse<MessageListBean>> getMessageList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The paged lists all take pageIndex and pageSize as form fields; how the first page is
     * numbered is up to the server.
     */
    @FormUrlEncoded
    @POST("/user/notice/chat/page")
    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubAtList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/user/notice/comment/page")
    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubCommentList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The noticeType argument goes out under the field name "scan".
     */
    @FormUrlEncoded
    @POST("/user/notice/like/page")
    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubLikeList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize,
                                                                      @Field("scan") int noticeType);

    @FormUrlEncoded
    @POST("/user/notice/help/page")
    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize,
                                                                  @Field("senderId") String senderId, @Field("senderType") String senderType,
                                                                  @Field("loadSenderName") boolean loadSenderName);

    /**
     * Besides the page fields it sends minId, together with the sender id and type used to filter
     * the list.
     */
    @FormUrlEncoded
    @POST("/user/notice/tool/page")
    Observable<TimeBasicResponse<ToolsBean>> getSubToolsList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize,
                                                             @Field("minId") String minId, @Field("senderId") String senderId, @Field("senderType") String senderType, @Field("loadSenderName") boolean loadSenderName);

    /**
     * Sends both a noticeId and a toolNoticeId; the server decides which one applies.
     */
    @FormUrlEncoded
    @POST("/user/notice/detail")
    Observable<TimeBasicResponse<NoticeDetailBean>> noticeDetail(@Field("noticeId") String noticeId, @Field("toolNoticeId") String toolNoticeId);

    /**
     * Plain GET with no parameters that returns the list of notice senders.
     */
    @GET("/user/notice/senders")
    Observable<TimeBasicResponse<List<NoticeSenderBean>>> noticeSenders();

    @FormUrlEncoded
    @POST("/user/notice/readNotice")
    Observable<TimeBasicResponse<ReadNoticeBean>> readNotice(@Field("id") String noticeId, @Field("type") String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/user/notice/seeAll")
    Observable<TimeBasicResponse> seeAll(@Field("type") int type);

    @FormUrlEncoded
    @POST("/forum/appeal/submitAppeal")
    Observable<TimeBasicResponse> submitAppeal(@Field("noticeId") String noticeId, @Field("reason") String reason);

    @POST("/user/notice/unReadCount")
    Observable<TimeBasicResponse<NoticeStatusBean>> unReadCount();


}

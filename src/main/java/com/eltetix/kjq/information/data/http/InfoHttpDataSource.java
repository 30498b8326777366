/*
 * The notice-center data contract shared by the Retrofit-backed data source and the repository
 * that wraps it. Its methods match InfoApiService one for one, except getSubCommentList, which
 * takes an extra isRefresh flag. Each call returns an Observable of the server response.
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

public interface InfoHttpDataSource {
    Observable<TimeBasicResponse> cleanNotice(int type, String noticeIds);

    Observable<TimeBasicResponse<MessageListBean>> getMessageList(int pageIndex, int pageSize);

    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubAtList(int pageIndex, int pageSize);

    /**
     * isRefresh is never sent to the server; the repository uses it to decide whether to skip
     * empty pages during a refresh.
     */
    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubCommentList( boolean isRefresh, int pageIndex, int pageSize);

    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubLikeList(int pageIndex, int pageSize, int noticeType);

    Observable<TimeBasicResponse<RepliesReceivedBean>> getSubList(int pageIndex, int pageSize, String senderId, String senderType, boolean loadSenderName);

    Observable<TimeBasicResponse<ToolsBean>> getSubToolsList(int pageIndex, int pageSize, String minId, String senderId, String senderType, boolean loadSenderName);

    /**
     * The parameter name differs from the implementations (noticeId), but it holds the same value.
     */
    Observable<TimeBasicResponse<NoticeDetailBean>> noticeDetail(String notificationId, String toolNoticeId);

    Observable<TimeBasicResponse<List<NoticeSenderBean>>> noticeSenders();

    Observable<TimeBasicResponse<ReadNoticeBean>> readNotice(String noticeId, String type, String userId);

    Observable<TimeBasicResponse> seeAll(int  type);

    Observable<TimeBasicResponse> submitAppeal(String noticeId, String reason);

    Observable<TimeBasicResponse<NoticeStatusBean>> unReadCount();
}

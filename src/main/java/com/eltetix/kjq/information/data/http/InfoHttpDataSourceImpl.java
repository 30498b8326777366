/*
 * Singleton that carries out InfoHttpDataSource by forwarding each call to the Retrofit
 * InfoApiService it was built with. It adds no threading, error mapping or caching; the returned
 * Observables are the raw Retrofit streams. InfoRepository builds it once and wraps it.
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

public class InfoHttpDataSourceImpl implements InfoHttpDataSource {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile InfoHttpDataSourceImpl INSTANCE = null;

    private InfoApiService apiService;

    private InfoHttpDataSourceImpl(InfoApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * After a reset the next getInstance call builds a new instance from whatever service it is
     * given; holders of the old instance keep using it.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The apiService argument matters only on the call that creates the instance; later calls
     * return the existing one and ignore their argument.
     */
    public static InfoHttpDataSourceImpl getInstance(InfoApiService apiService) {
        if (INSTANCE == null) {
            synchronized (InfoHttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InfoHttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<TimeBasicResponse> cleanNotice(int type, String noticeIds) {
        return apiService.cleanNotice(type, noticeIds);
    }

    @Override
    public Observable<TimeBasicResponse<MessageListBean>> getMessageList(int pageIndex, int pageSize) {
        return apiService.getMessageList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubAtList(int pageIndex, int pageSize) {
        return apiService.getSubAtList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubCommentList(boolean isRefresh, int pageIndex, int pageSize) {
        // Drops isRefresh, because the endpoint takes only the page fields.
        return apiService.getSubCommentList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubLikeList(int pageIndex, int pageSize, int noticeType) {
        return apiService.getSubLikeList(pageIndex, pageSize, noticeType);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubList(int pageIndex, int pageSize, String senderId, String senderType, boolean loadSenderName) {
        return apiService.getSubList(pageIndex, pageSize, senderId, senderType, loadSenderName);
    }

    @Override
    public Observable<TimeBasicResponse<ToolsBean>> getSubToolsList(int pageIndex, int pageSize, String minId, String senderId, String senderType, boolean loadSenderName) {
        return apiService.getSubToolsList(pageIndex, pageSize, minId, senderId, senderType, loadSenderName);
    }

    @Override
    public Observable<TimeBasicResponse<NoticeDetailBean>> noticeDetail(String noticeId, String toolNoticeId) {
        return apiService.noticeDetail(noticeId, toolNoticeId);
    }

    @Override
    public Observable<TimeBasicResponse<List<NoticeSenderBean>>> noticeSenders() {
        return apiService.noticeSenders();
    }

    @Override
    public Observable<TimeBasicResponse<ReadNoticeBean>> readNotice(String noticeId, String type, String userId) {
        return apiService.readNotice(noticeId, type, userId);
    }

    @Override
    public Observable<TimeBasicResponse> seeAll(int  type) {
        return apiService.seeAll(type);
    }

    @Override
    public Observable<TimeBasicResponse> submitAppeal(String noticeId, String reason) {
        return apiService.submitAppeal(noticeId, reason);
    }

    @Override
    public Observable<TimeBasicResponse<NoticeStatusBean>> unReadCount() {
        return apiService.unReadCount();
    }

}

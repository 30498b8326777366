/*
 * Repository that the notice-center UI calls. It holds one InfoHttpDataSource, built on first use
 * from ApiClient's Retrofit service through InfoHttpDataSourceImpl, and delegates every call to
 * it. noticeDetail, readNotice, seeAll, submitAppeal and unReadCount add the schedulers and
 * exception transformers from RxUtils. Other calls return the raw streams, so callers must pick
 * their own threads. getSubCommentList adds skipping of empty pages during a refresh.
 */
package com.eltetix.kjq.information.data.http;

import com.eltetix.basiclib.base.BaseModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.information.entity.MessageListBean;
import com.eltetix.kjq.information.entity.NoticeDetailBean;
import com.eltetix.kjq.information.entity.NoticeSenderBean;
import com.eltetix.kjq.information.entity.ReadNoticeBean;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.kjq.information.entity.ToolsBean;
import com.eltetix.librarycommon.usercenter.NoticeStatusBean;

import io.reactivex.Observable;

import java.util.List;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

public class InfoRepository extends BaseModel implements InfoHttpDataSource {
    /**
     * volatile so the lazily built instance is safely published across threads by the
     * double-checked lock.
     */
    private static volatile InfoRepository INSTANCE;
    private final InfoHttpDataSource mHttpDataSource;

    private InfoRepository(@NonNull InfoHttpDataSource httpDataSource) {
        mHttpDataSource = httpDataSource;
    }

    /**
     * Lets tests drop the singleton; the next getInstance builds a fresh repository. The
     * InfoHttpDataSourceImpl singleton is not reset by this call, so the old data source is
     * reused.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static InfoRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (InfoRepository.class) {
                if (INSTANCE == null) {
                    // Created only here, inside the lock, so the API service is built at most once
                    // per repository instance.
                    InfoHttpDataSourceImpl infoHttpDataSource = InfoHttpDataSourceImpl.getInstance(ApiClient.getInstance().create(InfoApiService.class));
                    INSTANCE = new InfoRepository(infoHttpDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<TimeBasicResponse> cleanNotice(int type, String noticeIds) {
        return mHttpDataSource.cleanNotice(type, noticeIds);
    }

    @Override
    public Observable<TimeBasicResponse<MessageListBean>> getMessageList(int pageIndex, int pageSize) {
        return mHttpDataSource.getMessageList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubAtList(int pageIndex, int pageSize) {
        return mHttpDataSource.getSubAtList(pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubCommentList(boolean isRefresh, int pageIndex, int pageSize) {
        // Each retry calls this method again with the next page, and the later response replaces
        // the current one through flatMap. Trace starting at page 1, assuming the try limit is
        // above 3: page 1 is empty with hasNext 1, so page 2 is fetched; page 2 is empty with
        // hasNext 1, so page 3 is fetched; page 3 has notices, so it is returned with
        // resultPageIndex 3. A failed or null response ends the chain at once.
        return mHttpDataSource.getSubCommentList(isRefresh, pageIndex, pageSize)
                .flatMap(response -> {
                    // On refresh, skip empty pages that still have more data, up to a limited number of tries.
                    if (isRefresh && response.isSuccess() && response.getData() != null &&
                            pageIndex < AppPreferences.NOTICE_CENTER_TRY_TIME(5) && NullChecker.isEmpty(response.getData().getNoticeVos()) &&
                            response.getData().hasNext != null && response.getData().hasNext == 1) {
                        return getSubCommentList(isRefresh, pageIndex + 1, pageSize);
                    } else {
                        // Records which page actually supplied the data, so the caller can
                        // continue paging from there instead of from the page it asked for.
                        if(response.isSuccess() && response.getData() != null){
                            response.getData().setResultPageIndex(pageIndex);
                        }
                        return Observable.just(response);
                    }
                });
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubLikeList(int pageIndex, int pageSize, int noticeType) {
        return mHttpDataSource.getSubLikeList(pageIndex, pageSize, noticeType);
    }

    @Override
    public Observable<TimeBasicResponse<RepliesReceivedBean>> getSubList(int pageIndex, int pageSize, String senderId, String senderType, boolean loadSenderName) {
        return mHttpDataSource.getSubList(pageIndex, pageSize, senderId, senderType, loadSenderName);
    }

    @Override
    public Observable<TimeBasicResponse<ToolsBean>> getSubToolsList(int pageIndex, int pageSize, String minId, String senderId, String senderType, boolean loadSenderName) {
        return mHttpDataSource.getSubToolsList(pageIndex, pageSize, minId, senderId, senderType, loadSenderName);
    }

    @Override
    public Observable<TimeBasicResponse<NoticeDetailBean>> noticeDetail(String noticeId, String toolNoticeId) {
        // Unlike the plain pass-through calls above, this call and those below come with RxUtils'
        // scheduling and error handling already applied.
        return mHttpDataSource.noticeDetail(noticeId, toolNoticeId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<List<NoticeSenderBean>>> noticeSenders() {
        return mHttpDataSource.noticeSenders();
    }

    @Override
    public Observable<TimeBasicResponse<ReadNoticeBean>> readNotice(String noticeId, String type, String userId) {
        return mHttpDataSource.readNotice(noticeId, type, userId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse> seeAll(int type) {
        return mHttpDataSource.seeAll(type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse> submitAppeal(String noticeId, String reason) {
        return mHttpDataSource.submitAppeal(noticeId, reason)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<NoticeStatusBean>> unReadCount() {
        // The same transformers, but exceptionTransformer gets a predicate that returns false for
        // every input.
        return mHttpDataSource.unReadCount()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(s-> false));
    }
}

/*
 * Drives a paged list of reply and mention notices. The refresh and load-more commands set the
 * request mode and page index, then call repliesReceivedList, which may first send a clean-up call
 * and then fetches one page into items. Before a refresh, getUnReadIds collects shown items whose
 * read state is 1 into pendingReadItems, and their merged ids go to the clean-up call. Those items
 * are marked read only when a page response comes back; a failure clears them instead.
 * handlerError ends the refresh or load-more UI and shows either an error page or a toast.
 */
package com.eltetix.kjq.information.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoRepository;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import unnamed.MessageNoticeHelper;
import unnamed.RepliesReceivedItemViewModel;
import unnamed.SingleLiveEvent;
import unnamed.TextGifHelper;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

public class AtReceivedViewModel extends BaseViewModel<InfoRepository> {

    /**
     * The page index starts at 1; load-more raises it before the request and lowers it again if
     * the request fails.
     */
    private int pageIndex = 1;
    private static final String refreshType = "refresh";//刷新
    private static final String loadType = "load";//加载更多
    /**
     * The mode decides whether a success clears the list and which finish event fires, so it must
     * be set before repliesReceivedList runs.
     */
    private String requestType = refreshType;
    private final int pageSize = 20;
    /**
     * A value of -1 means nothing is counted as shown, and a refresh then sends no clean-up call;
     * each successful refresh resets it to -1.
     */
    public int lastIndex = -1;//最后展示的下标
    /**
     * Holds the items whose ids went into the clean-up call until the fetch result is known:
     * read() is called on success and the list is cleared on error.
     */
    private final List<RepliesReceivedItemViewModel> pendingReadItems = new ArrayList<>();
    /**
     * Passed to every item view model built here and cleared in onDestroy.
     */
    public final TextGifHelper disposables = new TextGifHelper();

    public SingleLiveEvent<Integer> refreshFinishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> loadMoreFinishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> scrollToTopEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> ignoreHistoryEvent = new SingleLiveEvent<>();

    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(MessageNoticeHelper.itemBinder);

    //下拉刷新
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The mode and page are both set before the request, because repliesReceivedList reads
            // both when the chain is built.
            requestType = refreshType;
            pageIndex = 1;
            repliesReceivedList();
        }
    });
    //加载更多
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestType = loadType;
            // For example, page 2 becomes 3 for this request and goes back to 2 if the response
            // fails or errors.
            pageIndex++;
            repliesReceivedList();
        }
    });
    public AtReceivedViewModel(@NonNull Application application, InfoRepository model) {
        super(application, model);
    }

    @Override
    public void errorRetry() {
        // A retry always restarts from page 1 in refresh mode, whatever the last request was.
        refreshCommand.execute();
    }

    /**
     * Joins the merge ids of shown items (indices 0..lastIndex, capped by items.size()) whose read
     * state is 1, for example "X,Y". Each collected item is marked read locally once the clean-up
     * call has gone through.
     */
    public String getUnReadIds(){
        StringBuilder sb = new StringBuilder();
        // Both bounds apply: with lastIndex 5 and only 3 items, indices 0 to 2 are visited.
        for (int index = 0 ; index < items.size() && index <= lastIndex; index++){
            RepliesReceivedItemViewModel item = null;
            if (items.get(index) instanceof RepliesReceivedItemViewModel) {
                item = (RepliesReceivedItemViewModel) items.get(index);
            }
            if (item == null){
                continue;
            }
            RepliesReceivedBean.NoticeVosBean noticeVosBean = item.notice.get();
            if (noticeVosBean == null || noticeVosBean.getReadState() != 1){
                continue;
            }
            if (sb.length() > 0){
                sb.append(",");
            }
            sb.append(noticeVosBean.getUploadMergeNoticeIds());
            // The item is only queued here; its local read state changes later, in the success
            // consumer of repliesReceivedList.
            pendingReadItems.add(item);
        }
        return sb.toString();
    }

    /**
     * The throwable is null when the server answered but reported failure, and in that case no
     * toast is shown.
     */
    public void handlerError(Throwable throwable){
        dismissDialog();
        // The fetch failed, so the queued items are dropped without being marked read.
        pendingReadItems.clear();
        if (refreshType.equals(requestType)){
            refreshFinishEvent.call();
        }else {
            loadMoreFinishEvent.setValue(false);
        }
        // An error page replaces the list only when nothing is shown; otherwise the current items
        // stay and only a ResponseThrowable message is toasted.
        if (items.isEmpty()){
            updatePageState(PageStatePacket.error());
        }else {
            if (throwable instanceof ResponseThrowable){
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clearAll();
    }

    /**
     * 回复及@我 列表
     */
    @SuppressLint("CheckResult")
    public void repliesReceivedList() {
        Observable<TimeBasicResponse> cleanNoticeObs ;
        // Read state is reported only on a pull-to-refresh after something was shown; in every
        // other case a placeholder response keeps the chain shape the same.
        if (refreshType.equals(requestType) && lastIndex >= 0){
            String ids = getUnReadIds();
            if (TextUtils.isEmpty(ids)){
                cleanNoticeObs = Observable.just(new TimeBasicResponse());
            }else {
                cleanNoticeObs = model.cleanNotice(MessageNoticeHelper.getIndexId(3),ids);
            }
        }else {
            cleanNoticeObs = Observable.just(new TimeBasicResponse());
        }
        // The page fetch starts only after the clean-up call emits, so if the clean-up fails, no
        // page is loaded and the error consumer runs.
        cleanNoticeObs.flatMap(new Function<TimeBasicResponse, ObservableSource<TimeBasicResponse<RepliesReceivedBean>>>() {
                    @Override
                    public ObservableSource<TimeBasicResponse<RepliesReceivedBean>> apply(TimeBasicResponse integerTimeBasicResponse) throws Exception {
                        return model.getSubAtList(pageIndex, pageSize);
                    }
                }).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(timeBasicResponse -> !items.isEmpty()))
                .doOnSubscribe(disposable -> {
                    // The loading page is shown only for an empty list, so existing content is not
                    // hidden behind a spinner.
                    if (items.isEmpty()){
                        updatePageState(PageStatePacket.loading());
                    }
                })
                .subscribe((TimeBasicResponse<RepliesReceivedBean> subReplyRecipientBeanTimeBasicResponse) -> {
                    dismissDialog();
                    // This runs before the isSuccess check, so queued items are marked read even
                    // when the page response reports failure.
                    for (RepliesReceivedItemViewModel pending : pendingReadItems) {
                        pending.read();
                    }
                    pendingReadItems.clear();
                    updatePageState(PageStatePacket.content());
                    if (subReplyRecipientBeanTimeBasicResponse.isSuccess()) {
                        if (refreshType.equals(requestType)){
                            // lastIndex is reset because the old list is about to be cleared, so
                            // the next refresh must not report stale positions.
                            lastIndex = -1;
                            refreshFinishEvent.call();
                            items.clear();
                            scrollToTopEvent.setValue(1);//回到顶部
                            ignoreHistoryEvent.setValue(subReplyRecipientBeanTimeBasicResponse.getData().getIgnoreHistory());
                        }

                        List<RepliesReceivedBean.NoticeVosBean> data = subReplyRecipientBeanTimeBasicResponse.getData().getNoticeVos();
                        if (data != null && !data.isEmpty()){
                            for (RepliesReceivedBean.NoticeVosBean item : data){
                                // items.size() is read before each add, so with 20 items already
                                // present the new ones get 20, 21 and so on.
                                RepliesReceivedItemViewModel viewModel =  new RepliesReceivedItemViewModel(this, 3,item,disposables,getLifecycleProvider(),items.size());
                                viewModel.multiItemType("MultiRecycleType_INFORMATION_CONTENT");
                                items.add(viewModel);
                            }
                        }

                        // A hasNext of 0 marks the last page and a null counts as more to come;
                        // ignoreHistory picks which footer text is shown.
                        CommunityPostHelper.commonEmptyItem(this,items,new String[]{"MultiRecycleType_INFORMATION_CONTENT"},subReplyRecipientBeanTimeBasicResponse.getData().getHasNext() != null && subReplyRecipientBeanTimeBasicResponse.getData().getHasNext() == 0,
                                subReplyRecipientBeanTimeBasicResponse.getData().getIgnoreHistory() != null && subReplyRecipientBeanTimeBasicResponse.getData().getIgnoreHistory()?BaseApplication.getInstance().getString(R.string.footer_nothing2):BaseApplication.getInstance().getString(R.string.footer_nothing));

                        loadMoreFinishEvent.setValue(subReplyRecipientBeanTimeBasicResponse.getData().getHasNext() != null && subReplyRecipientBeanTimeBasicResponse.getData().getHasNext() == 0);
                    } else {
                        // Undo the load-more increment so the next load-more asks for the same
                        // page again.
                        if (loadType.equals(requestType)){
                            pageIndex--;
                        }
                        handlerError(null);
                    }
                },throwable -> {
                    if (loadType.equals(requestType)){
                        pageIndex--;
                    }
                    handlerError(throwable);
                });
    }

}

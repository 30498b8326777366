/*
 * Same notice-list flow as the reply list, for help notices, but the page index and list are the
 * base class's commonPageIndex and commonObservableList, and commonPageIndex == 1 stands for a
 * refresh. Each page request carries the sender filter from bundle. The sender name returned with
 * the first page is stored in sourceName and stamped onto every item, and the bundle flag is
 * turned off so later pages stop asking for it. The end of the list is judged by a page shorter
 * than 20 items, and errors go to onCommonListError.
 */
package com.eltetix.kjq.information.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoRepository;
import com.eltetix.kjq.information.entity.InformationBundle;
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
import unnamed.HeroHelpItemViewModel;
import unnamed.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

public class HeroHelpViewModel extends BaseViewModel<InfoRepository> {

    private final int pageSize = 20;
    public int lastIndex = -1;//最后展示的下标
    private final List<HeroHelpItemViewModel> pendingReadItems = new ArrayList<>();
    /**
     * When this is null, the request sends an empty sender id and type and does not ask for the
     * sender name.
     */
    public InformationBundle bundle;

    public SingleLiveEvent<Integer> scrollToTopEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> ignoreHistoryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> senderNameEvent = new SingleLiveEvent<>();
    /**
     * Kept across pages so that items from load-more get the name that came with page 1.
     */
    public String sourceName;

    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(MessageNoticeHelper.itemBinder);
    //下拉刷新
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Page 1 is the only thing that marks a refresh, so the clean-up call and the list
            // reset both depend on this value.
            commonPageIndex = 1;
            repliesReceivedList();
        }
    });
    //加载更多
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Unlike the reply list, the index is not lowered here on failure; error handling is
            // left to onCommonListError.
            commonPageIndex++;
            repliesReceivedList();
        }
    });
    public HeroHelpViewModel(@NonNull Application application, InfoRepository model) {
        super(application, model);
    }

    @Override
    public void errorRetry() {
        refreshCommand.execute();
    }

    /**
     * Same rule as the reply list: read state 1, indices 0..lastIndex within list size. Each
     * collected item is marked read once the clean-up call has gone through.
     */
    public String getUnReadIds(){
        StringBuilder sb = new StringBuilder();
        // Both limits apply, as in the reply list: with lastIndex 5 and only 3 items, indices 0 to
        // 2 are visited.
        for (int index = 0 ; index < commonObservableList.size() && index <= lastIndex; index++){
            HeroHelpItemViewModel item = null;
            if (commonObservableList.get(index) instanceof HeroHelpItemViewModel) {
                item = (HeroHelpItemViewModel) commonObservableList.get(index);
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
            pendingReadItems.add(item);
        }
        return sb.toString();
    }

    /**
     * 帮助列表
     */
    @SuppressLint("CheckResult")
    public void repliesReceivedList() {
        Observable<TimeBasicResponse> cleanNoticeObs ;
        // A clean-up call is sent only when reloading page 1 after at least one item was shown;
        // otherwise a placeholder response lets the fetch run at once.
        if (commonPageIndex == 1 && lastIndex >= 0){
            String ids = getUnReadIds();
            if (TextUtils.isEmpty(ids)){
                cleanNoticeObs = Observable.just(new TimeBasicResponse());
            }else {
                cleanNoticeObs = model.cleanNotice(MessageNoticeHelper.getIndexId(0),ids);
            }
        }else {
            cleanNoticeObs = Observable.just(new TimeBasicResponse());
        }
        cleanNoticeObs.flatMap(new Function<TimeBasicResponse, ObservableSource<TimeBasicResponse<RepliesReceivedBean>>>() {
            @Override
            public ObservableSource<TimeBasicResponse<RepliesReceivedBean>> apply(TimeBasicResponse integerTimeBasicResponse) throws Exception {
                // The page request waits for the clean-up result, so a failed clean-up skips the
                // fetch and goes to the error consumer.
                return model.getSubList(commonPageIndex,pageSize
                        ,bundle == null ? "" : bundle.getSenderId()
                        ,bundle == null ? "" : bundle.getSenderType()
                        ,bundle == null ? false :bundle.isLoadSenderName());
            }
        }).compose(RxUtils.schedulersTransformer()
        ).compose(RxUtils.exceptionTransformer(responseTimeBasicResponse -> !commonObservableList.isEmpty())
        ).doOnSubscribe(disposable -> {
            // The loading state is shown only while the list is empty.
            if (NullChecker.isEmpty(commonObservableList)){
                updatePageState(PageStatePacket.loading());
            }
        }).subscribe((TimeBasicResponse<RepliesReceivedBean> subReplyRecipientBeanTimeBasicResponse) -> {
                    dismissDialog();
                    // Queued items are marked read before the success check, just after any
                    // response arrives.
                    for (HeroHelpItemViewModel pending : pendingReadItems) {
                        pending.read();
                    }
                    pendingReadItems.clear();
                    updatePageState(PageStatePacket.content());
                    if (subReplyRecipientBeanTimeBasicResponse.isSuccess()) {
                        List<RepliesReceivedBean.NoticeVosBean> data = subReplyRecipientBeanTimeBasicResponse.getData().getNoticeVos();
                        // Page 1 replaces the whole list, and lastIndex is reset so stale
                        // positions are not reported next time.
                        if (commonPageIndex == 1){
                            lastIndex = -1;
                            commonObservableList.clear();
                            getUC().getFinishRefreshing().call();//结束下拉刷新
                            scrollToTopEvent.setValue(1);//回到顶部
                            ignoreHistoryEvent.setValue(subReplyRecipientBeanTimeBasicResponse.getData().getIgnoreHistory());
                            // An empty sender name leaves sourceName and the bundle flag
                            // unchanged, so the name is requested again on the next page.
                            if (!TextUtils.isEmpty(subReplyRecipientBeanTimeBasicResponse.getData().getSenderName())){
                                senderNameEvent.setValue(subReplyRecipientBeanTimeBasicResponse.getData().getSenderName());
                                sourceName = subReplyRecipientBeanTimeBasicResponse.getData().getSenderName();
                                if (bundle != null){
                                    bundle.setLoadSenderName(false);//名称只加载一次，后续翻页不需要加载
                                }
                            }
                        }
                        if (data != null && !data.isEmpty()){
                            for (RepliesReceivedBean.NoticeVosBean item : data){
                                // Every new item gets the stored name, including items on later
                                // pages where the response carries none.
                                item.setSourceName(sourceName);
                                // The position is the list size before the add, so items are
                                // numbered in order after the existing ones.
                                HeroHelpItemViewModel viewModel = new HeroHelpItemViewModel(this,item,commonObservableList.size());
                                viewModel.multiItemType("MultiRecycleType_HELP");
                                commonObservableList.add(viewModel);
                            }
                        }
                        // A page with fewer than 20 items is taken as the last one; a full page of
                        // exactly 20 counts as more to come, even if the next page is empty.
                        CommunityPostHelper.commonEmptyItem(this,commonObservableList,new String[]{"MultiRecycleType_HELP"},NullChecker.listSize(data) < 20,
                                subReplyRecipientBeanTimeBasicResponse.getData().getIgnoreHistory() != null && subReplyRecipientBeanTimeBasicResponse.getData().getIgnoreHistory()?BaseApplication.getInstance().getString(R.string.footer_nothing2):BaseApplication.getInstance().getString(R.string.footer_nothing));

                        // The same fewer-than-20 test tells the load-more footer that no further
                        // pages exist.
                        getUC().getFinishLoadMore().setValue(NullChecker.listSize(data) < 20);//加载更多刷新完成
                    } else {
                        // A server-side failure is passed on with a null throwable.
                        onCommonListError(null);
                    }
                },throwable -> {
                    // The chain failed, so the queued items are dropped without being marked read.
                    pendingReadItems.clear();
                    onCommonListError(throwable);
                });
    }

}

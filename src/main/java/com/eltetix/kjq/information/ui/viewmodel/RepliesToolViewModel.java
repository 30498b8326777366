/*
 * Loads the paged list of tool notices for a list screen. On a first-page reload it first reports
 * earlier unread items as read. refreshCommand sets the page index to 1 and loadMoreCommand
 * increments it; both then call repliesToolsList. On page 1 that method may send the ids from
 * getUnReadIds through cleanNotice before chaining into getSubToolsList. lastReplyId carries the
 * last id of one page into the next request. This class only ever sets lastUnreadIndex to -1, so
 * any higher value comes from outside it.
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
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoRepository;
import com.eltetix.kjq.information.entity.InformationBundle;
import com.eltetix.kjq.information.entity.ToolsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import unnamed.MessageNoticeHelper;
import unnamed.NoticeViewModel;
import unnamed.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

public class RepliesToolViewModel extends BaseViewModel<InfoRepository> {
    /**
     * Supplies the sender id, sender type and load-sender-name flag for each request; when it is
     * null, empty strings and false are sent instead.
     */
    public InformationBundle informationBundle;
    /**
     * Paging cursor holding the id of the last item of the previous page; it is reset before every
     * page-1 request, and an empty page leaves it unchanged.
     */
    private String lastReplyId = "";
    private final int pageSize = 20;
    /**
     * Highest list position that getUnReadIds scans; -1 skips both the scan and cleanNotice, and
     * it returns to -1 after a successful first page.
     */
    public int lastUnreadIndex = -1;
    /**
     * View models whose ids were sent to cleanNotice; the next response marks each one read, while
     * an error drops them unmarked.
     */
    private final List<NoticeViewModel> pendingReadItems = new ArrayList<>();
    //刷新第一页时回调页码
    public SingleLiveEvent<Integer> pageIndexEvent = new SingleLiveEvent<>();
    //是否忽略历史消息
    public SingleLiveEvent<Boolean> ignoreHistoryEvent = new SingleLiveEvent<>();
    //发送者名称回调
    public SingleLiveEvent<String> senderNameEvent = new SingleLiveEvent<>();

    public RepliesToolViewModel(@NonNull Application application, InfoRepository infoRepository) {
        super(application, infoRepository);
    }

    @Override
    public void errorRetry() {
        // When PatchProxy reports the call as supported, the method returns early and skips its
        // own body; every method here opens with this check.
        if (PatchProxy.proxy(new Object[]{}, this, false, 1, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A retry always reloads from page 1 rather than repeating the failed page.
        refreshCommand.execute();
    }

    //binding of recyclerview
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(MessageNoticeHelper.itemBinder);
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[]{}, this, false, 1, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // Page 1 makes repliesToolsList reset the cursor, try the unread clean-up and replace
            // the list instead of appending to it.
            commonPageIndex = 1;
            repliesToolsList();
        }
    });

    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[]{}, this, false, 1, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // The index is raised before the request, so the lambda in repliesToolsList reads the
            // new page number.
            commonPageIndex += 1;
            repliesToolsList();
        }
    });

    /**
     * Joins with commas the ids of NoticeViewModel entries at positions 0 to lastUnreadIndex whose
     * read state is 1, and queues each of them in pendingReadItems. For example, with
     * lastUnreadIndex 2 and such items at positions 0 and 2 with ids 7 and 9, it returns "7,9" and
     * queues two items. With -1 or an empty list it returns an empty string.
     */
    public String getUnReadIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, false, 3, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Both bounds are needed because lastUnreadIndex may point past the end of the current
        // list.
        for (int i = 0; i < commonObservableList.size() && i <= lastUnreadIndex; i++) {
            NoticeViewModel tempViewModel = null;
            if (commonObservableList.get(i) instanceof NoticeViewModel) {
                tempViewModel = (NoticeViewModel) commonObservableList.get(i);
            }
            if (tempViewModel != null) {
                ToolsBean.ToolsInnerBean item = tempViewModel.entity.get();
                // Items whose entity is null or whose read state is not 1 are left out.
                if (item != null && item.getReadState() == 1) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(item.getId());
                    pendingReadItems.add(tempViewModel);
                }
            }
        }
        return stringBuilder.toString();
    }

    @SuppressLint("CheckResult")
    public void repliesToolsList() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 2, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Observable<TimeBasicResponse> observable = null;
        //清空第一页，可能有未读消息,进行接口调用
        if (commonPageIndex == 1) {
            if (lastUnreadIndex >= 0) {
                String ids = getUnReadIds();
                if (!TextUtils.isEmpty(ids)) {
                    observable = model.cleanNotice(MessageNoticeHelper.getIndexId(4), ids);
                } else {
                    observable = Observable.just(new TimeBasicResponse());
                }
            } else {
                observable = Observable.just(new TimeBasicResponse());
            }
        } else {
            observable = Observable.just(new TimeBasicResponse());
        }
        if (commonPageIndex == 1) {
            lastReplyId = "";
        }
        // flatMap ignores the upstream value, so the page is fetched once cleanNotice or the
        // placeholder emits, whatever its success flag; an error from cleanNotice skips the fetch
        // and goes to the error handler.
        observable
                .flatMap((Function<TimeBasicResponse, ObservableSource<TimeBasicResponse<ToolsBean>>>) basicResponse -> model.getSubToolsList(commonPageIndex, pageSize, lastReplyId, informationBundle == null ? "" : informationBundle.getSenderId(), informationBundle == null ? "" : informationBundle.getSenderType(), informationBundle == null ? false : informationBundle.isLoadSenderName()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> !commonObservableList.isEmpty()))
                .doOnSubscribe(disposable -> {
                    // The loading state is shown only while the list has no items.
                    if (NullChecker.isEmpty(commonObservableList)) {
                        updatePageState(PageStatePacket.loading());
                    }
                })
                .subscribe(response -> {
                    //dismiss dialog
                    dismissDialog();
                    // Queued items are marked read before the success check, so they change even
                    // when the page response is not a success.
                    for (NoticeViewModel pending : pendingReadItems) {
                        pending.read();
                    }
                    pendingReadItems.clear();
                    updatePageState(PageStatePacket.content());
                    if (response.isSuccess()) {

                        // The old list is cleared only here, after new data has arrived, so it
                        // stays in place while the request runs.
                        if (commonPageIndex == 1) {
                            lastUnreadIndex = -1;
                            getUC().getFinishRefreshing().call();
                            commonObservableList.clear();
                            pageIndexEvent.setValue(1);
                            ignoreHistoryEvent.setValue(response.getData().getIgnoreHistory());
                            // Once a sender name is received, the bundle stops asking for it on
                            // later requests.
                            if (!TextUtils.isEmpty(response.getData().getSenderName())) {
                                senderNameEvent.setValue(response.getData().getSenderName());
                                if (informationBundle != null) {
                                    informationBundle.setLoadSenderName(false);
                                }
                            }
                        }


                        List<ToolsBean.ToolsInnerBean> data = response.getData().getList();

                        if (data != null && !data.isEmpty()) {
                            for (ToolsBean.ToolsInnerBean toolsInnerBean : data) {
                                MultiItemViewModel itemViewModel = new NoticeViewModel(this, toolsInnerBean);
                                itemViewModel.multiItemType("TOOL_RECEIVED_content");
                                commonObservableList.add(itemViewModel);
                            }
                            lastReplyId = data.get(data.size() - 1).getId();
                        }
                        // A hasNext of 0 means there are no more pages, and a null hasNext counts
                        // as more; footer_nothing2 is used only when ignoreHistory is true.
                        CommunityPostHelper.commonEmptyItem(this, commonObservableList,
                                new String[]{"TOOL_RECEIVED_content"},
                                response.getData().getHasNext() != null && response.getData().getHasNext() == 0,
                                response.getData().getIgnoreHistory() != null && response.getData().getIgnoreHistory() ?
                                        BaseApplication.getInstance().getString(R.string.footer_nothing2) : BaseApplication.getInstance().getString(R.string.footer_nothing));
                        getUC().getFinishLoadMore().setValue(response.getData().getHasNext() != null && response.getData().getHasNext() == 0);
                    } else {
                        onCommonListError(null);
                    }
                }, throwable -> {
                    // On error the queued items are dropped without being marked read, and
                    // lastUnreadIndex keeps its value for the next refresh.
                    pendingReadItems.clear();
                    onCommonListError(throwable);
                });
    }
}

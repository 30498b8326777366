/*
 * Loads a paged list of received notices from InfoRepository and exposes it as item view models in
 * an observable list for a bound RecyclerView. A refresh first sends the ids of unread items the
 * user has scrolled past to cleanNotice, and only once that emits does getSubLikeList fetch the
 * page; the queued items are marked read locally when a list response arrives. The commands, the
 * request and its two callbacks share loadMode, pageIndex, lastVisiblePosition and
 * pendingReadItems, so each command must set mode and page before it starts a request.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import androidx.databinding.ObservableList;
import unnamed.TextGifHelper;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.RepliesReceivedItemViewModel;
import unnamed.MessageNoticeHelper;
import androidx.annotation.NonNull;

public class ReceivedLikeViewModel extends BaseViewModel<InfoRepository> {

    /**
     * Mode values: the commands set loadMode before each request, and the success and error
     * handlers read it to decide between replacing the list and appending to it.
     */
    private static final String REFRESH_MODE = "refresh";
    private static final String LOAD_MODE = "load";
    private String loadMode = REFRESH_MODE;
    /**
     * Sent as the page size to getSubLikeList on every request.
     */
    private final int pageSize = 20;
    /**
     * Passed unchanged as the third argument of getSubLikeList; nothing in this class changes it.
     */
    public int cursor = 0;
    /**
     * One-based page number, reset to 1 on refresh and incremented on load more; handlerError
     * decrements it after a failed load more, so retrying asks for the same page again.
     */
    private int pageIndex = 1;

    //最后一个可见条目
    public int lastVisiblePosition = -1;
    /**
     * Filled by getUnReadIds and drained by the success callback; handlerError clears it, so a
     * failed request leaves those items unread locally.
     */
    private final List<RepliesReceivedItemViewModel> pendingReadItems = new ArrayList<>();
    /**
     * Shared with every item view model created below and cleared in onDestroy.
     */
    public final TextGifHelper disposables = new TextGifHelper();
    /**
     * Holds the list request subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();

    /************************** 控件绑定事件，UI交互 ****************************/
    //刷新事件
    public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();
    //是否加载完成，没有更多数据
    public SingleLiveEvent<Boolean> noMoreData = new SingleLiveEvent<>();

    //是否滚动到顶部
    public SingleLiveEvent<Integer> scrollToTopEvent = new SingleLiveEvent<>();
    //是否忽略历史记录，涉及到空页面的展示逻辑
    public SingleLiveEvent<Boolean> ignoreHistoryState = new SingleLiveEvent<>();

    //刷新监听
    public BindingCommand retryCommand;
    //加载更多监听
    public BindingCommand loadMoreCommand;

    //点击返回事件执行部分
    public BindingCommand finishCommand;

    //给RecyclerView添加ObservableList
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(MessageNoticeHelper.itemBinder);


    /**
     * Builds the commands; retry and load more set loadMode and pageIndex before calling
     * repliesReceivedList because that method and its callbacks read both.
     */
    public ReceivedLikeViewModel(@NonNull Application application, InfoRepository model) {
        super(application, model);

        //重试点击事件
        retryCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                loadMode = REFRESH_MODE;
                pageIndex = 1;
                repliesReceivedList();
            }
        });
        loadMoreCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                loadMode = LOAD_MODE;
                pageIndex++;
                repliesReceivedList();
            }
        });
        finishCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                finish();
            }
        });
    }


    @Override
    public void errorRetry() {
        // A retry from the base class becomes a full refresh from page 1.
        retryCommand.execute();
    }

    /**
     * Collects the merged notice ids of items at positions 0..lastVisiblePosition whose read state
     * is 1, joins them with commas, and queues each one to be marked read locally once the
     * clear-notice call has gone through. For example,
     * lastVisiblePosition 2 with items 0 and 2 unread gives "<ids of 0>,<ids of 2>". Returns ""
     * when nothing qualifies.
     */
    public String getUnReadIds() {
        StringBuilder unReadId = new StringBuilder();
        // Stops at the first index past lastVisiblePosition; with the initial value of -1 nothing
        // is collected and the result is "".
        for (int i = 0; i < items.size(); i++) {
            if (i <= lastVisiblePosition) {
                MultiItemViewModel viewModel = items.get(i);
                RepliesReceivedItemViewModel itemViewModel = null;
                if (items.get(i) instanceof RepliesReceivedItemViewModel) {
                    itemViewModel = (RepliesReceivedItemViewModel) viewModel;
                }
                if (itemViewModel != null) {
                    RepliesReceivedBean.NoticeVosBean bean = itemViewModel.notice.get();
                    if (bean != null && bean.getReadState() == 1) {
                        if (unReadId.length() > 0) {
                            unReadId.append(",");
                        }
                        unReadId.append(bean.getUploadMergeNoticeIds());
                        pendingReadItems.add(itemViewModel);
                    }
                }
            } else {
                break;
            }
        }
        return unReadId.toString();
    }

    /**
     * Also called with null when a response is not successful; null fails the ResponseThrowable
     * check, so no toast is shown for that case.
     */
    public void handlerError(Throwable exception) {
        //关闭对话框
        dismissDialog();
        pendingReadItems.clear();
        //结束刷新
        if (REFRESH_MODE.equals(loadMode)) {
            refreshEvent.call();
        } else {
            // Example: a load more for page 3 fails, pageIndex goes back to 2, and the next load
            // more asks for page 3 again.
            pageIndex--;
            noMoreData.setValue(false);
        }
        //没有数据时异常显示
        if (items.isEmpty()) {
            // With nothing on screen the whole page switches to its error state; otherwise the
            // list stays and only a ResponseThrowable message is toasted.
            updatePageState(PageStatePacket.error());
        } else {
            if (exception instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) exception).message);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clearAll();
        listDisposables.clear();
    }

    @SuppressLint("CheckResult")
    public void repliesReceivedList() {
        Observable<TimeBasicResponse> unReadObservable;
        // Unread clearing happens only on refresh and only once some position has been recorded as
        // visible; load more never clears notices.
        if (REFRESH_MODE.equals(loadMode) && lastVisiblePosition >= 0) {
            String unReadIds = getUnReadIds();
            if (!TextUtils.isEmpty(unReadIds)) {
                unReadObservable = model.cleanNotice(MessageNoticeHelper.getIndexId(2), unReadIds);
            } else {
                // A dummy response lets the flatMap below fetch the list without a clear-notice
                // call; its content is ignored.
                unReadObservable = Observable.just(new TimeBasicResponse());
            }
        } else {
            unReadObservable = Observable.just(new TimeBasicResponse());
        }
        // flatMap starts the list request only after the clear-notice call emits; if that call
        // fails the list is not fetched and handlerError runs.
        listDisposables.add(unReadObservable.flatMap(new Function<TimeBasicResponse, ObservableSource<TimeBasicResponse<RepliesReceivedBean>>>() {
            @Override
            public ObservableSource<TimeBasicResponse<RepliesReceivedBean>> apply(TimeBasicResponse timeBasicResponse) {
                return model.getSubLikeList(pageIndex, pageSize, cursor);
            }
        })
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(t -> !items.isEmpty()))
                .doOnSubscribe(disposable -> {
                    // The loading state is shown only for an empty list, so a refresh over
                    // existing rows keeps them visible.
                    if (items.isEmpty()) {
                        updatePageState(PageStatePacket.loading());
                    }
                })
                .subscribe(response -> {
                    dismissDialog();
                    // Queued items are marked read as soon as a response arrives, before its
                    // success flag is checked.
                    for (RepliesReceivedItemViewModel pending : pendingReadItems) {
                        pending.read();
                    }
                    pendingReadItems.clear();
                    updatePageState(PageStatePacket.content());
                    if (response.isSuccess()) {
                        // A refresh resets lastVisiblePosition to -1 and empties the list, so the
                        // next refresh only collects positions seen after this load.
                        if (REFRESH_MODE.equals(loadMode)) {
                            //重置最后一次可见条目
                            lastVisiblePosition = -1;

                            //结束刷新
                            refreshEvent.call();
                            items.clear();

                            //滚动到顶部
                            scrollToTopEvent.setValue(1);
                            ignoreHistoryState.setValue(response.getData().getIgnoreHistory());
                        }
                        List<RepliesReceivedBean.NoticeVosBean> noticeVos = response.getData().getNoticeVos();
                        if (noticeVos != null && !noticeVos.isEmpty()) {
                            for (RepliesReceivedBean.NoticeVosBean noticeVosBean : noticeVos) {
                                // items.size() is read before the add, so each new item gets its
                                // own index; the first item after a refresh gets 0.
                                RepliesReceivedItemViewModel itemViewModel = new RepliesReceivedItemViewModel(this, 2
                                        , noticeVosBean, disposables, getLifecycleProvider(), items.size());
                                itemViewModel.multiItemType("MultiRecycleType_INFORMATION_CONTENT");
                                items.add(itemViewModel);
                            }
                        }
                        // A null hasNext counts as more pages, and a null ignoreHistory selects
                        // footer_nothing rather than footer_nothing2.
                        CommunityPostHelper.commonEmptyItem(this
                                , items
                                , new String[]{"MultiRecycleType_INFORMATION_CONTENT"}
                                , response.getData().getHasNext() != null && response.getData().getHasNext() == 0
                                , response.getData().getIgnoreHistory() != null && response.getData().getIgnoreHistory() ? BaseApplication.getInstance().getString(R.string.footer_nothing2) : BaseApplication.getInstance().getString(R.string.footer_nothing));

                        // True only when hasNext is exactly 0.
                        noMoreData.setValue(response.getData().getHasNext() != null && response.getData().getHasNext() == 0);
                    } else {
                        handlerError(null);
                    }
                }, this::handlerError));
    }
}

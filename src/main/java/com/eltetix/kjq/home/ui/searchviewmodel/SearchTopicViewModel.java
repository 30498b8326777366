/*
 * Runs a paged topic search and turns each page into item view models in items. requestNetWork
 * stores the keyword and gameId, so the refresh, load-more and retry paths can re-issue the same
 * query. loadMode decides whether a successful page replaces or extends items, and handlerError
 * undoes the page step of a failed load-more. uiEvents tells the view when to stop the refresh or
 * load-more indicators and which topic to open.
 */
package com.eltetix.kjq.home.ui.searchviewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.TopicItemBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import unnamed.BdcEventTracker;
import unnamed.CommunityPostHelper;
import unnamed.TopicResultItemViewModel;
import unnamed.TopicTagItem;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import androidx.annotation.NonNull;

public class SearchTopicViewModel extends BaseViewModel<HomeRepository> {
    private static final String REFRESH_TAG = "refresh";
    private static final String LOAD_TAG = "load";
    /**
     * A returned page shorter than this counts as the last page.
     */
    private final int pageSize = 20;
    public String keyword;
    public int page = 1;
    /**
     * Set by the commands and errorRetry before each request, then read by the success and error
     * callbacks to choose between replace and append.
     */
    public String loadMode = REFRESH_TAG;
    public TopicUiEvents uiEvents = new TopicUiEvents();
    public Integer gameId = null;
    /**
     * A one-shot flag: when true, the next request shows no loading dialog, and doOnSubscribe
     * resets it to false.
     */
    public boolean skipDialog = false;
    public ObservableList<MultiItemViewModel> items;
    public ItemBinding<MultiItemViewModel> itemBinding;
    public static final String ITEM_TOPIC_TYPE = "ITEM_TOPIC";
    //下拉刷新
    public BindingCommand refreshCommand;
    //加载更多
    public BindingCommand loadMoreCommand;

    public SearchTopicViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
        items = new ObservableArrayList<>();
        // Chooses the row layout from the item type. ITEM_TOPIC items use item_topic_new_big,
        // "post_empty" items use item_post_empty, and any other type gets no layout set here.
        itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                if (PatchProxy.proxy(new Object[]{itemBinding, Integer.valueOf(position), item}, this, false, 1,
                        new Class[]{ItemBinding.class, int.class, MultiItemViewModel.class}, void.class).isSupported) {
                    return;
                }
                String type = (String) item.getItemType();
                if (ITEM_TOPIC_TYPE.equals(type)) {
                    itemBinding.set(15, R.layout.item_topic_new_big);
                } else if ("post_empty".equals(type)) {
                    itemBinding.set(15, R.layout.item_post_empty);
                }
            }
        });

        refreshCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
                loadMode = REFRESH_TAG;
                // Refresh restarts from the first page.
                page = 1;
                skipDialog = true;
                requestNetWork(keyword, gameId);
            }
        });
        //加载更多
        loadMoreCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
                loadMode = LOAD_TAG;
                // The page advances before the request. If the request fails, handlerError steps
                // it back, so page 3 becomes 4 and then returns to 3 and the next load-more asks
                // for page 4 again.
                page++;
                skipDialog = true;
                requestNetWork(keyword, gameId);
            }
        });
    }


    @SuppressLint("CheckResult")
    public void requestNetWork(String keyword, Integer gameId) {
        if (PatchProxy.proxy(new Object[]{keyword, gameId}, this, false, 1, new Class[]{String.class, Integer.class},
                void.class).isSupported) {
            return;
        }
        // The query is saved here, so this must be called once with a keyword before the commands
        // can reuse it.
        this.keyword = keyword;
        this.gameId = gameId;
        model.searchTopic(gameId, keyword, page, pageSize)
                .doOnSubscribe((Disposable disposable) -> {
                        if (skipDialog) {
                            skipDialog = false;
                        } else {
                            showDialog(Utils.getContext().getString(R.string.str_loading));
                        }
                    })
                .subscribe(response-> {
                            dismissDialog();
                            updatePageState(PageStatePacket.content());
                            if (response.isSuccess()) {
                                // On refresh, old results are cleared only after a successful
                                // response, so a failed refresh keeps them visible.
                                if (REFRESH_TAG.equals(loadMode)) {
                                    uiEvents.refreshEvent.call();
                                    items.clear();
                                }
                                List<TopicItemBean> list = response.getData();
                                if(!NullChecker.isEmpty(list)) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if(list.get(i) != null) {
                                            // items.size() gives a running position across pages:
                                            // page 1 yields 0 to 19 and page 2 starts at 20. Null
                                            // entries are skipped without using a position.
                                            MultiItemViewModel itemViewModel = new TopicResultItemViewModel(this, list.get(i),"主动搜索", items.size());
                                            itemViewModel.multiItemType(ITEM_TOPIC_TYPE);
                                            items.add(itemViewModel);
                                        }
                                    }
                                }
                                //空视图
                                CommunityPostHelper.commonEmptyItem(this, items, new String[]{SearchTopicViewModel.ITEM_TOPIC_TYPE}, list == null || list.size() < pageSize);
                                uiEvents.finishLoadMoreEvent.setValue(list == null || list.size() < pageSize);
                            } else {
                                // A non-success response is handled like a failure with no
                                // throwable, so no toast is shown.
                                handlerError(null);
                            }
                        }
                        , this::handlerError);
    }

    public void handlerError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, false, 3, new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        dismissDialog();
        // Refresh only ends the refresh indicator. Load-more undoes its page increment and reports
        // that more may still load.
        if (REFRESH_TAG.equals(loadMode)) {
            uiEvents.refreshEvent.call();
        } else {
            page--;
            uiEvents.finishLoadMoreEvent.setValue(false);
        }
        // With nothing loaded the whole page switches to its error state. Otherwise the list stays
        // and a ResponseThrowable message is shown as a toast.
        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }
    }

    //跳转到话题列表
    public void clickItem(TopicItemBean v) {
        if (PatchProxy.proxy(new Object[]{v}, this, false, 2, new Class[]{TopicItemBean.class}, void.class).isSupported) {
            return;
        }
        // A null item is ignored. Otherwise the topic id goes to the view for navigation, and the
        // click is reported with the item wrapped as a one-element list.
        if (v == null)return;
        uiEvents.topicIdEvent.setValue(v.getTopicId());
       BdcEventTracker.topicClick(TopicTagItem.createOneList(v), null, "主动搜索");
    }


    @Override
    public void errorRetry() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // Retry starts over from page 1 in refresh mode and, with skipDialog false, shows the
        // loading dialog.
        super.errorRetry();
        loadMode = REFRESH_TAG;
        page = 1;
        skipDialog = false;
        requestNetWork(keyword, gameId);
    }

    /**
     * One-shot events the view observes: the end of a refresh, the end of a load-more with a flag
     * saying there is no more data, and a topic id to open.
     */
    public class TopicUiEvents {
        //下拉刷新
        public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();
        //加载完更多
        public SingleLiveEvent<Boolean> finishLoadMoreEvent = new SingleLiveEvent<>();
        //跳转到话题列表
        public SingleLiveEvent<String> topicIdEvent = new SingleLiveEvent<>();
    }
}

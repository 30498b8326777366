/*
 * Runs a paged wiki search for a game and opens a wiki entry when one is tapped. requestNetWork
 * stores the query, so the refresh, load-more and retry paths reuse it. On refresh, a first
 * non-empty page gets a header row followed by one row per entry. Later pages only append rows.
 * jumpToWikiUrl records the click and lets PostLinkProcessor handle the link. If the processor
 * returns true, the URL is resolved and opened in WebViewShareActivity.
 */
package com.eltetix.kjq.home.ui.searchviewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.SearchWikiBean;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

import java.util.List;

import unnamed.BdcEventTracker;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.PostLinkProcessor;
import unnamed.SearchWikiItemViewModel;
import unnamed.SearchWikiTopItemViewModel;
import unnamed.SingleLiveEvent;

public class SearchWikiViewModel extends BaseViewModel<HomeRepository> {

    //刷新tag
    public static final String REFRESH_TAG = "refresh";
    //加载更多tag
    private static final String LOAD_TAG = "load";
    //当前第几页
    public int pageNum = 1;
    //分页加载的条数
    private final int pageSize = 20;
    //判断是刷新还是加载
    public String loadMode = REFRESH_TAG;

    public String keyword;
    /**
     * Null means no game filter was set. String concatenation then yields the text "null" wherever
     * the id is passed as a string.
     */
    public Integer gameId = null;
    public SearchWikiUiEvents uiEvents = new SearchWikiUiEvents();
    public boolean silentLoad = false;

    /**
     * Events the list view observes to stop its refresh or load-more indicators.
     */
    public class SearchWikiUiEvents{
        //刷新结束
        public SingleLiveEvent<Integer> wikiEvent = new SingleLiveEvent<>();

        //加载更多结束，true表示没有更多数据
        public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    }

    public SearchWikiViewModel(@NonNull Application application, HomeRepository model){
        super(application, model);
    }

    @Override
    public void errorRetry() {
        super.errorRetry();
        loadMode = REFRESH_TAG;
        pageNum = 1;
        // Unlike refresh, retry leaves silentLoad false, so the loading dialog appears while page
        // 1 reloads.
        silentLoad = false;
        requestNetWork(keyword,gameId);
    }

    //展示条目
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();


    /**
     * Three row types map to layouts; any other type gets no binding from this callback.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {

        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            String itemType = (String) item.getItemType();
            if ("wikiTop".equals(itemType)) {
                itemBinding.set(15, R.layout.item_wiki_search);
            } else if ("wiki".equals(itemType)) {
                itemBinding.set(15, R.layout.item_inner_wiki_search);
            }else if ("post_empty".equals(itemType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    });

    //刷新
    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadMode = REFRESH_TAG;
            pageNum = 1;
            silentLoad = true;
            requestNetWork(keyword, gameId);
        }
    });

    //加载更多
    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadMode = LOAD_TAG;
            // handlerError lowers this again if the request fails, so the same page is requested
            // on the next load-more.
            pageNum = pageNum + 1;
            silentLoad = true;
            requestNetWork(keyword, gameId);
        }
    });

    public void handlerError(Throwable throwable){
        dismissDialog();
        if (REFRESH_TAG.equals(loadMode)) {
            uiEvents.wikiEvent.call();
        } else {
            // A failed load-more reports "more data may exist" so the view can try again.
            pageNum = pageNum - 1;
            uiEvents.loadingEvent.setValue(false);
        }
        // With an empty list the whole page switches to the error state; otherwise the rows stay
        // and only a server message is toasted.
        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else if (throwable instanceof ResponseThrowable) {
            ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    }

    @SuppressLint("CheckResult")
    public void requestNetWork(String keyword, Integer gameId) {
        this.keyword = keyword;
        // Stored before the request so later refresh and load-more calls repeat this query.
        this.gameId = gameId;

        model.searchWiki(gameId, keyword, pageNum, pageSize)
                .doOnSubscribe(disposable -> {
                    if (silentLoad) {
                        silentLoad = false;
                    }else{
                        showDialog(Utils.getContext().getString(R.string.str_loading));
                    }
                })
                .subscribe(res -> {
                        dismissDialog();
                        updatePageState(PageStatePacket.content());
                        // Content state is set first; handlerError(null) can still switch to error
                        // if the list is empty.
                        if(res.isSuccess()){
                            if(REFRESH_TAG.equals(loadMode)){
                                uiEvents.wikiEvent.call();
                                items.clear();
                            }
                            List<SearchWikiBean> list = res.getData();
                            if(!NullChecker.isEmpty(list)){
                                // The header row is added only on refresh and only when the page
                                // has entries, so it appears once, at the top.
                                if(REFRESH_TAG.equals(loadMode)){
                                    MultiItemViewModel topItem = new SearchWikiTopItemViewModel(gameId+"",this,false);
                                    topItem.multiItemType("wikiTop");
                                    items.add(topItem);
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    // Null entries are skipped but still count in the list size
                                    // used below.
                                    if(list.get(i) == null){
                                        continue;
                                    }
                                    SearchWikiItemViewModel searchWikiItemViewModel = new SearchWikiItemViewModel(
                                            gameId+"",this, list.get(i),
                                            false);
                                    searchWikiItemViewModel.multiItemType("wiki");
                                    items.add(searchWikiItemViewModel);
                                }
                            }
                            // The flag is true for a short page, for example 12 entries with
                            // pageSize 20; the header and wiki types are passed to
                            // commonEmptyItem.
                            CommunityPostHelper.commonEmptyItem(this,items,new String[]{"wikiTop","wiki"},NullChecker.listSize(list)<pageSize);
                            // A short page means no more data: 20 entries gives false, 12 gives
                            // true.
                            uiEvents.loadingEvent.setValue(NullChecker.listSize(list)<pageSize);
                        }else{
                            handlerError(null);
                        }
                    }
                    , this::handlerError);

    }

    public void jumpToWikiUrl(SearchWikiBean wikiBean) {
        if (wikiBean == null) {
            return;
        }
        // The click is recorded before the link check, so it is counted even when no page is
        // opened.
        BdcEventTracker.wikiClick("" + gameId, wikiBean.getCatalogue());
        PostLinkProcessor processor = new PostLinkProcessor(AppManager.getAppManager().getTopActivity(), 22,"");
        // When start returns false, the method stops and no web page is opened.
        if (!processor.start(wikiBean.getLinkUrl())) {
            return;
        }

        // addSubscribe holds this subscription. The pair's first value becomes the page URL and
        // its second becomes the title; errors are only logged.
        addSubscribe(SDKUtil.checkJumpToWebSdkUrl(wikiBean.getLinkUrl(),"")
                .subscribe(pair -> {
                    Activity activity = AppManager.getAppManager().getTopActivity();
                    // No activity is on top, so nothing is opened.
                    if (activity == null) return;
                    Intent intent = new Intent(activity, WebViewShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", pair.first);
                    bundle.putString("title", pair.second);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }, CrashUtil::logError));
    }
}

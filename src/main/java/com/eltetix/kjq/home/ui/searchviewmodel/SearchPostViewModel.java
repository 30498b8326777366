/*
 * Drives the post search result list, whose tab value picks between a joined request that also
 * returns wiki entries (tab 0) and a post-only request for the other tabs. Pull-to-refresh,
 * load-more and error retry all set `loadType` and `page`, then call `requestNetWork`; each
 * success feeds `updateItems`, which rebuilds or extends `items` through the shared
 * `PostListManager`, and each failure goes through `errorConsumer`. Bus messages registered in the
 * constructor keep the list in step with removals, follows, likes, detail edits and filter changes
 * made elsewhere. The three filter lists mirror `sortType`, `postType` and `searchTime`, which are
 * sent with every request. Single-shot events in `UIChangeEvents` report refresh, paging and
 * clicks back to the view.
 */
package com.eltetix.kjq.home.ui.searchviewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.SearchFilterBean;
import com.eltetix.kjq.home.entity.SearchFilterItemBean;
import com.eltetix.kjq.home.entity.SearchPostBean;
import com.eltetix.kjq.home.entity.SearchWikiBean;
import com.eltetix.kjq.profile.entity.RemovePostBean;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.BdcEventTracker;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.CommunityPostHelper;
import unnamed.ContentViewModel;
import unnamed.ImageContentViewModel;
import unnamed.EventKeys;
import unnamed.Messenger;
import unnamed.PostItemViewModel;
import unnamed.PostListManager;
import unnamed.PostLinkProcessor;
import unnamed.SearchFilterItemViewModel;
import unnamed.SearchWikiItemViewModel;
import unnamed.SearchWikiTopItemViewModel;
import unnamed.SingleLiveEvent;
import unnamed.TextGifHelper;
import kotlin.jvm.functions.Function1;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import kotlin.jvm.functions.Function2;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import androidx.annotation.NonNull;

/**
 * Owns the list state for one search screen; the field initializers below the constructor still
 * run before its body, so `postListManager`, `items` and the filter lists already exist when
 * `setDefault` and the bus callbacks use them.
 */
public class SearchPostViewModel extends BaseViewModel<HomeRepository> {

    /**
     * One-based page index sent to the server; refresh and retry reset it to 1, load-more adds one
     * and a failed load-more takes that step back.
     */
    public int page = 1;
    /**
     * Either REFRESH or LOAD; decides whether a response replaces the list or appends to it, and
     * which finish event the view gets.
     */
    public String loadType = REFRESH;
    /**
     * Cleared by the result tab whenever it starts a search from page 1.
     */
    public boolean loadEnd = false;
    public static final String REFRESH = "refresh";
    private static final String LOAD = "load";
    private static final String SEARCH_TYPE_1 = "search_type_1";
    private static final String SEARCH_TYPE_2 = "search_type_2";
    /**
     * Reset to -1 by `resetSearch` together with the tracking maps and `lastCount`.
     */
    public int lastPosition = -1;

    public UIChangeEvents uiEvents = new UIChangeEvents();

    /**
     * Both maps are keyed by post id and cleared on every refreshed search, so entries never carry
     * over from one result set to the next.
     */
    public final HashMap<Long, String> trackedPostIds = new HashMap<>();
    public final HashMap<Long, String> trackedTypes = new HashMap<>();
    /**
     * Set by `setClickItemSendMsg` to the list index of the clicked post; left unchanged when no
     * matching post is found.
     */
    public int clickedIndex = 0;
    public int lastCount = 0;

    /**
     * Remembered by `requestNetWork` so refresh, load-more and retry repeat the same query without
     * being passed it again.
     */
    public String keyword = "";
    public Integer gameId = null;
    /**
     * Read once by the next request's subscribe hook and then cleared; true hides the loading
     * dialog for that single request.
     */
    public boolean silentRequest = false;

    /**
     * 0 selects the joined search, any other value is passed to the post-only search as its tab
     * argument.
     */
    public int searchTab=0;

    public String tag;

    /**
     * Set by `onClickMore` before the more-menu event fires, so a menu action can find the post it
     * was opened for.
     */
    public long clickedPostId = 0;
    /**
     * Events the view observes; each is a `SingleLiveEvent`, so a value is delivered for one
     * occurrence only.
     */
    public class UIChangeEvents {
        public SingleLiveEvent<Integer> finishRefresh = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> refreshSuccess = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> resetTab = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> loadFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> clickPostId = new SingleLiveEvent<>();
        public SingleLiveEvent<MultiItemBean> clickItem = new SingleLiveEvent<>();
        public SingleLiveEvent<MultiItemBean> moreClick = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> hasLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> voteClick=new SingleLiveEvent<>();
        public SingleLiveEvent<String> refreshRequest =new SingleLiveEvent<>();
        public SingleLiveEvent<ToolContentRespTopList> topListChanged =new SingleLiveEvent<>();
    }


    public SearchPostViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
        // Fills the three filter lists with their defaults before any callback can match against
        // them.
        setDefault();
        Messenger.getDefault().register(this, "REMOVE_POST_BY_ADMIN", RemovePostBean.class, new BindingConsumer<RemovePostBean>() {
            @Override
            public void call(RemovePostBean removePostBean) {
                CrashUtil.safeInvoke(() -> {
                    // Admin removals are applied to the list unless their way value equals 2003; a
                    // null message is ignored.
                    if (removePostBean != null && !Objects.equals(removePostBean.getWay(), 2003)) {
                        postListManager.removePostId(removePostBean.getPostId());
                    }
                });
            }

        });

        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            @Override
            public void call(FollowBean followBean) {
                CrashUtil.safeInvoke(() -> {
                    // Hands the follow change to every post item in the list so each one can
                    // update itself; other item kinds are skipped.
                    if (NullChecker.isEmpty(items))
                        return;
                    for (int i = 0; i < items.size(); i++) {
                        MultiItemViewModel item = items.get(i);
                        if (item instanceof PostItemViewModel) {
                            ((PostItemViewModel) item).followAction(followBean);
                        }
                    }
                });
            }
        });

        Messenger.getDefault().register(this, EventKeys.LIKE_ACTION, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike actionLike) {

                if (actionLike == null)
                    return;
                // Only likes of type 1 are applied, and only while the list has items to update.
                if (actionLike.likeType != 1 || NullChecker.isEmpty(items))
                    return;
                postListManager.likeAction(actionLike);
            }
        });
        Messenger.getDefault().register(this, EventKeys.POST_DETAIL_UPDATE, new BindingConsumer<PostDetailResponse.PostDetailBean>() {
            @Override
            public void call(PostDetailResponse.PostDetailBean d) {
                if (d == null)
                    return;
                // Passes an edited post to the list manager so the matching row can show the new
                // detail.
                postListManager.refreshDetail(d);
            }
        });


        Messenger.getDefault().register(
                this, EventKeys.SEARCH_FILTER_ITEM_SELECT,
                new BindingConsumer<SearchFilterItemBean>() {
                    @Override
                    public void call(SearchFilterItemBean selectedItem) {
                        if (selectedItem == null)
                            return;

                        // Marks as checked only the entry whose bean equals the selected one and
                        // unchecks all others in the same list; an empty list is left alone.
                        Function1<ObservableList, Boolean> timeSelectListener = p -> {
                            if (NullChecker.isEmpty(p)) {
                                return true;
                            }
                            Iterator<SearchFilterItemViewModel> iterator = p.iterator();
                            while (iterator.hasNext()) {
                                SearchFilterItemViewModel next = iterator.next();
                                next.checked.set(Objects.equals(selectedItem, next.bean));
                            }
                            return true;
                        };

                        // Filter type 0 is sort, 1 is post type, 2 is time, matching the first
                        // argument of each `SearchFilterItemBean` built in `setDefault`; other
                        // types change no list but still ask for a refresh.
                        if (selectedItem.type == 0)
                            timeSelectListener.invoke(sortFilters);
                        else if (selectedItem.type == 1)
                            timeSelectListener.invoke(postTypeFilters);
                        else if (selectedItem.type == 2)
                            timeSelectListener.invoke(timeFilters);
                        uiEvents.refreshRequest.setValue(REFRESH);
                    }
                }
        );

        Messenger.getDefault().register(
                this, EventKeys.SEARCH_FILTER_CHANGE,
                new BindingConsumer<SearchFilterBean>() {
                    @Override
                    public void call(SearchFilterBean filter) {
                        if (filter == null)
                            return;
                        // Skips the work when the incoming filter matches the current sort, post
                        // type and time, so an unchanged filter causes no second request.
                        if (Objects.equals(filter, new SearchFilterBean(sortType, postType, searchTime)))
                            return;
                        // Checks an entry when its bean param equals the wanted value; a null
                        // value matches the entries whose param is null, so an unset post type or
                        // time checks the first entry of that list.
                        Function2<ObservableList, Object, Boolean> timeSelectListener = (p, selectItem) -> {
                            if (NullChecker.isEmpty(p)) {
                                return true;
                            }
                            Iterator<SearchFilterItemViewModel> iterator = p.iterator();
                            while (iterator.hasNext()) {
                                SearchFilterItemViewModel next = iterator.next();
                                if (next.bean == null)
                                    continue;
                                next.checked.set(Objects.equals(selectItem, next.bean.param));
                            }
                            return true;
                        };

                        // Example: a filter with sort 3, post type 2 and time null checks the
                        // third sort entry, the third post type entry and the first time entry,
                        // and unchecks the rest.
                        timeSelectListener.invoke(sortFilters, filter.searchSort);
                        timeSelectListener.invoke(postTypeFilters, filter.postType);
                        timeSelectListener.invoke(timeFilters, filter.searchTime);
                        // The fields are updated after the check marks and before the refresh
                        // request, so the request it triggers sends the new values.
                        sortType = filter.searchSort;
                        postType = filter.postType;
                        searchTime = filter.searchTime;
                        uiEvents.refreshRequest.setValue(REFRESH);
                    }
                }
        );

    }


    /**
     * Sort value sent with each request; 1 matches the first sort entry checked by default, and
     * `updateItems` turns it into a label stored on each post.
     */
    public int sortType = 1;
    /**
     * Null means no time limit; otherwise the day count taken from the time filter's param (1, 3,
     * 7 or 30).
     */
    public Integer searchTime = null;
    /**
     * Null means every post type; otherwise 1 or 2, taken from the post type filter's param.
     */
    public Integer postType = null;

    public TextGifHelper textGifHelper = new TextGifHelper();
    private PostListManager postListManager = new PostListManager();
    /**
     * Refers to the manager's own list, so the manager's adds and removals and the direct
     * `items.add` calls in `updateItems` change the same list the view binds.
     */
    public ObservableList<MultiItemViewModel> items = postListManager.items;
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(

            new OnItemBind<MultiItemViewModel>() {
                @Override
                public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                    // Every kind binds its item to variable id 15 and only the layout differs; a
                    // type not named here gets no layout set by this method.
                    String type = (String) item.getItemType();
                    if ("text".equals(type)) {
                        itemBinding.set(15, R.layout.off_item_text);
                    } else if ("oneverimg".equals(type)) {
                        itemBinding.set(15, R.layout.off_item_onever_img);
                    } else if ("twoimg".equals(type)) {
                        itemBinding.set(15, R.layout.off_item_two_img);
                    } else if ("post_empty".equals(type)) {
                        itemBinding.set(15, R.layout.item_post_empty);
                    } else if ("wikiTop".equals(type)) {
                        itemBinding.set(15, R.layout.item_wiki_search);
                    } else if ("wiki".equals(type)) {
                        itemBinding.set(15, R.layout.item_inner_wiki_search);
                    } else if (SEARCH_TYPE_1.equals(type)) {
                        itemBinding.set(15, R.layout.item_search_type_1);
                    } else if (SEARCH_TYPE_2.equals(type)) {
                        itemBinding.set(15, R.layout.item_search_type_2);
                    }
                }
            }
    );

    public ObservableList<SearchFilterItemViewModel> sortFilters = new ObservableArrayList<>();
    public ObservableList<SearchFilterItemViewModel> postTypeFilters = new ObservableArrayList<>();
    public ObservableList<SearchFilterItemViewModel> timeFilters = new ObservableArrayList<>();

    public ItemBinding<SearchFilterItemViewModel> filterItemBinding = ItemBinding.of(15, R.layout.item_filter_search);

    /**
     * Shared by both search requests and also called with null when the server answers without
     * success.
     */
    private final Consumer<Throwable> errorConsumer = throwable -> {
        CrashUtil.logError(throwable);
        dismissDialog();
        if (REFRESH.equals(loadType)) {
            uiEvents.finishRefresh.call();
        } else {
            // Undoes the step taken by load-more: a failed load of page 3 leaves `page` at 2, so
            // the next load-more asks for page 3 again.
            page--;
            uiEvents.loadFinished.setValue(false);
        }
        // An empty list shows the full error page; a list that already has content keeps it and
        // only shows the server message as a toast.
        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else {
            if (throwable instanceof ResponseThrowable)
                ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    };

    /**
     * Builds each filter list with its first entry checked; the bean's first number is the filter
     * type and the second is the value sent to the server, null for the unrestricted entry.
     */
    private void setDefault() {
        sortFilters.clear();
        sortFilters.add(new SearchFilterItemViewModel(this, "综合", true, new SearchFilterItemBean(0, 1)));
        sortFilters.add(new SearchFilterItemViewModel(this, "最多点赞", false, new SearchFilterItemBean(0, 2)));
        sortFilters.add(new SearchFilterItemViewModel(this, "最多收藏", false, new SearchFilterItemBean(0, 3)));
        sortFilters.add(new SearchFilterItemViewModel(this, "新发布", false, new SearchFilterItemBean(0, 4)));

        postTypeFilters.clear();
        postTypeFilters.add(new SearchFilterItemViewModel(this, "全部", true, new SearchFilterItemBean(1, null)));
        postTypeFilters.add(new SearchFilterItemViewModel(this, "长图文", false, new SearchFilterItemBean(1, 1)));
        postTypeFilters.add(new SearchFilterItemViewModel(this, "视频", false, new SearchFilterItemBean(1, 2)));

        timeFilters.clear();
        timeFilters.add(new SearchFilterItemViewModel(this, "全部", true, new SearchFilterItemBean(2, null)));
        timeFilters.add(new SearchFilterItemViewModel(this, "1天内", false, new SearchFilterItemBean(2, 1)));
        timeFilters.add(new SearchFilterItemViewModel(this, "3天内", false, new SearchFilterItemBean(2, 3)));
        timeFilters.add(new SearchFilterItemViewModel(this, "7天内", false, new SearchFilterItemBean(2, 7)));
        timeFilters.add(new SearchFilterItemViewModel(this, "30天内", false, new SearchFilterItemBean(2, 30)));
    }

    /**
     * Pull-to-refresh starts over from page 1 without the loading dialog, because the view already
     * shows its own refresh indicator.
     */
    public BindingCommand refreshCommand = new BindingCommand(
            new BindingAction() {
                @Override
                public void call() {
                    loadType = REFRESH;
                    page = 1;
                    silentRequest = true;
                    requestNetWork(keyword, gameId);
                }
            }
    );
    /**
     * Asks for the next page with the current keyword, game and filters, again without the loading
     * dialog.
     */
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadType = LOAD;
            page++;
            silentRequest = true;
            requestNetWork(keyword, gameId);
        }
    });

    @Override
    public void errorRetry() {
        loadType = REFRESH;
        page = 1;
        silentRequest = false;
        requestNetWork(keyword, gameId);
    }

    /**
     * Called after a successful response; on REFRESH it rebuilds the header items and then adds
     * posts, on LOAD it only appends posts.
     */
    public void updateItems(
            List<SearchWikiBean> wikiList,
            SearchPostBean.ToolContentResp searchTopic,
            List<HomeOffWaterResponse.PostListBean> postList,
            Boolean hasNext) {
        if (Objects.equals(loadType, REFRESH)) {
            // Clears before the header items are added, so a refresh never keeps rows from the
            // previous result set.
            postListManager.clear();
            if (searchTopic != null && !NullChecker.isEmpty(searchTopic.topList)) {
                // Only the first top entry is used; type 2 becomes a content card and type 3 an
                // image card, while any other type adds nothing.
                ToolContentRespTopList t = searchTopic.topList.get(0);
                if (Objects.equals(t.type, 2)) {
                    ContentViewModel vm = new ContentViewModel(this, t);
                    vm.multiItemType(SEARCH_TYPE_1);
                    items.add(vm);
                }
                if (Objects.equals(t.type, 3)) {
                    ImageContentViewModel vm2 = new ImageContentViewModel(this, t);
                    vm2.multiItemType(SEARCH_TYPE_2);
                    items.add(vm2);
                }
            }
            // When wiki results exist, a header row and then a single row for the first wiki entry
            // are added; the rest of the list is not shown here.
            if (!NullChecker.isEmpty(wikiList)) {
                SearchWikiTopItemViewModel top = new SearchWikiTopItemViewModel(gameId + "", this, true);
                top.multiItemType("wikiTop");
                items.add(top);
                SearchWikiBean wikiBean = wikiList.get(0);
                SearchWikiItemViewModel vm = new SearchWikiItemViewModel(gameId + "", this, wikiBean, true);
                vm.multiItemType("wiki");
                items.add(vm);
            }
        }
        if (!NullChecker.isEmpty(postList)) {
            for (int i = 0; i < postList.size(); i++) {
                HomeOffWaterResponse.PostListBean post = postList.get(i);
                // Tab 0 maps to the first label, tab 1 to the second and any other tab to the
                // third.
                post.setSearchTabStr(searchTab==0?"综合":searchTab==1?"攻略":"同人");
                String s = "综合";
                // Sort 1 keeps the first label, 2 and 3 get their own, and every other value, 4
                // included, gets the fourth; for example sort 4 sets the fourth label.
                if (sortType != 1) {
                    if (sortType == 2) {
                        s = "最多点赞";
                    }else
                    if (sortType == 3) {
                        s = "最多收藏";
                    } else {
                        s = "新发布";
                    }
                }
				post.setForumSort(s);
                // The manager builds the matching item view model for the post and adds it to
                // `items`.
                postListManager.add(this, "search", post, textGifHelper, getLifecycleProvider());


            }
        }

        // The content kinds handed to the shared empty-item helper along with the end flag.
        String[] removeType = new String[]{
                "text", "oneverimg", "twoimg",
                "wikiTop", "wiki",SEARCH_TYPE_1,SEARCH_TYPE_2
        };
        CommunityPostHelper.commonEmptyItem(
                this, items, removeType,
                hasNext != null && !hasNext
        );
        // A null `hasNext` counts as not finished, so load-more stays available; only an explicit
        // false reports the end.
        uiEvents.loadFinished.setValue(hasNext != null && !hasNext);
    }

    /**
     * Counts how many of the wiki row, the content card and the image card are in the list, each
     * counted at most once, giving 0 to 3; for example a list with a wiki row and a content card
     * gives 2.
     */
    public int getTrackDiff() {
        Function1<String, Boolean> has = p -> {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && Objects.equals(p, items.get(i).getItemType())) {
                    return true;
                }
            }
            return false;
        };
        int one = has.invoke("wiki") ? 1 : 0;
        int one2 = has.invoke(SEARCH_TYPE_1) ? 1 : 0;
        int one3= has.invoke(SEARCH_TYPE_2) ? 1 : 0;
        return one + one2+ one3;
    }

    public void resetSearch() {
        // Clears the list and all per-search tracking, then tells the view to reset its tab.
        postListManager.clear();
        lastCount = 0;
        lastPosition = -1;
        trackedTypes.clear();
        trackedPostIds.clear();
        uiEvents.resetTab.setValue(1);
    }

    public void jumpToWiki() {
        // Sends 3 on the tab-change channel so the search screen can switch tabs, and records the
        // click.
        Messenger.getDefault().send(3, "CHANGE_SEARCH_TAB");
        BdcEventTracker.searchMoreClick(gameId + "");
    }

    public void jumpToWikiUrl(SearchWikiBean wiki) {
        if (wiki != null) {
            BdcEventTracker.wikiClick(gameId + "", wiki.getCatalogue());
            // When the link processor's start call returns false the method stops here; only a
            // true result goes on to the web check.
            if (
                    !new PostLinkProcessor(AppManager.getAppManager().getTopActivity(), 22, "")
                            .start(wiki.getLinkUrl())
            ) {
                return;
            }
            // The check resolves a URL and title pair; the subscription is added to the view
            // model's set so it is kept with the others.
            addSubscribe(
                    SDKUtil.checkJumpToWebSdkUrl(wiki.getLinkUrl(), "")
                            .subscribe(
                                    pair -> {
                                        Activity top = AppManager.getAppManager().getTopActivity();
                                        // No activity is opened when there is no top activity to
                                        // start it from.
                                        if (top == null)
                                            return;
                                        Intent intent = new Intent(top, WebViewShareActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", pair.first);
                                        bundle.putString("title", pair.second);
                                        intent.putExtras(bundle);
                                        top.startActivity(intent);
                                    }
                                    , CrashUtil::logError
                            )
            );
        }
    }

    @SuppressLint("CheckResult")
    public void requestNetWork(
            String keyword,
            Integer gameId

    ) {
        // Stores the query first so paging and retry can reuse it, even when the request is routed
        // to the joined search.
        this.keyword = keyword;
        this.gameId = gameId;
        if(searchTab==0){
            requestNetWorkAll(keyword,gameId);
            return;
        }
        // Page size is fixed at 20 per request.
        model.searchPost(gameId, keyword, sortType, searchTime, postType, page, 20,searchTab)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The flag is cleared here so only the request that set it is silent; the
                        // next request shows the dialog unless the flag is set again.
                        if (silentRequest) {
                            silentRequest = false;
                        } else {
                            showDialog(Utils.getContext().getString(R.string.str_loading));
                        }
                    }
                })
                .subscribe(
                        new Consumer<TimeBasicResponse<SearchPostBean>>() {
                            @Override
                            public void accept(TimeBasicResponse<SearchPostBean> basicResponse) throws Exception {
                                // The content state is set and the refresh or load finish sent
                                // before the success check, so the view's indicators stop either
                                // way.
                                updatePageState(PageStatePacket.content());
                                dismissDialog();
                                if (REFRESH.equals(loadType)) {
                                    uiEvents.finishRefresh.call();
                                } else {
                                    uiEvents.loadFinished.setValue(false);
                                }

                                if (basicResponse.isSuccess()) {
                                    if (REFRESH.equals(loadType))
                                        resetSearch();
                                    // The post-only search carries no wiki list, so null is passed
                                    // and no wiki rows are built.
                                    updateItems(
                                            null,
                                            basicResponse.getData().getToolContentResp(),
                                            basicResponse.getData().getPostList(),
                                            basicResponse.getData().getHasNext()
                                    );
                                    if (REFRESH.equals(loadType)) {
                                        uiEvents.refreshSuccess.setValue(1);
                                    }
                                } else
                                    errorConsumer.accept(null);
                            }
                        },
                        errorConsumer
                );
    }


    @SuppressLint("CheckResult")
    public void requestNetWorkAll(
            String keyword,
            Integer gameId

    ) {
        // Uses the same filters and page size as the post-only search but returns wiki entries
        // together with the post section.
        model.searchPostJoin(gameId, keyword, sortType, searchTime, postType, page, 20)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (silentRequest) {
                            silentRequest = false;
                        } else {
                            showDialog(Utils.getContext().getString(R.string.str_loading));
                        }
                    }
                })
                .subscribe(
                        new Consumer<TimeBasicResponse<SearchPostBean>>() {
                            @Override
                            public void accept(TimeBasicResponse<SearchPostBean> basicResponse) throws Exception {
                                updatePageState(PageStatePacket.content());
                                dismissDialog();
                                if (REFRESH.equals(loadType)) {
                                    uiEvents.finishRefresh.call();
                                } else {
                                    uiEvents.loadFinished.setValue(false);
                                }

                                // A response without a post section is handled like a failure,
                                // even when it reports success.
                                if (basicResponse.isSuccess() &&
                                        basicResponse.getData().getPost() != null) {
                                    if (REFRESH.equals(loadType))
                                        resetSearch();
                                    updateItems(
                                            basicResponse.getData().getWiki(),
                                            basicResponse.getData().getToolContentResp(),
                                            basicResponse.getData().getPost().getPostList(),
                                            basicResponse.getData().getPost().getHasNext()
                                    );
                                    if (REFRESH.equals(loadType)) {
                                        uiEvents.refreshSuccess.setValue(1);
                                    }
                                } else
                                    errorConsumer.accept(null);
                            }
                        },
                        errorConsumer
                );
    }

    /**
     * Remembers the post id before firing the event, so the field is set when the observer reads
     * it.
     */
    public void onClickMore(MultiItemBean mb)
    {
        clickedPostId=mb.getPostId();
        uiEvents.moreClick.setValue(mb);
    }

    /**
     * Sends the post id, finds the index of the first post item with that id and then sends the
     * bean; any exception thrown on the way stops the method without an event.
     */
    public void setClickItemSendMsg(MultiItemBean mb) {
        try {
            uiEvents.clickPostId.setValue(mb.getPostId());
            for (int i = 0; i < items.size(); i++) {
                MultiItemViewModel model = items.get(i);
                if (model instanceof PostItemViewModel) {
                    HomeOffWaterResponse.PostListBean e = ((PostItemViewModel) model).post.get();
                    if (e == null || !Objects.equals(mb.getPostId(), e.getPostId())) {
                        continue;
                    }
                    clickedIndex = i;
                    break;
                }
            }
            uiEvents.clickItem.setValue(mb);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; then the helper releases what it holds for text and
        // animated images.
        super.onDestroy();
        textGifHelper.clearAll();
    }

    @SuppressLint("CheckResult")
    public void deletePost(long postId,int isAdmin) {
        model.deletePost(gameId, postId,isAdmin)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(
                        response -> {
                            if (response.isSuccess()) {
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.delete_success));
                                // Removing by id updates only this screen's list; other lists are
                                // not told here.
                                postListManager.removePostId(postId);
                            } else if (response.getCode() == 1701) {
                                UserCenter.getInstance().deleteGameRange(gameId + "");
                            }
                        },
                        throwable -> {
                            // Only server errors show a message; other failures end with no
                            // feedback.
                            if (throwable instanceof ResponseThrowable)
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                );
    }
    @SuppressLint("CheckResult")
    public void downPost(long postId,int isAdmin) {
        model.downPost(gameId, postId,isAdmin)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(
                        response -> {
                            if (response.isSuccess()) {
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.down_success));
                                postListManager.removePostId(postId);
                            } else if (response.getCode() == 1701) {
                                UserCenter.getInstance().deleteGameRange(gameId + "");
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ResponseThrowable)
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                );
    }
    @SuppressLint("CheckResult")
    public void movePost(long postId, String toGameId, String toForumId, String tags) {
        model.movePost(postId, gameId, toGameId, toForumId, tags)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(
                        response -> {
                            if (response.isSuccess()) {
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.move_success));
                                CommunityPostHelper.movePost(items, postId, toGameId, toForumId);
                            } else if (response.getCode() == 1701) {
                                UserCenter.getInstance().deleteGameRange(gameId + "");
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ResponseThrowable)
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                );
    }
	@SuppressLint("CheckResult")
    public void deletePost(long postId) {
		model.delete(1, postId)
			.compose(RxUtils.schedulersTransformer()) //线程调度
			.compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					showDialog(Utils.getContext().getString(R.string.str_loading));
				}
			})
			.subscribe(
                new Consumer<TimeBasicResponse>() {
                    @Override
                    public void accept(TimeBasicResponse list) throws Exception {
                        dismissDialog();
                        if (list.isSuccess()) {
							postListManager.removePostId(postId);
							ToastUtils.showText(Utils.getContext().getString(R.string.str_delete_success));
						}
                    }
                },
                new Consumer<Throwable>() {
                    @Override
					public void accept(Throwable throwable) throws Exception {
						// The dialog is closed before the message, so it never stays open after a
						// failed delete.
						dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
					}
				}
                );
    }
}

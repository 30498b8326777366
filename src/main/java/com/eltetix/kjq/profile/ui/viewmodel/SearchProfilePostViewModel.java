/*
 * Drives a paged list of posts found by keyword search in one user's published or collected posts,
 * and the moderation actions that can be taken on them. A request goes out through requestNetWork,
 * and its result arrives in responseConsumer. On success the list is cleared if this was a
 * refresh, then the posts are appended by appendPosts. On failure handlerError rolls back the
 * page. The items live in a PostListManager whose items list is exposed to binding as
 * displayItems. Messenger subscriptions keep those items in step with removals, follows, likes and
 * detail refreshes made elsewhere.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.SearchPostBean;
import com.eltetix.kjq.profile.entity.RemovePostBean;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.BdcEventTracker;
import unnamed.CommunityPostHelper;
import unnamed.EventKeys;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.PostItemViewModel;
import unnamed.PostListManager;
import unnamed.SingleLiveEvent;
import unnamed.TextGifHelper;

/**
 * The loadType and page fields must be set together before requestNetWork, because the shared
 * response and error handlers read them back to decide whether to clear the list or roll back the
 * page.
 */
public class SearchProfilePostViewModel extends BaseViewModel<HomeRepository> {
    /**
     * The loadType value for appending the next page; only loadMoreCommand sets it.
     */
    private static final String MODE_LOAD = "load";
    /**
     * The loadType value for reloading page 1 and clearing the list; the constructor,
     * refreshCommand and errorRetry all set this literal.
     */
    public static final String MODE_REFRESH = "refresh";
    /**
     * Index in displayItems of the post last matched by setClickItemSendMsg.
     */
    public int clickPosition;
    /**
     * Game of the post whose menu was last opened by onClickMore; deletePost, downPost and
     * movePost send it to the server, so onClickMore must run first.
     */
    private int gameId;
    /**
     * Passed to every item created in appendPosts and cleared in onDestroy, so it outlives
     * individual refreshes.
     */
    public final TextGifHelper disposableManager;
    public String loadType;

    public BindingCommand loadMoreCommand;
    /**
     * Owns the list items; displayItems is the same list object, so adds and removes made here
     * show up in the bound view.
     */
    private final PostListManager postAdapter;
    /**
     * Number of posts asked for per request; it is fixed at 20.
     */
    private final int pageSize;
    /**
     * One-based page number sent with each search; handlerError steps it back after a failed load.
     */
    public int page;
    /**
     * Cleared on each successful refresh.
     */
    public final HashMap<Long, String> postTitleMap;

    public BindingCommand refreshCommand;
    /**
     * A single handler shared by both search endpoints in requestNetWork.
     */
    public final Consumer<TimeBasicResponse<SearchPostBean>> responseConsumer;

    public long selectedPostId;

    public UiEvents uiEvents;
    public ItemBinding<MultiItemViewModel> itemBinding;
    public ObservableList<MultiItemViewModel> displayItems;
    public String keyword;
    public String userId;
    public int searchType;
    /**
     * Reset to -1 whenever a refresh succeeds.
     */
    public int anchorIndex;

    /**
     * One-shot events the view observes; each is set or called from the handlers below.
     */
    public class UiEvents {
        public SingleLiveEvent<Integer> refreshFinishEvent = new SingleLiveEvent();
        public SingleLiveEvent<Integer> pageResetEvent = new SingleLiveEvent();
        public SingleLiveEvent<Integer> pageNumberEvent = new SingleLiveEvent();
        public SingleLiveEvent<Boolean> hasNoMoreEvent = new SingleLiveEvent();
        public SingleLiveEvent<Long> likedPostIdEvent = new SingleLiveEvent();
        public SingleLiveEvent<MultiItemBean> moreMenuEvent = new SingleLiveEvent();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> voteEvent = new SingleLiveEvent();

        public UiEvents() {
        }
    }

    /**
     * Sets the initial state as page 1 in refresh mode with searchType 0, which means user posts.
     * The list and its binding are wired up first, and then the four Messenger subscriptions tied
     * to this instance are registered.
     */
    public SearchProfilePostViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
        this.pageSize = 20;
        this.page = 1;
        this.loadType = "refresh";
        this.uiEvents = new UiEvents();
        this.keyword = "";
        this.userId = "";
        this.searchType = 0;
        this.anchorIndex = -1;
        this.postTitleMap = new HashMap();
        this.selectedPostId = 0;
        this.clickPosition = 0;
        this.disposableManager = new TextGifHelper();
        this.postAdapter = new PostListManager();
        this.displayItems = this.postAdapter.items;
        // Chooses a layout per item from its type string, always for binding variable 15; a type
        // not listed here gets no layout set by this callback.
        this.itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
            public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                // When the PatchProxy call reports isSupported, the method returns at once and
                // none of its body runs; the same guard opens most methods below.
                if (PatchProxy.proxy(new Object[]{itemBinding, new Integer(position), item}, this, false, 1, new Class[]{ItemBinding.class, Integer.TYPE, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                String type = (String) item.getItemType();
                if ("text".equals(type)) {
                    itemBinding.set(15, R.layout.off_item_text);
                } else if ("oneverimg".equals(type)) {
                    itemBinding.set(15, R.layout.off_item_onever_img);
                } else if ("twoimg".equals(type)) {
                    itemBinding.set(15, R.layout.off_item_two_img);
                } else if ("post_empty".equals(type)) {
                    itemBinding.set(15, R.layout.item_post_empty);
                }
            }
        });
        // Always dismisses the loading dialog and shows content first, so a non-success response
        // still leaves the page out of its loading state before handlerError(null) runs.
        this.responseConsumer = new Consumer<TimeBasicResponse<SearchPostBean>>() {
            public void accept(TimeBasicResponse<SearchPostBean> response) {
                SearchProfilePostViewModel.this.dismissDialog();
                SearchProfilePostViewModel.this.updatePageState(PageStatePacket.content());
                if (response.isSuccess()) {
                    // For a refresh, old items, page counters and the title map are cleared before
                    // appending, so page 1 replaces the list instead of adding to it.
                    if (SearchProfilePostViewModel.MODE_REFRESH.equals(SearchProfilePostViewModel.this.loadType)) {
                        SearchProfilePostViewModel.this.uiEvents.refreshFinishEvent.call();
                        SearchProfilePostViewModel.this.displayItems.clear();
                        SearchProfilePostViewModel.this.postAdapter.clear();
                        SearchProfilePostViewModel.this.anchorIndex = -1;
                        SearchProfilePostViewModel.this.uiEvents.pageNumberEvent.setValue(Integer.valueOf(1));
                        SearchProfilePostViewModel.this.postTitleMap.clear();
                        SearchProfilePostViewModel.this.uiEvents.pageResetEvent.setValue(Integer.valueOf(1));
                    }
                    SearchProfilePostViewModel.this.appendPosts(response.getData().getPostList(), response.getData().getHasNext());
                    return;
                }
                // A server-side failure passes null, so handlerError treats it like a failure with
                // no message to toast.
                SearchProfilePostViewModel.this.handlerError(null);
            }
        };
        // Restarts from page 1 in refresh mode, so the response replaces the whole list.
        this.refreshCommand = new BindingCommand(new BindingAction() {
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SearchProfilePostViewModel.this.loadType = "refresh";
                SearchProfilePostViewModel.this.page = 1;
                SearchProfilePostViewModel.this.requestNetWork();
            }
        });
        // Advances the page before the request; for example, if page 3 becomes 4 and the request
        // fails, handlerError returns it to 3.
        this.loadMoreCommand = new BindingCommand(new BindingAction() {
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SearchProfilePostViewModel.this.loadType = SearchProfilePostViewModel.MODE_LOAD;
                SearchProfilePostViewModel.this.page = SearchProfilePostViewModel.this.page + 1;
                SearchProfilePostViewModel.this.requestNetWork();
            }
        });
        // Removes the named post from the list unless its way value is 2003; a null bean is
        // ignored, and CrashUtil.safeInvoke wraps the work.
        Messenger.getDefault().register(this, "REMOVE_POST_BY_ADMIN", RemovePostBean.class, new BindingConsumer<RemovePostBean>() {
            @Override
            public void call(RemovePostBean repostPosition) {
                if (PatchProxy.proxy(new Object[]{repostPosition}, this, false, 1, new Class[]{RemovePostBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(() -> {
                    if (repostPosition != null && !Objects.equals(Integer.valueOf(repostPosition.getWay()), Integer.valueOf(2003)))
                        postAdapter.removePostId(repostPosition.getPostId());
                });
            }
        });
        // Passes each follow change to every PostItemViewModel in the list, and other item types
        // are skipped.
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            public void call(FollowBean followBean) {
                if (PatchProxy.proxy(new Object[]{followBean}, this, false, 1, new Class[]{FollowBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(() -> {
                    if (NullChecker.isEmpty(displayItems))
                        return;
                    for (int i = 0; i < displayItems.size(); ++i) {
                        MultiItemViewModel vm = displayItems.get(i);
                        if (vm instanceof PostItemViewModel) {
                            ((PostItemViewModel) vm).followAction(followBean);
                        }
                    }

                });
            }
        });
        // Only likes with likeType 1 are passed to the list manager.
        Messenger.getDefault().register(this, EventKeys.ACTION_LIKE, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike actionLike) {
                if (PatchProxy.proxy(new Object[]{actionLike}, this, false, 1, new Class[]{ActionLike.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionLike != null && actionLike.likeType == 1) {
                    getPostAdapter(SearchProfilePostViewModel.this).likeAction(actionLike);
                }
            }
        });
        // Passes an updated post detail to the list manager, and a null bean is ignored.
        Messenger.getDefault().register(this, EventKeys.POST_DETAIL_REFRESH, new BindingConsumer<PostDetailResponse.PostDetailBean>() {
            @Override
            public void call(PostDetailResponse.PostDetailBean postDetailBean) {
                if (PatchProxy.proxy(new Object[]{postDetailBean}, this, false, 1, new Class[]{PostDetailResponse.PostDetailBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (postDetailBean == null)
                    return;
                getPostAdapter(SearchProfilePostViewModel.this).refreshDetail(postDetailBean);
            }
        });
    }

    /**
     * Static accessor the anonymous callbacks use to reach the private postAdapter.
     */
    public static PostListManager getPostAdapter(SearchProfilePostViewModel viewModel) {
        return viewModel.postAdapter;
    }

    /**
     * Adds each post with the source tag "profile_search", then lets CommunityPostHelper manage
     * the empty placeholder over the three post item types. A null or empty list adds nothing but
     * still updates the placeholder and the no-more flag.
     */
    public void appendPosts(List<HomeOffWaterResponse.PostListBean> posts, Boolean hasNext) {
        if (PatchProxy.proxy(new Object[]{posts, hasNext}, this, false, 7, new Class[]{List.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!NullChecker.isEmpty(posts)) {
            for (int i = 0; i < posts.size(); ++i) {
                this.postAdapter.add(this, "profile_search", posts.get(i), this.disposableManager, getLifecycleProvider());
            }
        }
        // The end-of-data flag is true only when hasNext is a non-null false; for example, hasNext
        // null gives false, the same as a true hasNext.
        CommunityPostHelper.commonEmptyItem(this, this.displayItems, new String[]{"text", "oneverimg", "twoimg"}, hasNext != null && !hasNext.booleanValue(), "\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u5185\u5bb9\uff0c\u8bf7\u66f4\u6362\u641c\u7d22\u8bcd\u8bd5\u8bd5");
        SingleLiveEvent singleLiveEvent = this.uiEvents.hasNoMoreEvent;
        // The same flag tells the view whether to stop offering further loads.
        singleLiveEvent.setValue(hasNext != null && !hasNext.booleanValue());
    }

    /**
     * Moderation delete for the selected post's gameId with a cause code. On success a toast is
     * shown and the post is removed from the list. Response code 1701 drops that game id, as a
     * string, from UserCenter. A ResponseThrowable error shows its message.
     */
    @SuppressLint({"CheckResult"})
    public void deletePost(long postId, int cause) {
        if (PatchProxy.proxy(new Object[]{new Long(postId), new Integer(cause)}, this, false, 9, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.model.deletePost(this.gameId, postId, cause).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) {
            }
        }).subscribe(new Consumer<TimeBasicResponse>() {
            public void accept(TimeBasicResponse response) {
                if (response.isSuccess()) {
                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.delete_success));
                    SearchProfilePostViewModel.this.postAdapter.removePostId(postId);
                } else if (response.getCode() == 1701) {
                    UserCenter.getInstance().deleteGameRange("" + SearchProfilePostViewModel.this.gameId);
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public void downPost(long postId, int cause) {
        if (PatchProxy.proxy(new Object[]{new Long(postId), new Integer(cause)}, this, false, 8, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.model.downPost(this.gameId, postId, cause).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) {
            }
        }).subscribe(new Consumer<TimeBasicResponse>() {
            public void accept(TimeBasicResponse response) {
                if (response.isSuccess()) {
                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.down_success));
                    SearchProfilePostViewModel.this.postAdapter.removePostId(postId);
                } else if (response.getCode() == 1701) {
                    UserCenter.getInstance().deleteGameRange("" + SearchProfilePostViewModel.this.gameId);
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }
        });
    }

    /**
     * Retries from scratch as a refresh of page 1 after the base class handles the retry.
     */
    public void errorRetry() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.errorRetry();
        this.loadType = "refresh";
        this.page = 1;
        requestNetWork();
    }

    /**
     * Shared failure path for both a thrown error and a non-success response, with null in the
     * latter case. It stops the dialog and refresh indicator, and it shows the error page only
     * when the list is empty. Otherwise it toasts the message of a ResponseThrowable.
     */
    public void handlerError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, false, 5, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.logError(throwable);
        dismissDialog();
        // Undoes the increment made by loadMoreCommand; page 1 is never taken below 1.
        if (this.page > 1) {
            this.page--;
        }
        if (MODE_REFRESH.equals(this.loadType)) {
            this.uiEvents.refreshFinishEvent.call();
        } else {
            // Resets the no-more flag so a failed load-more can be tried again.
            this.uiEvents.hasNoMoreEvent.setValue(Boolean.valueOf(false));
        }
        if (this.displayItems.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else if (throwable instanceof ResponseThrowable) {
            ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    }

    @SuppressLint({"CheckResult"})
    public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
        if (PatchProxy.proxy(new Object[]{new Long(postId), toGameId, toForumId, newTopicIds}, this, false, 10, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.model.movePost(postId, this.gameId, toGameId, toForumId, newTopicIds).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) {
            }
        }).subscribe(new Consumer<TimeBasicResponse>() {
            public void accept(TimeBasicResponse response) {
                if (response.isSuccess()) {
                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.move_success));
                    CommunityPostHelper.movePost(displayItems, postId, toGameId, toForumId);
                } else if (response.getCode() == 1701) {
                    UserCenter.getInstance().deleteGameRange("" + SearchProfilePostViewModel.this.gameId);
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }
        });
    }

    /**
     * Records the post and game the next moderation call will act on, then asks the view to show
     * the menu.
     */
    public void onClickMore(MultiItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, false, 2, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPostId = bean.getPostId();
        this.gameId = bean.getGameId();
        this.uiEvents.moreMenuEvent.setValue(bean);
    }

    /**
     * Clears the helper shared with the items after the base teardown.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.disposableManager.clearAll();
    }

    @SuppressLint({"CheckResult"})
    public void requestNetWork() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showDialog(Utils.getContext().getString(R.string.str_loading));
        if (this.searchType == 1) {
            this.model.searchCollectPost(this.userId, this.keyword, this.page, this.pageSize).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).subscribe(this.responseConsumer, new Consumer<Throwable>() {
                public void accept(Throwable throwable) {
                    SearchProfilePostViewModel.this.handlerError(throwable);
                }
            });
            return;
        }
        this.model.searchUserPost(this.userId, this.keyword, this.page, this.pageSize).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).subscribe(this.responseConsumer, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
                SearchProfilePostViewModel.this.handlerError(throwable);
            }
        });
    }

    /**
     * Emits the clicked post id, then finds the first PostItemViewModel whose post id matches and
     * reports the click to BdcEventTracker. The first flag is true only when a token exists and
     * the current user is the profile's userId, and the label depends on whether searchType is 0.
     */
    public void setClickItemSendMsg(MultiItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, false, 1, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.uiEvents.likedPostIdEvent.setValue(Long.valueOf(bean.getPostId()));
            int i = 0;
            while (i < this.displayItems.size()) {
                if (this.displayItems.get(i) instanceof PostItemViewModel) {
                    HomeOffWaterResponse.PostListBean post = ((PostItemViewModel) this.displayItems.get(i)).post.get();
                    if (post != null && Objects.equals(bean.getPostId(), Long.valueOf(post.getPostId()))) {
                        this.clickPosition = i;
                        // The position reported is one-based; for example, a match at index 2 is
                        // sent as 3.
                        BdcEventTracker.profileSearchResultClick(!TextUtils.isEmpty(UserCenter.getInstance().getToken()) && Objects.equals(UserCenter.getInstance().getUserId(), this.userId), post, this.keyword, this.clickPosition + 1, this.searchType == 0 ? "\u53d1\u5e03" : "\u6536\u85cf");
                        return;
                    }
                }
                i++;
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint({"CheckResult"})
    public void deletePost(long postId) {
        if (PatchProxy.proxy(new Object[]{new Long(postId)}, this, false, 11, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.model.delete(1, Long.valueOf(postId)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                if (PatchProxy.proxy(new Object[]{disposable}, this, false, 1, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchProfilePostViewModel.this.showDialog(Utils.getContext().getString(R.string.str_loading));
            }
        }).subscribe(new Consumer<TimeBasicResponse>() {
            public void accept(TimeBasicResponse listTimeBasicResponse) throws Exception {
                if (PatchProxy.proxy(new Object[]{listTimeBasicResponse}, this, false, 1, new Class[]{TimeBasicResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchProfilePostViewModel.this.dismissDialog();
                if (listTimeBasicResponse.isSuccess()) {
                    getPostAdapter(SearchProfilePostViewModel.this).removePostId(postId);
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_delete_success));
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, false, 1, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchProfilePostViewModel.this.dismissDialog();
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }
        });
    }
}

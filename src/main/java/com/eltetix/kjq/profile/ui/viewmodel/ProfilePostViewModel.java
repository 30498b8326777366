/*
 * Backs a profile screen's list of a user's posts or collected items. It loads the list page by
 * page from ProfileRepository and turns each page into item view models in one bindable list.
 * loadPost picks the endpoint from searchType; its response handler clears the list on page 1,
 * then appends items through initMultiPostList or shows the privacy placeholder through hide, and
 * onError rolls paging back. pageIndex is shared state: refresh, retry and the POST_TO_TOP event
 * reset it to 1, and load-more advances it. Messenger events and the delete, sink, move and
 * collect actions edit the shown list in place.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.profile.entity.ProfileLoadResponse;
import com.eltetix.kjq.profile.entity.RemovePostBean;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.BlockUtil;
import unnamed.CommunityPostHelper;
import unnamed.EmptyItemViewModel;
import unnamed.EventKeys;
import unnamed.HomeOffWaterItemViewModel;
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
 * Each method first asks PatchProxy whether a replacement handles the call, and returns without
 * running its own body when the result is supported.
 */
public class ProfilePostViewModel extends BaseViewModel<ProfileRepository> {
    public ProfilePostViewModel(
            @NonNull Application application, ProfileRepository model) {
        super(application, model);

        // items takes the same list object that postItems.items holds at this point, so clear, add
        // and remove calls made through postItems show up in the list bound to the UI, next to the
        // items added to it directly.
        items = postItems.items;

        itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                if (PatchProxy.proxy(new Object[]{itemBinding, new Integer(position), item}, this, false, 1, new Class[]{ItemBinding.class, int.class, MultiItemViewModel.class}, void.class).isSupported) {
                    return;
                }

                // Picks the row layout from the item's type string; a type not listed here gets no
                // layout set by this call.
                String multiType = (String) item.getItemType();
                if ("text".equals(multiType)) {
                    itemBinding.set(15, R.layout.off_item_text);
                } else if ("oneverimg".equals(multiType)) {
                    itemBinding.set(15, R.layout.off_item_onever_img);
                } else if ("twoimg".equals(multiType)) {
                    itemBinding.set(15, R.layout.off_item_two_img);
                } else if ("cleancollect".equals(multiType)) {
                    itemBinding.set(15, R.layout.off_item_clean_collect);
                } else if ("post_empty".equals(multiType)) {
                    itemBinding.set(15, R.layout.item_post_empty);
                }
            }
        });

        loadMoreCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The page number moves forward before the request is made, so loadPost always
                // fetches the page after the last one that loaded.
                pageIndex++;
                loadPost();
            }
        });
        // Refresh resets to page 1 before loading, so the response handler in loadPost clears the
        // old rows and fires refreshDone; refreshSignal is sent after the request has been
        // started.
        refreshCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                pageIndex = 1;
                loadPost();
                uiEvents.refreshSignal.call();
            }
        });

        // Removes a post from the shown list when this event names it, unless the bean is null or
        // its way equals 2003; safeInvoke wraps the work.
        Messenger.getDefault().register(this, "REMOVE_POST_BY_ADMIN", RemovePostBean.class, new BindingConsumer<RemovePostBean>() {
            @Override
            public void call(RemovePostBean repostPosition) {
                if (PatchProxy.proxy(new Object[]{repostPosition}, this, false, 1, new Class[]{RemovePostBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(() -> {
                    if (repostPosition == null) return;
                    if (Objects.equals(repostPosition.getWay(), 2003)) return;
                    postItems.removePostId(repostPosition.getPostId());
                });
            }
        });

        // Reloads from page 1 on the main thread, so a post moved to the top appears in its new
        // place once the first page comes back.
        Messenger.getDefault().register(this, "POST_TO_TOP", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean flag) {
                if (PatchProxy.proxy(new Object[]{flag}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                CrashUtil.safeInvokeInMain(()->{
                    pageIndex = 1;
                    loadPost();
                });
            }
        });

        // Passes the follow change to every PostItemViewModel in the list, so each one can update
        // its own state; other item kinds, such as the empty or cleaned-up rows, are skipped.
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class,
                new BindingConsumer<FollowBean>() {
                    @Override
                    public void call(FollowBean followBean) {
                        if (PatchProxy.proxy(new Object[]{followBean}, this, false, 1, new Class[]{FollowBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CrashUtil.safeInvoke(() -> {

                            if (NullChecker.isEmpty(items)) {
                                return;
                            }
                            for (int i = 0; i < items.size(); i++) {
                                MultiItemViewModel item = items.get(i);
                                if (item instanceof PostItemViewModel) {
                                    ((PostItemViewModel) item).followAction(followBean);
                                }
                            }
                        });
                    }
                });

        Messenger.getDefault().register(this, EventKeys.ACTION_LIKE, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike actionLike) {
                if (PatchProxy.proxy(new Object[]{actionLike}, this, false, 1, new Class[]{ActionLike.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionLike == null) return;
                // Only like events of type 1 reach the post list; other types, a null event, or an
                // empty list are ignored.
                if (actionLike.likeType != 1) return;
                if (NullChecker.isEmpty(items)) return;
                postItems.likeAction(actionLike);
            }
        });

        Messenger.getDefault().register(this,
                EventKeys.POST_DETAIL_CHANGED,
                new BindingConsumer<PostDetailResponse.PostDetailBean>() {
                    @Override
                    public void call(PostDetailResponse.PostDetailBean postDetailBean) {
                        if (PatchProxy.proxy(new Object[]{postDetailBean}, this, false, 1, new Class[]{PostDetailResponse.PostDetailBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (postDetailBean == null) {
                            return;
                        }
                        // Hands the changed detail to postItems, which updates the matching row; a
                        // null bean is dropped first.
                        postItems.refreshDetail(postDetailBean);
                    }
                });
    }

    /**
     * Set by onClickMore together with clickPostId, so that observers of moreItem can read which
     * item was tapped.
     */
    public MultiItemBean clickedItem;
    /**
     * collectId and collectType are the values requestCollect sends; they must be set before it is
     * called.
     */
    public Long collectId;
    public String collectType;
    public int gameId;
    public String targetUserId = null;
    /**
     * Chooses the endpoint in loadPost: 2 loads collectList, any other value loads getMinePost.
     */
    public int searchType = 1;
    /**
     * One-based page number of the page last requested; loadMoreCommand raises it before loading,
     * and onError lowers it again after a failed later page.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;

    /**
     * One-shot events for the screen: refreshDone and firstPageLoaded follow page-1 loads,
     * hasNoMore follows each load's end-of-list result, and the rest relay taps on items.
     */
    public class PostUiEvents {
        public SingleLiveEvent<Integer> refreshDone = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> firstPageLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> hasNoMore = new SingleLiveEvent<>();
        public SingleLiveEvent<MultiItemBean> sendMsgItem = new SingleLiveEvent<>();
        public SingleLiveEvent<MultiItemBean> moreItem = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> voteClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshSignal = new SingleLiveEvent<>();
    }

    public PostUiEvents uiEvents = new PostUiEvents();
    public long clickPostId = 0;
    /**
     * Passed to each post added through postItems.add and cleared in onDestroy.
     */
    public final TextGifHelper disposables = new TextGifHelper();
    private static final String cleanCollectType = "cleancollect";
    private final PostListManager postItems = new PostListManager();
    public ObservableList<MultiItemViewModel> items;
    public ItemBinding<MultiItemViewModel> itemBinding;

    /**
     * Shows the privacy placeholder: postItems.clear runs first, so the empty item ends up as the
     * only row when the list is the one postItems holds.
     */
    private void hide() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        postItems.clear();
        EmptyItemViewModel emptyItemViewModel = new EmptyItemViewModel(this, BaseApplication.getInstance().getString(R.string.str_privacy_protect));
        emptyItemViewModel.multiItemType("post_empty");
        items.add(emptyItemViewModel);
    }

    /**
     * Appends one page of posts; null beans and post ids for which BlockUtil.isBlack is true are
     * skipped without adding anything.
     */
    private void initMultiPostList(List<HomeOffWaterResponse.PostListBean> resultBeans, boolean hasNoMoreData) {
        if (PatchProxy.proxy(new Object[]{resultBeans, new Byte(hasNoMoreData ? (byte) 1 : (byte) 0)}, this, false, 6, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (resultBeans != null) {
            for (int i = 0; i < resultBeans.size(); i++) {
                HomeOffWaterResponse.PostListBean bean = resultBeans.get(i);
                if (bean == null)
                    continue;
                if (BlockUtil.isBlack(bean.getPostId())) {
                    continue;
                }
                // posts with status 1, 2 or 4 are shown as cleaned-up placeholders
                if (bean.getPostStatus() == 1 || bean.getPostStatus() == 2 || bean.getPostStatus() == 4) {
                    // The last argument is true only when targetUserId equals the signed-in user's
                    // id, telling the placeholder whether the profile is the viewer's own.
                    HomeOffWaterItemViewModel cleanPostItemVM = new HomeOffWaterItemViewModel(this,
                            bean,
                            Objects.equals(targetUserId, UserCenter.getInstance().getUserId()));
                    cleanPostItemVM.multiItemType("cleancollect");
                    cleanPostItemVM.setProfileViewModel(this);
                    items.add(cleanPostItemVM);
                } else {
                    // The profile's user id is stored on the bean before postItems builds the row
                    // from it.
                    bean.setLocalViewUserId(targetUserId);
                    postItems.add(this, "mine", bean, disposables, getLifecycleProvider());
                }
            }
        }
        // Runs after every page, even an empty or null one, with the four list-row types and the
        // end-of-list flag, so CommunityPostHelper can add or keep an empty item when needed.
        CommunityPostHelper.commonEmptyItem(this, items,
                new String[] {
                        "text",
                        "oneverimg",
                        "twoimg",
                        "cleancollect"
                }, hasNoMoreData);
    }

    @SuppressLint("CheckResult")
    public void deletePost(long postId, int cause) {
        if (PatchProxy.proxy(new Object[]{new Long(postId), new Integer(cause)}, this, false, 13, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Deletes with this view model's gameId and the given cause; on success the toast confirms
        // deletion and the post is removed from the list by id, and on failure only a
        // ResponseThrowable's message is shown.
        model.deletePost(gameId, postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                }).subscribe(basicResponse -> {
                    if (basicResponse.isSuccess()) {
                        ToastUtils.showText("删帖成功");
                        postItems.removePostId(postId);
                    }
                }, e -> {
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                });
    }

    /**
     * Same flow as the two-argument deletePost but calls downPost, and the success toast confirms
     * the post was sunk.
     */
    @SuppressLint("CheckResult")
    public void downPost(long postId, int cause) {
        if (PatchProxy.proxy(new Object[]{new Long(postId), new Integer(cause)}, this, false, 12, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        model.downPost(gameId, postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                }).subscribe(basicResponse -> {
                    if (basicResponse.isSuccess()) {
                        ToastUtils.showText("沉帖成功");
                        postItems.removePostId(postId);
                    }
                }, e -> {
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                });
    }

    /**
     * Shared failure path for a thrown error and for a non-success response other than 1301, which
     * passes null; dismissDialog runs first in both cases.
     */
    private void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, false, 8, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissDialog();
        // Page 1 ends the refresh. A later page rolls back the increment from loadMoreCommand: if
        // page 3 fails, pageIndex goes back to 2, and the next load-more asks for page 3 again.
        if (pageIndex == 1) {
            uiEvents.refreshDone.call();
        } else {
            uiEvents.hasNoMore.setValue(false);
            pageIndex--;
        }
        // With no posts shown, the whole page switches to the error state; with posts shown, it
        // stays and only a ResponseThrowable's message is toasted, so a null throwable gives no
        // toast.
        if (postItems.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }
    }

    /**
     * Retry from the error state starts over at page 1, the same steps as refreshCommand.
     */
    @Override
    public void errorRetry() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageIndex = 1;
        loadPost();
        uiEvents.refreshSignal.call();
    }

    /**
     * Returns the item's index in the bound list, or -1 when List.indexOf finds no match.
     */
    public int getItemPosition(MultiItemViewModel ItemViewModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ItemViewModel}, this, false, 10, new Class[]{MultiItemViewModel.class}, Integer.TYPE);
        return result.isSupported ? ((Integer) result.result) : items.indexOf(ItemViewModel);
    }

    @SuppressLint("CheckResult")
    public void loadPost() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Observable observable;
        // Captures the page this request was made for, so the handlers can compare it with
        // pageIndex when the response arrives.
        final int requestPage = pageIndex;
        if (searchType == 2)
            observable = model.collectList(targetUserId, pageIndex, pageSize, searchType);
        else
            observable = model.getMinePost(targetUserId, pageIndex, pageSize, searchType);

        // The predicate given to exceptionTransformer returns false for code 1301 and otherwise
        // whether postItems already holds items.
        observable.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> {
                    if (response.getCode() == 1301) {
                        return false;
                    }
                    return !postItems.isEmpty();
                }))
                .doOnSubscribe(disposable -> {
                    // The loading state appears only when nothing is shown yet, so a refresh over
                    // existing posts keeps them on screen.
                    if (postItems.isEmpty()) {
                        updatePageState(PageStatePacket.loading());
                    }
                }).subscribe((Consumer<TimeBasicResponse<ProfileLoadResponse>>) basicResponse -> {
                    // Drops a late response for a later page once a refresh has reset pageIndex: a
                    // page-3 response arriving after refresh has requestPage 3 and pageIndex 1, so
                    // it returns here instead of adding rows.
                    if (requestPage > 1 && pageIndex == 1) return;
                    dismissDialog();
                    updatePageState(PageStatePacket.content());
                    // A page-1 response clears the old rows before new ones are appended, even
                    // when the response itself is not a success.
                    if (pageIndex == 1) {
                        postItems.clear();
                        uiEvents.refreshDone.call();
                    }
                    if (basicResponse.isSuccess()) {
                        // hasNoMoreData is true only when hasNext is present and equals 0; a null
                        // hasNext counts as more pages to come.
                        initMultiPostList(
                                basicResponse.getData().getPostList(),
                                basicResponse.getData().getHasNext() != null && basicResponse.getData().getHasNext() == 0);
                        uiEvents.hasNoMore.setValue(basicResponse.getData().getHasNext() != null && basicResponse.getData().getHasNext() == 0);
                        if (pageIndex == 1) {
                            uiEvents.firstPageLoaded.setValue(1);
                        }
                    } else {
                        // code 1301: the user's posts are hidden for privacy
                        if (basicResponse.getCode() == 1301) {
                            hide();
                            uiEvents.hasNoMore.setValue(true);
                        } else {
                            onError(null);
                        }
                    }
                }, throwable -> {
                    // The same stale check as the success path, so a failed old later-page request
                    // cannot lower pageIndex after a refresh.
                    if (requestPage > 1 && pageIndex == 1) return;
                    onError((Throwable) throwable);
                });
    }

    @SuppressLint("CheckResult")
    public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
        if (PatchProxy.proxy(new Object[]{new Long(postId), toGameId, toForumId, newTopicIds}, this, false, 14, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.movePost(postId, gameId, toGameId, toForumId, newTopicIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(basicResponse -> {
                    if (basicResponse.isSuccess()) {
                        ToastUtils.showText("移动帖子完成");
                        // Only the target game and forum are passed on to update the row in the
                        // shown list; newTopicIds goes to the server request alone.
                        CommunityPostHelper.movePost(items, postId, toGameId, toForumId);
                    }
                }, e -> {
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                });
    }

    /**
     * Stores the tapped item and its post id before emitting moreItem, so the fields are already
     * set when observers react.
     */
    public void onClickMore(MultiItemBean multiItem) {
        if (PatchProxy.proxy(new Object[]{multiItem}, this, false, 2, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        clickedItem = multiItem;
        clickPostId = multiItem.getPostId();
        uiEvents.moreItem.setValue(multiItem);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // super.onDestroy runs first, then every entry held in disposables is cleared.
        disposables.clearAll();
    }

    @SuppressLint("CheckResult")
    public void requestCollect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, false, 11, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        model.collect(2, collectId, collectType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        // Removes by the position passed in, so that index must still point at the
                        // same row when the response arrives.
                        postItems.removeIndex(position);
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    public BindingCommand loadMoreCommand;
    public BindingCommand refreshCommand;

    /**
     * Only forwards the tapped item to sendMsgItem for the screen to act on.
     */
    public void setClickItemSendMsg(MultiItemBean multiItem) {
        if (PatchProxy.proxy(new Object[]{multiItem}, this, false, 1, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        uiEvents.sendMsgItem.setValue(multiItem);
    }

    /**
     * Sets whose list to load and which kind; call it before loadPost, which reads both fields.
     */
    public void setMsg(String userId, int type) {
        if (PatchProxy.proxy(new Object[]{userId, new Integer(type)}, this, false, 4, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        targetUserId = userId;
        searchType = type;
    }

    @SuppressLint("CheckResult")
    public void deletePost(long postId) {
        if (PatchProxy.proxy(new Object[]{new Long(postId)}, this, false, 15, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the two-argument overload, this one calls model.delete and shows a loading dialog
        // while the request runs; both success and failure dismiss it before acting on the result.
        model.delete(1, postId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, false, 1, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showDialog(Utils.getContext().getString(R.string.str_loading));
                    }
                }).subscribe(basicResponse -> {
                    dismissDialog();
                    if (basicResponse.isSuccess()) {
                        postItems.removePostId(postId);
                        ToastUtils.showText(Utils.getContext().getString(R.string.str_delete_success));
                    }
                }, e -> {
                    dismissDialog();
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                });
    }
}

/*
 * Shows a paged list of a user's comments, fetched for userId ten at a time through
 * ProfileRepository.getInstance(). A pageNo of 1 marks a refresh: the list is cleared on any
 * response and refreshFinished fires, while later pages are appended and report through
 * loadMoreFinished. Each entry becomes a NoticeItemViewModel tagged COMMENT_SEND_ITEM_TYPE, which
 * itemBinding maps to the item_mine_comment2 layout, followed by
 * CommunityPostHelper.commonEmptyItem. Response code 1301 replaces the list with a single privacy
 * notice, and failures go through onError, which chooses between the error page state and a toast.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.ProfileResponse;

import java.util.List;

import unnamed.CommunityPostHelper;
import unnamed.EmptyItemViewModel;
import unnamed.NoticeItemViewModel;
import unnamed.TextGifHelper;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import androidx.annotation.NonNull;
import io.reactivex.functions.Consumer;

/**
 * @description 评论
 */
public class CommentViewModel extends BaseViewModel<ProfileRepository> {
    /**
     * 封装一个界面发生改变的观察者
     */
    public CommentUiEvents uiEvents = new CommentUiEvents();
    //GIF工具管理类
    public final TextGifHelper disposableManager = new TextGifHelper();
    /**
     * A page with fewer rows than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;
    public static final String COMMENT_SEND_ITEM_TYPE = "COMMENT_SEND_ITEM";
    /**
     * Identifies whose comments are requested; it must be set before loadData runs.
     */
    public String userId;
    //当前页从1开始
    public int pageNo = 1;
    //给RecyclerView添加ObservableList
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList();
    //给RecyclerView添加ItemBinding
    public ItemBinding<MultiItemViewModel> itemBinding = CommunityPostHelper.itemBinding(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(@NonNull ItemBinding itemBinding, int position, MultiItemViewModel item) {
            if (PatchProxy.proxy(new Object[]{itemBinding, new Integer(position), item}, this, false, 1, new Class[]{ItemBinding.class, Integer.TYPE, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only comment rows are given item_mine_comment2 here; this callback binds no other
            // item type.
            if (COMMENT_SEND_ITEM_TYPE.equals((String) item.getItemType())) {
                itemBinding.set(15, R.layout.item_mine_comment2);
            }
        }
    });
    //上拉加载
    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            pageNo++;
            loadData();
        }
    });
    //下拉刷新
    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Reloads page 1 and asks the view to scroll to the top; the list is cleared only once
            // the response comes back.
            pageNo = 1;
            loadData();
            uiEvents.scrollToTop.call();
        }
    });


    /**
     * 封装一个界面发生改变的观察者
     */
    public class CommentUiEvents {
        //下拉刷新完成
        public SingleLiveEvent<Integer> refreshFinished = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent<Boolean> loadMoreFinished = new SingleLiveEvent<>();
        //回到顶部
        public SingleLiveEvent<Void> scrollToTop = new SingleLiveEvent<>();
    }

    public CommentViewModel(@NonNull Application application, ProfileRepository repository) {
        super(application, repository);
    }

    /**
     * Replaces every row with one empty item typed post_empty that carries the privacy-protect
     * string; used for response code 1301.
     */
    private void hide() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        items.clear();
        MultiItemViewModel model = new EmptyItemViewModel(this, BaseApplication.getInstance().getString(R.string.str_privacy_protect));
        model.multiItemType("post_empty");
        items.add(model);
    }

    private void initMultiPostList(List<ProfileResponse.NoticeVosBean> subList, boolean isEnd) {
        if (PatchProxy.proxy(new Object[]{subList, new Byte(isEnd ? (byte) 1 : (byte) 0)}, this, false, 5, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!NullChecker.isEmpty(subList)) {
            int size = items.size();
            for (int i = 0; i < subList.size(); i++) {
                // The index continues from the rows already present, so with 10 rows in the list
                // the new ones get 10 to 19.
                MultiItemViewModel model = new NoticeItemViewModel(this, subList.get(i), size + i, disposableManager, getLifecycleProvider());
                model.multiItemType(COMMENT_SEND_ITEM_TYPE);
                items.add(model);
            }
        }
        // isEnd is true when the page held fewer than PAGE_SIZE rows, and it is handed to
        // commonEmptyItem together with the comment type.
        CommunityPostHelper.commonEmptyItem(this, items, new String[]{COMMENT_SEND_ITEM_TYPE}, isEnd);
    }

    @Override
    public void errorRetry() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Retry behaves like a pull-to-refresh: back to page 1, reload, then scroll to the top.
        pageNo = 1;
        loadData();
        uiEvents.scrollToTop.call();
    }

    private void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, false, 3, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissDialog();
        // Page 1 counts as a refresh; only later pages are stepped back, so the next load-more
        // requests the same page again.
        if (pageNo == 1) {
            uiEvents.refreshFinished.call();
        } else {
            uiEvents.loadMoreFinished.setValue(false);
            pageNo--;
        }
        // With nothing on screen the whole page switches to the error state; otherwise only a
        // ResponseThrowable shows a toast, and a null throwable shows nothing.
        if (NullChecker.isEmpty(items)) {
            updatePageState(PageStatePacket.error());
        } else if (throwable instanceof ResponseThrowable) {
            ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    }

    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addSubscribe(ProfileRepository.getInstance().getMineComment(userId, pageNo, PAGE_SIZE).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(basicResponse -> {
                    if (basicResponse.getCode() == 1301) {
                        return false;
                    } else {
                        return !items.isEmpty();
                    }
                })).doOnSubscribe(disposable -> {
            // The full-page loading state appears only when the list is empty, so paging or
            // refreshing over existing rows keeps the content visible.
            if (NullChecker.isEmpty(items)) {
                updatePageState(PageStatePacket.loading());
            }
        }).subscribe((Consumer<TimeBasicResponse<ProfileResponse>>) response -> {
            dismissDialog();
            updatePageState(PageStatePacket.content());
            // Page 1 clears the list before the result is checked, so a failed first page reaches
            // onError with an empty list and ends in the error state.
            if (pageNo == 1) {
                items.clear();
                uiEvents.refreshFinished.call();
            }
            if (response.isSuccess()) {
                List<ProfileResponse.NoticeVosBean> messageList = response.getData().getNoticeVos();
                initMultiPostList(messageList, NullChecker.listSize(messageList) < PAGE_SIZE);
                // Sends true when the page held fewer than 10 rows: 10 rows gives false and 4
                // gives true.
                uiEvents.loadMoreFinished.setValue(!(NullChecker.listSize(messageList) >= PAGE_SIZE));
            } else if (response.getCode() == 1301) {
                hide();
                uiEvents.loadMoreFinished.setValue(true);
            } else {
                // Any other failing code is treated as an error with no throwable, so only the
                // indicators and the page state change.
                onError(null);
            }

        }, throwable -> onError(throwable)));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The GIF helper is cleared after the base class has run its own teardown.
        super.onDestroy();
        disposableManager.clearAll();
    }
}

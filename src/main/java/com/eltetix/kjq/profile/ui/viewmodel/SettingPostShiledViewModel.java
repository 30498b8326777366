/*
 * Loads a paged list from ProfileRepository.postListDetail and turns each entry into a
 * PostItemViewModel row in items, shown through itemBinding. The commands and errorRetry set
 * loadType and page before calling requestNetWork. A successful response replaces or appends rows,
 * and the response's hasNext field decides the end-of-data signals. Failures go to handlerError,
 * which rolls back a load-more page and picks between a toast and the error page state.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.settingPostShiledBean;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.PostItemViewModel;
import androidx.annotation.NonNull;

public class SettingPostShiledViewModel extends BaseViewModel<ProfileRepository> {



    private static final String REFRESH_MODE = "refresh";
    private static final String LOAD_MODE = "load";
    public int totalCount = 0;
    public PostUiEvents uiEvents = new PostUiEvents();
    /**
     * 1-based page number. Refresh and errorRetry reset it to 1, and load-more raises it by one
     * before the request.
     */
    public int page = 1;
    private final int pageSize = 20;

    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Maps the item type to a row layout, both bound through variable id 15. An item of any other
     * type gets no layout set here.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            final String itemType = (String) item.getItemType();
            if (ITEM_TYPE_TEXT_IMG.equals(itemType)) {
                itemBinding.set(15, R.layout.postshiled_text_item);
            } else if ("post_empty".equals(itemType)) { //empty
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    });

    /**
     * Shows the loading dialog only for the first subscribed request. Later refreshes and
     * load-mores run without it.
     */
    private boolean firstRequest = true;

    /**
     * Set by every command before requestNetWork. It chooses replace versus append on success, and
     * refresh event versus page rollback on failure.
     */
    public String loadType = REFRESH_MODE;

    public SettingPostShiledViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    private static final String ITEM_TYPE_TEXT_IMG = "textAndImg";


    /**
     * 刷新
     */
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadType = REFRESH_MODE;
            page = 1;
            requestNetWork();
        }
    });

    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadType = LOAD_MODE;
            // The page advances before the request and steps back if the request fails.
            page = page + 1;
            requestNetWork();
        }
    });

    /**
     * 关闭
     */
    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    @Override
    public void errorRetry() {
        super.errorRetry();
        this.loadType = REFRESH_MODE;
        this.page = 1;
        requestNetWork();
    }


    /**
     * Returns the row's index in items, or -1 when the row is not present, following List.indexOf.
     */
    public int getItemPosition(MultiItemViewModel itemViewModel) {
        return items.indexOf(itemViewModel);
    }


    @SuppressLint("CheckResult")
    public void requestNetWork() {
        // The third argument is fixed at 1 for every call. Only page changes between requests, and
        // pageSize stays 20.
        model.postListDetail(page, pageSize, 1).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    if (firstRequest) {
                        showDialogCanDismiss();
                        firstRequest = false;
                    }
                }).subscribe(new Consumer<TimeBasicResponse<settingPostShiledBean>>() {
            @Override
            public void accept(TimeBasicResponse<settingPostShiledBean> response) throws Exception {
                dismissDialog();
                // Content state is set before isSuccess is checked. A failed response then reaches
                // handlerError, which shows the error state only if items is empty.
                updatePageState(PageStatePacket.content());
                if (response.isSuccess()) {
                    if (REFRESH_MODE.equals(loadType)) {
                        uiEvents.refreshEvent.call();
                        // Only a refresh clears rows. A load-more appends, so page 2's rows follow
                        // page 1's.
                        items.clear();
                    }
                    List<settingPostShiledBean.PostBlockListBean> postBlockList = response.getData().getPostBlockList();
                    if (postBlockList != null && !postBlockList.isEmpty()) {
                        for (int i = 0; i < postBlockList.size(); i++) {
                            settingPostShiledBean.PostBlockListBean postBlockListBean = postBlockList.get(i);
                            final PostItemViewModel myPostItemViewModel ;
                            myPostItemViewModel  = new PostItemViewModel(SettingPostShiledViewModel.this, postBlockListBean);
                            myPostItemViewModel.multiItemType(ITEM_TYPE_TEXT_IMG);
                            items.add(myPostItemViewModel);
                        }
                    }
                    // The end of data comes from hasNext, not from the list size. Any value other
                    // than 1 counts as no next page, even when this page still returned rows.
                    CommunityPostHelper.commonEmptyItem(SettingPostShiledViewModel.this, items, new String[]{ITEM_TYPE_TEXT_IMG}, response.getData().getHasNext() != 1);
                    // Emits true for any hasNext other than 1. For example, hasNext 0 gives true
                    // and hasNext 1 gives false.
                    uiEvents.noMoreEvent.setValue(response.getData().getHasNext()==1? false : true);
                } else {
                    // Passes null, which is not a ResponseThrowable, so a failed response with
                    // rows on screen shows no toast.
                    handlerError(null);
                }
            }
        }, this::handlerError);
    }
    /**
     * Called both for a failed response and for any error emitted by the request chain. The dialog
     * is dismissed first in both cases.
     */
    public void handlerError(Throwable throwable) {
        dismissDialog();
        if (REFRESH_MODE.equals(loadType)) {
            uiEvents.refreshEvent.call();
        } else {
            // After a failed load-more, the page steps back and noMoreEvent is reset to false.
            page = page - 1;
            uiEvents.noMoreEvent.setValue(false);
        }
        // An empty list switches the page to the error state. Otherwise the rows stay and only a
        // ResponseThrowable's message is shown as a toast.
        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else if (throwable instanceof ResponseThrowable) {
            ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    }



    /**
     * Inner class, so each instance is tied to one view model. Both fields are one-shot events
     * observed by the view.
     */
    public class PostUiEvents {
        public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> noMoreEvent = new SingleLiveEvent<>();

    }
}

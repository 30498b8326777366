/*
 * Loads the black list page by page from ProfileRepository and turns each entry into a
 * HeadViewModel row in items, which the view shows through itemBinding. refreshCommand,
 * loadMoreCommand and errorRetry each set loadType and page, then call requestNetWork. Its success
 * callback either replaces or appends rows. Failures go to handlerError, which undoes the page
 * step of a load-more. The view learns each outcome through the two SingleLiveEvent fields in
 * uiEvents.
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
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.settingBlackBean;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.HeadViewModel;
import androidx.annotation.NonNull;

public class SettingBlackShiledViewModel extends BaseViewModel<ProfileRepository> {

    private static final String REFRESH_MODE = "refresh";
    private static final String LOAD_MODE = "load";

    public BlackUiEvents uiEvents = new BlackUiEvents();
    /**
     * 1-based page number sent to the server. Refresh and errorRetry reset it to 1, and load-more
     * raises it by one before requesting.
     */
    public int page = 1;
    private final int pageSize = 20;

    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Picks a row layout from the item's type string. Both layouts bind to the same variable id
     * 15, and an item of any other type gets no layout set here.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            final String itemType = (String) item.getItemType();
            if (ITEM_TYPE_BLACK.equals(itemType)) {
                itemBinding.set(15, R.layout.setting_black_shiled_item_viewmodel);
            } else if ("post_empty".equals(itemType)) { //empty
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    });

    /**
     * Makes the loading dialog appear only for the first subscribed request in this view model's
     * life; later refreshes and load-mores run without it.
     */
    private boolean firstRequest = true;

    /**
     * Decides whether a successful response replaces items or appends to them, and whether a
     * failure steps page back. Every command sets it before calling requestNetWork.
     */
    public String loadType = REFRESH_MODE;

    public SettingBlackShiledViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    public static final String ITEM_TYPE_BLACK = "ITEM_BLACK";

    /**
     * 关闭
     */
    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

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
            // The page advances before the request and is moved back if the request fails.
            page = page + 1;
            requestNetWork();
        }
    });


    @Override
    public void errorRetry() {
        super.errorRetry();
        this.loadType = REFRESH_MODE;
        this.page = 1;
        requestNetWork();
    }

    @SuppressLint("CheckResult")
    public void requestNetWork() {
        // Requests the current page with pageSize 20. Results pass through the scheduler and
        // exception transformers, and any error emitted reaches handlerError through the second
        // subscriber argument.
        model.getUserBlackList(page, pageSize).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    if (firstRequest) {
                        showDialogCanDismiss();
                        firstRequest = false;
                    }
                }).subscribe(new Consumer<TimeBasicResponse<settingBlackBean>>() {
            @Override
            public void accept(TimeBasicResponse<settingBlackBean> response) throws Exception {
                dismissDialog();
                // The content state is set before isSuccess is checked. A failed response then
                // goes to handlerError, which switches to the error state if no rows are left.
                updatePageState(PageStatePacket.content());
                if (response.isSuccess()) {
                    if (REFRESH_MODE.equals(loadType)) {
                        uiEvents.refreshEvent.call();
                        // Clearing only on refresh keeps earlier pages when loading more. For
                        // example, a successful page 2 appends its rows after page 1's twenty.
                        items.clear();
                    }
                    List<settingBlackBean.BlackListBean> blackList = response.getData().getBlackList();
                    if (blackList != null && !blackList.isEmpty()) {
                        for (int i = 0; i < blackList.size(); i++) {
                            settingBlackBean.BlackListBean blackListBean = blackList.get(i);
                            final HeadViewModel myPostItemViewModel = new HeadViewModel(SettingBlackShiledViewModel.this, blackListBean);
                            myPostItemViewModel.multiItemType(ITEM_TYPE_BLACK);
                            items.add(myPostItemViewModel);
                        }
                    }
                    // The flag is true when this response's list is null or empty, which in load
                    // mode can happen while earlier rows remain in items.
                    CommunityPostHelper.commonEmptyItem(SettingBlackShiledViewModel.this, items, new String[]{ITEM_TYPE_BLACK}, NullChecker.isEmpty(blackList));
                    uiEvents.emptyEvent.setValue(NullChecker.isEmpty(blackList));
                } else {
                    handlerError(null);
                }
            }
        }, this::handlerError);
    }

    /**
     * Always reports true, whatever state is passed in.
     */
    public boolean pageStateAction(PageState pageState) {
        return true;
    }

    /**
     * Also receives null for a response whose isSuccess is false. Null is not a ResponseThrowable,
     * so that case never shows a toast.
     */
    public void handlerError(Throwable throwable) {
        dismissDialog();
        if (REFRESH_MODE.equals(loadType)) {
            uiEvents.refreshEvent.call();
        } else {
            // For example, a failed request for page 3 sets page back to 2, so the next load-more
            // asks for page 3 again.
            page = page - 1;
            uiEvents.emptyEvent.setValue(false);
        }
        // While rows are still shown, they are kept and at most a toast appears. With no rows, the
        // whole page switches to the error state.
        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else if (throwable instanceof ResponseThrowable) {
            ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    }

    /**
     * Inner class, so each instance is tied to one view model. Both fields are one-shot events for
     * the view to observe.
     */
    public class BlackUiEvents {
        public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> emptyEvent = new SingleLiveEvent<>();

    }
}

/*
 * Shows the paged list of drafts fetched through ProfileRepository and deletes single drafts on
 * the server. refreshCommand and loadMoreCommand set the inherited commonPageIndex and call
 * requestNetWork. It rebuilds commonObservableList with the header first on page 1, appends on
 * later pages, and then signals whether more pages remain. draftDelete asks the server to delete a
 * draft and, on success, removes its item locally without reloading.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.DraftBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import unnamed.DraftItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.DraftTopItemViewModel;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import androidx.annotation.NonNull;

public class DraftViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Requested page size; a page whose count differs from it is treated as the last one.
     */
    private final int pageSize = 10;

    public class DraftUiState {
        public SingleLiveEvent<DraftBean.DraftListBean> openDraftEvent = new SingleLiveEvent<DraftBean.DraftListBean>();
        public SingleLiveEvent<String> deleteEvent = new SingleLiveEvent<>();
    }

    private static final String topItemType = "top";
    private static final String contentItemType = "textAndImg";

    public DraftUiState uiState = new DraftUiState();

    public ItemBinding<MultiItemViewModel> itemBinding = CommunityPostHelper.itemBinding(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(@NonNull ItemBinding itemBinding, int position, MultiItemViewModel item) {
            String type = (String) item.getItemType();
            // 15: data binding variable id of the item
            if (contentItemType.equals(type)) {
                itemBinding.set(15, R.layout.draft_text_item);
            } else if (topItemType.equals(type)) {
                itemBinding.set(15, R.layout.draft_top_item);
            }
        }
    });

    /**
     * Only the first request shows the progress dialog; later refreshes and load-mores show none.
     */
    private boolean firstLoad = true;

    public DraftViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A refresh always restarts from page 1, which makes requestNetWork clear the list.
            commonPageIndex = 1;
            requestNetWork();
        }
    });

    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Advances the page before requesting, so the response is appended after the current
            // items.
            commonPageIndex++;
            requestNetWork();
        }
    });


    private void checkDeleteTitle() {
        if (CommunityPostHelper.findHaveItemByType(commonObservableList, "post_empty")) {
            CommunityPostHelper.removeItemByType(commonObservableList, topItemType);
        }
    }

    @SuppressLint("CheckResult")
    public void draftDelete(String postId) {
        model
                .draftDelete(postId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse>() {
                    @Override
                    public void accept(TimeBasicResponse timeBasicResponse) throws Exception {
                        dismissDialog();
                        // Only a successful response removes items; otherwise just the dialog is
                        // closed.
                        if (timeBasicResponse.isSuccess()) {
                            if (!NullChecker.isEmpty(commonObservableList)) {
                                Iterator<MultiItemViewModel> iterator = commonObservableList.iterator();
                                while (iterator.hasNext()) {
                                    // This local model shadows the repository field for the rest
                                    // of the loop.
                                    MultiItemViewModel model = iterator.next();
                                    // Every draft item whose id equals postId is removed; the
                                    // header and the empty item fail the type check and stay.
                                    if (model instanceof DraftItemViewModel) {
                                        DraftBean.DraftListBean mPost = ((DraftItemViewModel) model).draft.get();
                                        if (mPost != null && Objects.equals(mPost.getId(), postId)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                            // After removal the empty item is re-evaluated, and if it is now
                            // present the header is removed too.
                            CommunityPostHelper.commonEmptyItem(DraftViewModel.this, commonObservableList, new String[]{contentItemType}, true);
                            checkDeleteTitle();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void requestNetWork() {
        // This chain applies no scheduler or exception transformer of its own, unlike draftDelete.
        model
                .getDraftList(commonPageIndex, pageSize)
                .doOnSubscribe(disposable -> {
                    if (firstLoad) {//首次显示区分是否可显示
                        showDialogCanDismiss();
                        firstLoad = false;

                    }
                })
                .subscribe(response -> {
                    dismissDialog();
                    if (response.isSuccess()) {//请求成功
                        updatePageState(PageStatePacket.content());
                        // Page 1 replaces the whole list and starts it with the header item.
                        if (commonPageIndex == 1) {
                            getUC().getFinishRefreshing().call();
                            commonObservableList.clear();
                            //添加一个特殊类型的item title
                            MultiItemViewModel dpmType = new DraftTopItemViewModel(this);
                            dpmType.multiItemType(topItemType);
                            commonObservableList.add(dpmType);
                        }
                        // getData is used without a null check on success; a null draft list just
                        // adds no items.
                        List<DraftBean.DraftListBean> list = response.getData().getDraftList();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                DraftBean.DraftListBean bean = list.get(i);
                                MultiItemViewModel itemViewModel = new DraftItemViewModel(this, bean, commonObservableList.size());
                                itemViewModel.multiItemType(contentItemType);
                                commonObservableList.add(itemViewModel);
                            }
                        }
                        // A page whose size is not pageSize marks the end: 7 drafts give 7 != 10,
                        // so the flag is true, while a full page of 10 gives false.
                        CommunityPostHelper.commonEmptyItem(this, commonObservableList, new String[]{contentItemType}, NullChecker.listSize(list) != pageSize);
                        // Uses the same test: load-more finishes with true for a short page such
                        // as 7 of 10, and with false for a full page, so another page may follow.
                        getUC().getFinishLoadMore().setValue(NullChecker.listSize(list) == pageSize ? false : true);
                        checkDeleteTitle();
                    } else {
                        // A response that is not successful goes to the same handler as a thrown
                        // error, with null in place of a throwable.
                        onCommonListError(null);
                    }
                }, this::onCommonListError);

    }


}

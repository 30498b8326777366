/*
 * Loads a paged gold record list of one record type and exposes it in items for a data-bound list.
 * getRecordList requests page pageIndex of 20 rows through RxUtils' scheduler and exception
 * transformers. It replaces the rows on page 1 and appends them on later pages. It signals the
 * view through finishRefreshing and finishLoadMore. The commands read the public pageType field,
 * which getRecordList never sets, so the caller has to set it before refresh or load more fires.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.GoldRecordBean;

import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.GoldRecordItemViewModel;
import unnamed.GoldRepository;
import androidx.annotation.NonNull;

public class GoldRecordDetailViewModel extends BaseViewModel<GoldRepository> {
    /**
     * Used both in the request and in the two end-of-data checks.
     */
    private final int pageSize = 20;
    public SingleLiveEvent<Integer> finishRefreshing = new SingleLiveEvent<>(); // 完成刷新
    public SingleLiveEvent<Boolean> finishLoadMore = new SingleLiveEvent<>(); // 完成加载更多
    public int pageType; // 标识各种需要展示的item类型
    /**
     * Type tag given to every record row and matched in itemBinding. Rows of any other type get no
     * layout unless they are "post_empty".
     */
    private final String itemType = "MultiRecycleType_GOLDRECORD";

    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Starts at 1 and is lowered by one when a later page fails, so the next load more asks for
     * the same page again.
     */
    private int pageIndex = 1;
    public ItemBinding<MultiItemViewModel> itemBinding =
            ItemBinding.of(
                    new OnItemBind<MultiItemViewModel>() {
                        @Override
                        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                            if (PatchProxy.proxy(new Object[]{itemBinding, position, item}, this, false, 1, new Class[]{ItemBinding.class, int.class, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            String itemType = (String) item.getItemType();
                            if (GoldRecordDetailViewModel.this.itemType.equals(itemType)) {
                                itemBinding.set(15, R.layout.fragment_gold_record_item);
                            } else if ("post_empty".equals(itemType)) {
                                itemBinding.set(15, R.layout.item_post_empty);
                            }
                        }
                    });
    /**
     * Stays -1 until the first getRecordList call. After that it holds the last requested type,
     * which is handed to each row view model.
     */
    public int recordType = -1;

    /**
     * Starting over from page 1 means a successful response clears the rows before adding the new
     * ones.
     */
    public BindingCommand refreshCommand = new BindingCommand<>(() -> {
        pageIndex = 1;
        getRecordList(pageType);
    });

    public BindingCommand loadMoreCommand = new BindingCommand<>(() -> {
        pageIndex++;
        getRecordList(pageType);
    });

    public GoldRecordDetailViewModel(
            @NonNull Application application, GoldRepository model) {
        super(application, model);
    }

    @SuppressLint("CheckResult")
    public void getRecordList(int pageType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pageType)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        recordType = pageType;
        model.getGoldDetailList(pageIndex, pageSize, pageType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(t -> {
                    updatePageState(PageStatePacket.content());
                    // The first page ends the refresh here. The list is cleared only once the
                    // response is successful, so a failed refresh keeps the shown items.
                    if (pageIndex == 1) {
                        finishRefreshing.call();
                    }
                    if (t.isSuccess()) {
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        // Each log entry becomes one GoldRecordItemViewModel built with the
                        // current recordType.
                        for (GoldRecordBean goldRecordBean : t.getData().getLogList()) {
                            MultiItemViewModel<GoldRecordDetailViewModel> itemViewModel = new GoldRecordItemViewModel(this, goldRecordBean, recordType);
                            itemViewModel.multiItemType(itemType);
                            items.add(itemViewModel);
                        }

                        // The flag compares the rows of this page with pageSize. A short page
                        // means there is no more data.
                        CommunityPostHelper.commonEmptyItem(
                                this,
                                items,
                                new String[]{itemType},
                                NullChecker.listSize(t.getData().getLogList()) != pageSize,
                                BaseApplication.getInstance().getString(R.string.footer_nothing1));

                        // Same page-size comparison as above. Only a page holding exactly
                        // 20 items leaves loading more open.
                        finishLoadMore.setValue(NullChecker.listSize(t.getData().getLogList()) == pageSize ? false : true);

                    } else {
                        // A failed response shows the error state only when no rows are on screen.
                        // On a later page the index steps back, for example from 3 to 2, so the
                        // next load more asks for page 3 again.
                        if (items.isEmpty()) {
                            updatePageState(PageStatePacket.error());
                        }
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        finishLoadMore.setValue(false);
                    }
                }, e -> {
                    // A thrown error ends the refresh on page 1. On later pages it steps the index
                    // back and leaves loading more open. An empty list then shows the error state.
                    // A list with rows keeps them and only toasts ResponseThrowable messages.
                    if (pageIndex == 1) {
                        finishRefreshing.call();
                    } else {
                        pageIndex--;
                        finishLoadMore.setValue(false);
                    }
                    if (items.isEmpty()) {
                        updatePageState(PageStatePacket.error());
                    } else {
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) e).message);
                        }
                    }
                });
    }
}

/*
 * Drives a paged list of information items for a data-bound screen: refreshCommand and
 * loadMoreCommand set the inherited page index and call getInformationList, which fetches one page
 * of ten from the repository and wraps each entry in an item view model in the inherited
 * observable list. itemBinding picks a row layout for each item type. Completion goes out through
 * the inherited UI events and refreshEvent, and errorRetry reruns a refresh.
 */
package com.eltetix.kjq.home.ui.discussviewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.InformationEntity;

import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.HomeInformationItemViewModel;
import androidx.annotation.NonNull;

/**
 * 资讯
 */
public class InformationFragmentViewModel extends BaseViewModel<HomeRepository> {
    //每页个数
    private final int pageSize = 10;
    public String categoryId = "0";
    //上拉加载更多中
    public boolean loadingMore = false;
    public  int sortType;
    private static final String eventType = "type_event";
    private static final String otherType = "type_other";
    public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();
    public EventHolder eventHolder = new EventHolder();

    public class EventHolder {
        public SingleLiveEvent<Long> longEvent = new SingleLiveEvent<>();
    }

    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // Item types are Strings here: eventType gets the event layout, "post_empty" gets the
            // empty-state row, and any other type, including otherType, gets the other layout.
            String multiType = (String) item.getItemType();
            if (eventType.equals(multiType)) {
                itemBinding.set(15, R.layout.item_information_event);
            } else if ("post_empty".equals(multiType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            } else {
                itemBinding.set(15, R.layout.item_information_other);
            }
        }
    });

    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Page 1 makes getInformationList clear the list before adding, so a refresh replaces
            // the items instead of appending to them.
            commonPageIndex = 1;
            getInformationList();
        }
    });
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The index is raised before the request, so the fetch asks for the page after the
            // last one loaded.
            commonPageIndex += 1;
            getInformationList();
        }
    });

    public InformationFragmentViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);

    }

    @Override
    public void errorRetry() {
        super.errorRetry();
        // After the base retry handling runs, the list reloads from page 1.
        refreshCommand.execute();
    }

    @SuppressLint("CheckResult")
    public void getInformationList() {
        model.getInformationList(categoryId, commonPageIndex, pageSize, sortType)
                .subscribe(resp -> {
                    // The page state becomes content on any response, before success is checked; a
                    // failed response then goes to onCommonListError.
                    updatePageState(PageStatePacket.content());
                    if (resp.isSuccess()) {
                        // Only the first page clears the old items and fires the refresh signals;
                        // later pages append.
                        if (commonPageIndex == 1) {
                            getUC().getFinishRefreshing().call();
                            commonObservableList.clear();
                            refreshEvent.setValue(1);
                        }
                        loadingMore = false;
                        List<InformationEntity.InormationBean> list = resp.getData().getList();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                InformationEntity.InormationBean listBean = list.get(i);
                                // The position passed is the list size before adding, while
                                // sourceSort gets the size after adding, so sourceSort counts from
                                // one: with an empty list and ten entries, the first gets 0 and
                                // sourceSort 1, and the last gets 9 and 10.
                                MultiItemViewModel<BaseViewModel> vm = new HomeInformationItemViewModel(this, listBean, categoryId, NullChecker.listSize(commonObservableList));
                                vm.multiItemType(otherType);
                                commonObservableList.add(vm);
                                listBean.setSourceSort(commonObservableList.size());
                            }
                        }
                        // A page shorter than pageSize counts as the last page: 7 entries give
                        // true here and true for finishLoadMore, while exactly 10 give false, so
                        // loading more stays possible.
                        CommunityPostHelper.commonEmptyItem(this, commonObservableList, new String[]{eventType, otherType}, NullChecker.listSize(list) != pageSize);
                        getUC().getFinishLoadMore().setValue(NullChecker.listSize(list) == pageSize ? false : true);
                    } else {
                        onCommonListError(null);
                    }
                }, this::onCommonListError);
    }
}

/*
 * Supplies the search landing screen with hot searches and hot topics for one game. Each list is
 * exposed as an observable list of item view models with a layout binding and a boolean flag that
 * controls visibility. getHotSearchList and getHotTopicSearchList are independent Rx requests that
 * rebuild their own list and flag. Each item view model receives this view model and its index.
 * clear removes the stored search history for a game through SearchHistoryRepository.
 */
package com.eltetix.kjq.home.ui.searchviewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.SearchHotEntity;
import com.eltetix.kjq.home.entity.TopicItemBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.HotTopicItemViewModel;
import unnamed.SearchHistoryRepository;
import unnamed.SearchHotItemViewModel;
import unnamed.SimpleLiveData;
import unnamed.SingleLiveEvent;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

public class SearchPreViewModel extends BaseViewModel<HomeRepository> {
    public SimpleLiveData<Integer> integerEvent = new SimpleLiveData<>();
    public ObservableList<SearchHotItemViewModel> hotItems = new ObservableArrayList<>();//热门搜索的list
    /**
     * Hot and topic items are bound through the same variable id, 15, to different row layouts.
     */
    public ItemBinding<SearchHotItemViewModel> hotItemBinding = ItemBinding.of(15, R.layout.item_search_hot);
    public ObservableList<HotTopicItemViewModel> topicItems = new ObservableArrayList<>();//话题搜索的list
    public ItemBinding<HotTopicItemViewModel> topicItemBinding = ItemBinding.of(15, R.layout.item_search_topic);
    public ObservableBoolean showLoading = new ObservableBoolean(false);
    //控制隐藏显示
    public ObservableBoolean hasHotItems = new ObservableBoolean();//热门搜索
    public ObservableBoolean hasTopicItems = new ObservableBoolean();//话题搜索
    //界面状态UI事件
    public UiEvents uiEvents = new UiEvents();
    public boolean topicLoaded = false;

    public SearchPreViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }

    //封装一个界UI事件
    public class UiEvents {
        public SingleLiveEvent<Long> postDetailEvent = new SingleLiveEvent<>();
    }

    //清除搜索的数据
    public void clear(Context context, String gameId) {
        if (PatchProxy.proxy(new Object[]{context, gameId}, this, false, 1, new Class[]{Context.class, String.class},
                void.class).isSupported) {
            return;
        }
        // History is stored per game, keyed by the gameId string.
        SearchHistoryRepository.clearHistSearchList(context, gameId + "");
    }

    //热门搜索
    @SuppressLint("CheckResult")
    public void getHotSearchList(int gameId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(gameId)}, this, false, 2, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The request goes through the shared scheduler and exception transformers. A loading
        // dialog is shown on subscribe and dismissed in both the success and error callbacks.
        model.getHotSearchList(gameId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, false, 1, new Class[]{Disposable.class},
                                void.class).isSupported) {
                            return;
                        }
                        showDialog("");
                    }
                }).subscribe(new Consumer<TimeBasicResponse<SearchHotEntity>>() {
            @Override
            public void accept(TimeBasicResponse<SearchHotEntity> response) throws Exception {
                if (PatchProxy.proxy(new Object[]{response}, this, false, 1, new Class[]{TimeBasicResponse.class},
                        void.class).isSupported) {
                    return;
                }
                dismissDialog();
                // The list is emptied before checking success, so a failed response also clears
                // old entries and hides the section.
                hotItems.clear();
                if (response.isSuccess()) {
                    List<SearchHotEntity.SearchHotBean> list = response.getData().getSearchList();
                    if (!NullChecker.isEmpty(list)) {
                        // Shows at most three entries. With 10 results, items 0, 1 and 2 are
                        // added. With 2 results, both are added. i is passed as the item's rank.
                        for (int i = 0, length = Math.min(list.size(), 3); i < length; i++) {
                            SearchHotEntity.SearchHotBean bean = list.get(i);
                            SearchHotItemViewModel itemViewModel = new SearchHotItemViewModel(SearchPreViewModel.this, bean, i);
                            hotItems.add(itemViewModel);
                        }
                        hasHotItems.set(true);
                    } else {
                        hasHotItems.set(false);
                    }
                } else {
                    hasHotItems.set(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, false, 1, new Class[]{Throwable.class},
                        void.class).isSupported) {
                    return;
                }
                dismissDialog();
                // On a thrown error, the previous hotItems and hasHotItems are left unchanged. A
                // toast appears only for a ResponseThrowable.
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }
        });
    }

    //话题搜索
    @SuppressLint("CheckResult")
    public void getHotTopicSearchList(int gameId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(gameId)}, this, false, 3, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Unlike the hot search, this request shows no loading dialog and applies no transformers
        // here.
        model.getHotTopicList(4,1, 20, gameId)
                .subscribe(baseResponse-> {
                    if (baseResponse.isSuccess()) {
                        // topicItems is cleared only on a successful response. A non-success
                        // response keeps the old list and flag.
                        topicItems.clear();
                        List<TopicItemBean> hotTopicItemBean = baseResponse.getData();
                        if (NullChecker.isEmpty(hotTopicItemBean)){
                            hasTopicItems.set(false);
                        }else {
                            for (int i = 0; i < hotTopicItemBean.size(); i++) {
                                TopicItemBean  hotTopicItemBean1 = hotTopicItemBean.get(i);
                                // Inside a lambda, this is the SearchPreViewModel itself, so no
                                // qualified this is needed.
                                HotTopicItemViewModel topicItemViewModel = new HotTopicItemViewModel(this, hotTopicItemBean1, i);
                                topicItems.add(topicItemViewModel);
                            }
                            hasTopicItems.set(true);
                        }
                    }

                }, error-> {
                    // A thrown error, unlike a non-success response, empties the topic list and
                    // hides the section.
                    topicItems.clear();
                    hasTopicItems.set(false);
                    if (error instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) error).message);
                    }
                });
    }
}

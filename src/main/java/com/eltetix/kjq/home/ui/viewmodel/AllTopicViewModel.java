/*
 * Loads a topic list page by page: refreshCommand restarts at page 1 and loadMoreCommand moves to
 * the next page, and both go through requestNetWork. Results are appended to topics after nulls
 * and items that topicDeduper flags are dropped. The outcome is published through
 * refreshCompleteEvent, hasMoreData and loadStateTag for the view to observe. pageIndex is shared
 * state: each request captures it, and a failed load-more steps it back so the same page is
 * requested again.
 */
package com.eltetix.kjq.home.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.TopicItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.TopicCache;
import androidx.annotation.NonNull;

/**
 * 全部话题
 */
public class AllTopicViewModel extends BaseViewModel<HomeRepository> {

    public AllTopicViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }

    /**
     * 结束页面 绑定事件
     */
    public BindingCommand finishCommand = new BindingCommand(this::finish);

    // 话题数据集合
    public List<TopicItemBean> topics = new ArrayList();
    // 下拉刷新完成事件
    public SingleLiveEvent<Integer> refreshCompleteEvent = new SingleLiveEvent<>();
    // 上拉加载结束事件，true 表示没有更多数据
    public SingleLiveEvent<Boolean> hasMoreData = new SingleLiveEvent<>();
    // 加载状态标记
    // TAG_EMPTY - 无数据
    // TAG_ERROR - 加载失败
    // TAG_SUCCESS - 有数据
    public SingleLiveEvent<String> loadStateTag = new SingleLiveEvent<>();
    // topic 去重
    private final TopicCache topicDeduper = new TopicCache();
    // 话题类型
    public int topicType = 2;
    // 页数
    private int pageIndex = 1;
    // 每页数据条数
    private int pageSize = 20;

    /**
     * 下拉刷新 绑定事件
     */
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Resetting to 1 makes a successful response clear the list and the deduper before
            // adding.
            pageIndex = 1;
            requestNetWork();
        }
    });

    /**
     * 上拉加载更多 绑定事件
     */
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // pageIndex must change before the request, because the request reads it.
            pageIndex++;
            requestNetWork();
        }
    });

    /**
     * 请求话题列表方法
     */
    public void requestNetWork() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callbacks use the page captured when the request is made, not pageIndex at response time.
        final int requestPage = this.pageIndex;
        // The page size comes from pageSize, fixed at 20, and topicType is public so it can be
        // changed before a request.
        addSubscribe(this.model.getHotTopicList(1, requestPage, this.pageSize, this.topicType)
                .doOnSubscribe(disposable -> {
                    // The loading dialog appears when the request is subscribed, and both
                    // callbacks dismiss it.
                    showDialog();
                })
                .subscribe(result -> {
                    // Page 1 ends the pull-to-refresh; later pages first set false to end
                    // load-more, which the success branch may overwrite below.
                    if (requestPage == 1) {
                        refreshCompleteEvent.call();
                    } else {
                        hasMoreData.setValue(false);
                    }

                    if (result.isSuccess()) {
                        if (requestPage == 1) {
                            // Clearing the deduper together with the list lets a refresh show
                            // topics that were already seen before.
                            topics.clear();
                            topicDeduper.clear();
                        }

                        List<TopicItemBean> datalist = result.getData();
                        if (!NullChecker.isEmpty(datalist)) {
                            for (int i = 0; i < datalist.size(); i++) {
                                TopicItemBean topic = datalist.get(i);

                                if (topic != null && !topicDeduper.hasDuplicatesItem(topic)) {
                                    topics.add(topic);
                                }
                            }


                            // A full page means more may follow: with pageSize 20, 20 items set
                            // false, while 7 items set true, meaning no more data.
                            hasMoreData.setValue(datalist.size() >= pageSize ? false : true);
                        } else {
                            // An empty or null page ends paging.
                            hasMoreData.setValue(true);
                        }
                        // Judged on the whole accumulated list, so an empty later page still
                        // reports TAG_SUCCESS when earlier topics exist.
                        loadStateTag.setValue(NullChecker.isEmpty(topics) ? "TAG_EMPTY" : "TAG_SUCCESS");
                    } else {
                        loadStateTag.setValue("TAG_ERROR");
                        // Steps back only if no refresh or other load has moved pageIndex since
                        // this request; a failed page 3 returns pageIndex to 2, so the next
                        // load-more asks for 3 again.
                        if (requestPage > 1 && pageIndex == requestPage) {
                            pageIndex--;
                        }
                    }
                    dismissDialog();
                }, throwable -> {
                    dismissDialog();
                    loadStateTag.setValue("TAG_ERROR");
                    // Sends the same ending events and page rollback as a failed result, but here
                    // the dialog is dismissed first.
                    if (requestPage == 1) {
                        refreshCompleteEvent.call();
                    } else {
                        hasMoreData.setValue(false);
                        if (pageIndex == requestPage) {
                            pageIndex--;
                        }
                    }

                    // Only a ResponseThrowable shows a toast; other throwables just set TAG_ERROR.
                    if (throwable instanceof ResponseThrowable) {
                        String errorMsg = ((ResponseThrowable) throwable).message;

                        ToastUtils.showText(errorMsg);
                    }
                }));
    }
}

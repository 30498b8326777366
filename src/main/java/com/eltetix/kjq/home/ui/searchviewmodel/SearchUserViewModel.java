/*
 * Runs a paged user search and lets the user follow or unfollow a result. requestNetWork stores
 * the keyword and game id it is given, so the refresh, load-more and retry paths can reissue the
 * same query with a different page number and load mode. Each successful page becomes
 * SearchUserItemViewModel rows in items. The end of refresh or load-more is reported through
 * uiEvents. requestIsFollow updates the row at clickPosition, so the caller must set that field
 * before following.
 */
package com.eltetix.kjq.home.ui.searchviewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.SearchUserBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.SearchUserItemViewModel;
import unnamed.SingleLiveEvent;

public class SearchUserViewModel extends BaseViewModel<HomeRepository> {


    //刷新tag
    private static final String REFRESH_TAG = "refresh";
    //加载更多tag
    private static final String LOAD_TAG = "load";
    //当前第几页
    public int pageNum = 1;
    //分页加载的条数
    private final int pageSize = 20;
    //判断是刷新还是加载
    public String loadMode = REFRESH_TAG;

    /**
     * Last query passed to requestNetWork; refresh, load-more and errorRetry reuse these values,
     * so requestNetWork must run once before any of them.
     */
    public String keyword;
    public int gameId;
    //暂无内容的显隐
    public ObservableInt emptyVisibility = new ObservableInt();
    public SearchUserViewModel.SearchUserUiEvents uiEvents = new SearchUserViewModel.SearchUserUiEvents();
    /**
     * One-shot flag read in doOnSubscribe: when true, that request shows no loading dialog and the
     * flag is reset.
     */
    public boolean silentLoad = false;
    //当前点击的是哪一个
    public int clickPosition;

    //条目的类型
    public static final String SEARCH_USER_TYPE = "SEARCH_USER";

    /**
     * Events the list view observes to stop its refresh or load-more indicators.
     */
    public class SearchUserUiEvents{
        //刷新结束
        public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();

        //加载更多结束，true表示没有更多数据
        public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
        //状态
        public SingleLiveEvent<String> stateEvent = new SingleLiveEvent<>();
    }

    public SearchUserViewModel(@NonNull Application application, HomeRepository model){
        super(application, model);
        emptyVisibility.set(View.GONE);
    }

    @Override
    public void errorRetry() {
        super.errorRetry();
        loadMode = REFRESH_TAG;
        pageNum = 1;
        // Retry reloads page 1 without the loading dialog, because the page itself already shows
        // the error state.
        silentLoad = true;
        requestNetWork(keyword,gameId);
    }

    //展示条目
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();

    public ItemBinding<MultiItemViewModel> itemBinding = CommunityPostHelper.itemBinding(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(@NonNull ItemBinding itemBinding, int position, MultiItemViewModel item) {
            //条目类型赋值
            if (SEARCH_USER_TYPE.equals(item.getItemType())) {
                // Every row of type SEARCH_USER is bound to the same layout; rows of any other
                // type get no binding from this callback.
                itemBinding.set(15, R.layout.search_user_item_viewmodel);
            }
        }
    });

    //刷新
    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadMode = REFRESH_TAG;
            pageNum = 1;
            silentLoad = true;
            requestNetWork(keyword,gameId);
        }
    });


    //加载更多
    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadMode = LOAD_TAG;
            // The page number is raised before the request. handlerError lowers it again on
            // failure, so a failed page 3 leaves pageNum at 2 and the next load-more asks for page
            // 3 again.
            pageNum = pageNum+1;
            silentLoad = true;
            requestNetWork(keyword,gameId);
        }
    });

    /**
     * Handles both Rx errors and unsuccessful responses; for the latter, throwable is null and no
     * toast appears.
     */
    public void handlerError(Throwable throwable){
        dismissDialog();
        if (REFRESH_TAG.equals(loadMode)) {
            uiEvents.refreshEvent.call();
        } else {
            pageNum = pageNum - 1;
            uiEvents.loadingEvent.setValue(false);
        }
        // With an empty list the whole page switches to the error state; otherwise the rows stay
        // and only a server message is toasted.
        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else if (throwable instanceof ResponseThrowable) {
            ToastUtils.showText(((ResponseThrowable) throwable).message);
        }
    }

    @SuppressLint("CheckResult")
    public void requestNetWork(String keyword,Integer gameId){
        this.keyword = keyword;
        // The int field unboxes the Integer argument, so a null gameId throws here.
        this.gameId = gameId;
        model.searchUser(gameId,keyword,pageNum,pageSize).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Either consumes the silent flag or shows the loading dialog;
                        // dismissDialog in both result paths hides it again.
                        if(silentLoad){
                            silentLoad = false;
                        }else{
                            showDialog(Utils.getContext().getString(R.string.str_loading));
                        }
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<SearchUserBean>>() {
                    @Override
                    public void accept(TimeBasicResponse<SearchUserBean> result) throws Exception {
                        dismissDialog();
                        // The page goes to content state even when isSuccess is false;
                        // handlerError(null) can then switch it to error if the list is empty.
                        updatePageState(PageStatePacket.content());
                        if(result.isSuccess()){
                            if(REFRESH_TAG.equals(loadMode)){
                                uiEvents.refreshEvent.call();
                                // Rows are cleared only after a successful refresh, so a failed
                                // refresh keeps the rows already shown.
                                items.clear();
                            }
                            List<SearchUserBean.UserListBean> datas = result.getData().getUserList();
                            if (datas != null) {
                                for (int i = 0; i < datas.size(); i++) {
                                    SearchUserBean.UserListBean dataBean = datas.get(i);
                                    // items.size() is read before add, so it equals the index the
                                    // new row takes.
                                    SearchUserItemViewModel searchUserItemViewModel = new SearchUserItemViewModel(SearchUserViewModel.this,dataBean,items.size());
                                    searchUserItemViewModel.multiItemType(SEARCH_USER_TYPE);
                                    items.add(searchUserItemViewModel);

                                }
                            }
                            // The last argument is true when the page was not exactly pageSize
                            // rows long.
                            CommunityPostHelper.commonEmptyItem(SearchUserViewModel.this,items,new String[]{SEARCH_USER_TYPE},NullChecker.listSize(datas)!= pageSize);
                            // Reports "no more data" unless a full page came back: 20 rows gives
                            // false, 7 gives true.
                            uiEvents.loadingEvent.setValue(!(NullChecker.listSize(datas) == pageSize));
                        }else{
                            // Null throwable: the load mode is handled as for an error, but no
                            // message is toasted.
                            handlerError(null);
                        }
                    }
                },this::handlerError);

    }

    public int getItemPosition(SearchUserItemViewModel item){
        // Returns -1 if the row is no longer in items, for example after a refresh cleared the
        // list.
        return items.indexOf(item);
    }

    @SuppressLint("CheckResult")
    public void requestIsFollow(int operateType, String followUid,String geeTestData){
        // The call passes only the follow operation type, the target uid, verification data and a
        // fixed code; the row to update comes from clickPosition.
        model.followUser(followUid,operateType,geeTestData,"1001")
                .subscribe(new Consumer<TimeBasicResponse<FollowBean>>() {
                    @Override
                    public void accept(TimeBasicResponse<FollowBean> result) {
                        // Reads the row at the current clickPosition when the response arrives, so
                        // a changed clickPosition or a shrunken list changes which row is updated.
                        MultiItemViewModel itemViewModel = items.get(clickPosition);
                        SearchUserItemViewModel searchUserItemViewModel = null;
                        if(itemViewModel instanceof SearchUserItemViewModel){
                            searchUserItemViewModel = (SearchUserItemViewModel)itemViewModel;
                        }
                        if (itemViewModel == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            FollowBean followBean = result.getData();
                            // The server asked for verification: geeCheck gets a callback that
                            // repeats the same follow request with the verification result.
                            if (followBean.isGeeTest()) {
                                geeCheck(1, res -> {
                                    requestIsFollow(operateType, followUid, res);
                                    return true;
                                });
                                return;
                            }

                            // Values 1 and 2 set that state and show the "followed" text; 0 shows
                            // the "unfollowed" text.
                            int isFollow = followBean.getIsFollow();
                            if(isFollow == 1){
                                searchUserItemViewModel.setHeadFollow(1);
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                            }else if(isFollow == 0){
                                searchUserItemViewModel.setHeadFollow(0);
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.cancle_attention));
                            }else if(isFollow == 2){
                                searchUserItemViewModel.setHeadFollow(2);
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                            }
                            // notFollowed is flipped after every successful, verified response,
                            // whatever isFollow value was returned.
                            searchUserItemViewModel.notFollowed = !searchUserItemViewModel.notFollowed;

                        }
                    }
                },throwable -> {
                    // Other error types fail without any message.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }
}

/*
 * Loads one user's fans page by page into the observable items list and handles follow and
 * unfollow on a tapped row. refreshCommand, loadMoreCommand and errorRetry set loadMode and
 * pageIndex, then call requestNetWork. Its success handler clears or appends rows, shows a privacy
 * tip on code 1301, and hands other failures to onError, which rolls back a failed load-more.
 * loadMode, pageIndex and targetUserId are shared with the asynchronous callbacks, which read
 * loadMode when the response arrives, not when the request was sent. requestIsFollow updates the
 * row at selectedIndex, so callers set that index first.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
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
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.MineFansBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.CommunityPostHelper;
import unnamed.BindingCommand;
import unnamed.EmptyItemViewModel;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.LoginPopupManager;
import unnamed.MineFansItemViewModel;
import androidx.annotation.NonNull;

public class MineFansViewModel extends BaseViewModel<ProfileRepository> {
    private static final String REFRESH_FLAG = "refresh";
    private static final String LOAD_FLAG = "load";
    /**
     * Row index that requestIsFollow reads to pick the row to update. If it is null, negative or
     * past the end, the follow response updates no row.
     */
    public Integer selectedIndex;

    // 分页相关
    public int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * Holds REFRESH_FLAG or LOAD_FLAG. The response and error handlers read it to choose between
     * clearing and appending, and to decide whether to undo the pageIndex increment.
     */
    public String loadMode = REFRESH_FLAG;
    public FansListSignals signals = new FansListSignals();
    /**
     * Last id passed to requestNetWork, kept so refresh, load-more and retry repeat the request
     * for the same user.
     */
    public String targetUserId = null;
    /**
     * Set by requestNetWork to 1 when the target is the logged-in user and to 2 otherwise, then
     * sent with the page request.
     */
    public int relationType = 1;

    // 列表 item 信息
    private static final String FANS_ITEM_TYPE = "MultiRecycleType_MINEFANS";
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Chooses the row layout from each item's type string; items of any other type get no layout
     * here.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.<MultiItemViewModel>of((itemBinding1, position, item) -> {
        String itemType = (String) item.getItemType();
        if (FANS_ITEM_TYPE.equals(itemType)) {
            itemBinding1.set(15, R.layout.mine_fans_item_viewmodel);
        } else if ("post_empty".equals(itemType)) {
            itemBinding1.set(15, R.layout.item_post_empty);
        }
    });

    /**
     * 是否来自Mine
     */
    private boolean fromMine;

    // 构造
    public MineFansViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    public class FansListSignals {
        public SingleLiveEvent<Integer> finishRefresh = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> loadMoreEnd = new SingleLiveEvent<>();
        public SingleLiveEvent<String> message = new SingleLiveEvent<>();
        public SingleLiveEvent<String> cancelFollowEvent = new SingleLiveEvent<>();
    }

    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadMode = REFRESH_FLAG;
            pageIndex = 1;
            requestNetWork(targetUserId);
        }
    });
    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadMode = LOAD_FLAG;
            // Incremented before the request; onError decrements it on failure, so the next
            // load-more asks for the same page again.
            pageIndex++;
            requestNetWork(targetUserId);
        }
    });

    @Override
    public void errorRetry() {
        loadMode = REFRESH_FLAG;
        pageIndex = 1;
        requestNetWork(targetUserId);
    }

    /**
     * 隐藏内容
     */
    private void hide() {
        // Drops every loaded row and leaves a single post_empty placeholder, which the item
        // binding maps to the empty layout.
        items.clear();
        MultiItemViewModel hideTip = new EmptyItemViewModel(this, BaseApplication.getInstance().getString(R.string.str_privacy_protect));
        hideTip.multiItemType("post_empty");
        items.add(hideTip);
    }

    /**
     * Shared failure path for thrown errors and for unsuccessful responses, which pass null. In
     * load mode it undoes the page increment, so a failed load of page 3 leaves pageIndex at 2.
     * With no rows, the whole page switches to the error state; with rows kept, only a
     * ResponseThrowable message is toasted.
     */
    public void onError(Throwable e) {
        dismissDialog();
        if (MineFansViewModel.REFRESH_FLAG.equals(loadMode)) {
            signals.finishRefresh.call();
        } else {
            signals.loadMoreEnd.setValue(false);
            pageIndex--;
        }

        if (items.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else {
            if (e instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) e).message);
            }
        }
    }

    /**
     * 关注/取消关注
     */
    @SuppressLint("CheckResult")
    public void requestIsFollow(int followType, String followUserId, String geeData) {
        // Without a token, no request is sent and the login popup is shown instead.
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            //未登录弹窗
            LoginPopupManager.getInstance().showPopupWindow();
            return;
        }
        // The target row is captured before the request, so a later change to selectedIndex does
        // not redirect the result. A null or out-of-range index gives null, and the response is
        // then ignored.
        final MultiItemViewModel selectedItem = selectedIndex != null && selectedIndex >= 0 && selectedIndex < items.size()
                ? items.get(selectedIndex) : null;
        HomeInjection.provideUserRepository().followUser(followUserId, followType, geeData,
                        "1008")
                .subscribe(res -> {
                    // The row is taken by selectedIndex when the request is sent, so
                    // selectedIndex must point at the tapped row before this call.
                    MineFansItemViewModel headItemViewModel = null;
                    if (selectedItem instanceof MineFansItemViewModel) {
                        headItemViewModel = (MineFansItemViewModel) selectedItem;
                    }

                    if (headItemViewModel == null) {
                        return;
                    }

                    if (res.isSuccess()) {
                        FollowBean bean = res.getData();
                        // When verification is required, geeCheck's result is passed back into
                        // requestIsFollow as geeData. That call repeats the login check and reads
                        // selectedIndex again.
                        if (bean.isGeeTest()) {
                            //  进行验证
                            geeCheck(1, data -> {
                                requestIsFollow(followType, followUserId, data);
                                return true;
                            });
                            return;
                        }
                        // Values 1 and 2 both toast the followed message; any other value leaves
                        // the head state untouched but still flips notFollowed below.
                        int isFollow = bean.getIsFollow();
                        if (isFollow == 1) {
                            headItemViewModel.setHeadFollow(1);
                            ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                        } else if (isFollow == 0) {
                            headItemViewModel.setHeadFollow(0);
                            ToastUtils.showText(Utils.getContext().getResources().getString(R.string.cancle_attention));
                        } else if (isFollow == 2) {
                            headItemViewModel.setHeadFollow(2);
                            ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                        }
                        // Flips on every successful response that needs no verification, whatever
                        // isFollow was.
                        headItemViewModel.notFollowed ^= true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });
    }

    /**
     * 获取item在列表中的位置
     */
    public int getItemPosition(MineFansItemViewModel item) {
        // Returns -1 when the item is not in the list.
        return items.indexOf(item);
    }

    @SuppressLint("CheckResult")
    public void requestNetWork(String userId) {

        // Stored before the comparison so that retries and paging reuse the same id.
        this.targetUserId = userId;

        try {
            // For the user's own fans, the request sends a null userId with relationType 1. A null
            // userId throws here; the exception is caught, relationType keeps its previous value,
            // and null is sent.
            if (userId.equals(UserCenter.getInstance().getUserId())) {
                relationType = 1;
                userId = null;
            } else {
                relationType = 2;

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        model.fans(userId, pageIndex, pageSize, relationType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> {
                    if (1301 == response.getCode()){
                        return Boolean.FALSE;
                    }
                    return !items.isEmpty();
                }))
                .doOnSubscribe(disposable -> {
                    // The full-page loading state appears only on an empty list, so refresh or
                    // load-more over existing rows keeps them visible.
                    if (items.isEmpty()){
                        updatePageState(PageStatePacket.loading());
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<MineFansBean>>() {
                    @Override
                    public void accept(TimeBasicResponse<MineFansBean> response) throws Exception {

                        updatePageState(PageStatePacket.content());
                        dismissDialog();

                        // Old rows are cleared only when the refresh response arrives, so they
                        // stay on screen during the request.
                        if (REFRESH_FLAG.equals(loadMode)) {
                            signals.finishRefresh.call();
                            items.clear();
                        }

                        if (response.isSuccess()) {
                            List<MineFansBean.FansInfoBean> data = response.getData().getFansInfo();
                            if (data != null) {
                                // 初始化item列表
                                for (int i = 0; i < data.size(); i++) {
                                    MineFansBean.FansInfoBean entity = data.get(i);
                                    // items.size() before the add is the index the new row takes,
                                    // so the first fan of page 2 gets 20. fromMine is read here,
                                    // so setIsFromMine must run before the request to affect these
                                    // rows.
                                    MultiItemViewModel viewModel = new MineFansItemViewModel(MineFansViewModel.this, entity, fromMine, items.size());
                                    viewModel.multiItemType(FANS_ITEM_TYPE);
                                    items.add(viewModel);
                                }
                            }
                            //加载更多结束，没有更多数据
                            CommunityPostHelper.commonEmptyItem(MineFansViewModel.this, items,
                                    new String[]{FANS_ITEM_TYPE}, NullChecker.listSize(data) != pageSize);
                            // A page shorter than pageSize marks the end. A full page of 20 gives
                            // false and load-more stays on; 7 rows gives true. The same flag was
                            // passed to commonEmptyItem above.
                            signals.loadMoreEnd.setValue(NullChecker.listSize(data) != pageSize);
                        } else {
                            // 1301 时展示隐私保护提示
                            if (1301 == response.getCode()){
                                // Code 1301 replaces the list with the privacy tip and stops
                                // further loading.
                                hide();
                                signals.loadMoreEnd.setValue(Boolean.TRUE);
                            }else {
                                // Other failures go through onError with a null throwable, so
                                // onError shows no toast.
                                onError(null);
                            }
                        }
                    }
                }, throwable -> {
                    MineFansViewModel.this.onError(throwable);
                });
    }

    public void setIsFromMine(boolean isFromMine) {
        this.fromMine = isFromMine;
    }
}

/*
 * Drives a message screen made of one head row, which shows the latest message list, and below it
 * either one row per notice sender or a single placeholder row (login prompt, no content, or
 * network error). requestNetWork is the single entry point. It is reached from refreshCommand, the
 * "INFO_REFRESH" Messenger event, or the error row's retry action. It checks login, zips the
 * message-list and sender-list requests, rebuilds the rows below the head, and finally calls
 * refreshBottomRed. refreshBottomRed sums unread counts from the head and every sender row and
 * publishes the bottom tab badge. Single-shot events tell the view when a refresh ends, when
 * sender data exists, and when rows have been laid out.
 */
package com.eltetix.kjq.information.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.MainBottomTabRedBean;
import com.eltetix.kjq.information.data.http.InfoInjection;
import com.eltetix.kjq.information.data.http.InfoRepository;
import com.eltetix.kjq.information.entity.MessageListBean;
import com.eltetix.kjq.information.entity.NoticeSenderBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.BackgroundViewModel;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.MultiSelectEmptyViewModel;
import unnamed.ErrorItemViewModel;
import unnamed.InfoItemViewModel;
import unnamed.InformationDataItemViewModel;
import unnamed.InformationItemViewModel;
import unnamed.CommunityPostHelper;
import unnamed.LoginPopupManager;
import unnamed.Messenger;
import unnamed.EventKeys;
import unnamed.SingleLiveEvent;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import androidx.annotation.NonNull;

/**
 * Keeps the message head row at index 0 and the sender rows after it. The list is rebuilt by
 * calling CommunityPostHelper.clearUntil with headItemType before new rows are added.
 */
public class InfoViewModel extends BaseViewModel<InfoRepository> {

    /**
     * Fired on every path that ends a refresh: a failed login check, each zipped response, and a
     * subscription error. The view can therefore always stop its refresh indicator.
     */
    public SingleLiveEvent<Integer> finishRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> scrollToTopEvent = new SingleLiveEvent<>();
    /**
     * Set to 1 only when the sender list is non-empty, before its rows are rebuilt. loadedEvent is
     * set to 1 after those rows and the trailing spacer are added.
     */
    public SingleLiveEvent<Integer> hasDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> loadedEvent = new SingleLiveEvent<>();

    /**
     * Seeded from the token at construction and recomputed at the start of every checkLogin call.
     */
    public ObservableBoolean isLoggedIn = new ObservableBoolean(!TextUtils.isEmpty(UserCenter.getInstance().getToken()));

    /**
     * Keyed by senderType + "-" + senderId, so type 2 with id 15 gives "2-15". It is cleared
     * whenever sender rows are rebuilt or the user is logged out. A repeated key keeps the later
     * row.
     */
    public final Map<String, InformationDataItemViewModel> senderItemMap = new ArrayMap<>();

    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Maps a row's type string to its layout, all bound through variable id 15. A type that
     * matches no branch leaves the binding unset.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            if (PatchProxy.proxy(new Object[]{itemBinding, new Integer(position), item}, this, false, 1, new Class[]{ItemBinding.class, Integer.TYPE, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                return;
            }
            String itemType = (String) item.getItemType();
            if ("MULTI_EMPTY".equals(itemType)) {
                // 通用空数据项
                itemBinding.set(15, R.layout.item_empty);
            } else if ("MULTI_EMPTY_DATA".equals(itemType)) {
                itemBinding.set(15, R.layout.item_empty_data);
            } else if ("INFORMATION_MULTI_LOGIN_DATA".equals(itemType)) {
                itemBinding.set(15, R.layout.information_login_data);
            } else if ("MULTI_ERROR_DATA".equals(itemType)) {
                itemBinding.set(15, R.layout.item_error_data);
            } else if (headItemType.equals(itemType)) {
                itemBinding.set(15, R.layout.information_head);
            } else if (dataItemType.equals(itemType)) {
                itemBinding.set(15, R.layout.information_data);
            }
        }
    });

    /**
     * Used as the marker passed to clearUntil, so no row other than the head may carry this type.
     */
    public static final String headItemType = "INFORMATION_HEAD";
    public static final String dataItemType = "INFORMATION_DATA";

    public final InformationItemViewModel headViewModel;

    public int selectedIndex = -1;

    public boolean needRefresh = true;

    public InfoViewModel(@NonNull Application application, InfoRepository model) {
        super(application, model);
        // The head is added here, before any request, so it already occupies index 0 when
        // clearUntil first runs.
        headViewModel = new InformationItemViewModel(this);
        headViewModel.multiItemType(headItemType);
        items.add(headViewModel);
        // Any "INFO_REFRESH" message triggers a full reload; its String payload is ignored.
        Messenger.getDefault().register(this, "INFO_REFRESH", String.class, data -> requestNetWork());
    }

    /**
     * Returns true when a token exists. Otherwise it replaces every row below the head with a
     * login prompt, empties the sender map, ends the refresh, and resets the head to an empty
     * message list. notifyChange makes the head rebind after the reset.
     */
    private boolean checkLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        isLoggedIn.set(!TextUtils.isEmpty(UserCenter.getInstance().getToken()));
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            CommunityPostHelper.clearUntil(items, headItemType);
            senderItemMap.clear();
            items.add(InfoItemViewModel.instance(this,
                    BaseApplication.getInstance().getString(R.string.login_des14),
                    null,
                    () -> LoginPopupManager.getInstance().showPopupWindow()));
            finishRefreshEvent.call();
            headViewModel.messageList.set(new MessageListBean());
            headViewModel.messageList.notifyChange();
            return false;
        }
        return true;
    }

    /**
     * Example: a head count of 3 plus sender rows with 50 and 60 gives 113, sent as the label
     * "99+" with the raw count 113. A total of 0 sends a hidden badge with an empty label.
     */
    public void refreshBottomRed() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int allCount = 0;
        allCount += headViewModel.getAllRedCount();
        // Only InformationDataItemViewModel rows add to the total, so placeholder and spacer rows
        // are skipped.
        for (MultiItemViewModel info : items) {
            if (info instanceof InformationDataItemViewModel) {
                int credit = ((InformationDataItemViewModel) info).getAllRedCount();
                allCount = allCount + credit;
            }
        }
        if (allCount > 0) {
            Messenger.getDefault().send(new MainBottomTabRedBean(true, (allCount > 99 ? "99+" : String.valueOf(allCount)), 2, allCount), EventKeys.MAIN_BOTTOM_TAB_RED);
        } else {
            Messenger.getDefault().send(new MainBottomTabRedBean(false, "", 2, 0), EventKeys.MAIN_BOTTOM_TAB_RED);
        }
    }

    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            requestNetWork();
        }
    });

    /**
     * Returns at once when logged out, because checkLogin has already shown the login prompt.
     */
    @SuppressLint("CheckResult")
    public void requestNetWork() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported || !checkLogin()) {
            return;
        }
        // Each request falls back to a code -1 response with empty data. A failure in one request
        // therefore still lets zip emit, and the other request's result is applied.
        TimeBasicResponse<MessageListBean> _error = new TimeBasicResponse<>();
        _error.setCode(-1);
        _error.setData(new MessageListBean());
        Observable<TimeBasicResponse<MessageListBean>> messages = InfoInjection.provideUserRepository()
                .getMessageList(1, 10)
                .onErrorReturnItem(_error);

        TimeBasicResponse<List<NoticeSenderBean>> _error2 = new TimeBasicResponse<>();
        _error2.setCode(-1);
        _error2.setData(new ArrayList<>());
        Observable<TimeBasicResponse<List<NoticeSenderBean>>> senders = model.noticeSenders()
                .onErrorReturnItem(_error2);
        // Removes a leftover login prompt as soon as a logged-in refresh starts, rather than
        // waiting for the response.
        if (CommunityPostHelper.findHaveItemByType(items, "INFORMATION_MULTI_LOGIN_DATA")) {
            CommunityPostHelper.clearUntil(items, headItemType);
        }
        addSubscribe(
                Observable.zip(messages, senders, (m, s) -> new Pair<>(m, s))
                        .compose(RxUtils.schedulersTransformer()) //线程调度
                        .subscribe(res -> {
                            // Login is checked again because the token can be cleared while the
                            // requests are in flight.
                            if (!checkLogin()) {
                                return;
                            }
                            if (res != null && res.first != null && res.first.isSuccess()) {
                                if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                                    headViewModel.messageList.set(new MessageListBean());
                                    headViewModel.messageList.notifyChange();
                                } else {
                                    headViewModel.messageList.set(res.first.getData());
                                    headViewModel.messageList.notifyChange();
                                }
                            } else {
                                // Any failed message response whose code is not 533 goes to
                                // HandleFuc, including the -1 fallback. A response with code 533
                                // gets no further handling here.
                                if (res != null && res.first != null && !Objects.equals(533, res.first.getCode())) {
                                    new RxUtils.HandleFuc().apply(res.first);
                                }
                            }

                            finishRefreshEvent.call();
                            if (res != null && res.second != null && res.second.isSuccess()) {
                                // When the sender list succeeds but is empty, a "no content"
                                // background row replaces the rows below the head.
                                if (NullChecker.isEmpty(res.second.getData())) {
                                    CommunityPostHelper.clearUntil(items, headItemType);
                                    items.add(BackgroundViewModel.instance(this, BaseApplication.getInstance().getString(R.string.trend_no_content), null));
                                } else {
                                    hasDataEvent.setValue(1);
                                    CommunityPostHelper.clearUntil(items, headItemType);
                                    senderItemMap.clear();
                                    // Each row receives its index and the total count. With 3
                                    // senders the rows get indexes 0, 1 and 2, each with size 3.
                                    for (int i = 0; i < res.second.getData().size(); i++) {
                                        NoticeSenderBean sender = res.second.getData().get(i);
                                        MultiItemViewModel senderItemViewModel = new InformationDataItemViewModel(
                                                this, sender, i, res.second.getData().size());
                                        senderItemViewModel.multiItemType(dataItemType);
                                        items.add(senderItemViewModel);
                                        senderItemMap.put(sender.getSenderType() + "-" + sender.getSenderId(), (InformationDataItemViewModel) senderItemViewModel);
                                    }
                                    // A trailing spacer built from the 1 and 160 dimension values
                                    // follows the sender rows.
                                    items.add(MultiSelectEmptyViewModel.getEmpty(this, DimenUtil.getDimenValue(1), DimenUtil.getDimenValue(160)));
                                    loadedEvent.setValue(1);
                                }
                            } else {
                                if (res != null && res.second != null) {
                                    if (CommunityPostHelper.findHaveItemByType(items, "INFORMATION_MULTI_LOGIN_DATA")) {
                                        CommunityPostHelper.clearUntil(items, headItemType);
                                    }
                                    // The error row is shown only when the head is the sole row
                                    // (size ≤ 1). Otherwise existing rows stay, and the failure
                                    // goes to HandleFuc unless its code is 533.
                                    if (NullChecker.listSize(items) <= 1) {
                                        items.add(ErrorItemViewModel.instance(this,
                                            BaseApplication.getInstance().getString(R.string.str_net_error_please_retry),
                                            null,
                                            () -> requestNetWork()));
                                    } else {
                                        if (!Objects.equals(533, res.second.getCode())) {
                                            new RxUtils.HandleFuc().apply(res.second);
                                        }
                                    }
                                }
                            }
                            // Runs after the rows are updated, so the badge counts the newly built
                            // sender rows.
                            refreshBottomRed();
                        }, throwable -> {
                            // On a stream error the rows are left unchanged; only the refresh is
                            // ended and the error is logged.
                            finishRefreshEvent.call();
                            CrashUtil.logError(throwable);
                        })
        );
    }

}

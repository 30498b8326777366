/*
 * Drives a paged browsing-history screen. requestNetWork fetches pages of 20 entries and either
 * replaces the list (refresh) or appends to it (load more), wrapping each entry in a
 * BrowseHistoryItemViewModel. In edit mode the user picks rows; selectAllCommand can switch to an
 * inverted selection in which newly loaded pages arrive already selected, and checkSelect keeps
 * hasSelected, allSelected and the check icon in step with the rows. deleteCommand only asks the
 * view for a confirmation dialog; realDelete builds the id list for delHistory, which on success
 * drops the selected rows, adjusts total and leaves edit mode. Results reach the view through the
 * observable fields and the one-shot events in HistoryUiEvents.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.HistoryBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import unnamed.BdcEventTracker;
import unnamed.BrowseHistoryItemViewModel;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import androidx.annotation.NonNull;

public class BrowseHistoryViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Page to request next: refreshCommand resets it to 1, loadMoreCommand raises it before
     * requesting, and a failed load-more steps it back so the same page is asked for again.
     */
    public int pageNo = 1;
    /**
     * Sent with every history request; when the server gives no hasNext, a page holding exactly
     * this many entries is taken to mean more may follow.
     */
    private final int pageSize = 20;

    private static final String refreshTag = "refresh";
    private static final String loadTag = "load";
    private static final String imgType = "img";
    /**
     * Read by requestNetWork to decide whether a response replaces the list and reloads total
     * (refreshTag) or is appended (loadTag), so it must be set before requestNetWork runs, as both
     * commands do.
     */
    public String loadMode = refreshTag;

    /**
     * 列表是空显示
     */
    public ObservableInt emptyVisibility = new ObservableInt();
    /**
     * Both visibilities are set as a pair after each successful load or delete: the list is
     * visible when items is non-empty, the empty view otherwise.
     */
    public ObservableInt listVisibility = new ObservableInt();

    /**
     * 是否有被选择的
     */
    public ObservableBoolean hasSelected = new ObservableBoolean();

    /**
     * Copied into each new row's bean on load and sent to the view through editModeChanged
     * whenever it is toggled.
     */
    public ObservableBoolean editMode = new ObservableBoolean();

    /**
     * Set by checkSelect to true when no loaded row with a bean is unselected; selectAllCommand
     * reads it to choose between selecting and clearing everything.
     */
    public ObservableBoolean allSelected = new ObservableBoolean();

    /**
     * 是否是反选模式
     */
    public boolean invertSelect = false;

    /**
     * 管理按钮状态
     */
    public ObservableField<String> manageText = new ObservableField<>();

    /**
     * 选择状态的按钮图标
     */
    public ObservableField<Drawable> checkIcon = new ObservableField<Drawable>(ContextCompat.getDrawable(BaseApplication.getInstance(),
            R.drawable.icon_uncheck_circle));

    /**
     * 封装一个界面发生改变的观察者
     */
    public HistoryUiEvents uiEvents = new HistoryUiEvents();

    /**
     * 浏览总数
     */
    public int total = 0;

    /**
     * Rows of the list; each holds a HistoryViewBean whose select flag is read by checkSelect,
     * realDelete and delHistory.
     */
    public ObservableList<BrowseHistoryItemViewModel> items = new ObservableArrayList<>();

    /**
     * Rows tagged with imgType are bound to the browse_img_item layout; this callback sets no
     * layout for any other type.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // When PatchProxy reports the call as supported, the method returns without running
            // its own body; most methods and callbacks in this class open with the same check.
            if (PatchProxy.proxy(new Object[]{itemBinding, new Integer(position), item}, this, false, 1, new Class[]{ItemBinding.class, int.class, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                return;
            }
            if (imgType.equals((String) item.getItemType())) {
                itemBinding.set(15, R.layout.browse_img_item);
            }
        }
    });

    // 首次加载时显示加载弹窗
    private boolean firstLoad = true;

    /**
     * Restarts from page 1 in refresh mode, so the response replaces the rows and total is
     * reloaded from the server.
     */
    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            loadMode = refreshTag;
            pageNo = 1;
            requestNetWork();
        }
    });

    /**
     * Requests the next page in append mode; pageNo is raised before the request and lowered again
     * if the request fails.
     */
    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            loadMode = loadTag;
            pageNo++;
            requestNetWork();
        }
    });

    //返回按 钮的点击, 结束当前activity
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            finish();
        }
    });

    //管理列表
    public BindingCommand editCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Toggling also clears any selection: each row is set unselected and given the new
            // mode, inverted selection is dropped, and the icon goes back to unchecked.
            editMode.set(!editMode.get());
            //编辑状态改变
            uiEvents.editModeChanged.setValue(editMode.get());
            for (BrowseHistoryItemViewModel fg : items) {
                fg.changeSelectMode(false);
                fg.changeEditMode(editMode.get());
            }
            manageText.set(editMode.get() ? "取消" : "管理");
            allSelected.set(false);
            invertSelect = false;
            hasSelected.set(false);
            checkIcon.set(ContextCompat.getDrawable(BaseApplication.getInstance(),
                    R.drawable.icon_uncheck_circle));

            // The tracking event fires only on entering edit mode, not on leaving it.
            if (editMode.get()) {
                BdcEventTracker.browsingHistory();
            }
        }
    });

    //删除列表
    public BindingCommand deleteCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            //发出删除确认弹窗的指令
            uiEvents.showDeleteDialog.setValue(true);
        }
    });

    //全选
    public BindingCommand selectAllCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // If not every row is selected, this passes true to each row's changeSelectMode and
            // enters inverted mode; if every row already is, it passes false and leaves inverted
            // mode. checkSelect then recomputes the flags and the icon.
            invertSelect = !allSelected.get();
            for (BrowseHistoryItemViewModel vm : items) {
                vm.changeSelectMode(invertSelect);
            }
            checkSelect();
        }
    });


    /**
     * One-shot events the view observes. loadMoreFinished carries true when no further page is
     * expected and false otherwise; showDeleteDialog asks the view for the delete confirmation.
     */
    public class HistoryUiEvents {
        public SingleLiveEvent<Integer> refreshFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> loadMoreFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> editModeChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showDeleteDialog = new SingleLiveEvent<>();
    }

    public BrowseHistoryViewModel(@NonNull Application application, ProfileRepository repository) {
        super(application, repository);
        // The list and the empty view both stay hidden until the first response decides which one
        // to show.
        emptyVisibility.set(View.GONE);
        listVisibility.set(View.GONE);
        manageText.set("管理");
        hasSelected.set(false);
        editMode.set(false);
        allSelected.set(false);
        invertSelect = false;
    }


    //检测item列表状态
    public void checkSelect() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean hasSelect = false;
        boolean hasUnselect = false;
        // Rows whose bean is null are skipped and count toward neither flag; count holds the
        // number of selected rows.
        int count = 0;
        if (!NullChecker.isEmpty(items)) {
            Iterator<BrowseHistoryItemViewModel> iterator = this.items.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HistoryBean.HistoryViewBean item = iterator.next().item.get();
                if (item == null) {
                    continue;
                } else {
                    if (item.isSelect()) {
                        hasSelect = true;
                        count++;
                        continue;
                    }
                    if (!item.isSelect())
                        hasUnselect = true;
                }
            }
        }
        hasSelected.set(hasSelect);
        // allSelected becomes true whenever no unselected row is found, which includes an empty
        // list.
        allSelected.set(!hasUnselect);

        // The icon is checked either in inverted mode with every loaded row selected, or in normal
        // mode when the selected count equals the server total. Example: total 45 with 20 rows
        // loaded, all ticked, gives checked in inverted mode but unchecked in normal mode, since
        // 20 != 45.
        if (invertSelect && allSelected.get() || (!invertSelect && count == total)) {
            checkIcon.set(ContextCompat.getDrawable(BaseApplication.getInstance(),
                    R.drawable.icon_check_circle));
        } else {
            checkIcon.set(ContextCompat.getDrawable(BaseApplication.getInstance(),
                    R.drawable.icon_uncheck_circle));
        }
    }

    //请求删除
    public void delHistory(String postIds, boolean invertSelect) {
        if (PatchProxy.proxy(new Object[]{postIds, new Byte(invertSelect ? (byte) 1 : (byte) 0)}, this, false, 1, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog shown here is dismissed in both the success and the error callback.
        showDialog();
        addSubscribe(model.delHistoryView(postIds, invertSelect).subscribe(response -> {
            dismissDialog();
            if (response.isSuccess()) {
                ToastUtils.showText("删除成功");
                if (!NullChecker.isEmpty(items)) {
                    Iterator<BrowseHistoryItemViewModel> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        BrowseHistoryItemViewModel item = iterator.next();
                        // Only rows still marked selected are removed locally, each one lowering
                        // total by one.
                        if (item.item.get() != null && item.item.get().isSelect()) {
                            iterator.remove();
                            total--;
                        }
                    }
                }
                // In inverted mode total is instead reset to the number of rows left in the list.
                if (invertSelect) {
                    total = items.size();
                }
                // editCommand is run to flip edit mode back and reset the selection state before
                // the visibilities are updated.
                editCommand.execute();
                emptyVisibility.set(items.size() > 0 ? View.GONE : View.VISIBLE);
                listVisibility.set(items.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showText("删除失败，请稍后重试。");
            }
        }, throwable -> {
            dismissDialog();
            ToastUtils.showText("删除失败，请稍后重试。");
        }));
    }

    //确认删除
    public void realDelete() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Collects the post ids to send: in inverted mode the unselected rows, otherwise the
        // selected rows. Rows with a null bean are skipped.
        StringBuilder idBuild = new StringBuilder();
        if (!NullChecker.isEmpty(items)) {
            Iterator<BrowseHistoryItemViewModel> iterator = items.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HistoryBean.HistoryViewBean item = iterator.next().item.get();
                if (item == null) {
                    continue;
                } else {
                    if (invertSelect) {
                        if (!item.isSelect()) {
                            idBuild.append(item.getPostId()).append(",");
                        }
                    } else {
                        if (item.isSelect()) {
                            idBuild.append(item.getPostId()).append(",");
                        }
                    }
                }
            }
        }
        String idStr = idBuild.toString();
        // The trailing comma is cut, so ids 5 and 9 turn "5,9," into "5,9"; with no ids the empty
        // string goes to delHistory unchanged.
        if (!TextUtils.isEmpty(idStr)) {
            idStr = idStr.substring(0, idStr.length() - 1);
        }
        // The current invertSelect is passed along, so the request and the later adjustment of
        // total both know which kind of id list was sent.
        delHistory(idStr, invertSelect);
    }

    /**
     * 请求网络, 拿历史记录
     */
    @SuppressLint("CheckResult")
    public void requestNetWork() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog appears only on the first request, because firstLoad is cleared once
        // it has been used.
        addSubscribe(model.historyView(pageNo, pageSize)
                .compose(RxUtils.<TimeBasicResponse<HistoryBean>>schedulersTransformer())
                .compose(RxUtils.<TimeBasicResponse<HistoryBean>>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (firstLoad) {
                            showDialogCanDismiss();
                            firstLoad = false;
                        }
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<HistoryBean>>() {
                    @Override
                    public void accept(TimeBasicResponse<HistoryBean> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{response}, this, false, 1, new Class[]{TimeBasicResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissDialog();
                        // On refresh the old list is cleared only once a successful response
                        // arrives, so it stays on screen while the request runs.
                        if (refreshTag.equals(loadMode)) {
                            uiEvents.refreshFinished.call();
                        } else {
                            uiEvents.loadMoreFinished.setValue(false);
                        }
                        if (response.isSuccess()) {
                            if (refreshTag.equals(loadMode)) {
                                items.clear();
                                // total is taken from the server only on refresh; a load-more
                                // keeps the earlier total.
                                total = response.getData().getTotal();
                            }
                            List<HistoryBean.HistoryViewBean> sub = response.getData().getHistoryView();
                            if (!NullChecker.isEmpty(sub)) {
                                for (int i = 0; i < sub.size(); i++) {
                                    HistoryBean.HistoryViewBean subBean = sub.get(i);
                                    // New rows take the current edit mode and inverted-selection
                                    // state, so a page appended after select-all arrives already
                                    // selected.
                                    subBean.setEditMode(editMode.get());
                                    subBean.setSelect(invertSelect);
                                    BrowseHistoryItemViewModel item = new BrowseHistoryItemViewModel(BrowseHistoryViewModel.this, subBean);
                                    item.multiItemType(imgType);
                                    items.add(item);
                                }
                            }

                            if (response.getData().getHasNext() != null) {
                                // hasNext equal to 1 sends false, meaning more pages can load; any
                                // other value sends true, which ends loading.
                                uiEvents.loadMoreFinished.setValue(response.getData().getHasNext().intValue() == 1 ? false : true);
                            } else {
                                // Without hasNext, the page size decides: 20 rows sends false,
                                // while 7 rows or a null list sends true.
                                uiEvents.loadMoreFinished.setValue(!(sub != null && sub.size() == pageSize));
                            }
                            emptyVisibility.set(items.size() > 0 ? View.GONE : View.VISIBLE);
                            listVisibility.set(items.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // A rejected load-more steps pageNo back so the next attempt asks for
                            // the same page; a rejected refresh leaves the list as it was.
                            if (loadTag.equals(loadMode)) {
                                pageNo--;
                            }
                            ToastUtils.showText("加载失败，请稍后重试。");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, false, 1, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissDialog();
                        // On error the indicator for the current mode is stopped and a load-more
                        // page number is stepped back. The list is left as it is.
                        if (refreshTag.equals(loadMode)) {
                            uiEvents.refreshFinished.call();
                        } else {
                            uiEvents.loadMoreFinished.setValue(false);
                            pageNo--;
                        }
                        // Only a ResponseThrowable shows a toast; any other throwable just stops
                        // the indicator.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                }));
    }


}

/*
 * Shows the account's logged-in devices in a pull-to-refresh list and lets the user cancel one
 * device's login. getData asks CommunityRepository.deviceList for the devices and rebuilds
 * observableList, which the RecyclerView adapter watches, so the rows change as the list changes.
 * Tapping a row opens a confirm dialog; confirming sends deviceCancel with the device number and
 * its joined role ids, and on success drops that device's rows. Both requests go through
 * addSubscribe, while the back-button click is held by rxLifeRegister until onDestroy.
 */
package com.eltetix.qr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.entity.DeviceListBean;
import com.eltetix.qr.R;

import java.util.Iterator;
import java.util.Objects;

import androidx.databinding.ObservableList;
import com.eltetix.kjq.BR;
import unnamed.CommunityRepository;
import unnamed.ConfirmDialog;
import unnamed.DeviceRoleItemViewModel;
import unnamed.WidgetTracker;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.ListStream;
import unnamed.RefreshListBindingBase;
import unnamed.RxLifeRegister;

public class RoleManagerActivity extends BaseActivity<RefreshListBindingBase, BaseViewModel> {
    /**
     * Holds the back-button click registration made in initData; onDestroy releases it.
     */
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    /**
     * The adapter is given this list itself, so clear, add and remove here redraw the rows
     * directly; its emptiness also decides whether emptyView shows.
     */
    public final ObservableList<DeviceRoleItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Set to false on the first subscribe to deviceList and never set back, so later loads run
     * without the blocking dialog.
     */
    private boolean isFirstLoading = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, its result is returned and the method's
        // own body is skipped; the other methods open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_qr_manager;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        // The base setup runs before the views are wired below.
        super.initData();
        WidgetTracker.scan_logindev_show();
        rxLifeRegister.registerViewClick(binding.backView, v -> finish());
        BindingRecyclerViewAdapter<DeviceRoleItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
        // Each row inflates item_role_manager and gets its DeviceRoleItemViewModel as the
        // BR.viewModel variable.
        adapter.setItemBinding(ItemBinding.of(BR.viewModel, R.layout.item_role_manager));
        adapter.setItems(observableList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads the whole list; both getData callbacks call finishRefresh to end
        // the spinner.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });

        // First load; isFirstLoading is still true here, so this one shows the dialog.
        getData();
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return BR.viewModel;
    }

    private void getData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        addSubscribe(CommunityRepository.getInstance().deviceList()
                .doOnSubscribe(disposable -> {
                    // The loading dialog is only shown for the first load, not for pull-to-refresh
                    if (isFirstLoading) {
                        showDialog(true);
                        isFirstLoading = false;
                    }
                })
                .subscribe(result -> {
                    dismissDialog();
                    // The list is cleared before the success check, so a failed response leaves no
                    // rows and the empty view showing.
                    observableList.clear();
                    if (result.isSuccess()) {
                        if (!NullChecker.isEmpty(result.getData())) {
                            for (DeviceListBean deviceListBean : result.getData()) {
                                // Null entries in the response are skipped and get no row.
                                if (deviceListBean == null) continue;

                                DeviceRoleItemViewModel viewModel = new DeviceRoleItemViewModel(deviceListBean);
                                // The lambda captures this row's bean, so the dialog cancels that
                                // device; it returns true after opening the dialog.
                                viewModel.onDeviceSelected = entity -> {
                                    showCancelDialog(deviceListBean);
                                    return true;
                                };
                                observableList.add(viewModel);
                            }
                        }
                    }

                    // Runs even on the first load, when no refresh gesture is active.
                    binding.refreshLayout.finishRefresh();
                    binding.emptyView.setVisibility(NullChecker.isEmpty(observableList) ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    dismissDialog();
                    observableList.clear();
                    binding.refreshLayout.finishRefresh();
                    binding.emptyView.setVisibility(NullChecker.isEmpty(observableList) ? View.VISIBLE : View.GONE);
                    // Only ResponseThrowable errors show a toast; other errors just leave the list
                    // empty.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                })
        );
    }

    // Joins the ids of the device's roles into one string, or null if there are none
    private String getIds(DeviceListBean deviceListBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceListBean}, this, false, 6,
                new Class[]{DeviceListBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any exception while mapping or joining the ids is swallowed, and the method then returns
        // null, the same as for a device with no roles.
        try {
            if (deviceListBean != null && !NullChecker.isEmpty(deviceListBean.getDeviceRoles())) {
                return TU.changeListToStr(new ListStream<>(deviceListBean.getDeviceRoles())
                        .map(DeviceListBean.DeviceListItem::getId));
            }
        } catch (Exception exception) {
        }
        return null;
    }

    private void showCancelDialog(DeviceListBean deviceListBean) {
        if (PatchProxy.proxy(new Object[]{deviceListBean}, this, false, 5,
                new Class[]{DeviceListBean.class}, void.class).isSupported) {
            return;
        }
        // A null bean opens no dialog.
        if (deviceListBean == null) return;

        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.reminder), getString(R.string.cancel_content),
                getString(R.string.confirm_text), getString(R.string.cancel), getResources().getDrawable(R.drawable.shape_radio_red_r10));
        // Showing goes through CrashUtil.safeInvoke, and the click listener is attached after
        // show.
        CrashUtil.safeInvoke(dialog::show);
        dialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void doConfirm() {
                // Here `this` is the anonymous listener, not the activity, so the patch lookup is
                // keyed on the listener.
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
                // Logs the close event with the device number and name before the request is sent.
                WidgetTracker.scan_logindev_close(deviceListBean.getAuthDeviceNo(), deviceListBean.getDeviceName());
                CrashUtil.safeInvoke(() -> {
                    // The confirm dialog is closed first, and the showDialog loading dialog then
                    // covers the request.
                    dialog.dismiss();

                    // getIds may return null, which is passed on as the role-id argument.
                    addSubscribe(CommunityRepository.getInstance().deviceCancel(deviceListBean.getAuthDeviceNo(), getIds(deviceListBean))
                            .doOnSubscribe(disposable -> {
                                showDialog("");
                            })
                            .subscribe(result -> {
                                dismissDialog();
                                if (result.isSuccess()) {
                                    ToastUtils.showText(getString(R.string.cancel_scan_success));
                                    // Rows are removed through the iterator while looping, so one
                                    // cancel drops every row whose authDeviceNo equals the
                                    // cancelled one; Objects.equals also matches two null numbers.
                                    Iterator<DeviceRoleItemViewModel> nit = observableList.iterator();
                                    while (nit.hasNext()) {
                                        DeviceRoleItemViewModel viewModel = nit.next();
                                        if (Objects.equals(viewModel.deviceListBean.getAuthDeviceNo(), deviceListBean.getAuthDeviceNo())) {
                                            nit.remove();
                                        }
                                    }

                                    // Only the empty view is updated here; the refresh layout is
                                    // not touched.
                                    binding.emptyView.setVisibility(NullChecker.isEmpty(observableList) ? View.VISIBLE : View.GONE);
                                } else if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.showText(result.getMsg());
                                }
                            }, throwable -> {
                                dismissDialog();
                                if (throwable instanceof ResponseThrowable) {
                                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                                }
                            }));
                });
            }

            @Override
            public void doCancle() {
                if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                    return;
                }
                // Cancelling just closes the dialog; no request is made.
                CrashUtil.safeInvoke(dialog::dismiss);
            }
        });

    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after the base teardown and releases the back-button click held since initData.
        rxLifeRegister.destroy();
    }
}

/*
 * Backs the gold mall screen. getTotalGold fetches the gold total, and getTabs fetches the kinds
 * used for the tabs. The total is kept twice: as a plain string in goldNum and as a formatted
 * string in goldCount for binding. Only getTabs changes the page state, and errorRetry reruns only
 * getTabs. closeCommand finishes the screen.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.GoldTotalBean;
import com.eltetix.librarycommon.entity.KindInfo;

import java.util.List;

import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.AmountFormatter;
import unnamed.CommunityRepository;
import unnamed.GoldRepository;
import androidx.annotation.NonNull;

public class GoldMallViewModel extends BaseViewModel<GoldRepository> {
    public BindingCommand closeCommand = new BindingCommand<>(this::finish);

    public ObservableField<String> goldCount = new ObservableField<>();
    /**
     * Unformatted total, empty until getTotalGold succeeds.
     */
    public String goldNum = "";

    /**
     * Published once per successful load, and only when the kind list is not empty.
     */
    public SingleLiveEvent<List<KindInfo.Kinds>> kindsLiveData = new SingleLiveEvent<>();

    public GoldMallViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }

    @Override
    public void errorRetry() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Retry reloads only the tabs, because the page state depends on getTabs alone. A failed
        // total at most shows a toast.
        super.errorRetry();
        getTabs();
    }

    @SuppressLint("CheckResult")
    public void getTotalGold() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This subscription is passed to addSubscribe so it is disposed with the view model.
        addSubscribe(model.getTotalGold()
                .subscribe(
                        t -> {
                            if (t.isSuccess()) {
                                GoldTotalBean goldTotalBean = t.getData();
                                // goldNum keeps the plain number, so 12500 becomes "12500".
                                // goldCount gets the display form from
                                // AmountFormatter.amountConversionNew.
                                goldNum = String.valueOf(goldTotalBean.getGoldNum());
                                goldCount.set(AmountFormatter.amountConversionNew(goldTotalBean.getGoldNum()));
                            }
                        },
                        throwable -> {
                            // Only ResponseThrowable errors show their message. Other errors are
                            // dropped, and both fields keep their old values.
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }));
    }

    public void getTabs() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addSubscribe(CommunityRepository.getInstance()
                .getKindInfo()
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // A successful response with no kinds shows the empty state with the
                        // please_wait_to_show text. One with kinds shows content and publishes
                        // them. A failed response or a thrown error shows the error state, from
                        // which errorRetry can reload.
                        if (NullChecker.isEmpty(response.getData().kinds)) {
                            updatePageState(PageStatePacket.empty(BaseApplication.getInstance().getString(R.string.please_wait_to_show)));
                        } else {
                            updatePageState(PageStatePacket.content());
                            kindsLiveData.setValue(response.getData().kinds);
                        }
                    } else {
                        updatePageState(PageStatePacket.error());
                    }
                }, throwable -> {
                    updatePageState(PageStatePacket.error());
                }));

    }
}

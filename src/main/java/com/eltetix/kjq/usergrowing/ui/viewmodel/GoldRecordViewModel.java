/*
 * Loads the gold total into goldCount as a plain decimal string, and closeCommand finishes the
 * screen. The number is not passed through AmountFormatter.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.usergrowing.entity.GoldTotalBean;

import unnamed.BindingCommand;
import unnamed.GoldRepository;
import androidx.annotation.NonNull;

public class GoldRecordViewModel extends BaseViewModel<GoldRepository> {
    /**
     * Calls the base finish when the bound control fires.
     */
    public BindingCommand closeCommand = new BindingCommand<>(this::finish);
    /**
     * Empty until the first successful getTotalGold.
     */
    public ObservableField<String> goldCount = new ObservableField<>();

    public GoldRecordViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }

    @SuppressLint("CheckResult")
    public void getTotalGold() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This subscription is passed to addSubscribe. A response that is not successful
        // leaves goldCount unchanged, and only ResponseThrowable errors show a toast.
        addSubscribe(model.getTotalGold()
                .subscribe(
                        t -> {
                            if (t.isSuccess()) {
                                GoldTotalBean goldTotalBean = t.getData();
                                // String.valueOf gives the raw number, so 12500 shows as "12500".
                                goldCount.set(String.valueOf(goldTotalBean.getGoldNum()));
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }));
    }
}

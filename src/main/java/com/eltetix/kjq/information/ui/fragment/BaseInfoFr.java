/*
 * Base for info-list fragments that adds two hooks, cleanNotice and trackList, together with the
 * triggers that call them. The host activity's finish stream calls cleanNotice, a true "isLogin"
 * message calls refreshData, and every resume after the first calls trackList. Both hooks are
 * empty here, and subclasses override them.
 */
package com.eltetix.kjq.information.ui.fragment;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;

import unnamed.BindingConsumer;
import unnamed.Messenger;

public abstract class BaseInfoFr<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * Stays true until the first onResume, which only clears it.
     */
    private boolean isFirst = true;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // The subscription is added only when the context is a BaseActivity, and that activity
        // holds it; errors go to CrashUtil.logError.
        if (getContext() instanceof BaseActivity) {
            BaseActivity<?, ?> baseActivity = (BaseActivity<?, ?>) getContext();
            baseActivity.addSubscribe(baseActivity.finishOb().subscribe(s -> {
                cleanNotice();
            }, CrashUtil::logError));
        }
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                if (PatchProxy.proxy(new Object[]{isLogin}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // Only a true login value triggers a refresh, and refreshData runs inside
                // CrashUtil.safeInvoke.
                if (isLogin) CrashUtil.safeInvoke(() -> refreshData());
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();

        // the first resume is skipped; later ones re-track the list
        if (isFirst) {
            isFirst = false;
        } else {
            trackList();
        }
    }

    public void cleanNotice() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
    }

    public void trackList() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
    }

}

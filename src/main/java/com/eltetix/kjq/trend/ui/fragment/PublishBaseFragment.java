/*
 * Base for fragments that record a selected position and run delayed tasks, dropping any still
 * pending when the view is destroyed. onSelect stores the index, delay posts work to a shared
 * handler, and onDestroyView clears that handler.
 */
package com.eltetix.kjq.trend.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import unnamed.Event;
import androidx.annotation.Nullable;

public abstract class PublishBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * Starts at 0; within this class only onSelect writes it.
     */
    public int selectIndex = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * delayed runnables run on that thread.
     */
    private final Handler delayHandler = new Handler();
    public void delay(Runnable runnable, int ms) {
        // Each method first lets an installed hotfix patch take over its body
        if (PatchProxy.proxy(new Object[]{runnable, new Integer(ms)}, this, false, 3,
                new Class[]{Runnable.class, int.class}, void.class).isSupported) {
            return;
        }
        // The runnable runs ms milliseconds later unless onDestroyView removes it first.
        delayHandler.postDelayed(runnable, ms);
    }


    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, false, 1,
                new Class[]{int.class, KeyEvent.class}, boolean.class);
        // Unpatched, it returns false, so the key event is reported as not handled.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : false;
    }

    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The body is empty after this check, so an unpatched call has no effect.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, false, 2,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        // A null token removes every pending callback and message, so delayed runnables never run
        // against a destroyed view.
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Event
    public void onSelect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, false, 4,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // For example, onSelect(2) sets selectIndex to 2.
        selectIndex = position;
    }
}

package com.eltetix.basiclib.base;

import androidx.databinding.ViewDataBinding;

/**
 * Like BaseLazyFragment, with onLazyLoadData2 as the first-shown hook: it runs the first time the
 * fragment is resumed while not hidden, once per view.
 */
public abstract class BaseLazyFragment2<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseLazyFragment<V, VM> {

    @Override
    public final void onLazyLoadData() {
        onLazyLoadData2();
    }

    public void onLazyLoadData2() {
    }
}

package com.eltetix.basiclib.base;

import androidx.databinding.ViewDataBinding;

/**
 * Like BaseLazyFragment, with onLazyLoadData2 as the first-shown hook: it runs the first time the
 * fragment is resumed while not hidden, once per view.
 */
public abstract class BaseLazyFragment2<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    private boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    /**
     * A fragment brought back with show() is not resumed again, so showing it counts too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            loadIfShown();
        }
    }

    private void loadIfShown() {
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            onLazyLoadData2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    public void onLazyLoadData2() {
    }
}

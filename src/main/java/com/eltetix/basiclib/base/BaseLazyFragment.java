package com.eltetix.basiclib.base;

import androidx.databinding.ViewDataBinding;

/**
 * A BaseFragment whose data loads the first time it is shown (resumed while not hidden), not
 * when it is created, so pages of a pager load only when the user reaches them.
 */
public abstract class BaseLazyFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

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
            onLazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view loads again when it is next shown.
        isLoaded = false;
    }

    /**
     * Runs once per view, when the fragment is first shown.
     */
    public void onLazyLoadData() {
    }
}

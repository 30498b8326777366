package com.eltetix.basiclib.base;

/**
 * The steps BaseActivity and BaseFragment run on every screen, in this order: initParam (read the
 * arguments), then initData, then initViewObservable (observe the view model's events).
 */
public interface IBaseView {
    void initParam();

    void initData();

    void initViewObservable();
}

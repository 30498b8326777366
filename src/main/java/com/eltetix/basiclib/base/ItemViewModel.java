package com.eltetix.basiclib.base;

import androidx.annotation.NonNull;

/**
 * The view model of one list row: it works through the view model of the screen that holds the
 * list (starting screens, subscriptions, events).
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}

package com.eltetix.basiclib.base;

import androidx.annotation.NonNull;

/**
 * A list row of a list with several row kinds: multiItemType tags the row, and the list's item
 * binding picks the layout from getItemType().
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}

/*
 * View model on HomeRepository whose only addition to BaseViewModel is the public waterOffset
 * value, which starts at 0.
 */
package com.eltetix.kjq.home.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.home.data.http.HomeRepository;

import androidx.annotation.NonNull;

public class OffWaterViewModel extends BaseViewModel<HomeRepository> {

    public int waterOffset = 0;

    public OffWaterViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }
}

/*
 * View model for a publish-settings screen over the trend repository; its only addition is a
 * binding command that calls the inherited finish.
 */
package com.eltetix.kjq.trend.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.trend.data.http.TrendRepository;

import unnamed.BindingCommand;
import androidx.annotation.NonNull;

public class PublishSettingViewModel extends BaseViewModel<TrendRepository> {

    public PublishSettingViewModel(@NonNull Application application, TrendRepository model) {
        super(application, model);
    }

    public BindingCommand finishCommand = new BindingCommand<>(this::finish);

}

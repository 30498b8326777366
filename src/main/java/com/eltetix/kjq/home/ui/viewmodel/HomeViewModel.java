/*
 * View model on HomeRepository that forwards the application and repository to BaseViewModel and
 * adds no state or behaviour of its own.
 */
package com.eltetix.kjq.home.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.home.data.http.HomeRepository;

import androidx.annotation.NonNull;

public class HomeViewModel extends BaseViewModel<HomeRepository> {

    public HomeViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }

}

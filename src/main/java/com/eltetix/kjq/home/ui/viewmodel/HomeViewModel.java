package com.eltetix.kjq.home.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.home.data.http.HomeRepository;

import unnamed.z0;

/**
 * Has no state of its own; it only passes the application and repository to the base.
 */
public class HomeViewModel extends BaseViewModel<HomeRepository> {

    public HomeViewModel(@z0 Application application, HomeRepository model) {
        super(application, model);
    }

}

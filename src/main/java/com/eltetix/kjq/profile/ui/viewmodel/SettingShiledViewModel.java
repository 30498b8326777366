package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.ui.activity.SettingBlackShiledActivity;
import com.eltetix.kjq.profile.ui.activity.SettingPostShiledActivity;

import unnamed.ca1;
import unnamed.da1;
import androidx.annotation.NonNull;

/**
 * Entry screen that only navigates: closeCommand finishes it, and the other two commands open the
 * post and black-list shield activities.
 */
public class SettingShiledViewModel extends BaseViewModel<ProfileRepository> {

    public da1 closeCommand = new da1(new ca1() {
        @Override
        public void call() {
            finish();
        }
    });

    public da1 openPostShieldCommand = new da1(new ca1() {
        @Override
        public void call() {
            startActivity(SettingPostShiledActivity.class);
        }
    });

    public da1 openBlackShieldCommand = new da1(new ca1() {
        @Override
        public void call() {
            startActivity(SettingBlackShiledActivity.class);
        }
    });

    public SettingShiledViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }
}

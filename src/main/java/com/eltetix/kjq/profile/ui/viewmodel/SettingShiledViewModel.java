/*
 * Backs a settings screen whose only work is navigation. closeCommand finishes the screen, while
 * the other two commands start SettingPostShiledActivity or SettingBlackShiledActivity through the
 * base class's startActivity. The view model issues no requests, and the repository is only handed
 * to BaseViewModel.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.ui.activity.SettingBlackShiledActivity;
import com.eltetix.kjq.profile.ui.activity.SettingPostShiledActivity;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;

public class SettingShiledViewModel extends BaseViewModel<ProfileRepository> {

    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand openPostShieldCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingPostShiledActivity.class);
        }
    });

    public BindingCommand openBlackShieldCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingBlackShiledActivity.class);
        }
    });

    /**
     * Takes the repository only to satisfy BaseViewModel; none of the three commands uses it.
     */
    public SettingShiledViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }
}

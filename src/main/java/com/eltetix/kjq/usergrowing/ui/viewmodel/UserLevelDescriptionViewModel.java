/*
 * Backs the user level description screen; its only behavior is closeCommand, which closes the
 * screen through the base view model's finish.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.GoldRepository;
import androidx.annotation.NonNull;

/**
 * @Description: 用户等级信息
 */
public class UserLevelDescriptionViewModel extends BaseViewModel<GoldRepository> {



    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The qualified this points to the view model from inside the anonymous BindingAction.
            UserLevelDescriptionViewModel.this.finish();
        }
    });

    public UserLevelDescriptionViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }
}

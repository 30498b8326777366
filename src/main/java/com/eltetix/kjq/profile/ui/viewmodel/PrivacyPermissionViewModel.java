/*
 * Holds a permission flag for a privacy permission screen: grantCommand sets permissionState to
 * true for the view to observe, and finishCommand closes the screen. Only the application is
 * passed to the superclass.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.profile.data.http.ProfileRepository;

import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import unnamed.SimpleLiveData;

public class PrivacyPermissionViewModel extends BaseViewModel<ProfileRepository> {
    public SimpleLiveData<Boolean> permissionState = new SimpleLiveData<>();
    public BindingCommand finishCommand = new BindingCommand(() -> {
        finish();
    });
    public BindingCommand grantCommand = new BindingCommand(() -> {
        // permissionState is only ever set to true here. Before a grant it holds no value.
        permissionState.setValue(true);
    });

    public PrivacyPermissionViewModel(@NonNull @NotNull Application application) {
        super(application);
    }
}

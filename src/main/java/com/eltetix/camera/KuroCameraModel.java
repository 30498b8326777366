/*
 * View model for the camera screen with no state of its own; it only passes the Application to
 * BaseViewModel.
 */
package com.eltetix.camera;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;

import androidx.annotation.NonNull;

public class KuroCameraModel extends BaseViewModel {
    public KuroCameraModel(@NonNull Application application) {
        super(application);
    }
}

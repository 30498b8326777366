/*
 * A view model over GoldRepository that adds nothing to BaseViewModel; its constructor passes the
 * application and repository straight through.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;

import unnamed.GoldRepository;
import androidx.annotation.NonNull;

public class AddressRecordViewModel extends BaseViewModel<GoldRepository> {

    public AddressRecordViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }

}

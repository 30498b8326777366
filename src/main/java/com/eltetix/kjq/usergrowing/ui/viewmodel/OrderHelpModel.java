/*
 * Fetches the order description from the repository and publishes it once through
 * orderDescription, a single-delivery live event that the screen observes; each call to
 * requestDescription triggers one load.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.usergrowing.entity.OrderDescriptionBean;

import unnamed.ErrorReporter;
import unnamed.GoldRepository;
import androidx.annotation.NonNull;
import unnamed.SingleLiveEvent;

public class OrderHelpModel extends BaseViewModel<GoldRepository> {
    public SingleLiveEvent<OrderDescriptionBean> orderDescription = new SingleLiveEvent<>();

    public OrderHelpModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }


    public void requestDescription() {
        // When the hotfix proxy reports the call as supported, the body is skipped entirely and no
        // request is made.
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        addSubscribe(
                model.getOrderDescription()
                        .subscribe(
                                descriptionTimeBasicResponse -> {
                                    // Failed responses and responses with null data emit nothing,
                                    // so observers keep their last value; request errors go to the
                                    // shared error reporter instead.
                                    if (descriptionTimeBasicResponse.isSuccess() && descriptionTimeBasicResponse.getData() != null) {
                                        orderDescription.setValue(descriptionTimeBasicResponse.getData());
                                    }
                                },
                                ErrorReporter.normalError()
                        )
        );
    }
}

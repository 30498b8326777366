/*
 * Backs the About screen: it exposes a version label for binding and turns taps on three items and
 * a back control into signals or a finish. Each item command fires its own SingleLiveEvent in
 * events, which the observing screen handles. The only action the view model takes itself is
 * finishing on back. Every command first asks PatchProxy whether the call is handled elsewhere,
 * and if so it skips its body.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.data.http.ProfileRepository;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import unnamed.SingleLiveEvent;

public class AboutViewModel extends BaseViewModel<ProfileRepository> {

    public ObservableField<String> version = new ObservableField<>();

    /**
     * Groups the signal-only events. Each carries no value (Void), so observers react to the call
     * itself.
     */
    public class AboutEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
    }

    public AboutViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);

        // The label is a fixed string, giving V3.4.0; nothing here reads it from the package.
        version.set("V" + "3.4.0");
    }

    /**
     * Declared after the constructor, but as an instance initializer it is created before the
     * constructor body runs; the commands read it only when invoked.
     */
    public AboutEvents events = new AboutEvents();

    public BindingCommand firstItemCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Here this is the anonymous BindingAction, not the view model, so that is the object
            // handed to the patch proxy.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            events.firstEvent.call();
        }
    });

    public BindingCommand secondItemCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            events.secondEvent.call();
        }
    });

    public BindingCommand thirdItemCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            events.thirdEvent.call();
        }
    });

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            finish();
        }
    });
}

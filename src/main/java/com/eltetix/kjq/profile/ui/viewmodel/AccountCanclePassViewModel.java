/*
 * Tracks the reason text typed on a cancellation screen through a TextWatcher bound to the input.
 * It updates a character counter, keeps a newline-free copy of the text, and raises events about a
 * 50-character limit and about whether anything was entered. On each edit, onTextChanged and
 * afterTextChanged run in that order, and both can set lengthExceededEvent. The back command only
 * finishes the screen.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.data.http.ProfileRepository;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import unnamed.SingleLiveEvent;

public class AccountCanclePassViewModel extends BaseViewModel<ProfileRepository> {

    public int inputCount;
    public String inputText;
    public String cachedText;

    public class PassEvents {
        public SingleLiveEvent<Boolean> lengthExceededEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> canSubmitEvent = new SingleLiveEvent<>();
    }

    public PassEvents events = new PassEvents();

    public AccountCanclePassViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
        // Starts the counter at 0 so a value shows before the first edit.
        countText.set("0");
    }

    /**
     * Declared after the constructor but initialized before its body runs, so the set above works.
     */
    public ObservableField<String> countText = new ObservableField<>();

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            if (PatchProxy.proxy(new Object[]{s, start, count, after}, this, false, 1,
                    new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, false, 2,
                    new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
            // Counts the raw text with newlines included, so it can differ from inputText: for
            // "ab", a newline and "cd" the counter shows 5 while inputText holds 4 characters.
            countText.set(String.valueOf(s.length()));

            // At 50 characters or fewer this raises lengthExceededEvent with true; above 50
            // nothing is raised here.
            if (s.length() <= 50) {
                events.lengthExceededEvent.setValue(true);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, void.class).isSupported) {
                return;
            }
            // Only newline characters are removed. For example, 51 characters that include one
            // newline become 50, which does not pass the check below.
            inputText = s.toString().replaceAll("\n", "");

            // Above 50 characters after stripping, lengthExceededEvent is set to false.
            if (inputText.length() > 50){
                events.lengthExceededEvent.setValue(false);
            }

            // True whenever at least one non-newline character remains; a text made only of
            // newlines gives false.
            events.canSubmitEvent.setValue(inputText.length() > 0 );
        }
    };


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

/*
 * Tracks the free-text cancellation reason and raises canSubmitEvent according to its length with
 * line breaks removed: 100 characters or fewer enables the next button, more than 100 disables it.
 * The last edit decides the final state.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.profile.data.http.ProfileRepository;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;

/**
 * 注销流程-选择主动注销原因
 *
 */
public class AccountCancleReasonViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Reason text with line breaks removed, updated after every edit; null until the first edit.
     */
    public String reason;

    public ReasonEvents events = new ReasonEvents();

    public class ReasonEvents {
        public SingleLiveEvent<Boolean> canSubmitEvent = new SingleLiveEvent<>();//通知下一步按钮的点击
    }

    public AccountCancleReasonViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    public TextWatcher reasonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the text with line breaks stripped. Any length up to 100 re-enables the next
            // button.
            if (s.toString().replaceAll("\n","").length() <= 100 ) {
                events.canSubmitEvent.setValue(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Line breaks are removed before counting, so "ab\ncd" is stored as "abcd" with length
            // 4.
            reason = s.toString().replaceAll("\n","");
            // At 101 characters or more the button is disabled; onTextChanged enables it again
            // once the text is back to 100 or fewer.
            if (reason.length() > 100) {
                events.canSubmitEvent.setValue(false);
            }
        }
    };

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

}

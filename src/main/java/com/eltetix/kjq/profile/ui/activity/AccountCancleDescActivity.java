/*
 * Runs the account-cancellation notice step: it reads selectPosition and reasonDetail from the
 * launching intent, hands them to the view model, and shows the notice text with marked passages.
 * On successEvent true it logs out, turns teen mode off, opens MainActivity and finishes; on
 * resendEvent it forwards both values to AccountCanclePhoneActivity. While resumed it also watches
 * the home and recent-apps keys and the unlock event; either path sends a "ShowDescDialog" message
 * through Messenger, which the consumer registered in onResume turns into a reminder dialog. The
 * shared isCloseDialog flag lets only one such trigger through until the dialog's confirm button
 * resets it. Each method first offers itself to PatchProxy and skips its body when a patch reports
 * isSupported.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleDescViewModel;
import com.eltetix.kjq.userlogin.utils.LoginUtils;

import unnamed.ActivityAccountCancleBinding;
import unnamed.BindingConsumer;
import unnamed.ConfirmDialog;
import androidx.lifecycle.Observer;
import unnamed.Messenger;
import unnamed.ScreenStateListener;
import unnamed.ScreenStatusController;
import unnamed.TeenModeUtils;
import androidx.lifecycle.ViewModelProviders;

public class AccountCancleDescActivity extends BaseActivity<ActivityAccountCancleBinding, AccountCancleDescViewModel> {

    /**
     * Replaced with a new controller on every onResume and stopped in onPause.
     */
    private ScreenStatusController mScreenStatusController;
    /**
     * Both values come from the intent extras in initData and are passed on unchanged to
     * AccountCanclePhoneActivity.
     */
    private String reasonDetail;
    private int selectPosition;
    /**
     * Set true when a home, recent-apps or unlock event triggers the dialog, and set back to false
     * only by the dialog's confirm button.
     */
    public boolean isCloseDialog = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_account_cancle;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    private void initCheckBox() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // Highlight the key passages of the cancellation notice
        SpannableStringBuilder clickableSpan = new SpannableStringBuilder();
        clickableSpan.append(getApplication().getString(R.string.cancle_desc));
        // Offsets are character positions in R.string.cancle_desc, end exclusive: 16..20 colours
        // four characters. Changing the string or a translation needs new offsets, and an end past
        // the text length makes setSpan throw IndexOutOfBoundsException.
        clickableSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_red_1)), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_red_1)), 56, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_red_1)), 86, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_red_1)), 145, 153, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold run covers characters 165 to 169, so the string must be at least 170 characters
        // long.
        clickableSpan.setSpan(new StyleSpan(Typeface.BOLD), 165, 170, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvDesc.setText(clickableSpan);
        binding.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight color hides the tint the text view would otherwise draw behind
        // selected text.
        binding.tvDesc.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }

        super.initData();
        // getExtras() must not be null here; a missing selectPosition reads as 0 and a missing
        // reasonDetail as null.
        selectPosition = getIntent().getExtras().getInt("selectPosition");
        reasonDetail = getIntent().getExtras().getString("reasonDetail");
        // Copied into the view model as well as kept in the fields used when forwarding to
        // AccountCanclePhoneActivity.
        viewModel.selectPosition = selectPosition;
        viewModel.reasonDetail = reasonDetail;

        initCheckBox();
    }

    @Override
    public AccountCancleDescViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                AccountCancleDescViewModel.class);
        if (result.isSupported) {
            return (AccountCancleDescViewModel) result.result;
        }
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(AccountCancleDescViewModel.class);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }

        super.initViewObservable();

        viewModel.events.successEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // Only true acts; false leaves the screen open. The session is logged out and teen
                // mode switched off before MainActivity starts, then this screen finishes.
                if (aBoolean) {
                    LoginUtils.logoutAction(true);
                    TeenModeUtils.changeTeenModeNoToast(false, AccountCancleDescActivity.this);
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        });

        viewModel.events.resendEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // The resend path forwards the same two values under the same keys the activity
                // was started with.
                Bundle bundle = new Bundle();
                bundle.putInt("selectPosition", selectPosition);
                bundle.putString("reasonDetail", reasonDetail);
                startActivity(AccountCanclePhoneActivity.class, bundle);
                finish();
            }
        });
    }

    // Shows the reminder dialog once the user leaves via the home or recent-apps key
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        // Key and values of the reason extra that comes with ACTION_CLOSE_SYSTEM_DIALOGS; reasons
        // other than these two are ignored.
        public String reasonExtraKey = "reason";
        public String homeKeyValue = "homekey";
        public String recentAppsValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, false, 1,
                    new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                // With the flag already true nothing is scheduled, so repeated key presses queue
                // at most one message.
                if (!isCloseDialog) {
                    if (TextUtils.equals(reason, homeKeyValue) ||
                            TextUtils.equals(reason, recentAppsValue)) {
                        // The request is sent 1000 ms after the broadcast. isCloseDialog is
                        // checked and set when the broadcast arrives.
                        isCloseDialog = true;
                        // new Handler() binds to the looper of the thread calling onReceive, which
                        // is the main thread for a receiver registered without a handler, so the
                        // message is sent on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                Messenger.getDefault().send(true, "ShowDescDialog");
                                isCloseDialog = true;
                            }
                        }, 1000);
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so it must stay paired with the registerReceiver call in onResume.
        if (mHomeKeyEventReceiver != null) {
            unregisterReceiver(mHomeKeyEventReceiver);
        }
        if (mScreenStatusController != null) {
            mScreenStatusController.stopListen();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Registered each time the activity resumes and removed in onPause, so the keys are
        // watched only while this screen is in front.
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.startListen();
        mScreenStatusController.setScreenStatusListener(new ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // Screen on and off events do nothing beyond the patch hook; only userPresent
                // acts.
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void onScreenOff() {
                if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void userPresent() {
                if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
                    return;
                }

                // Unlike the key path, the unlock path sends the message at once, without the 1000
                // ms delay.
                if (!isCloseDialog) {
                    Messenger.getDefault().send(true, "ShowDescDialog");
                    isCloseDialog = true;
                }
            }
        });

        // The Boolean payload is not read; any "ShowDescDialog" message shows the same dialog.
        Messenger.getDefault().register(this, "ShowDescDialog", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean ShowDialog) {
                if (PatchProxy.proxy(new Object[]{ShowDialog}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }

                ConfirmDialog confirmDialog = new ConfirmDialog(AccountCancleDescActivity.this,
                        com.eltetix.basiclib.base.BaseApplication.getInstance().getString(R.string.reminder),
                        getString(R.string.str_pls_check_phone_number), getString(R.string.confirm));
                // Made non-cancelable, so back presses and outside touches do not close it; only
                // doCancle and doConfirm dismiss it.
                confirmDialog.show();
                confirmDialog.setCancelable(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void doCancle() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Cancel leaves isCloseDialog true, so neither the keys nor unlocking
                        // bring the dialog back while this activity lives.
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                            return;
                        }

                        // Confirm takes the same route as resendEvent, passing both values to
                        // AccountCanclePhoneActivity and closing this screen.
                        Bundle bundle = new Bundle();
                        bundle.putInt("selectPosition", selectPosition);
                        bundle.putString("reasonDetail", reasonDetail);
                        startActivity(AccountCanclePhoneActivity.class, bundle);
                        confirmDialog.dismiss();
                        isCloseDialog = false;
                        finish();
                    }
                });
            }
        });
    }
}

/*
 * Runs the last confirmation step of an account cancellation and, once the user leaves or unlocks
 * the screen, steers them to phone verification. initData reads selectPosition, reasonDetail and
 * the recanted flag from the launching intent, copies the first two into the view model, and
 * switches the title and buttons between a confirm layout and a recant layout. onResume registers
 * a close-system-dialogs receiver, a screen status listener and a Messenger subscriber for the
 * "ShowNextDialog" token; onPause removes the first two. The receiver and the unlock callback both
 * send that token, and the subscriber shows a dialog whose confirm opens
 * AccountCanclePhoneActivity with the same extras. isCloseDialog keeps the token from being sent
 * twice.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleNextViewModel;

import unnamed.BindingConsumer;
import unnamed.ConfirmDialog;
import unnamed.AccountCancleNextBindingBase;
import unnamed.Messenger;
import unnamed.ScreenStatusController;
import unnamed.ScreenStateListener;
import androidx.lifecycle.ViewModelProviders;

public class AccountCancleNextActivity extends BaseActivity<AccountCancleNextBindingBase,AccountCancleNextViewModel>{

    /**
     * Reason index passed in by the previous screen, kept so doConfirm can forward it to
     * AccountCanclePhoneActivity.
     */
    private int selectPosition;
    /**
     * Read from the "recanted" extra, defaulting to false; when true, neither the receiver nor the
     * unlock callback sends the dialog token.
     */
    private boolean isRecanted;
    /**
     * Created anew on every onResume and stopped in onPause, so the listener runs only while the
     * activity is resumed.
     */
    private ScreenStatusController mScreenStatusController;
    private String reasonDetail;
    /**
     * Set when a dialog send is scheduled or made, and reset only in doConfirm; while true,
     * home-key, recent-apps and unlock events send nothing.
     */
    public boolean isCloseDialog = false;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Every method in these activities first calls PatchProxy.proxy with its own index; when
        // the result reports isSupported, result.result is returned instead and the rest of the
        // body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_account_cancle_next;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the constant 15, the same value the other three activities return.
        return 15;
    }

    @Override
    public AccountCancleNextViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], AccountCancleNextViewModel.class);
        if (result.isSupported) {
            return (AccountCancleNextViewModel) result.result;
        }
        // The shared ProfileViewModelFactory builds the view model, and ViewModelProviders scopes
        // it to this activity so it survives configuration changes.
        ProfileViewModelFactory factory= ProfileViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(AccountCancleNextViewModel.class);
    }

    @Override
    public void initData(){
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
         // getExtras() is used without a check, so the launching intent must carry a Bundle; a
         // missing selectPosition reads as 0 and a missing reasonDetail as null.
         selectPosition=getIntent().getExtras().getInt("selectPosition");
         reasonDetail=getIntent().getExtras().getString("reasonDetail");
         // The view model gets its own copies, while the activity fields stay in use for the
         // bundle built in doConfirm.
         viewModel.selectPosition=selectPosition;
         viewModel.reasonDetail=reasonDetail;
         isRecanted=getIntent().getBooleanExtra("recanted",false);
        // Not recanted: confirm title and only the confirm button. Recanted: cancel-now title,
        // recant hint and recant button, with confirm hidden.
        if (!isRecanted){
            binding.titleText.setText(getString(R.string.cancle_sure));
            binding.recantHintView.setVisibility(View.GONE);
            binding.recantButton.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.VISIBLE);
        }else {
            binding.titleText.setText(getString(R.string.str_account_cancel_now));
            binding.recantHintView.setVisibility(View.VISIBLE);
            binding.recantButton.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // Pairs with the registerReceiver call in onResume, so the receiver is registered only
        // between resume and pause.
        if (mHomeKeyEventReceiver!=null){
            unregisterReceiver(mHomeKeyEventReceiver);
        }

        if (mScreenStatusController != null) {
            mScreenStatusController.stopListen();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // ACTION_CLOSE_SYSTEM_DIALOGS is also broadcast on home and recent-apps presses, which the
        // receiver tells apart by the "reason" extra.
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // A new controller replaces the previous one on each resume; the old one was already
        // stopped in onPause.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.startListen();
        mScreenStatusController.setScreenStatusListener(new ScreenStateListener() {
            // Screen on and off events do nothing beyond the proxy check; only userPresent reacts.
            @Override public void onScreenOn() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
            }
            @Override public void onScreenOff() {
                if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                    return;
                }
            }

            @Override public void userPresent() {
                if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
                    return;
                }
                // After unlock, sends the token once, unless a send is already pending or the
                // cancellation was recanted.
                if (!isCloseDialog&&!isRecanted){
                    Messenger.getDefault().send(true,"ShowNextDialog");
                    isCloseDialog=true;
                }
            }
        });

        // Subscribes to "ShowNextDialog"; the Boolean payload is never read, so any send shows the
        // dialog. This registration is repeated on every resume.
        Messenger.getDefault().register(this, "ShowNextDialog", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean ShowDialog) {
                if (PatchProxy.proxy(new Object[]{ShowDialog}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(AccountCancleNextActivity.this, BaseApplication.getInstance().getString(R.string.reminder),
                        getString(R.string.str_pls_check_phone_number), getString(R.string.confirm));
                dialog.show();
                // Cancelable is turned off, so the dialog is left to close through its two
                // buttons.
                dialog.setCancelable(false);
                dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void doCancle() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Cancel only dismisses; isCloseDialog stays true, so no later home-key or
                        // unlock event opens the dialog again in this activity.
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Forwards the same two extras that AccountCanclePhoneActivity.initData
                        // reads, then finishes so back from the phone screen does not return here.
                        Bundle bundle=new Bundle();
                        bundle.putInt("selectPosition",selectPosition);
                        bundle.putString("reasonDetail",reasonDetail);
                        startActivity(AccountCanclePhoneActivity.class,bundle);
                        dialog.dismiss();
                        // The flag is reset before finish, after the phone screen has been
                        // started.
                        isCloseDialog=false;
                        finish();
                    }
                });
            }
        });

    }

    // Shows the phone check dialog shortly after the user leaves via the home or recent-apps key
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        public String SYSTEM_REASON = "reason";
        public String SYSTEM_HOME_KEY = "homekey";
        public String SYSTEM_RECENT_APPS = "recentapps";
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, false, 1, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Acts only on the home-key or recent-apps reason, and only while not recanted and
                // with no send pending; TextUtils.equals accepts a null reason.
                if (!isRecanted&&!isCloseDialog&&(TextUtils.equals(reason,SYSTEM_HOME_KEY)||TextUtils.equals(reason,SYSTEM_RECENT_APPS))){
                    // The send runs after a delay of 1000 ms; the guard flag is set when the
                    // broadcast arrives.
                    isCloseDialog=true;
                    // The Handler binds to the thread running onReceive, so one second later the
                    // send and the dialog it triggers run on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                                return;
                            }
                            Messenger.getDefault().send(true,"ShowNextDialog");
                            isCloseDialog=true;
                        }
                    },1000L);
                }
            }
        }
    };

}

/*
 * Shows teen-mode details in an open or close mode chosen by the TAG extra, and sends the user to
 * TeenPasswordAct to open the mode, close it or change its password. startSelfOpen and
 * startSelfClose are the entry points that set this extra. init reads the extra, sets which
 * buttons are visible, registers click handlers through an RxLifeRegister, bolds the start of
 * three content strings and reports a show event. onDestroy then destroys the register that holds
 * those click handlers.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;

import unnamed.DialogBaseBinding;
import unnamed.WidgetTracker;
import unnamed.RxLifeRegister;

public class TeenDetailActivity extends BaseActivity<DialogBaseBinding, BaseViewModel> {
    /**
     * TAG is the intent extra key; TAG_OPEN and TAG_CLOSE are the only values that init accepts.
     */
    public static final String TAG = "TeenDetailActivity_TAG";
    public static final String TAG_CLOSE = "TAG_CLOSE";
    public static final String TAG_OPEN = "TAG_OPEN";
    /**
     * Holds every click registration made in init; it is destroyed in onDestroy.
     */
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();

    public static void startSelfClose(Context context) {
        // In these static starters, proxy receives a null target and true as its third argument,
        // unlike the instance methods, which pass this and false.
        if (PatchProxy.proxy(new Object[]{context}, null, true, 2, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent carries only TAG_CLOSE, which makes init show the close and change-password
        // buttons.
        Intent intent = new Intent(context, TeenDetailActivity.class);
        intent.putExtra(TAG, TAG_CLOSE);
        context.startActivity(intent);
    }

    public static void startSelfOpen(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, true, 1, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent carries only TAG_OPEN, which makes init show the open button alone.
        Intent intent = new Intent(context, TeenDetailActivity.class);
        intent.putExtra(TAG, TAG_OPEN);
        context.startActivity(intent);
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public void init(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, false, 5, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(bundle);
        String stringExtra = getIntent().getStringExtra(TAG);
        // A missing or unknown extra finishes the activity
        // before any click is registered or the show event is reported.
        if (TAG_OPEN.equals(stringExtra)) {
            // Open mode shows only the open button and hides the close and change-password
            // buttons.
            this.binding.closeButton.setVisibility(View.GONE);
            this.binding.changePasswordButton.setVisibility(View.GONE);
            this.binding.openButton.setVisibility(View.VISIBLE);
        } else if (TAG_CLOSE.equals(stringExtra)) {
            // Close mode shows the close and change-password buttons and hides the open button.
            this.binding.closeButton.setVisibility(View.VISIBLE);
            this.binding.changePasswordButton.setVisibility(View.VISIBLE);
            this.binding.openButton.setVisibility(View.GONE);
        } else {
            finish();
            return;
        }
        this.rxLifeRegister.registerViewClick(this.binding.backButton, view -> finish());
        // Each action button starts TeenPasswordAct with its own MODE value: MODE_CLOSE, MODE_OPEN
        // or MODE_CHANGE_WORD. This activity stays open underneath.
        this.rxLifeRegister.registerViewClick(this.binding.closeButton, view -> {
            Intent intent = new Intent(this, TeenPasswordAct.class);
            intent.putExtra("MODE", "MODE_CLOSE");
            startActivity(intent);
        });
        this.rxLifeRegister.registerViewClick(this.binding.openButton, view -> {
            Intent intent = new Intent(this, TeenPasswordAct.class);
            intent.putExtra("MODE", "MODE_OPEN");
            startActivity(intent);
        });
        this.rxLifeRegister.registerViewClick(this.binding.changePasswordButton, view -> {
            Intent intent = new Intent(this, TeenPasswordAct.class);
            intent.putExtra("MODE", "MODE_CHANGE_WORD");
            startActivity(intent);
        });
        // getBoldSpan is given the range 0 to 4, so the first four characters of each of the three
        // texts are bolded.
        this.binding.content1Text.setText(BaseUtil.getBoldSpan(getString(R.string.teen_detail_content1), 0, 4));
        this.binding.content2Text.setText(BaseUtil.getBoldSpan(getString(R.string.teen_detail_content2), 0, 4));
        this.binding.content3Text.setText(BaseUtil.getBoldSpan(getString(R.string.teen_detail_content3), 0, 4));
        // The show event is reported only after a valid mode has set up the screen. The finish
        // branch returns before reaching this line.
        WidgetTracker.teenager_show();
    }

    @Override // com.eltetix.basiclib.base.BaseActivity, android.app.Activity
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy and destroys the register, releasing the click registrations
        // made in init.
        this.rxLifeRegister.destroy();
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public int initContentView(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, false, 3, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : R.layout.activity_teen_detail;
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 15;
    }
}

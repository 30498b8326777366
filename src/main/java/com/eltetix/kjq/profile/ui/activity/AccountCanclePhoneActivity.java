/*
 * Collects a verification code to confirm account cancellation. initData copies selectPosition and
 * reasonDetail from the intent into the view model, shows the stored "mobile" number when there is
 * one, and builds description text in which characters 8 to 11 form a colored clickable link that
 * opens WebViewShareActivity with a title and a fixed page. initViewObservable watches three view
 * model events: verifyEvent moves focus to the code input, canSubmitEvent does nothing beyond the
 * proxy check, and textChangedEvent re-evaluates whether the commit button may be enabled.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCanclePhoneViewModel;

import unnamed.ActivityAccountCanclePhoneBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

public class AccountCanclePhoneActivity extends BaseActivity<ActivityAccountCanclePhoneBinding,AccountCanclePhoneViewModel> {
    private static final String TAG="AccountCanclePhoneActivity";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_account_cancle_phone;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public AccountCanclePhoneViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], AccountCanclePhoneViewModel.class);
        if (result.isSupported) {
            return (AccountCanclePhoneViewModel) result.result;
        }
        ProfileViewModelFactory factory= ProfileViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(AccountCanclePhoneViewModel.class);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // As on the previous screen, the extras Bundle must be present; missing keys give 0 and
        // null.
        int selectPosition=getIntent().getExtras().getInt("selectPosition");
        String reasonDetail=getIntent().getExtras().getString("reasonDetail");
        viewModel.selectPosition=selectPosition;
        viewModel.reasonDetail=reasonDetail;
        // Read from SPUtils under "mobile"; an empty or missing value leaves the layout's own text
        // in secretPhoneText.
        String phone= SPUtils.getInstance().getString("mobile");
        if (!TextUtils.isEmpty(phone)){
            binding.secretPhoneText.setText(phone);
        }

        // The span range 8 to 12 is a character range into the account_cancle string, end
        // exclusive, so that string must be at least 12 characters long in every translation or
        // setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getApplication().getString(R.string.account_cancle));
        builder.setSpan(new ClickableSpan() {
            @Override public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The Intent is built with Utils.getContext(), but startActivity runs on this
                // activity, so the page opens on top of this screen.
                Intent intent=new Intent(Utils.getContext(), WebViewShareActivity.class);
                intent.putExtra("title", getString(R.string.account_title));
                intent.putExtra("url", "https://www.app.example/p/restore_protocol.html");
                startActivity(intent);
            }
            @Override public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, false, 2, new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                // Keeps the paint's link color but drops the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        }, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same 8 to 12 range as the clickable span, drawing it in color_set_52.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_set_52)), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.descriptionText.setText(builder);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // color hides the press background.
        binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.descriptionText.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        viewModel.events.verifyEvent.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // Makes the code input focusable again and focuses it, whatever Boolean the event
                // carries.
                binding.codeInput.setFocusable(true);
                binding.codeInput.setFocusableInTouchMode(true);
                binding.codeInput.requestFocus();
            }
        });

        viewModel.events.canSubmitEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
            }
        });

        viewModel.events.textChangedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // Re-run on each text change, so the button state follows the current content.
                refreshConfirmClickableState();
            }
        });
    }

    private void refreshConfirmClickableState() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // Trimmed first, so a code made only of spaces leaves the commit button disabled.
        binding.commitButton.setEnabled(!TextUtils.isEmpty(binding.codeInput.getText().toString().trim()));
    }
}

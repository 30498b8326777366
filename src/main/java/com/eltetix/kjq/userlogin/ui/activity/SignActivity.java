/*
 * Lets the user edit a signature: the edit field is filled from UserCenter, and its length limit
 * and keyboard follow the state held in SignViewModel. initData fills the field and makes taps on
 * the sign area focus the field and open the keyboard. It also copies the starting text and its
 * length into the view model's signText and textCount. initViewObservable then reacts to the view
 * model: the enabled flag switches between an unfiltered field and a 20-character cap, and each
 * text emission hides the keyboard.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.data.http.UserViewModelFactory;
import com.eltetix.kjq.userlogin.ui.viewmodel.SignViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;

import unnamed.AppUtils;
import androidx.lifecycle.Observer;
import unnamed.SignBinding;
import androidx.lifecycle.ViewModelProviders;

public class SignActivity extends BaseActivity<SignBinding, SignViewModel> {

    @Override
    public void initData() {
        // Each method here first calls PatchProxy.proxy. When the result reports isSupported, the
        // body is skipped, and non-void methods return the proxy's result instead of their own.
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window background is set before super.initData, so it is already applied when the
        // base class finishes its own setup.
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        binding.signArea.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Focus moves to the field and the caret goes after the last character. For
                // example, a 12-character text puts the selection at index 12. The next line then
                // opens the keyboard with flag 2, which is InputMethodManager.SHOW_FORCED.
                SignActivity.this.binding.signEdit.requestFocus();
                SignActivity.this.binding.signEdit.setFocusable(true);
                SignActivity.this.binding.signEdit.setSelection(SignActivity.this.binding.signEdit.getText().toString().length());
                ((InputMethodManager) SignActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(SignActivity.this.binding.signEdit, 2);
            }
        });
        this.binding.signEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, Integer.valueOf(i), keyEvent}, this, false, 1, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Returning true marks Enter as handled by this listener.
                // Editor actions can arrive with a null event; the resulting exception is caught
                // and the action is reported as not handled.
                try {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // When the review status is 0, the value from getSignatureReview is shown. Otherwise the
        // value from getSignature is shown. In either branch, a null or empty value falls back to
        // the same fixed placeholder text.
        if (UserCenter.getInstance().getSignatureReviewStatus() == 0) {
            if (UserCenter.getInstance().getSignatureReview() != null && !TextUtils.isEmpty(UserCenter.getInstance().getSignatureReview())) {
                this.binding.signEdit.setText(UserCenter.getInstance().getSignatureReview());
            } else {
                this.binding.signEdit.setText("这个人很懒，还没有签名。");
            }
        } else if (UserCenter.getInstance().getSignature() != null && !TextUtils.isEmpty(UserCenter.getInstance().getSignature())) {
            this.binding.signEdit.setText(UserCenter.getInstance().getSignature());
        } else {
            this.binding.signEdit.setText("这个人很懒，还没有签名。");
        }
        // signText is read back from the field after setText, so it holds either the stored value
        // or the placeholder. textCount holds its length as a string, for example "5" for five
        // characters.
        BaseViewModel vm = this.viewModel;
        ((SignViewModel) vm).signText = NullChecker.NullStr(this.binding.signEdit.getText().toString());
        ((SignViewModel) vm).textCount.set(String.valueOf(((SignViewModel) vm).signText.length()));
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each change of enabled reconfigures the field's filters. True removes the limit; false
        // enforces 20 characters.
        this.viewModel.state.enabled.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (PatchProxy.proxy(new Object[]{bool}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bool.booleanValue()) {
                    // Returning null keeps the input unchanged, so this lifts the length limit
                    InputFilter passThroughFilter = new InputFilter() {
                        @Override // android.text.InputFilter
                        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), spanned, Integer.valueOf(i3), Integer.valueOf(i4)}, this, false, 1, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                            if (proxy.isSupported) {
                                return (CharSequence) proxy.result;
                            }
                            return null;
                        }
                    };
                    // setFilters replaces the whole filter array, so the 20-character LengthFilter
                    // from an earlier false value is dropped here.
                    SignActivity.this.binding.signEdit.setFilters(new InputFilter[]{passThroughFilter});
                    return;
                }
                // When enabled turns false, the text is cut to its first 20 characters and the
                // caret moves to the new end. A LengthFilter of 20 is then installed so that
                // further input stays within that size.
                SignActivity.this.binding.signEdit.setText(SignActivity.this.binding.signEdit.getText().toString().substring(0, 20));
                SignActivity.this.binding.signEdit.setSelection(SignActivity.this.binding.signEdit.getText().toString().length());
                SignActivity.this.binding.signEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        });
        // The emitted string is not used; any new value on text simply closes the keyboard for the
        // edit field.
        this.viewModel.state.text.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppUtils.hideKeyboard(SignActivity.this.binding.signEdit);
            }
        });
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public SignViewModel initViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], SignViewModel.class);
        // The view model comes from ViewModelProviders with the shared UserViewModelFactory, so it
        // is scoped to this activity and kept across configuration changes.
        return proxy.isSupported ? (SignViewModel) proxy.result : ViewModelProviders.of(this, UserViewModelFactory.getInstance(getApplication())).get(SignViewModel.class);
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public int initContentView(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : R.layout.activity_sign;
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 15;
    }
}

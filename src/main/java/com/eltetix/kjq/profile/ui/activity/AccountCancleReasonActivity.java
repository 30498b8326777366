/*
 * Lets the user pick a cancellation reason before moving on to phone verification. Checking one of
 * four radio options stores its position, 1 to 4, in repostPosition and enables the next button;
 * options one to three also clear the reason input and hide its counter, while option four shows
 * the counter. The next button forwards repostPosition and the view model's reason text to
 * AccountCanclePhoneActivity and finishes. canSubmitEvent switches the reason input between a
 * filter that accepts input unchanged and a 100-character limit applied after cutting the current
 * text.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioGroup;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleReasonViewModel;

import androidx.lifecycle.ViewModelProviders;
import unnamed.ActivityAccountCancleReasonBinding;
import androidx.lifecycle.Observer;

public class AccountCancleReasonActivity extends BaseActivity<ActivityAccountCancleReasonBinding,AccountCancleReasonViewModel>{
    /**
     * Starts at -1; a checkedId that matches none of the four options leaves the previous value in
     * place.
     */
    public int repostPosition=-1;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_account_cancle_reason;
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
    public AccountCancleReasonViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], AccountCancleReasonViewModel.class);
        if (result.isSupported) {
            return (AccountCancleReasonViewModel) result.result;
        }
        ProfileViewModelFactory factory= ProfileViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(AccountCancleReasonViewModel.class);
    }

    @Override
    public void initData(){
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        binding.reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, checkedId}, this, false, 1, new Class[]{RadioGroup.class, int.class}, void.class).isSupported) {
                    return;
                }
                // The next button is enabled before the id is matched, so any check enables it,
                // even one matching no option.
                isClickNext(true);
                if (checkedId == binding.reasonOptionOne.getId()) {
                    repostPosition=1;
                    binding.inputCounter.setVisibility(View.INVISIBLE);
                    // Clearing the input drops any free-form text typed while option four was
                    // checked.
                    binding.reasonInput.setText("");
                } else if (checkedId == binding.reasonOptionTwo.getId()) {
                    repostPosition=2;
                    binding.inputCounter.setVisibility(View.INVISIBLE);
                    binding.reasonInput.setText("");
                } else if (checkedId == binding.reasonOptionThree.getId()) {
                    repostPosition=3;
                    binding.inputCounter.setVisibility(View.INVISIBLE);
                    binding.reasonInput.setText("");
                }else  if (checkedId==binding.reasonOptionFour.getId()){
                    repostPosition=4;
                    // Option four keeps the typed text and shows the counter.
                    binding.inputCounter.setVisibility(View.VISIBLE);
                }

            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putInt("selectPosition",repostPosition);
                // reasonDetail comes from viewModel.reason rather than straight from the reason
                // input.
                bundle.putString("reasonDetail",viewModel.reason);
                startActivity(AccountCanclePhoneActivity.class,bundle);
                // Finishing removes this screen, so back from the phone screen skips it.
                finish();
            }
        });
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        viewModel.events.canSubmitEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLimit) {
                if (PatchProxy.proxy(new Object[]{isLimit}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (isLimit){
                    InputFilter inputFilter=new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, start, end, dest, dstart, dend}, this, false, 1,
                                    new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class);
                            if (result.isSupported) {
                                return (CharSequence) result.result;
                            }
                            // Returning null makes Android accept the input unchanged, and
                            // setFilters replaces the whole array, so this branch also drops any
                            // earlier 100-character limit.
                            return null;
                        }
                    };
                    binding.reasonInput.setFilters(new InputFilter[]{inputFilter});
                }else {
                    // The current text is cut to its first 100 characters, the cursor moved to the
                    // end, and a 100-character LengthFilter installed for later input.
                    binding.reasonInput.setText(binding.reasonInput.getText().toString().substring(0,100));
                    binding.reasonInput.setSelection(binding.reasonInput.getText().toString().length());
                    binding.reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
            }
        });
    }

    public void isClickNext(boolean isClick){
        if (PatchProxy.proxy(new Object[]{new Byte(isClick ? (byte) 1 : (byte) 0)}, this, false, 6, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Called only from onCheckedChanged, always with true, so nothing here disables the button
        // again.
        binding.nextButton.setEnabled(isClick);
    }


}

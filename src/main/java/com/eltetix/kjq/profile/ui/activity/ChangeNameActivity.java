/*
 * Lets the user edit their nickname and submit it through ChangeNameModel. The field is prefilled
 * from the logged-in user's name. On each edit a text watcher trims the text to a counted length
 * of 20 and copies it into mNickName, the character counter, the clear button and the done button.
 * mNickName is the state shared by the prefill, the watcher and checkLegalNickName. The done
 * button validates mNickName and closes the screen without a request when the name is unchanged.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.ChangeNameModel;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.ActivityChangeNameBinding;
import unnamed.NameLengthFilter;
import androidx.lifecycle.ViewModelProviders;

public class ChangeNameActivity extends BaseActivity<ActivityChangeNameBinding, ChangeNameModel> {


    /**
     * Allows letters, digits, the CJK range U+4E00–U+9FA5 and a literal '|' (inside a character
     * class the bar is an ordinary character), one or more of them.
     */
    private static Pattern sNickNamePatten = Pattern.compile("[a-zA-Z0-9|\u4E00-\u9FA5]+");
    public String mNickName = "";//昵称
    private boolean checkLegalNickName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Length here is String.length(), while the watcher trims by
        // NameLengthFilter.getRealCount, so a name must pass both limits. Example: "a" is too
        // short, "ab" passes, and "a b" fails the pattern because of the space.
        return sNickNamePatten.matcher(mNickName).matches()
                && mNickName.length() >= 2
                && mNickName.length() <= 20;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();

        binding.backButton.setOnClickListener(v -> finish());


        // getLoginResponse() is used without a null check, so a logged-in state is required here.
        String user_name = UserCenter.getInstance().getLoginResponse().getUserName();
        if (user_name != null && !TextUtils.isEmpty(user_name)) {
            // The watcher is added only further down, so this setText does not trigger it. That is
            // why mNickName and the counter are set by hand here, and the done button keeps its
            // initial state.
            binding.nameEdit.setText(user_name);
            // Puts the cursor after the prefilled name.
            binding.nameEdit.setSelection(binding.nameEdit.getText().length());
            binding.countText.setText("" + NameLengthFilter.getRealCount(user_name));
            mNickName = user_name;
        }

        //清除按钮
        binding.clearButton.setOnClickListener(view -> {
            // The watcher is registered by the time this runs, so clearing also empties mNickName,
            // disables done and hides this clear button.
            binding.nameEdit.setText("");
            binding.countText.setText("0");
            KeyboardUtils.showSoftInput(binding.nameEdit);
            binding.nameEdit.requestFocus();
        });

        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, void.class).isSupported) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, start, count, after}, this, false, 1,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, false, 2,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // 字数超出20时删除末尾多余的字符
                try {
                    // Trims one char from the end per pass until getRealCount is 20 or less. Any
                    // exception, including s not being an Editable, is swallowed and the text is
                    // left as it is.
                    while (NameLengthFilter.getRealCount(s.toString()) > 20) {
                        ((Editable) s).delete(s.length() - 1, s.length());
                    }
                } catch (Exception e) {
                }


                // Read after trimming, so mNickName holds the capped text.
                mNickName = s.toString();
                //根据内容切换完成按钮的颜色和可用状态
                if (!TextUtils.isEmpty(mNickName)) {
                    binding.doneButton.setTextColor(getResources().getColor(R.color.color_set_52));
                    binding.doneButton.setEnabled(true);
                } else {
                    binding.doneButton.setTextColor(getResources().getColor(R.color.color_text_gray));
                    binding.doneButton.setEnabled(false);
                }

                //添加字数统计
                binding.countText.setText("" + NameLengthFilter.getRealCount(mNickName));

                //清除按钮
                binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        binding.doneButton.setOnClickListener(view -> {

            // Example: an unchanged name closes the screen with no request; "x" shows the hint
            // toast; a new legal name goes to changeName with an empty second argument.
            if (checkLegalNickName()) {//昵称合法
                if (Objects.equals(mNickName, UserCenter.getInstance().getLoginResponse().getUserName())) {
                    finish();
                    return;
                }
                viewModel.changeName(mNickName, "");

            } else {
                ToastUtils.showText(getString(R.string.change_name_hint));
            }
        });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_change_name;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The same binding variable id as BrowseHistoryActivity.
        return 15;
    }

    @Override
    public ChangeNameModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], ChangeNameModel.class);
        if (result.isSupported) {
            return (ChangeNameModel) result.result;
        }
        // 使用自定义的ViewModelFactory来创建ViewModel

        ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getApplication());
        // Scoped to this activity, so the same ChangeNameModel is returned for its lifetime.
        return ViewModelProviders.of(this, factory).get(ChangeNameModel.class);
    }
}

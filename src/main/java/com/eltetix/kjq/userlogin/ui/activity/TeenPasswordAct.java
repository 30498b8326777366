/*
 * Drives a four-digit PIN screen that turns teen mode on, turns it off, or changes its PIN, chosen
 * by the MODE extra. Multi-step flows relaunch this same activity and carry the earlier entry in
 * LAST_PASSWORD or LAST_OLD_KEY, so each instance handles one step and compares new input with the
 * carried value. Server calls go through CommunityRepository, with a progress dialog shown first
 * and dismissed on both the success and the error path. A successful PIN change sends
 * "CLOSE_TEEN_PASSWORD_ACT", and each instance registered for that token finishes itself.
 * LOCK_STATE hides the back arrow and swallows the back key.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.utils.LoginUtils;

import java.util.Objects;

import unnamed.ActivityTeenPasswordBinding;
import unnamed.BindingConsumer;
import unnamed.RxLifeRegister;
import unnamed.CommunityRepository;
import unnamed.ErrorReporter;
import unnamed.LoginJumpUtils;
import unnamed.Messenger;
import unnamed.AppUtils;
import unnamed.TeenModeUtils;

public class TeenPasswordAct extends BaseActivity<ActivityTeenPasswordBinding, BaseViewModel> {
    /**
     * Intent extra keys. LOCK_STATE and FROM_LOGOUT count as set only when the extra's value
     * equals the key string itself.
     */
    public static final String MODE = "MODE";
    public static final String MODE_OPEN = "MODE_OPEN";
    public static final String MODE_CLOSE = "MODE_CLOSE";
    public static final String MODE_CHANGE_WORD = "MODE_CHANGE_WORD";
    public static final String LOCK_STATE = "LOCK_STATE";
    public static final String LAST_PASSWORD = "LAST_PASSWORD";
    public static final String LAST_OLD_KEY = "LAST_OLD_KEY";
    public static final String FROM_LOGOUT = "FROM_LOGOUT";

    /**
     * Read once in initData. When true, neither the back arrow nor the back key leaves this
     * screen.
     */
    private boolean isLock = false;
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();

    /**
     * PIN typed on the previous step, taken from LAST_PASSWORD. getStringExtra gives null when the
     * extra is absent, and TextUtils.isEmpty treats null as empty, so both mean "first step".
     */
    private String oriPass = "";
    /**
     * Current PIN that the server already accepted on the first step of MODE_CHANGE_WORD, carried
     * forward in LAST_OLD_KEY.
     */
    private String oldKey = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_teen_password;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or empty MODE leaves nothing to show, so the screen closes at once. A
        // non-empty but unknown mode closes in the default branch below.
        String mode = getIntent().getStringExtra(MODE);
        if (TextUtils.isEmpty(mode)) {
            finish();
            return;
        }

        // Only the exact value "LOCK_STATE" locks the screen. Any other value, or no extra at all,
        // leaves it unlocked.
        isLock = Objects.equals(getIntent().getStringExtra(LOCK_STATE), LOCK_STATE);
        oriPass = getIntent().getStringExtra(LAST_PASSWORD);
        oldKey = getIntent().getStringExtra(LAST_OLD_KEY);
        if (isLock) {
            binding.ivBack.setVisibility(View.GONE);
        }

        // The handler checks isLock again, so a click still does nothing while locked even though
        // the arrow is already hidden.
        rxLifeRegister.registerViewClick(binding.ivBack, o -> {
            if (isLock) return;
            finish();
        });
        // Registered per instance so that a successful PIN change can close every PIN screen in
        // the relaunched chain at once, not just the top one.
        Messenger.getDefault().register(this, "CLOSE_TEEN_PASSWORD_ACT", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                CrashUtil.safeInvoke(() -> finish());
            }
        });

        switch (mode) {
            case MODE_OPEN: {
                // On the first pass of MODE_OPEN oriPass is empty and the user enters a new PIN.
                // The relaunched pass has oriPass and asks the user to repeat it.
                if (!TextUtils.isEmpty(oriPass)) {
                    binding.tvTitle.setText(R.string.re_set_password);
                } else {
                    binding.tvTitle.setText(R.string.set_password);
                }
                binding.tvContent.setText(R.string.teen_open_content);
                binding.vDivider.setVisibility(View.GONE);
                binding.tvAction.setVisibility(View.GONE);
                binding.tvTitle.postDelayed(() -> AppUtils.showKeyboard(binding.etPassword), 500);
                binding.etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The dot indicator mirrors every text change, including the clear before
                        // a relaunch. Only a length of exactly 4 triggers any action.
                        binding.passwordView.onTextChanged(s.toString());
                        if (s.toString().length() == 4) {
                            if (!TextUtils.isEmpty(oriPass)) {
                                // Example: the first pass types "1234" and relaunches with
                                // LAST_PASSWORD "1234". Typing "1243" then shows a toast and
                                // vibrates for 200 without clearing the field, while typing "1234"
                                // calls childModeEnable("1234").
                                if (!Objects.equals(oriPass, s.toString())) {
                                    ToastUtils.showText(getString(R.string.re_set_password_wrong));
                                    AppUtils.vibrator(200);
                                } else {
                                    showDialog("");
                                    // A response that is not successful only dismisses the dialog,
                                    // and nothing else is shown here.
                                    addSubscribe(CommunityRepository.getInstance().childModeEnable(oriPass).subscribe(response -> {
                                        dismissDialog();
                                        if (response.isSuccess()) {
                                            TeenModeUtils.changeTeenMode(true, TeenPasswordAct.this);
                                        }
                                    }, e -> {
                                        dismissDialog();
                                        ErrorReporter.normalError(e);
                                    }));
                                }
                            } else {
                                // Clearing the field before relaunching means this step starts
                                // empty if the user comes back to it. Setting "" runs
                                // onTextChanged with length 0, which only updates the indicator.
                                binding.etPassword.setText("");

                                // The relaunch carries only MODE and LAST_PASSWORD, not
                                // LOCK_STATE, so the confirmation screen is never locked.
                                Intent intent = new Intent(TeenPasswordAct.this, TeenPasswordAct.class);
                                intent.putExtra(MODE, MODE_OPEN);
                                intent.putExtra(LAST_PASSWORD, s.toString());
                                startActivity(intent);
                            }

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            }
            case MODE_CLOSE: {
                binding.tvTitle.setText(R.string.teen_close);
                binding.tvContent.setText(R.string.teen_close_content);
                binding.vDivider.setVisibility(View.VISIBLE);
                binding.tvAction.setVisibility(View.VISIBLE);
                binding.tvAction.setText(R.string.str_argument_set);
                binding.tvTitle.postDelayed(() -> AppUtils.showKeyboard(binding.etPassword), 500);
                // The action link opens TeenArgumentAct from the close screen.
                rxLifeRegister.registerViewClick(binding.tvAction, o -> startActivity(TeenArgumentAct.class));
                binding.etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        binding.passwordView.onTextChanged(s.toString());
                        // Closing does no local check: the typed PIN goes straight to
                        // childModeDisable and the server decides whether it is correct.
                        if (s.toString().length() == 4) {
                            showDialog("");
                            addSubscribe(CommunityRepository.getInstance().childModeDisable(s.toString()).subscribe(response -> {
                                dismissDialog();
                                if (response.isSuccess()) {
                                    // Logout runs only after the server accepts the PIN, and
                                    // before teen mode is switched off.
                                    if (Objects.equals(FROM_LOGOUT, getIntent().getStringExtra(FROM_LOGOUT))) {
                                        // 去登出
                                        LoginJumpUtils.trackLogout();
                                        LoginUtils.logoutAction(true);
                                    }
                                    TeenModeUtils.changeTeenMode(false, TeenPasswordAct.this);
                                }
                            }, e -> {
                                dismissDialog();
                                ErrorReporter.normalError(e);
                            }));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            }
            case MODE_CHANGE_WORD: {
                binding.tvTitle.setText(R.string.change_password);
                // MODE_CHANGE_WORD runs across three instances. With no extras the user enters the
                // current PIN and sees the get-password link. With only oldKey the user enters the
                // new PIN. With both oldKey and oriPass the user confirms the new PIN.
                if (!TextUtils.isEmpty(oriPass)) {
                    binding.tvContent.setText(R.string.change_password_new_re);
                    binding.vDivider.setVisibility(View.GONE);
                    binding.tvAction.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(oldKey)) {
                        binding.tvContent.setText(R.string.change_password_new);
                        binding.vDivider.setVisibility(View.GONE);
                        binding.tvAction.setVisibility(View.GONE);
                    } else {
                        binding.tvContent.setText(R.string.change_password_ori);
                        binding.vDivider.setVisibility(View.VISIBLE);
                        binding.tvAction.setVisibility(View.VISIBLE);
                        binding.tvAction.setText(R.string.str_get_password);
                    }
                }
                binding.tvTitle.postDelayed(() -> AppUtils.showKeyboard(binding.etPassword), 500);
                // The link is registered even on the steps where tvAction is hidden.
                rxLifeRegister.registerViewClick(binding.tvAction, o -> startActivity(TeenArgumentAct.class));
                binding.etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        binding.passwordView.onTextChanged(s.toString());
                        if (s.toString().length() == 4) {
                            // Trace: step one types "1111", childModeVerifyPasswd("1111", null)
                            // succeeds, and the screen relaunches with LAST_OLD_KEY "1111". Step
                            // two types "2222" and relaunches with both "1111" and "2222". Step
                            // three must type "2222" again to call childModeVerifyPasswd("1111",
                            // "2222").
                            if (!TextUtils.isEmpty(oldKey)) {
                                if (!TextUtils.isEmpty(oriPass)) {
                                    if (!Objects.equals(oriPass, s.toString())) {
                                        ToastUtils.showText(getString(R.string.re_set_password_wrong));
                                        AppUtils.vibrator(200);
                                    } else {
                                        showDialog("");
                                        addSubscribe(CommunityRepository.getInstance().childModeVerifyPasswd(oldKey, s.toString()).subscribe(response -> {
                                            dismissDialog();
                                            if (response.isSuccess()) {
                                                ToastUtils.showText(getString(R.string.re_set_password_success));
                                                // Finishes all three step screens, which are
                                                // registered under this token.
                                                Messenger.getDefault().send(true, "CLOSE_TEEN_PASSWORD_ACT");
                                            }
                                        }, e -> {
                                            dismissDialog();
                                            ErrorReporter.normalError(e);
                                        }));
                                    }
                                } else {
                                    // The field is cleared before relaunching for the same reason
                                    // as in MODE_OPEN: the step starts empty if revisited.
                                    binding.etPassword.setText("");
                                    Intent intent = new Intent(TeenPasswordAct.this, TeenPasswordAct.class);
                                    intent.putExtra(MODE, MODE_CHANGE_WORD);
                                    intent.putExtra(LAST_PASSWORD, s.toString());
                                    intent.putExtra(LAST_OLD_KEY, oldKey);
                                    startActivity(intent);
                                }
                            } else {
                                showDialog("");
                                // The first step passes null as the second argument, so the call
                                // only checks the current PIN.
                                addSubscribe(CommunityRepository.getInstance().childModeVerifyPasswd(s.toString(), null).subscribe(response -> {
                                    dismissDialog();
                                    if (response.isSuccess()) {
                                        // The field is cleared only on success. After a rejected
                                        // PIN the four digits stay in the field until the user
                                        // deletes them.
                                        binding.etPassword.setText("");
                                        Intent intent = new Intent(TeenPasswordAct.this, TeenPasswordAct.class);
                                        intent.putExtra(MODE, MODE_CHANGE_WORD);
                                        intent.putExtra(LAST_OLD_KEY, s.toString());
                                        startActivity(intent);
                                    }
                                }, e -> {
                                    dismissDialog();
                                    ErrorReporter.normalError(e);
                                }));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            }
            default: {
                // A non-empty MODE that matches none of the three modes closes the screen.
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the click and messenger registrations made in initData, so a destroyed screen no
        // longer handles them.
        rxLifeRegister.destroy();
        Messenger.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while locked. In every other case the key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLock) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

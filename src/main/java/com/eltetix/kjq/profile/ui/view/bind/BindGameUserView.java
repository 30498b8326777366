/*
 * Custom view that binds a game role to the current account for game type 2 or 3. It can bind by
 * server, role id and an emailed verification code, or through a one-tap auto-bind link in the
 * help text. The tab handlers, text watchers and server picker all write into shared fields
 * (gameType, selectedServer, roleId, verifyCode, countdown flags). checkBtn and setMsgCodeBtn then
 * turn those fields into the enabled state of the two buttons. Requests go through the repository
 * and are tracked by two RxLifeRegister instances that are destroyed when the view detaches. The
 * host should call setGameId or setOnlyGameId after construction, because only those calls pick
 * the visible tabs and render the help text.
 */
package com.eltetix.kjq.profile.ui.view.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.widget.LoadingDialog;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.kjq.profile.entity.ServerListEntity;
import com.eltetix.librarycommon.entity.GameUserEntity;

import unnamed.ActivityBindGameUserBinding;
import unnamed.AppPreferences;
import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.BindConfirmDialog;
import unnamed.ConfirmDialog;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogUtil;
import kotlin.jvm.functions.Function0;
import unnamed.GameConfigUtils;
import unnamed.GameUserDialogs;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import kotlin.Unit;

/**
 * 绑定角色
 */
public class BindGameUserView extends FrameLayout {

    /**
     * Inflated in the constructor with attachToRoot true, so the layout becomes this FrameLayout's
     * child; it is unbound in onDetachedFromWindow.
     */
    private final ActivityBindGameUserBinding binding;
    /**
     * Holds the click handlers and the bind, unbind and auto-bind subscriptions, so destroying it
     * on detach drops all of them together.
     */
    private final RxLifeRegister bindRegister = new RxLifeRegister();
    /**
     * Kept apart from bindRegister so that sendGameCode can destroy only the code-request
     * subscription before starting a new one, without touching click handlers or bind requests.
     */
    private final RxLifeRegister codeRegister = new RxLifeRegister();
    private int gameType = 2;//2战双帕弥什 3鸣潮

    /**
     * Stays null until a server is picked, and is reset to null on every tab switch by clearData.
     * Both checkBtn and the click handlers refuse to proceed while it is null.
     */
    private ServerListEntity selectedServer;

    /**
     * Starts false and becomes true once a countdown runs out, switching the idle send-button
     * label from the first-time text to the resend text; clearData resets it.
     */
    private boolean isResend = false;
    private String roleId = "";
    private String verifyCode = "";

    /**
     * While true, the send button stays disabled and onClickSendMsg returns early, so a second
     * code cannot be requested during the 180 seconds.
     */
    private boolean isCountingDown = false;

    /**
     * The host's close or finish callback, invoked by the close button and after each successful
     * bind path except the auto-bind rebind, which passes needCloseAll false.
     */
    public Function0<Unit> onSuccess;
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the constructor's context here.
     */
    private final LoadingDialog loadingDialog = new LoadingDialog(getContext());

    //180秒倒计时
    private long countdownSeconds = 0;
    /**
     * Counts down 180000 ms (1000 * 60 * 3) in 1000 ms steps. start() is called only after the
     * server confirms that a code was sent.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 60 * 3, 1000) {
        @Override
        public void onTick(long l) {
            // Converts the remaining milliseconds to whole seconds by truncation, e.g. 179950 ms
            // gives 179 and the label reads "已发送(179s)".
            countdownSeconds = l / 1000;
            isCountingDown = true;
            setMsgCodeBtn("已发送(" + countdownSeconds + "s)");
        }

        @Override
        public void onFinish() {
            // The flags must be updated before setMsgCodeBtn, because that method picks the idle
            // branch and the resend label from them.
            isCountingDown = false;
            isResend = true;
            KLog.d("countDownSave", "countDownTimer onFinish");
            setMsgCodeBtn("");
        }
    };

    public BindGameUserView(@NonNull Context context) {
        this(context, null);
    }

    public BindGameUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindGameUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens first because every later line reads views from binding. The two icon
        // loads use the same type numbers, 2 and 3, as gameType.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_bind_game_user, this, true);
        BdcEventTracker.showBindGame();//曝光
        GameConfigUtils.glideLoadGame(binding.gameIcon2, 2);
        GameConfigUtils.glideLoadGame(binding.gameIcon3, 3);
        // Any touch-down on the root or content area hides the keyboard for both inputs. Returning
        // false leaves the event unconsumed so child views still get their clicks.
        binding.getRoot().setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                CrashUtil.safeInvoke(() -> {
                    hideSoftKeyboard(binding.roleIdInput);
                    hideSoftKeyboard(binding.codeInput);
                });
            }
            return false;
        });
        binding.contentLayout.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                CrashUtil.safeInvoke(() -> {
                    hideSoftKeyboard(binding.roleIdInput);
                    hideSoftKeyboard(binding.codeInput);
                });
            }
            return false;
        });
        // The close button reuses onSuccess, so the host treats closing and a finished bind the
        // same way.
        bindRegister.registerViewClick(binding.closeButton, view -> {
            if (onSuccess != null) {
                onSuccess.invoke();
            }
        });

        bindRegister.registerViewClick(binding.gameTab2, view -> {
            // Switching games is blocked while a bind request is in flight, so the response cannot
            // be handled against a different gameType.
            if (isRequesting) return;
            if (gameType != 2) {
                // Clearing runs before gameType changes, because the chosen server and role id
                // belong to the previous game. The tab styling then swaps: the selected tab gets
                // the highlighted background and bold name.
                clearData();
                binding.gameTab3.setBackgroundResource(R.drawable.shape_0c000000_r4);
                binding.gameTab2.setBackgroundResource(R.drawable.shape_1aedde_r4);
                binding.gameName3.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                binding.gameName2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                gameType = 2;
                // The help text is rebuilt because its wording and link offsets depend on
                // gameType.
                setDetail();
            }
        });

        bindRegister.registerViewClick(binding.gameTab3, view -> {
            if (isRequesting) return;
            if (gameType != 3) {
                clearData();
                binding.gameTab2.setBackgroundResource(R.drawable.shape_0c000000_r4);
                binding.gameTab3.setBackgroundResource(R.drawable.shape_1aedde_r4);
                binding.gameName2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                binding.gameName3.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                gameType = 3;
                setDetail();
            }
        });

        bindRegister.registerViewClick(binding.sendCodeButton, view -> onClickSendMsg());

        bindRegister.registerViewClick(binding.bindButton, view -> onClickBind());

        // The picker needs an Activity; if the context does not resolve to one, the tap does
        // nothing.
        bindRegister.registerViewClick(binding.serverLayout, view -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            if (activity == null) return;
            // The current selection and gameType are passed so the dialog can show that game's
            // servers. A null pick is ignored and the old selection is kept. Unit.INSTANCE is
            // returned because the callback is a Kotlin function.
            GameUserDialogs.openChooseDialog(activity, selectedServer, gameType, entity -> {
                if (entity == null) return Unit.INSTANCE;
                this.selectedServer = entity;
                binding.serverName.setText(entity.getServerName());
                checkBtn();
                return Unit.INSTANCE;
            });
        });

        binding.roleIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Spaces are stripped before storing, so "1234 5678" becomes roleId "12345678" and
                // passes the 8-character check, while the text box itself still shows the space.
                if (charSequence != null) {
                    String str = charSequence.toString();
                    str = str.replaceAll(" ", "");
                    onUserIdChanged(str);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the role id, the code is stored exactly as typed, spaces included.
                onCodeChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Every edit to the role id refreshes the send button; setMsgCodeBtn("") leaves the countdown
     * label untouched while a countdown runs. It also rechecks the bind button.
     */
    private void onUserIdChanged(CharSequence charSequence) {
        this.roleId = String.valueOf(charSequence);

        setMsgCodeBtn("");

        checkBtn();
    }

    private void onCodeChanged(CharSequence charSequence) {
        verifyCode = String.valueOf(charSequence);
        checkBtn();
    }

    /**
     * A role id counts as valid at 8 or more characters after spaces are removed; there is no
     * upper bound and no digit check.
     */
    private boolean checkRoleId() {
        if (!TextUtils.isEmpty(roleId) && roleId.length() >= 8) {
            return true;
        }
        return false;
    }

    /**
     * A code counts as valid at 6 or more characters, so a longer code still enables binding.
     */
    private boolean checkCode() {
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 6) {
            return true;
        }
        return false;
    }

    private void checkBtn() {
        if (binding == null) {
            return;
        }
        // The bind button needs a server, a valid role id and a valid code all at once; any one
        // missing disables it and greys its text.
        boolean canClick = selectedServer != null;

        if (!checkRoleId()) {
            canClick = false;
        }
        if (!checkCode()) {
            canClick = false;
        }

        binding.bindButton.setTextColor(canClick ? 0xff222222 : 0xff999999);
        binding.bindButton.setEnabled(canClick);
    }

    /**
     * Two modes. While counting down, the button is disabled and its text changes only when
     * non-empty text is passed, so empty calls keep the "已发送(Ns)" label. When idle, it is enabled
     * and teal only if the role id is valid, and it is labelled for first send or resend.
     */
    private void setMsgCodeBtn(String text) {
        if (isCountingDown) {//倒计时中
            if (!TextUtils.isEmpty(text)) {
                binding.sendCodeButton.setText(text);
            }
            binding.sendCodeButton.setTextColor(0xff8c95a3);
            binding.sendCodeButton.setEnabled(false);
        } else {//倒计时完成
            binding.sendCodeButton.setTextColor(checkRoleId() ? 0xff1db5b8 : 0xffbeeaea);
            binding.sendCodeButton.setText(isResend ? "重新发送" : "获取验证码");
            binding.sendCodeButton.setEnabled(checkRoleId());
        }
    }

    /**
     * Repeats the checks behind checkBtn, in that order, so a stale enabled state still gets a
     * toast instead of a request.
     */
    private void onClickBind() {
        if (selectedServer == null) {
            ToastUtils.showText("请选择服务器");
            return;
        }
        if (!checkRoleId()) {
            ToastUtils.showText("请输入角色id");
            return;
        }
        if (!checkCode()) {
            ToastUtils.showText("请输入验证码");
            return;
        }

        String userId = this.roleId;
        String code = this.verifyCode;
        String serverId = this.selectedServer.getServerId();

        // The button is disabled before the request to block double submits. It is re-enabled on
        // failure, on dialog cancel or by checkBtn in the unbind path.
        binding.bindButton.setEnabled(false);
        binding.bindButton.setTextColor(0xff999999);

        // The game type is sent as a string, e.g. 3 becomes "3".
        bindGameUser("" + this.gameType, userId, code, serverId);
    }

    private void onClickSendMsg() {
        // The code is not checked here, since sending a code is how the user gets one; only the
        // server and role id are required.
        if (isCountingDown) {
            return;
        }
        if (selectedServer == null) {
            ToastUtils.showText("请选择服务器");
            return;
        }
        if (!checkRoleId()) {
            ToastUtils.showText("请输入角色id");
            return;
        }

        String userId = this.roleId;
        String serverId = this.selectedServer.getServerId();

        // Disabled before the request returns, so repeated taps in the gap cannot send twice; the
        // failure branches turn it back on.
        binding.sendCodeButton.setEnabled(false);

        sendGameCode("" + gameType, userId, serverId);
    }

    @SuppressLint("CheckResult")
    public void sendGameCode(String gameId, String roleId, String serverId) {
        if (selectedServer != null) {
            BdcEventTracker.showBindGameSendCode(selectedServer.getServerId(), selectedServer.getServerName(), roleId, gameId);
        }
        // Destroyed before each registration, so this register tracks only the latest code
        // request.
        codeRegister.destroy();
        codeRegister.register(ProfileInjection.provideUserRepository()
                .sendGameCode(gameId, roleId, serverId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText("验证码已发送至游戏角色邮箱");
                        // The flag is set before start(), so the first onTick finds the counting
                        // state already in place.
                        isCountingDown = true;
                        countDownTimer.start();
                    } else {
                        // A non-success response re-enables the button without a toast; only
                        // thrown ResponseThrowable errors show a message.
                        binding.sendCodeButton.setEnabled(true);

                        countDownTimer.cancel();
                        isCountingDown = false;
                    }
                }, throwable -> {
                    binding.sendCodeButton.setEnabled(true);

                    countDownTimer.cancel();
                    isCountingDown = false;

                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    /**
     * Setting the inputs to empty fires both text watchers, which clear roleId and verifyCode
     * through the normal path. isCountingDown is reset only afterwards, so the watcher's
     * setMsgCodeBtn call may still see the counting state. The final setMsgCodeBtn("") then
     * restores the idle first-send label.
     */
    public void clearData() {
        countDownTimer.cancel();
        selectedServer = null;
        binding.serverName.setText(null);
        binding.roleIdInput.setText("");
        binding.codeInput.setText("");
        isCountingDown = false;//倒计时状态
        isResend = false;
        setMsgCodeBtn("");
    }

    /**
     * Uses the application-wide InputMethodManager with the view's window token; a null view or
     * manager is skipped and any exception is swallowed by safeInvoke.
     */
    public void hideSoftKeyboard(View v) {
        CrashUtil.safeInvoke(() -> {
            InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Tears everything down: both registers, the loading dialog, the timer so its onTick stops
     * updating the unbound views, and finally the binding itself.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bindRegister.destroy();
        codeRegister.destroy();
        loadingDialog.dismissDialog();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * True from the start of bindGameUser until either callback runs; the game tab handlers check
     * it to refuse switching.
     */
    private boolean isRequesting = false;

    /**
     * Reports the attempt to tracking before the request if a server is set, then subscribes on
     * bindRegister.
     */
    @SuppressLint("CheckResult")
    public void bindGameUser(String gameId, String roleId, String verifyCode, String serverId) {
        if (this.selectedServer != null) {
            BdcEventTracker.showBindGameSendRoleCheck(this.selectedServer.getServerId(), this.selectedServer.getServerName(), roleId, gameId);
        }
        isRequesting = true;
        bindRegister.register(ProfileInjection.provideUserRepository()
                .bindGameUser(gameId, roleId, verifyCode, serverId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    isRequesting = false;
                    if (response.isSuccess()) {
                        // A successful response with a non-empty token does not finish the bind.
                        // It opens a two-button dialog, and confirming passes that token to
                        // toUnBind with needCloseAll true. An empty token means the bind is
                        // complete.
                        if (!TextUtils.isEmpty(response.getData().getToken())) {

                            if (this.selectedServer != null) {
                                BdcEventTracker.showBindGameSendRoleChangeShow(this.selectedServer.getServerId(), this.selectedServer.getServerName(), roleId, "2", gameType);
                            }

                            DialogUtil.twoButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), BaseApplication.getInstance().getString(R.string.reminder_1),
                                    BaseApplication.getInstance().getString(R.string.cancel),
                                    BaseApplication.getInstance().getString(R.string.confirm_text),
                                    new DialogUtil.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            if (BindGameUserView.this.selectedServer != null) {
                                                BdcEventTracker.showBindGameSendRoleChangeShowClick(BindGameUserView.this.selectedServer.getServerId(), BindGameUserView.this.selectedServer.getServerName(), roleId, "2", gameType);
                                            }
                                            // The tracking label "2" here and in the event above
                                            // separates this confirmation flow from the auto-bind
                                            // one, which uses "1".
                                            toUnBind(response.getData().getToken(), roleId, true);
                                        }

                                        @Override
                                        public void onCancel() {
                                            // Cancelling leaves the role unbound and returns the
                                            // bind button to its enabled dark colour so the user
                                            // can retry.
                                            binding.bindButton.setEnabled(true);
                                            binding.bindButton.setTextColor(0xff222222);
                                        }
                                    });
                        } else {
                            ToastUtils.showText("绑定成功");
                            BdcLogger.bdcUploadPoinsLog("role_bind", gameId, roleId, null);
                            // The game id string is broadcast with the "BIND_ROLE_SUCCESS" token
                            // so other screens can refresh, before the host callback runs.
                            Messenger.getDefault().send("" + gameId, "BIND_ROLE_SUCCESS");
                            if (onSuccess != null) {
                                onSuccess.invoke();
                            }
                        }
                    } else {
                        // Server messages are shown only when non-empty; the button is re-enabled
                        // either way.
                        if (response.getMsg() != null && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.showText(response.getMsg());
                        }
                        binding.bindButton.setEnabled(true);
                        binding.bindButton.setTextColor(0xff222222);
                    }
                }, throwable -> {
                    isRequesting = false;
                    binding.bindButton.setEnabled(true);
                    binding.bindButton.setTextColor(0xff222222);
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    /**
     * Takes a token from one of two flows: the bindGameUser confirmation, which closes via
     * onSuccess, or the auto-bind rebind, which passes needCloseAll false and keeps the view open.
     * Success toasts, logs and broadcasts the same success token as a direct bind.
     */
    private void toUnBind(String token, String roleId, boolean needCloseAll) {
        bindRegister.register(ProfileInjection.provideUserRepository()
                .unBindUser(token, gameType)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.game_user_is_bind_self));
                        BdcLogger.bdcUploadPoinsLog("role_bind", "" + gameType, roleId, null);
                        Messenger.getDefault().send("" + gameType, "BIND_ROLE_SUCCESS");
                        if (onSuccess != null && needCloseAll) {
                            onSuccess.invoke();
                        }
                    } else {
                        // Code 2001 shows the server's message in a one-button dialog; both dialog
                        // outcomes re-enable the bind button, differing only in text colour. Other
                        // failures recompute the button with checkBtn.
                        if (response.getCode() == 2001) {
                            DialogUtil.oneButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), response.getMsg(), new DialogUtil.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    binding.bindButton.setEnabled(true);
                                    binding.bindButton.setTextColor(0xff999999);
                                }

                                @Override
                                public void onCancel() {
                                    binding.bindButton.setEnabled(true);
                                    binding.bindButton.setTextColor(0xff222222);
                                }
                            });
                        } else {
                            checkBtn();
                        }
                    }
                }, throwable -> {
                    checkBtn();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    /**
     * Builds the two-line help text and makes its four-character refresh phrase, the last four
     * characters of line one, a link that triggers auto-bind for the current gameType.
     */
    public void setDetail() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                BdcEventTracker.roleLinkClick("" + gameType);
                loadingDialog.showDialog();
                // Auto-bind needs no server, role id or code, only gameType. The loading dialog
                // covers the request and is dismissed in both callbacks.
                bindRegister.register(ProfileInjection.provideUserRepository()
                        .autoBind(gameType)
                        .subscribe(response -> {
                            loadingDialog.dismissDialog();
                            if (response.isSuccess()) {
                                // Status 0 shows the first bound role and broadcasts success. If
                                // the success list is empty, nothing is shown or broadcast.
                                if (response.getData().getBindStatus() == 0) {
                                    if (!NullChecker.isEmpty(response.getData().getSuccessRoleList())) {
                                        GameUserEntity entity = response.getData().getSuccessRoleList().get(0);
                                        Messenger.getDefault().send("" + gameType, "BIND_ROLE_SUCCESS");

                                        ConfirmDialog dialog = new BindConfirmDialog(getContext(), "绑定成功", "游戏角色已绑定当前库街区账号：", entity.getRoleName(), entity.getServerName() + " ID：" + entity.getRoleId(), "好的", null, true);
                                        dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                                            @Override
                                            public void doCancle() {
                                                CrashUtil.safeInvoke(dialog::dismiss);
                                            }

                                            @Override
                                            public void doConfirm() {
                                                CrashUtil.safeInvoke(() -> {
                                                    dialog.dismiss();
                                                    if (onSuccess != null) {
                                                        onSuccess.invoke();
                                                    }
                                                });
                                            }
                                        });
                                        CrashUtil.safeInvoke(dialog::show);
                                    }
                                } else if (response.getData().getBindStatus() == 1) {
                                    // Status 1 uses the first role from the fail list and offers
                                    // to rebind it. Confirming calls toUnBind with the response's
                                    // op token and needCloseAll false.
                                    if (!NullChecker.isEmpty(response.getData().getFailRoleList())) {
                                        GameUserEntity entity = response.getData().getFailRoleList().get(0);

                                        BdcEventTracker.showBindGameSendRoleChangeShow(entity.getServerId(), entity.getServerName(), entity.getRoleId(), "1", gameType);

                                        ConfirmDialog dialog = new BindConfirmDialog(getContext(), "绑定提示", "当前通行证账号下的游戏角色已绑定其他库街区账号，是否换绑到当前库街区账号？", entity.getRoleName(), entity.getServerName() + " ID：" + entity.getRoleId(), "继续绑定", "取消", false);
                                        dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                                            @Override
                                            public void doCancle() {
                                                CrashUtil.safeInvoke(dialog::dismiss);
                                            }

                                            @Override
                                            public void doConfirm() {
                                                CrashUtil.safeInvoke(() -> {
                                                    dialog.dismiss();
                                                    BdcEventTracker.showBindGameSendRoleChangeShowClick(entity.getServerId(), entity.getServerName(), entity.getRoleId(), "1", gameType);
                                                    toUnBind(response.getData().getOpToken(), entity.getRoleId(), false);
                                                });
                                            }
                                        });
                                        CrashUtil.safeInvoke(dialog::show);
                                    }
                                } else if (response.getData().getBindStatus() == 2) {
                                    // Status 2 shows a fixed reminder and status 3 explains that
                                    // no role exists yet for this game. Neither dialog button does
                                    // anything, and any other status is ignored.
                                    DialogUtil.oneButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), BaseApplication.getInstance().getString(R.string.reminder_2), new DialogUtil.DialogCallback() {
                                        @Override
                                        public void onConfirm() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else if (response.getData().getBindStatus() == 3) {
                                    DialogUtil.oneButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), "当前通行证账号未在《 " + (gameType == 2 ? "战双帕弥什" : "鸣潮") +
                                            " 》下创建角色，请您创建角色后再进行绑定，数据可能存在延迟。", new DialogUtil.DialogCallback() {
                                        @Override
                                        public void onConfirm() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        }, throwable -> {
                            loadingDialog.dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }));
            }

            // Uses the paint's link colour without an underline; the ForegroundColorSpan over the
            // same range then sets the visible colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        if (gameType == 2) {
            spannableString.append("1.已绑定登录手机的官方渠道游戏角色支持自动绑定，数据延迟\\未找到角色 点我刷新\n2.非官方渠道角色或未绑定登录手机的官方渠道角色，请使用验证码验证绑定，验证码前往游戏内对应角色邮箱查收，可能存在延迟，请耐心等待");
            // Offsets count characters of the literal, where the escaped backslash is one
            // character. Here "点我刷新" sits at 36 to 39, so the end index 40 is exclusive; for the
            // other text it is 27 to 30. Any wording change requires recounting both offsets.
            spannableString.setSpan(clickableSpan, 36, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_14)), 36, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.append("1.官方渠道的游戏角色自动绑定，数据延迟\\未找到角色 点我刷新\n2.非官方渠道角色请使用验证码验证绑定，验证码前往游戏内对应角色邮箱查收，可能存在延迟，请耐心等待");
            spannableString.setSpan(clickableSpan, 27, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_14)), 27, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.detailText.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the tap flash.
        binding.detailText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.detailText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Picks tabs from the two AppPreferences flags. With neither flag set, the form is replaced by
     * the empty layout.
     */
    public void setGameId(int gameId) {
        if (!AppPreferences.BIND_GAME_2() && !AppPreferences.BIND_GAME_3()) {//都为false
            binding.bindLayout.setVisibility(GONE);
            binding.emptyLayout.setVisibility(VISIBLE);
            binding.bindButton.setVisibility(GONE);
            binding.bottomLayout.setVisibility(GONE);
        } else if (AppPreferences.BIND_GAME_2() && AppPreferences.BIND_GAME_3()) {
            // With both games allowed, a simulated tap on the requested tab runs the normal
            // switching logic. Tapping tab 2 while gameType is already 2 changes nothing, so
            // setDetail is called afterwards to render the text in every case.
            if (gameId == 2) {
                binding.gameTab2.performClick();
            }
            if (gameId == 3) {
                binding.gameTab3.performClick();
            }

            setDetail();
        } else if (!AppPreferences.BIND_GAME_2()) {
            // Only game 3 is allowed: its tab is selected by a simulated tap and tab 2 is removed,
            // with the spacer shown in its place.
            binding.gameTab2.setVisibility(GONE);
            binding.gameTabSpace.setVisibility(VISIBLE);
            binding.gameTab3.performClick();
            setDetail();
        } else {
            // Only game 2 is allowed: gameType keeps its default of 2, and tab 3 is made INVISIBLE
            // rather than GONE so it still takes up its space.
            binding.gameTab3.setVisibility(INVISIBLE);
            binding.gameTabSpace.setVisibility(GONE);
            setDetail();
        }
    }

    /**
     * Shows a single game regardless of the other game's flag. Ids other than 2 or 3 leave the
     * view untouched, with no help text set.
     */
    public void setOnlyGameId(int gameId) {
        if (gameId == 2) {
            if (!AppPreferences.BIND_GAME_2()) {
                binding.bindLayout.setVisibility(GONE);
                binding.emptyLayout.setVisibility(VISIBLE);
                binding.bindButton.setVisibility(GONE);
                binding.bottomLayout.setVisibility(GONE);
            } else {
                binding.gameTab3.setVisibility(INVISIBLE);
                binding.gameTabSpace.setVisibility(GONE);
                setDetail();
            }
        } else if (gameId == 3) {
            if (!AppPreferences.BIND_GAME_3()) {
                binding.bindLayout.setVisibility(GONE);
                binding.emptyLayout.setVisibility(VISIBLE);
                binding.bindButton.setVisibility(GONE);
                binding.bottomLayout.setVisibility(GONE);
            } else {
                binding.gameTab2.setVisibility(GONE);
                binding.gameTabSpace.setVisibility(VISIBLE);
                // The simulated tap switches gameType to 3 and clears the form before the help
                // text is built.
                binding.gameTab3.performClick();//默认鸣潮绑定
                setDetail();
            }
        }
    }
}

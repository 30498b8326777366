/*
 * Lets the user bind a game role to their account, for one of two game types (2 or 3), in a
 * horizontal dialog-style layout. The constructor wires the touch and click handlers and two text
 * watchers. These keep roleId, verifyCode and selectedServer in step with the inputs, and checkBtn
 * and setMsgCodeBtn turn the bind and send-code buttons on or off from that state. Sending a code
 * starts a 180-second countdown. Binding calls the repository and may ask the user to confirm
 * moving the role before toUnBind runs. A tap on the link inside the hint text runs auto-bind
 * instead. The host calls setGameId or setOnlyGameId after construction and learns of completion
 * through successCallback.
 */
package com.eltetix.kjq.profile.ui.view.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import unnamed.AppPreferences;
import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.BindConfirmDialog;
import unnamed.DialogUtil;
import unnamed.GameConfigUtils;
import unnamed.GameUserDialogs;
import unnamed.HorBindGameUserBinding;
import unnamed.Messenger;
import unnamed.RxLifeRegister;
import androidx.annotation.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public class HorBindGameUserView extends FrameLayout {

    /**
     * Inflated and attached to this view in the constructor, so every other method may use it
     * without a null check.
     */
    private final HorBindGameUserBinding binding;

    /**
     * Invoked after a successful bind or auto-bind confirmation, and when the close button is
     * tapped, so the host can dismiss the page.
     */
    public Function0<Unit> successCallback;

    /**
     * Holds the click subscriptions and the bind, unbind and auto-bind requests; destroyed when
     * the view detaches.
     */
    private final RxLifeRegister bindDisposables = new RxLifeRegister();
    /**
     * Kept apart from bindDisposables so sendGameCode can destroy it before each new request
     * without touching the click handlers.
     */
    private final RxLifeRegister sendCodeDisposables = new RxLifeRegister();

    /**
     * Selected game type, 2 or 3. It is sent as a string game id and chooses the hint text and the
     * game name in dialogs. It starts at 2, so that tab counts as already selected.
     */
    private int bindType = 2;

    /**
     * Set once a countdown finishes, so the idle send-code label switches from the first-send text
     * to the resend text; cleared by clearData.
     */
    private boolean resendMode = false;

    //    角色id
    private String roleId = "";

    //    验证码
    private String verifyCode = "";

    /**
     * Set only from the server chooser dialog and reset to null by clearData; both buttons refuse
     * to act while it is null.
     */
    private ServerListEntity selectedServer;

    /**
     * True from a successful send until the countdown ends or a send fails. While true, the
     * send-code button stays disabled and shows the countdown text.
     */
    private boolean codeSending = false;

    /**
     * getContext() is already valid here because field initializers run after the FrameLayout
     * constructor has returned.
     */
    private final LoadingDialog loadingDialog = new LoadingDialog(getContext());

    public HorBindGameUserView(@NonNull Context context) {
        this(context, null);
    }

    public HorBindGameUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorBindGameUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the parent with attach set to true puts the inflated layout inside this
        // FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hor_bind_game_user, this, true);

//        绑定游戏页面埋点展示
        BdcEventTracker.showBindGame();

        GameConfigUtils.glideLoadGame(binding.zsImg, 2);
        GameConfigUtils.glideLoadGame(binding.mcImg, 3);

        // Hides the keyboard on any touch-down on the root; returning false lets the touch still
        // reach child views.
        binding.getRoot().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CrashUtil.safeInvoke(() -> {
                    hideSoftKeyboard(binding.editUserId);
                    hideSoftKeyboard(binding.editCode);
                });
            }
            return false;
        });

        // Same keyboard dismissal for touches inside the content area, which may consume touches
        // before they reach the root.
        binding.contentLn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CrashUtil.safeInvoke((() -> {
                    hideSoftKeyboard(binding.editUserId);
                    hideSoftKeyboard(binding.editCode);
                }));
            }
            return false;
        });

        bindDisposables.registerViewClick(binding.btnClose, it -> {
            if (this.successCallback != null) {
                this.successCallback.invoke();
            }
        });

        bindDisposables.registerViewClick(binding.zsMain, it -> {
            // Ignores the tap while a bind request is in flight or when this game is already
            // selected. Because bindType starts at 2, tapping this tab before any switch does
            // nothing.
            if (requesting || bindType == 2) {
                return;
            }
            // Clears the server, both inputs and the countdown, because a role and code entered
            // for one game do not carry over to the other.
            clearData();
            binding.mcMain.setBackgroundResource(R.drawable.shape_0c000000_r4);
            binding.zsMain.setBackgroundResource(R.drawable.shape_1aedde_r4);
            binding.mcTx.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.zsTx.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            bindType = 2;
            // Rebuilds the hint text, since its wording and link position depend on bindType.
            setDetail();

        });

        bindDisposables.registerViewClick(binding.mcMain, it -> {
            if (requesting || bindType == 3) {
                return;
            }
            clearData();
            binding.zsMain.setBackgroundResource(R.drawable.shape_0c000000_r4);
            binding.mcMain.setBackgroundResource(R.drawable.shape_1aedde_r4);
            binding.zsTx.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.mcTx.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            bindType = 3;
            setDetail();
        });

        //        发送消息按钮
        bindDisposables.registerViewClick(binding.tvMsgCodeBtn, it -> {
            onClickSendMsg();
        });

        //        绑定按钮
        bindDisposables.registerViewClick(binding.tvToBind, it -> {
            onClickBind();
        });

        // 选择服务器
        bindDisposables.registerViewClick(binding.rlChooseServer, it -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            if (activity == null) {
                return;
            }
            // The chooser receives the current server and game type; a null result means nothing
            // was picked, so the earlier choice is kept.
            GameUserDialogs.openHorChooseDialog(activity, this.selectedServer, bindType, r -> {
                if (r == null) {
                    return Unit.INSTANCE;
                }
                this.selectedServer = r;
                this.binding.tvChooseServer.setText(this.selectedServer.getServerName());
                // A new server can complete the form, so the bind button state is rechecked.
                checkBtn();
                return Unit.INSTANCE;
            });
        });

        // 监听输入输出
        binding.editUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Spaces are stripped before storing, so "1234 5678" counts as the 8-character
                    // id "12345678".
                    onUserIdChanged(s.toString().replaceAll(" ", ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCodeChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * ********以下为方法相关*****
     */

    /**
     * 点击绑定
     */
    private void onClickBind() {
        // The checks run in the same order as in checkBtn, so the toast names the first missing
        // field.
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

        // Copies the inputs before the request so later edits cannot change what is sent. The
        // button is disabled at once to block a second tap; the callbacks in bindGameUser and
        // toUnBind enable it again.
        String tmpRoleId = this.roleId;
        String tmpVerifyCode = this.verifyCode;
        String tmpServerId = this.selectedServer.getServerId();
        binding.tvToBind.setEnabled(false);
        bindGameUser(this.bindType + "", tmpRoleId, tmpVerifyCode, tmpServerId);
    }

    /**
     * 点击发送获取消息
     */
    private void onClickSendMsg() {
        // Blocks a second send while the countdown is running.
        if (codeSending) {
            return;
        }
        if (this.selectedServer == null) {
            ToastUtils.showText("请选择服务器");
            return;
        }

        if (!checkRoleId()) {
            ToastUtils.showText("请输入角色id");
            return;
        }
        String tmpRoleId = this.roleId;
        String tmpServerId = this.selectedServer.getServerId();
        // Disabled before the request; sendGameCode enables it again only on failure, and on
        // success the countdown keeps it disabled.
        binding.tvMsgCodeBtn.setEnabled(false);

        sendGameCode(this.bindType + "", tmpRoleId, tmpServerId);
    }

    /**
     * 验证码改变
     */
    private void onCodeChanged(CharSequence s) {
        // String.valueOf turns a null sequence into "null", which still fails checkCode only if it
        // is shorter than 6 characters.
        this.verifyCode = String.valueOf(s);
        checkBtn();
    }

    /**
     * 角色id改变
     */
    private void onUserIdChanged(CharSequence s) {
        this.roleId = String.valueOf(s);
        // An empty argument leaves any countdown text as it is and only refreshes the color and
        // enabled state, which depend on the new role id.
        setMsgCodeBtn("");
        checkBtn();
    }

    /**
     * 检查按钮可用状态
     */
    private void checkBtn() {
        // binding is final and assigned in the constructor, so this guard only matters if a
        // watcher fires before that assignment finishes.
        if (binding == null) {
            return;
        }
        boolean mIsToBindEnabled = true;

        if (this.selectedServer == null) {
            mIsToBindEnabled = false;
        }

        if (!checkRoleId()) {
            mIsToBindEnabled = false;
        }

        if (!checkCode()) {
            mIsToBindEnabled = false;
        }

        // Enabled only when a server is chosen, the role id has at least 8 characters and the code
        // has at least 6.
        if (mIsToBindEnabled) {
            binding.tvToBind.setBackgroundResource(R.drawable.shape_1aedde_r10);
            binding.tvToBind.setTextColor(0xFF222222);
            binding.tvToBind.setEnabled(true);
        } else {
            binding.tvToBind.setBackgroundResource(R.drawable.shape_0c000000_r10);
            binding.tvToBind.setTextColor(0xFF999999);
            binding.tvToBind.setEnabled(false);
        }
    }

    private boolean checkRoleId() {
        // Only a minimum length is checked: "1234567" fails and "12345678" passes; there is no
        // upper bound and no character check.
        return !TextUtils.isEmpty(this.roleId) && this.roleId.length() >= 8;
    }

    private boolean checkCode() {
        // A code is accepted at 6 or more characters, so "12345" fails and "123456" passes.
        return !TextUtils.isEmpty(this.verifyCode) && this.verifyCode.length() >= 6;
    }

    /**
     * 处理发送获取消息按钮状态，倒计时、书写、可点击
     * 未发送时会和checkRoleId联动
     */
    private void setMsgCodeBtn(String countDownText) {
        // While counting down, the button shows the latest tick text. An empty argument keeps the
        // text already shown, which is how onUserIdChanged and clearData refresh the state without
        // blanking the countdown.
        if (codeSending) {
            if (!TextUtils.isEmpty(countDownText)) {
                this.binding.tvMsgCodeBtn.setText(countDownText);
            }
            this.binding.tvMsgCodeBtn.setTextColor(0xFF8C95A3);
            this.binding.tvMsgCodeBtn.setEnabled(false);
        } else {
            // When idle, the text color and enabled state follow checkRoleId, so sending a code
            // needs a valid role id even before a server is chosen. The server itself is checked
            // only when the button is tapped.
            if (checkRoleId()) {
                this.binding.tvMsgCodeBtn.setTextColor(0xFF1DB5B8);
            } else {
                this.binding.tvMsgCodeBtn.setTextColor(0xFFBEEAEA);
            }
            this.binding.tvMsgCodeBtn.setText(this.resendMode ? "重新发送" : "获取验证码");
            this.binding.tvMsgCodeBtn.setEnabled(checkRoleId());
        }
    }

    /**
     * Confirms moving a role already bound elsewhere, using the token returned by bindGameUser or
     * by auto-bind. closePage chooses whether success also calls successCallback: true from the
     * manual flow, false from auto-bind.
     */
    private void toUnBind(String token, String roleId, boolean closePage) {
        bindDisposables.register(ProfileInjection.provideUserRepository().unBindUser(token, bindType).subscribe(it -> {
            // On success it reports the same success event and message as a normal bind, with
            // bindType as the game id.
            if (it.isSuccess()) {
                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.game_user_is_bind_self));
                BdcLogger.bdcUploadPoinsLog("role_bind", bindType + "", roleId, null);
                Messenger.getDefault().send(bindType + "", "BIND_ROLE_SUCCESS");
                if (this.successCallback != null && closePage) {
                    this.successCallback.invoke();
                }
            } else if (it.getCode() == 2001) {
                DialogUtil.oneHorButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), it.getMsg(), new DialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                        binding.tvToBind.setEnabled(true);

                    }

                    @Override
                    public void onConfirm() {
                        binding.tvToBind.setEnabled(true);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(it.getMsg())) {
                    ToastUtils.showText(it.getMsg());
                }
                // Other failures recompute the button state from the current inputs instead of
                // simply enabling it.
                checkBtn();
            }
        }, e -> {
            checkBtn();
            if (e instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) e).message);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void bindGameUser(String gameId, String roleId, String verifyCode, String serverId) {
        if (this.selectedServer != null) {
            BdcEventTracker.showBindGameSendRoleCheck(this.selectedServer.getServerId(), this.selectedServer.getServerName(), roleId, gameId);
        }
        this.requesting = true;
        bindDisposables.register(ProfileInjection.provideUserRepository().bindGameUser(gameId, roleId, verifyCode, serverId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).subscribe(it -> {
            this.requesting = false;
            if (it.isSuccess()) {
//                需要判断是否需要解绑
//                1. 解绑   2. 取消绑定
                if (!TextUtils.isEmpty(it.getData().getToken())) {
                    if (this.selectedServer != null) {
                        BdcEventTracker.showBindGameSendRoleChangeShow(this.selectedServer.getServerId(), this.selectedServer.getServerName(), roleId, "2", bindType);
                    }
                    DialogUtil.twoHorButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), BaseApplication.getInstance().getString(R.string.reminder_1), BaseApplication.getInstance().getString(R.string.cancel), BaseApplication.getInstance().getString(R.string.confirm_text), new DialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                            // Cancelling the move only enables the button again; the form keeps
                            // its values so the user can retry.
                            binding.tvToBind.setEnabled(true);
                        }

                        @Override
                        public void onConfirm() {
                            if (selectedServer != null) {
                                BdcEventTracker.showBindGameSendRoleChangeShowClick(selectedServer.getServerId(), selectedServer.getServerName(), roleId, "2", bindType);
                            }
                            toUnBind(it.getData().getToken(), roleId, true);
                        }
                    });
                } else {
                    // An empty token means the bind completed directly. The same success event is
                    // sent, and the page closes through successCallback.
                    ToastUtils.showText("绑定成功");
                    BdcLogger.bdcUploadPoinsLog("role_bind", gameId, roleId, null);
                    Messenger.getDefault().send(gameId + "", "BIND_ROLE_SUCCESS");
                    if (this.successCallback != null) {
                        this.successCallback.invoke();
                    }
                }
            } else {
                if (it.getMsg() != null && !TextUtils.isEmpty(it.getMsg())) {
                    ToastUtils.showText(it.getMsg());
                }
                // Server-side failures enable the button again without resetting any field.
                binding.tvToBind.setEnabled(true);
            }

        }, e -> {
            // Transport errors clear requesting and enable the button; the message is shown only
            // when the error is a ResponseThrowable.
            this.requesting = false;
            binding.tvToBind.setEnabled(true);
            if (e instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) e).message);
            }
        }));
    }

    /**
     * Resets the form for a game switch. Clearing the text fields fires the watchers, which set
     * roleId and verifyCode to empty strings and refresh both buttons.
     */
    public void clearData() {
        // The countdown is cancelled before codeSending is cleared, so no pending tick sets
        // codeSending back to true.
        this.countDownTimer.cancel();
        this.selectedServer = null;
        this.binding.tvChooseServer.setText(null);
        this.binding.editUserId.setText("");
        this.binding.editCode.setText("");
        this.codeSending = false;
        this.resendMode = false;
        // With codeSending and resendMode both false and an empty role id, this shows the
        // first-send label in its disabled color.
        setMsgCodeBtn("");
    }

    /**
     * 关闭单个输入框的软键盘
     */
    public void hideSoftKeyboard(View v) {
        CrashUtil.safeInvoke(() -> {
            InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && v != null) {
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bindDisposables.destroy();
        sendCodeDisposables.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * True only while a bindGameUser request is in flight; the game tab handlers read it.
     */
    private boolean requesting = false;

    //----------发送验证码----------
    @SuppressLint("CheckResult")
    public void sendGameCode(String gameId, String roleId, String serverId) {
        if (this.selectedServer != null) {
            BdcEventTracker.showBindGameSendCode(this.selectedServer.getServerId(), this.selectedServer.getServerName(), roleId, gameId);
        }
        // Destroys any earlier send-code subscription before registering the new one, so at most
        // one send request is tracked at a time.
        this.sendCodeDisposables.destroy();
        this.sendCodeDisposables.register(ProfileInjection.provideUserRepository().sendGameCode(gameId, roleId, serverId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                ToastUtils.showText("验证码已发送至游戏角色邮箱");
                codeSending = true;
                // codeSending is also set on every tick, so the countdown label and disabled state
                // hold even if another path refreshed the button in between.
                countDownTimer.start();
            } else {
                binding.tvMsgCodeBtn.setEnabled(true);
                countDownTimer.cancel();
                codeSending = false;
            }
        }, e -> {
            binding.tvMsgCodeBtn.setEnabled(true);
            countDownTimer.cancel();
            codeSending = false;
            if (e instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) e).message);
            }
        }));
    }

    /**
     * Whole seconds left in the countdown, refreshed on each tick.
     */
    private long countDownSeconds = 0;

    /**
     * Runs for 180000 ms and ticks every 1000 ms. For example, with 179400 ms left, 179400 / 1000
     * gives 179, so the button reads "已发送(179s)".
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(180000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownSeconds = millisUntilFinished / 1000;
            codeSending = true;
            setMsgCodeBtn("已发送" + "(" + countDownSeconds + "s)");
        }

        @Override
        public void onFinish() {
            codeSending = false;
            resendMode = true;
            KLog.d("countDownSave", "countDownTimer onFinish");
            setMsgCodeBtn("");
        }
    };

    /**
     * Builds the two-line hint for the current bindType and makes a short phrase in it tappable to
     * run auto-bind. It is called on every game switch and from setGameId and setOnlyGameId.
     */
    public void setDetail() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BdcEventTracker.roleLinkClick(bindType + "");
                // The loading dialog covers the auto-bind request and is dismissed on both the
                // success and error paths.
                loadingDialog.showDialog();
                // Auto-bind needs only the game type; the server decides from the account which
                // role, if any, to bind.
                bindDisposables.register(ProfileInjection.provideUserRepository().autoBind(bindType).subscribe(res -> {
                    loadingDialog.dismissDialog();
                    if (res.isSuccess()) {
//                        0:自动绑定成功，1:有游戏角色在其他库街区账号下绑定,3:未创建游戏角色
                        if (res.getData().getBindStatus() == 0) {
                            // Only the first role in the list is shown. An empty list leaves the
                            // request silently without a dialog.
                            if (!NullChecker.isEmpty(res.getData().getSuccessRoleList())) {
                                GameUserEntity gameUserEntity = res.getData().getSuccessRoleList().get(0);
                                // The success broadcast is sent before the dialog appears, so
                                // other screens refresh even if the user never confirms;
                                // successCallback runs only on confirm.
                                Messenger.getDefault().send(bindType + "", "BIND_ROLE_SUCCESS");
                                BindConfirmDialog dialog = new BindConfirmDialog(getContext(), "绑定成功", "游戏角色已绑定当前库街区账号：", gameUserEntity.getRoleName(), gameUserEntity.getServerName() + " ID：" + gameUserEntity.getRoleId(), "好的", null, true);
                                dialog.setClicklistener(new BindConfirmDialog.ClickListener() {
                                    @Override
                                    public void doCancle() {
                                        CrashUtil.safeInvoke(dialog::dismiss);
                                    }

                                    @Override
                                    public void doConfirm() {
                                        CrashUtil.safeInvoke(() -> {
                                            dialog.dismiss();
                                            if (successCallback != null) {
                                                successCallback.invoke();
                                            }
                                        });
                                    }
                                });
                                CrashUtil.safeInvoke(dialog::show);
                            }
                        } else if (res.getData().getBindStatus() == 1) {
                            // Bind status 1 offers to move the first failed role here. Confirming
                            // calls toUnBind with the returned opToken and closePage false, so the
                            // page stays open afterwards.
                            if (!NullChecker.isEmpty(res.getData().getFailRoleList())) {
                                GameUserEntity gameUserEntity = res.getData().getFailRoleList().get(0);
                                BdcEventTracker.showBindGameSendRoleChangeShow(gameUserEntity.getServerId(), gameUserEntity.getServerName(), gameUserEntity.getRoleId(), "1", bindType);
                                BindConfirmDialog dialog = new BindConfirmDialog(getContext(), "绑定提示", "当前通行证账号下的游戏角色已绑定其他库街区账号，是否换绑到当前库街区账号？", gameUserEntity.getRoleName(), gameUserEntity.getServerName() + " ID：" + gameUserEntity.getRoleId(), "继续绑定", "取消", false);
                                dialog.setClicklistener(new BindConfirmDialog.ClickListener() {
                                    @Override
                                    public void doCancle() {
                                        CrashUtil.safeInvoke(dialog::dismiss);
                                    }

                                    @Override
                                    public void doConfirm() {
                                        CrashUtil.safeInvoke(() -> {
                                            dialog.dismiss();
                                            BdcEventTracker.showBindGameSendRoleChangeShowClick(gameUserEntity.getServerId(), gameUserEntity.getServerName(), gameUserEntity.getRoleId(), "1", bindType);
                                            toUnBind(res.getData().getOpToken(), gameUserEntity.getRoleId(), false);
                                        });
                                    }
                                });
                                CrashUtil.safeInvoke(dialog::show);
                            }
                        } else if (res.getData().getBindStatus() == 2) {
                            DialogUtil.oneHorButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), BaseApplication.getInstance().getString(R.string.reminder_2), new DialogUtil.DialogCallback() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                }
                            });
                        } else if (res.getData().getBindStatus() == 3) {
                            // The game name in this message is chosen from bindType: 2 gets the
                            // first name and every other value gets the second.
                            DialogUtil.oneHorButtonDialog(getContext(), BaseApplication.getInstance().getString(R.string.reminder), "当前通行证账号未在《 " + (bindType == 2 ? "战双帕弥什" : "鸣潮") + " 》下创建角色，请您创建角色后再进行绑定，数据可能存在延迟。", new DialogUtil.DialogCallback() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                }
                            });
                        }
                    }
                }, e -> {
                    loadingDialog.dismissDialog();
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                }));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the paint's link color without an underline; the ForegroundColorSpan below
                // sets the color over the same range.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The span offsets are hard-coded to the four characters of the tap-to-refresh phrase. The
        // escaped backslash counts as one character, so the phrase sits at 36 to 40 in this text
        // and at 27 to 31 in the other. Any edit before the phrase must shift these numbers.
        if (bindType == 2) {
            spannableStringBuilder.append("1.已绑定登录手机的官方渠道游戏角色支持自动绑定，数据延迟\\未找到角色 点我刷新\n" + "2.非官方渠道角色或未绑定登录手机的官方渠道角色，请使用验证码验证绑定，验证码前往游戏内对应角色邮箱查收，可能存在延迟，请耐心等待");
            spannableStringBuilder.setSpan(clickableSpan, 36, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_14)), 36, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.append("1.官方渠道的游戏角色自动绑定，数据延迟\\未找到角色 点我刷新\n" + "2.非官方渠道角色请使用验证码验证绑定，验证码前往游戏内对应角色邮箱查收，可能存在延迟，请耐心等待");
            spannableStringBuilder.setSpan(clickableSpan, 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_14)), 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.detail.setText(spannableStringBuilder);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the press highlight on the link.
        binding.detail.setMovementMethod(LinkMovementMethod.getInstance());
        binding.detail.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Shows a single game's tab, or the error state if that game's binding flag is off. Values
     * other than 2 and 3 change nothing.
     */
    public void setOnlyGameId(int gameId) {
        if (gameId == 2) {
            if (!AppPreferences.BIND_GAME_2()) {
                binding.scrollView.setVisibility(GONE);
                binding.errorItem.setVisibility(VISIBLE);
                binding.tvToBind.setVisibility(GONE);
                binding.tvBindDivide.setVisibility(GONE);
            } else {
                // Game 2 needs no tab click because bindType already starts at 2. The other tab is
                // made INVISIBLE rather than GONE, so the remaining tab stays in place.
                binding.mcMain.setVisibility(INVISIBLE);
                binding.emptyMain.setVisibility(GONE);
                setDetail();
            }
        } else if (gameId == 3) {
            if (!AppPreferences.BIND_GAME_3()) {
                binding.scrollView.setVisibility(GONE);
                binding.errorItem.setVisibility(VISIBLE);
                binding.tvToBind.setVisibility(GONE);
                binding.tvBindDivide.setVisibility(GONE);
            } else {
                // For game 3, the performClick goes through the mcMain handler, which clears the
                // form and sets bindType to 3 before the detail text is rebuilt.
                binding.zsMain.setVisibility(GONE);
                binding.emptyMain.setVisibility(VISIBLE);
                binding.mcMain.performClick();
                setDetail();
            }
        }
    }

    /**
     * Picks the initial tab from the two per-game flags. With both off the error state is shown;
     * with both on the requested tab is selected; with only one on, only that game's tab is shown
     * and gameId is ignored.
     */
    public void setGameId(int gameId) {
        if (!AppPreferences.BIND_GAME_2() && !AppPreferences.BIND_GAME_3()) {
            binding.scrollView.setVisibility(GONE);
            binding.errorItem.setVisibility(VISIBLE);
            binding.tvToBind.setVisibility(GONE);
            binding.tvBindDivide.setVisibility(GONE);
        } else if (AppPreferences.BIND_GAME_2() && AppPreferences.BIND_GAME_3()) {
            if (gameId == 2) {
                // This performClick does nothing while bindType is still 2, because the tab
                // handler returns early for the tab that is already selected.
                binding.zsMain.performClick();
            }
            if (gameId == 3) {
                binding.mcMain.performClick();
            }
            // Called after any tab click, so the hint matches the selected game; the click has
            // already rebuilt it once.
            setDetail();
        } else {
            if (!AppPreferences.BIND_GAME_2()) {
                binding.zsMain.setVisibility(GONE);
                binding.emptyMain.setVisibility(VISIBLE);
                binding.mcMain.performClick();
                setDetail();
            } else {
                binding.mcMain.setVisibility(INVISIBLE);
                binding.emptyMain.setVisibility(GONE);
                setDetail();
            }

        }
    }
}

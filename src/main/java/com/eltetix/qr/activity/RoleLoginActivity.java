/*
 * Lists the roles handed in by startSelf so the user can pick one and authorize a login from a
 * scanned QR code, then returns the outcome to the caller as the activity result. initData checks
 * the extras, wires the clicks, builds one list item per role, and preselects the role saved by
 * the last login attempt on a non-mode-1 role. selectEntity and needAutoLogin are shared by the
 * list callbacks, the auto-login toggle and the login click, which calls scanLogin. Some failure
 * codes open an extra check dialog instead of returning; showResult finishes the activity for any
 * non-null response.
 */
package com.eltetix.qr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.widget.KuroPrecentHeightView;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.qr.R;
import com.eltetix.qr.view.RoleCheckPhoneCodeView;
import com.eltetix.qr.view.RoleCheckView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BaseItemBinder;
import com.eltetix.kjq.BR;
import unnamed.CommunityRepository;
import unnamed.SlideAnimator;
import unnamed.CheckRoleInfo;
import unnamed.RxLifeRegister;
import unnamed.ListStream;
import unnamed.WidgetTracker;
import unnamed.RoleLoginItemBinder;
import unnamed.RoleSelectPhoneModel;
import unnamed.RoleLoginBinding;
import unnamed.ModelAdapter;

public class RoleLoginActivity extends BaseActivity<RoleLoginBinding, BaseViewModel> {

    /**
     * Request code passed to startActivityForResult in startSelf.
     */
    public static final int ROLE_REQUEST_CODE = 4095;

    /**
     * Intent extra keys written by startSelf and read back in initData.
     */
    public static final String QR_CODE = "QR_CODE";
    public static final String ROLE_LIST = "ROLE_LIST";

    /**
     * Result extra keys that showResult fills with the response code and message.
     */
    public static final String LOGIN_RESULT_CODE = "LOGIN_RESULT_CODE";
    public static final String LOGIN_RESULT_MSG = "LOGIN_RESULT_MSG";

    /**
     * Preferences key for the role id of the last non-mode-1 login click; initData reads it to
     * pick the default role.
     */
    private static final String LAST_SELECT_ROLE_ID = "RoleLoginActivity_LAST_SELECT_ROLE_ID";

    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    private final ModelAdapter baseAdapter = new ModelAdapter();
    /**
     * Item binders in list order; on each supported selection, every one of them is sent the
     * chosen role's id and puid.
     */
    private List<BaseItemBinder<?>> baseModelList = new ArrayList<>();

    // 是否自动登录
    private boolean needAutoLogin = false;

    /**
     * Role the login button acts on; it stays null until a supported role is chosen, and while it
     * is null the login click does nothing.
     */
    private QrRoleInfos selectEntity = null;

    private final List<String> roleIdList = new ArrayList<>();

    /**
     * Keeps the flag and its check icon in step; the flag is read by scanLogin and when the SMS
     * code view opens.
     */
    private void setAutoLogin(boolean autoLogin) {
        needAutoLogin = autoLogin;
        if (autoLogin) {
            binding.autoLoginIcon.setBackgroundResource(R.drawable.icon_check_circle);
        } else {
            binding.autoLoginIcon.setBackgroundResource(R.drawable.icon_uncheck_circle);
        }
    }

    /**
     * A null response is ignored and the activity stays open; otherwise the result is set to 34
     * with the response code and message, and the activity finishes.
     */
    private void showResult(TimeBasicResponse response) {
        if (response == null) return;

        Intent intent = new Intent();
        intent.putExtra(LOGIN_RESULT_CODE, response.getCode());
        intent.putExtra(LOGIN_RESULT_MSG, response.getMsg());
        setResult(34, intent);
        finish();
    }

    /**
     * Both callbacks only close the dialog, and the verified one also shows a toast. After this
     * check the activity stays open rather than returning a result.
     */
    private void showRoleCheck(QrRoleInfos userEntity, String qrCode) {
        RoleCheckView roleCheckView = new RoleCheckView(this);
        roleCheckView.setData(userEntity, qrCode);

        ViewDialog dialog = new ViewDialog(this,
                new SlideAnimator().setCustomView(KuroPrecentHeightView.normalAdd(this, roleCheckView)).build()).showWithAnim();

        roleCheckView.onConfirm = () -> {
            dialog.dismissWithAnim();
            return true;
        };

        roleCheckView.onVerified = (timeBasicResponse) -> {
            dialog.dismissWithAnim();
            ToastUtils.showText(getString(R.string.check_success));
            return true;
        };
    }

    /**
     * The auto-login flag is passed as it stands when the dialog opens. Closing only hides the
     * dialog, while a response closes it and goes to showResult.
     */
    private void showRoleCheckPhoneCode(QrRoleInfos userEntity, String qrCode) {
        RoleCheckPhoneCodeView roleCheckPhoneCodeView = new RoleCheckPhoneCodeView(this);
        roleCheckPhoneCodeView.setData(userEntity, qrCode, needAutoLogin);

        ViewDialog dialog = new ViewDialog(this,
                new SlideAnimator().setCustomView(KuroPrecentHeightView.normalAdd(this, roleCheckPhoneCodeView)).build()).showWithAnim();

        roleCheckPhoneCodeView.closeCallback = () -> {
            dialog.dismissWithAnim();
            return true;
        };

        roleCheckPhoneCodeView.responseCallback = (timeBasicResponse) -> {
            dialog.dismissWithAnim();
            showResult(timeBasicResponse);
            return true;
        };
    }

    /**
     * A null context does nothing; otherwise the launch runs inside CrashUtil.safeInvoke with
     * ROLE_REQUEST_CODE.
     */
    public static void startSelf(Activity context, ArrayList<QrRoleInfos> roleInfos, String qrInfo) {
        if (context == null) return;

        CrashUtil.safeInvoke(() -> {
            Intent intent = new Intent(context, RoleLoginActivity.class);
            intent.putExtra(QR_CODE, qrInfo);
            intent.putParcelableArrayListExtra(ROLE_LIST, roleInfos);
            context.startActivityForResult(intent, ROLE_REQUEST_CODE);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_role_login;
    }

    @Override
    public void initData() {
        super.initData();

        ArrayList<Parcelable> origin = getIntent().getParcelableArrayListExtra(ROLE_LIST);
        String qrCode = getIntent().getStringExtra(QR_CODE);
        if (NullChecker.isEmpty(origin) || TextUtils.isEmpty(qrCode)) {
            // 参数缺失，直接关闭
            finish();
            return;
        }

        // 取消
        rxLifeRegister.registerViewClick(binding.closeView, v -> finish());
        rxLifeRegister.registerViewClick(binding.cancelView, v -> finish());

        // 是否自动登录
        rxLifeRegister.registerViewClick(binding.autoLoginLayout, v -> setAutoLogin(!needAutoLogin));

        // 授权登录
        rxLifeRegister.registerViewClick(binding.loginButton, v -> {
            // A click made with no supported role chosen is ignored without any message.
            if (selectEntity == null) {
                return;
            }

            WidgetTracker.scan_login(qrCode, needAutoLogin ? "是" : "否", selectEntity.getRoleId(), selectEntity);
            // Mode 1 sends an empty role id, and its failure code may open the SMS check. Other modes
            // send the selected id, and their failure code may open the role check.
            if (selectEntity.getMode() == 1) {
                // The progress dialog opens on subscribe and is closed first in both the response
                // and error handlers.
                Disposable disposable = CommunityRepository.getInstance()
                        .scanLogin(needAutoLogin, qrCode, "", "")
                        .doOnSubscribe(disposable1 -> showDialog(""))
                        .subscribe(response -> {
                            dismissDialog();

                            if (response.isSuccess()) {
                                // success
                                showResult(response);
                            } else {
                                // fail
                                if (response.getCode() == Constants.SCAN_USER_ROLE_CHECK_PHONE_CODE) {
                                    // 显示短信验证码校验
                                    showRoleCheckPhoneCode(selectEntity, qrCode);

                                    WidgetTracker.scan_showidcheck(qrCode, response.getCode() + "", response.getMsg(), selectEntity.getRoleId());
                                } else {
                                    showResult(response);
                                }
                            }

                        }, throwable -> {
                            dismissDialog();

                            // Errors that are not ResponseThrowable close the progress dialog and
                            // show no message.
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        });
                addSubscribe(disposable);
            } else {
                // 保存当前选定的游戏角色id
                SPUtils.getInstance().put(LAST_SELECT_ROLE_ID, selectEntity.getRoleId());

                // The role id was saved before this request, so it becomes the default next time
                // even if this login fails.
                Disposable disposable = CommunityRepository.getInstance()
                        .scanLogin(needAutoLogin, qrCode, selectEntity.getId(), "")
                        .doOnSubscribe(disposable1 -> showDialog(""))
                        .subscribe(response -> {
                            dismissDialog();

                            if (response.isSuccess()) {
                                // success
                                showResult(response);
                            } else {
                                // fail
                                if (response.getCode() == Constants.SCAN_USER_ROLE_CHECK) {
                                    // 显示角色校验
                                    showRoleCheck(selectEntity, qrCode);

                                    WidgetTracker.scan_showidcheck(qrCode, response.getCode() + "", response.getMsg(), selectEntity.getRoleId());
                                } else {
                                    showResult(response);
                                }
                            }
                        }, throwable -> {
                            dismissDialog();

                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        });
                addSubscribe(disposable);
            }
        });

        binding.roleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.roleRecyclerView.setAdapter(baseAdapter);

        List<QrRoleInfos> gameUserList = new ArrayList<>();
        // Keeps only entries that are QrRoleInfos, in their original order, and collects their
        // role ids.
        for (int i = 0; i < origin.size(); i++) {
            Parcelable parcelable = origin.get(i);
            if (parcelable instanceof QrRoleInfos) {
                QrRoleInfos gameUserEntity = (QrRoleInfos) parcelable;
                gameUserList.add(gameUserEntity);

                roleIdList.add(gameUserEntity.getRoleId());
            }
        }

        if (NullChecker.isEmpty(gameUserList)) {
            // 没有可用角色，直接关闭
            finish();
            return;
        }

        // 默认选定最后一次选中的游戏角色，无记录时选第一个
        int selectIndex = 0;

        // 从缓存中获取最后一次选定的游戏roleId
        String roleId = SPUtils.getInstance().getString(LAST_SELECT_ROLE_ID);
        // Matches roles against the saved id, and an empty or missing id matches nothing, so index
        // 0 stays the default. With saved id 'r2' and roles r1, r2, r3, the match is r2, and
        // indexOf turns it into index 1.
        ListStream<QrRoleInfos> tempQrRoleList = new ListStream<>(gameUserList)
                .filter(roleInfos ->
                        !TextUtils.isEmpty(roleId) && Objects.equals(roleId, roleInfos.getRoleId())
                );

        if (!NullChecker.isEmpty(tempQrRoleList)) {
            selectIndex = gameUserList.indexOf(tempQrRoleList.get(0));
        }

        for (int i = 0; i < gameUserList.size(); i++) {
            QrRoleInfos qrRoleInfos = gameUserList.get(i);
            boolean isSelect = i == selectIndex;
            qrRoleInfos.setCheck(isSelect);

            // A preselected role that is not supported is still marked checked but leaves
            // selectEntity null. The button keeps its default look, and login clicks are ignored
            // until a supported role is picked.
            if (isSelect && qrRoleInfos.isSupport()) {
                selectEntity = qrRoleInfos;
                binding.loginButton.setBackgroundResource(R.drawable.shape_1aedde_r10);
                binding.loginButton.setTextColor(0xFF222222);
            }

            // Only the first role sets the tip text, using its game name or a generic word when
            // that name is empty.
            if (i == 0) {
                binding.tipText.setText("您正在授权一台设备登录"
                        + (TextUtils.isEmpty(qrRoleInfos.getGameName())
                        ? "游戏"
                        : qrRoleInfos.getGameName())
                        + "，为保障安全，请确认为本人操作。");
            }

            // 1：短信验证码模式
            if (qrRoleInfos.getMode() == 1) {
                // For both item kinds, selecting a supported role sends its role id and puid to
                // every item, makes it the login target and highlights the button; an unsupported
                // or null role changes nothing.
                RoleLoginItemBinder roleSelectModel = new RoleLoginItemBinder(qrRoleInfos, role -> {
                    if (role != null && role.isSupport()) {
                        for (BaseItemBinder<?> itemView : baseModelList) {
                            baseAdapter.notifyItemChange(itemView, new CheckRoleInfo(role.getRoleId(), role.getPuid()));
                        }
                        selectEntity = role;
                        binding.loginButton.setBackgroundResource(R.drawable.shape_1aedde_r10);
                        binding.loginButton.setTextColor(0xFF222222);
                    }
                    return true;
                });
                baseModelList.add(roleSelectModel);
            } else {
                RoleSelectPhoneModel selectPhoneModel = new RoleSelectPhoneModel(qrRoleInfos, role -> {
                    if (role != null && role.isSupport()) {
                        for (BaseItemBinder<?> itemView : baseModelList) {
                            baseAdapter.notifyItemChange(itemView, new CheckRoleInfo(role.getRoleId(), role.getPuid()));
                        }
                        selectEntity = role;
                        binding.loginButton.setBackgroundResource(R.drawable.shape_1aedde_r10);
                        binding.loginButton.setTextColor(0xFF222222);
                    }
                    return true;
                });
                baseModelList.add(selectPhoneModel);
            }

        }
        // The adapter receives the list only after every item has been built.
        baseAdapter.setData(baseModelList);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends rxLifeRegister, which holds the click handlers registered in initData.
        rxLifeRegister.destroy();
    }
}

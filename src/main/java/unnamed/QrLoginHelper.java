/*
 * Drives QR scanning for an activity in three static steps that share no state. start checks for a
 * login token, requests camera permission and launches the scanner for a result. result reads the
 * scanner's returned Intent by state code: it shows a toast or dialog for an outdated app, an
 * unsupported game or a missing role, or opens role selection with the scanned roles. loginResult
 * reads the later authorization outcome and shows a success view or a failure dialog. The Intent
 * extra keys are the contract with the activities that return them.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IMainRouter;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.qr.KuroCameraQrActivity;
import com.eltetix.qr.R;
import com.eltetix.qr.activity.RoleLoginActivity;
import com.eltetix.qr.view.RoleLoginSuccessView;

import java.util.ArrayList;

/**
 * 扫码入口
 */
public class QrLoginHelper {
    /**
     * 扫码登录结果反馈
     */
    public static void loginResult(BaseActivity mainActivity, Intent data) {
        // A missing LOGIN_RESULT_CODE reads as -1, so an absent or negative code returns with no
        // dialog.
        if (data == null || data.getIntExtra("LOGIN_RESULT_CODE", -1) < 0) {
            return;
        }
        String msg = data.getStringExtra("LOGIN_RESULT_MSG");
        int code = data.getIntExtra("LOGIN_RESULT_CODE", -1);

        if (code == 200) {//授权登录成功
            // Inflated against the emptyFm parent with attachToRoot false, so layout params
            // resolve but the view is left for ViewDialog to host.
            RoleLoginSuccessView successView = (RoleLoginSuccessView) LayoutInflater.from(mainActivity)
                    .inflate(R.layout.role_login_success, ViewDialog.Companion.emptyFm(mainActivity),false);
            ViewDialog viewDialog = new ViewDialog(mainActivity,
                    new DialogBuilder().setCustomView(successView).build()).showWithAnim();
            // Set after the dialog is shown; confirming dismisses that same dialog with animation.
            successView.onConfirmListener = () -> {
                viewDialog.dismissWithAnim();
                return true;
            };
        } else if (!TextUtils.isEmpty(msg)) {
            // Non-200 codes show a dialog only when a message exists; e.g. msg "timeout", code 500
            // gives "授权登录失败\n原因：timeout（500）".
            String reason = "授权登录失败\n原因：" +
                    msg + "（" + code + "）";
            DialogUtil.oneButtonDialog(mainActivity, BaseApplication.getInstance().getString(R.string.reminder),
                    reason, new DialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
        }
    }

    /**
     * 扫码结果反馈
     */
    public static void result(final BaseActivity mainActivity, Intent data) {
        if (data == null)
            return;

        // Stops early so no toast, dialog or activity is started from an activity that is going
        // away.
        if (mainActivity.isFinishing() || mainActivity.isDestroyed())
            return;

        // An Intent without QR_NET_CODE_TAG yields -1, which matches no branch below and does
        // nothing.
        int stateCode = data.getIntExtra("QR_NET_CODE_TAG", -1);
        // SCAN_UPDATE_KJQ only shows a toast; no later check matches it, so nothing else runs.
        if (stateCode == Constants.SCAN_UPDATE_KJQ) {
            ToastHelper.showErrorTips(mainActivity, "请更新到最新版本库街区进行扫码", () -> {
            });
        }

        // An unsupported game ends the flow after a one-button reminder dialog.
        if (stateCode == Constants.SCAN_NOT_SUPPORT_GAME) {
            DialogUtil.oneButtonDialog(mainActivity, BaseApplication.getInstance().getString(R.string.reminder), BaseApplication.getInstance().getString(R.string.qr_no_game), new DialogUtil.DialogCallback() {
                @Override
                public void onCancel() {
                    DialogUtil.DialogCallback.super.onCancel();
                }

                @Override
                public void onConfirm() {
                }
            });
            return;
        }

        // SCAN_NOT_BIND_ROLE and an empty role list both offer to bind a game via the main router.
        if (stateCode == Constants.SCAN_NOT_BIND_ROLE) {

            DialogUtil.twoButtonDialog(mainActivity, mainActivity.getString(R.string.reminder),
                    mainActivity.getString(R.string.no_role_hint),
                    mainActivity.getString(R.string.cancel),
                    mainActivity.getString(R.string.goto_bind), new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirming looks up IMainRouter, skips a null router and opens game
                            // binding; the subscription is handed to the activity via
                            // addSubscribe, and errors go to ErrorReporter.normalError().
                            mainActivity.addSubscribe(AppRouter
                                    .getInstance()
                                    .findMainThread(IMainRouter.class)
                                    .filter(iMainRouter -> iMainRouter != null)
                                    .subscribe(iMainRouter -> {
                                        iMainRouter.openBindGame(mainActivity);
                                    }, ErrorReporter.normalError()));
                        }

                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
            return;
        }

        // Only code 200 continues to role handling, and only with a non-empty scan id.
        if (stateCode == 200) {
            String scanId = data.getStringExtra("QR_SCAN_TAG");
            if (TextUtils.isEmpty(scanId)) {
                return;
            }
            ArrayList<Parcelable> parcelableArrayListExtra = data.getParcelableArrayListExtra("QR_TAG");
            ArrayList<QrRoleInfos> roleInfosList = new ArrayList<>();
            // Elements that are not QrRoleInfos are dropped; e.g. three parcelables with one of
            // another type leave two roles.
            for (Parcelable qrRoleInfos : parcelableArrayListExtra) {
                if (qrRoleInfos instanceof QrRoleInfos) {
                    roleInfosList.add((QrRoleInfos) qrRoleInfos);
                }
            }
            if (NullChecker.isEmpty(roleInfosList)) {
                DialogUtil.twoButtonDialog(mainActivity, mainActivity.getString(R.string.reminder),
                        mainActivity.getString(R.string.no_role_hint),
                        mainActivity.getString(R.string.cancel),
                        mainActivity.getString(R.string.goto_bind), new DialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                mainActivity.addSubscribe(AppRouter
                        .getInstance()
                        .findMainThread(IMainRouter.class)
                        .filter(iMainRouter -> iMainRouter != null)
                        .subscribe(iMainRouter -> {
                            iMainRouter.openBindGame(mainActivity);
                        }, ErrorReporter.normalError()));
            }

            @Override
            public void onCancel() {
                DialogUtil.DialogCallback.super.onCancel();
            }
        });
            } else {
                // With at least one role, role selection opens with the roles and scan id, and the
                // scan is tracked with the list of role ids.
                RoleLoginActivity.startSelf(mainActivity, roleInfosList, scanId);
                WidgetTracker.scan_rolelist(scanId,
                        new ListStream<>(roleInfosList)
                                .map(QrRoleInfos::getRoleId),
                        roleInfosList
                    );
            }


        }
    }

    /**
     * 调取扫码
     */
    public static void start(Activity activity){
        // Without an activity or a login token the scanner is not offered at all.
        if (activity == null || TextUtils.isEmpty(UserCenter.getInstance().getToken()))
            return;

        EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.CAMERA}, new EasyPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionDenied() {
                // On denial the user gets a tips dialog that can jump to the app settings.
                EasyPermissionUtils.showTipsDialogWithJumpSetting(activity);
            }

            @Override
            public void onPermissionDialogShow() {
                // Tracked when the permission request tips are shown.
                WidgetTracker.apply_camera();
            }

            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent();
                intent.setClass(activity, KuroCameraQrActivity.class);
                // The scan result comes back to this activity under that code.
                activity.startActivityForResult(intent, KuroCameraQrActivity.QR_REQUEST_CODE);
            }
        });

    }
}

/*
 * Opens a set of horizontal-screen dialogs when it starts. initData shows the login popup, then
 * the bind-game-user and game-manager dialogs, both with 2. It then requests the game user list
 * for "2" and opens the choose-user dialog with the returned data. Error responses are logged and
 * may show a toast.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;

import unnamed.CommunityRepository;
import unnamed.GameUserDialogs;
import unnamed.HorBinding;
import unnamed.LoginPopupManager;
import kotlin.Unit;

/** @noinspection DataFlowIssue*/
public class HorActivity extends BaseActivity<HorBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_hor;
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
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();

        LoginPopupManager.getInstance().showHorPopupWindow(this);
        GameUserDialogs.openHorBindGameUserDialog(this, 2);
        GameUserDialogs.openHorGameManagerDialog(this, 2);
        // The subscription is handed to addSubscribe; the dialogs above open before the request
        // returns.
        addSubscribe(CommunityRepository.getInstance().getGameUserList("2").subscribe(listResponse -> {
            // A response that is not successful opens nothing and gives no message.
            if (listResponse.isSuccess())
                GameUserDialogs.openHorChooseUserDialog(this, "2", listResponse.getData(), "", null, gameGameUserEntity -> Unit.INSTANCE);
        }, throwable -> {
            // Every error is logged, but only a ResponseThrowable shows its message as a toast.
            CrashUtil.logError(throwable);
            if (throwable instanceof ResponseThrowable)
                ToastUtils.showText(((ResponseThrowable) throwable).message);
        }));
    }
}

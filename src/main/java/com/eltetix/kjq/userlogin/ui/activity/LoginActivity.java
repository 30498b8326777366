/*
 * Hosts the login view and decides where to go when it finishes. initData reads three intent
 * extras: the IS_ACTION_TAG flag, a target web URL and show_back. It then hands loginView a finish
 * callback and a routing lambda. The lambda prefers the web URL, then a plain finish when isAction
 * is set, then MainActivity. The finish override reports RESULT_CODE whenever isAction is set, so
 * callers such as BrowJumpActivity get a result on every exit path.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;

import unnamed.BdcLogger;
import unnamed.LoginBinding;

public class LoginActivity extends BaseActivity<LoginBinding, BaseViewModel> {
    /**
     * BrowJumpActivity uses this value both as its request code and as the result code it checks.
     */
    public static final int RESULT_CODE = 11;

    private static final String TAG = LoginActivity.class.getSimpleName();

    public static final String TAG_GOTO_WEB_URL = "tag_goto_web_url";

    private boolean isAction = false;
    /**
     * getStringExtra replaces the empty default with null when the extra is absent; the
     * TextUtils.isEmpty check treats both the same.
     */
    private String tagGotoWebUrl = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 2,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (isAction) {
                // setResult must run before super.finish, or the caller would not receive the
                // code; an exception here is swallowed so finishing still happens.
                setResult(RESULT_CODE);
            }
        } catch (Exception e) {

        }
        super.finish();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        Intent intent = getIntent();
        isAction = getIntent().getBooleanExtra(BrowJumpActivity.IS_ACTION_TAG, false);
        tagGotoWebUrl = getIntent().getStringExtra(TAG_GOTO_WEB_URL);
        // show_back only makes the back control visible; the login view is set up whether or not
        // it is shown.
        if (intent != null && intent.getBooleanExtra("show_back", false)) {
            binding.loginView.setBackVisibility(View.VISIBLE);
        }

        binding.loginView.onCreate(this, this::finish, () -> {
            // A non-empty web URL wins even when isAction is set. WebViewShareActivity always gets
            // IS_ACTION_TAG as true, and FROM_SOURCE is forwarded only when it is non-empty.
            if (!TextUtils.isEmpty(tagGotoWebUrl)){
                Intent webIntent = new Intent(this, WebViewShareActivity.class);
                webIntent.putExtra(BrowJumpActivity.IS_ACTION_TAG, true);
                webIntent.putExtra("url", tagGotoWebUrl);
                if(!TextUtils.isEmpty(getIntent().getStringExtra("FROM_SOURCE"))){
                    webIntent.putExtra("FROM_SOURCE", getIntent().getStringExtra("FROM_SOURCE"));
                }
                startActivity(webIntent);
                finish();
                return;
            }else if (isAction){
                finish();
                return;
            }
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.putExtra("from", "LoginActivity");
            startActivity(intent1);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, false, 5,
                new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A repeat count of 0 logs once per press rather than for each auto-repeat event; super
        // still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //每次按键都会调用 所以此时得注意了
            BdcLogger.bdcUploadPoinsLog("com_quit", null, null, null);
        }
        return super.onKeyDown(keyCode, event);
    }
}

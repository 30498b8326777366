/*
 * Routes intents that open the app from outside. Unless the policy flag is set, it opens
 * SplashActivity. A VIEW intent's URI goes through the handler chain. A plain-text SEND intent
 * becomes a post: it is published straight away when a token exists, otherwise only after a
 * LoginActivity round trip. Every other intent goes to the main screen. The share fields are
 * filled in initData and read later by jumpToPublish, which can run from onActivityResult after
 * login, so the activity must stay alive between the two calls.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityBrowJumpBinding;
import unnamed.ChainNode;
import unnamed.ChainStepWhiteListCheck;
import unnamed.SyncChainedProcessor;
import unnamed.HomeLinkHandler;
import androidx.annotation.Nullable;
import unnamed.OfficialInfoUrlHandler;
import unnamed.PublishPostUrlHandler;
import unnamed.UrlPathHandler;
import unnamed.WebviewUrlHandler;
import unnamed.WidgetLaunchHandler;

public class BrowJumpActivity extends BaseActivity<ActivityBrowJumpBinding, BaseViewModel> {
    /**
     * LoginActivity reads this extra and, when it is true, sets RESULT_CODE as its result on every
     * finish, which onActivityResult below checks.
     */
    public static final String IS_ACTION_TAG = "isAction_TAG";
    /**
     * The share text, image URIs and topics stay in these fields across the login round trip until
     * jumpToPublish consumes them.
     */
    private String shareStr;
    private ArrayList<Uri> parcelableArrayListExtra;
    private ArrayList<String> topics;

    private static final String IMG_TAG = "imgs";

    private static final String TOPIC_TAG = "topics";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // When PatchProxy.proxy reports isSupported, its result replaces the method body; every
        // method here starts with this same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_brow_jump;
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
        Intent intent = getIntent();
        String action = intent.getAction();
        // The policy check runs before any intent routing, so users who have not agreed always
        // reach SplashActivity, whatever the intent.
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            startActivity(SplashActivity.class);
            finish();
            return;
        }
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            // A VIEW intent with no data skips the chain and only finishes.
            if (data != null) {
                try {
                    // Handlers are tried in the order the chain lists them; only a true return
                    // also opens the main screen, and a thrown exception is reported through
                    // CrashUtil while the activity still finishes at the next step.
                    if (chain.start(data.toString())){
                        jumpToMain();
                    }
                } catch (Exception exception) {
                    CrashUtil.normalCrash(exception);
                }

            }
            finish();
        } else {
            String type = intent.getType();
            // The action and the type must both match: a null action, a null type, or a type such
            // as image/png all go to the main screen. Objects.equals keeps a null type from
            // throwing.
            if (!Intent.ACTION_SEND.equals(action)) {
                jumpToMain();
                return;
            } else if (!Objects.equals(type, "text/plain")) {
                jumpToMain();
                return;
            }
            // Any exception while reading extras is swallowed, so a field that was not reached
            // stays null and is passed on to publishing as null.
            try {
                parcelableArrayListExtra = intent.getParcelableArrayListExtra(IMG_TAG);
                shareStr = intent.getStringExtra(Intent.EXTRA_TEXT);
                topics = intent.getStringArrayListExtra(TOPIC_TAG);
            } catch (Exception e) {
            }
            // With no token the user must log in first; publishing then resumes from
            // onActivityResult.
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                jumpToLogin();
            } else {
                jumpToPublish();
            }
            return;
        }
    }

    //依次尝试处理外部链接的处理器链
    private final SyncChainedProcessor<String> chain = ChainNode.baseChain(
            new WidgetLaunchHandler(this),
            new UrlPathHandler(this),
            new OfficialInfoUrlHandler(this, true),
            new ChainStepWhiteListCheck(this, true),
            new PublishPostUrlHandler(this, true),
            new WebviewUrlHandler(this, true),
            new HomeLinkHandler(this)
    );

    private void jumpToLogin() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // show_back makes LoginActivity show its back control, and IS_ACTION_TAG makes it finish
        // with RESULT_CODE rather than opening MainActivity.
        bundle.putBoolean("show_back", true);
        bundle.putBoolean(IS_ACTION_TAG, true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, LoginActivity.RESULT_CODE);
    }

    private void jumpToMain() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        //主界面仍存活则直接跳转到主界面，否则跳转到启动界面
        if(!AppManager.getAppManager().activityClassIsLive(MainActivity.class)){
            startActivity(SplashActivity.class);
        }else {
            startActivity(MainActivity.class);
        }
        // Both branches finish this activity, so the VIEW path's later finish call is a second
        // one.
        finish();
    }

    private void jumpToPublish() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // A handler built with the shared images and topics is given the shared text; if it
        // returns true the main screen opens, otherwise this activity just closes.
        if (new PublishPostUrlHandler(this, true, parcelableArrayListExtra, topics).start(shareStr))
            jumpToMain();
        else
            finish();
    }

    //登录页返回后：未登录则跳主页，已登录则继续发布
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, false, 6,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested. Because LoginActivity sets RESULT_CODE on any finish when
        // IS_ACTION_TAG is set, backing out without logging in still lands here, finds no token
        // and goes to the main screen.
        if (resultCode == LoginActivity.RESULT_CODE) {
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                jumpToMain();
            } else {
                jumpToPublish();
            }
        }
    }
}

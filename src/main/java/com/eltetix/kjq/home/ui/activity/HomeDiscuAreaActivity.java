/*
 * Opens one topic page by hosting HomeTopicFragment for a numeric topic id, and measures how long
 * that topic is viewed. Each method first calls PatchProxy.proxy with its own index and, when the
 * result reports isSupported, returns the proxied result instead of running its body. startTime is
 * set in initData and reset when the app-state message reports background. The elapsed time is
 * reported through trackShow both when that message reports foreground and when the page finishes.
 * A launch with the isAction flag also runs a splash-screen check after finishing.
 */
package com.eltetix.kjq.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.fragment.HomeTopicFragment;

import java.util.List;

import unnamed.ActivityHomeDiscuAreaBinding;
import unnamed.BdcEventTracker;
import unnamed.LoginJumpUtils;
import unnamed.Messenger;
import unnamed.TeenModeUtils;
import unnamed.TopicTagItem;

/**
 * @类描述 : 主页话题
 */
public class HomeDiscuAreaActivity extends BaseActivity<ActivityHomeDiscuAreaBinding, BaseViewModel> {

    /**
     * Start of the viewing period that trackShow reports, in milliseconds since the epoch.
     */
    private long startTime;

    /**
     * Read from the "isAction_TAG" extra; when true, finish also calls
     * LoginJumpUtils.checkJumpToSplashActivity.
     */
    private boolean isAction = false;

    public static void startSelf(Context context, String topicId) {
        if (PatchProxy.proxy(new Object[]{context, topicId}, null, true, 1, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null) {
            return;
        }
        try {
            // Nothing starts for a finishing activity or while teen mode is on. A topic id that
            // Integer.valueOf cannot parse, such as null or "abc", throws inside the try and is
            // dropped without a launch.
            if (((context instanceof Activity) && ((Activity) context).isFinishing()) || TeenModeUtils.isTeenMode()) {
                return;
            }
            Intent intent = new Intent(context, HomeDiscuAreaActivity.class);
            intent.putExtra("topicId", Integer.valueOf(topicId));
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public static void startSelf(Context context, String topicId, boolean isAction) {
        if (PatchProxy.proxy(new Object[]{context, topicId, Byte.valueOf(isAction ? (byte) 1 : (byte) 0)}, null, true, 2, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported || context == null) {
            return;
        }
        try {
            // Same launch as above plus the flag extra, except that teen mode is not checked here.
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                return;
            }
            Intent intent = new Intent(context, HomeDiscuAreaActivity.class);
            intent.putExtra("isAction_TAG", isAction);
            intent.putExtra("topicId", Integer.valueOf(topicId));
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 3, new Class[]{Bundle.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return R.layout.activity_home_discu_area;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return 15;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        startTime = System.currentTimeMillis();
        // A missing id reaches the fragment as 0.
        int topicID = getIntent().getIntExtra("topicId", 0);
        isAction = getIntent().getBooleanExtra("isAction_TAG", false);
        HomeTopicFragment fragment = new HomeTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicID);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss attaches the fragment even after state was saved; in that case
        // this transaction is not kept in the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain, fragment).commitAllowingStateLoss();
        // false (app went to background) restarts the clock, and true reports the time since that
        // restart.
        Messenger.getDefault().register(this, "MAIN_APPLICATION_BACK_OR_FRONT", Boolean.class, isForeground -> {
            if (isForeground) {
                trackShow();
            } else {
                startTime = System.currentTimeMillis();
            }
        });
    }

    private void trackShow() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            TopicItemBean topic = null;
            // If any HomeTopicFragment still lacks its topic, nothing is reported. Otherwise the
            // nowTopicBean of the last matching fragment is used.
            for (int j = 0; j < fragments.size(); j++) {
                Fragment fragment = fragments.get(j);
                if (fragment instanceof HomeTopicFragment) {
                    HomeTopicFragment homeTopic = (HomeTopicFragment) fragment;
                    if (!homeTopic.topicNotNull) {
                        return;
                    }
                    topic = homeTopic.nowTopicBean;
                }
            }
            if (topic != null) {
                // The duration is now minus startTime; a page opened at 10000 ms and reported at
                // 25000 ms gives 15000.
                BdcEventTracker.topicUseTime(TopicTagItem.createOneList(topic), System.currentTimeMillis() - startTime);
            }
        });
    }

    @Override // android.app.Activity
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.finish runs first, so the page closes even if the tracking or splash check below
        // throws; any Exception there is ignored.
        super.finish();
        try {
            trackShow();
            if (!isAction) {
                return;
            }
            LoginJumpUtils.checkJumpToSplashActivity(this);
        } catch (Exception unused) {
        }
    }
}

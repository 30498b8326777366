package com.eltetix.kjq.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import unnamed.PushHelper;
import stubserver.StubServer;

/** App start (J03.1): the application holds the SDKs back until consent, then push starts and tags the signed-in device. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private static List<String> tags(Application app) {
        List<String> tags = new ArrayList<>();
        PushAgent.getInstance(app).getTagManager().getTags((ok, list) -> tags.addAll(list));
        return tags;
    }

    @Test
    public void sdksWaitForConsentThenPushIsTagged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        // no consent and no tags: the store is cleared of what earlier tests of this run left, and
        // what the start sent with their session has come back
        SPUtils.getInstance().clear();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        PushHelper.removeAllTags(app);
        StubServer server = StubServer.start();
        server.state.reset();
        State.User user = server.state.userForMobile("13800000308");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);

        AppApplication.initNeedPolicySdk();
        Thread.sleep(300);
        assertTrue(tags(app).isEmpty());

        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        AppApplication.initNeedPolicySdk();
        long end = System.currentTimeMillis() + 5_000;
        while (!tags(app).contains("KJQ_COMMENT_SWITCH") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(tags(app).contains("ONLINE"));
        assertTrue(tags(app).contains("KJQ_COMMENT_SWITCH"));
    }
}

/*
 * Checks that UserCenter stores a login and that a separately constructed UserCenter, initialised
 * with the same application, reads it back, the way a restarted process would. Each test writes
 * through the shared instance from getInstance and reads through a new one, so the test passes
 * only if the data was actually stored. setUp initialises MMKV and the shared UserCenter before
 * every test.
 */
package com.eltetix.librarycommon.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session (J02.4): the login kept for the next start, the admin flag following the managed games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserCenterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
    }

    @Test
    public void loginIsKeptForTheNextStart() {
        UserDataBean bean = new UserDataBean();
        bean.setUserId("10001");
        bean.setUserName("玩家一号");
        bean.setToken("t-10001");
        bean.setGameRange("1,12");
        UserCenter.getInstance().setLoginResponse(bean);

        // a new process: a fresh holder reads user_data/login_data back
        UserCenter restored = new UserCenter();
        restored.initialize(app);
        assertEquals("t-10001", restored.getToken());
        assertEquals("10001", restored.getUserId());
        assertEquals("玩家一号", restored.getUserName());
        // With the range "1,12", access grants "12" but not "2", so it matches whole entries of
        // the comma-separated list and not substrings.
        assertTrue(restored.access("12"));
        assertFalse(restored.access("2"));
    }

    @Test
    public void removingTheLastGameDropsAdmin() {
        UserDataBean bean = new UserDataBean();
        bean.setUserId("10002");
        bean.setToken("t-10002");
        bean.setGameRange("3");
        bean.setAdmin(true);
        UserCenter.getInstance().setLoginResponse(bean);

        // "3" was the only game, so removing it leaves the range empty, and the restored session
        // must no longer be admin.
        UserCenter.getInstance().deleteGameRange("3");

        UserCenter restored = new UserCenter();
        restored.initialize(app);
        assertTrue(restored.getGameRange().isEmpty());
        assertFalse(restored.isAdmin());
    }

    @Test
    public void storedLoginThatReadsAsNullLeavesALoggedOutSession() {
        // Writes the literal text "null" where the login is kept; the restored holder must treat
        // this as no login, with no token and no admin flag.
        SPUtils.getInstance("user_data").put("login_data", "null");

        UserCenter restored = new UserCenter();
        restored.initialize(app);
        assertNull(restored.getToken());
        assertFalse(restored.isAdmin());
    }
}

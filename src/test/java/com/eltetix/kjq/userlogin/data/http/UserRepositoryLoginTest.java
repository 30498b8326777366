/*
 * Calls UserRepository's SMS, login and reactivation methods directly, with no screen, and checks
 * the answers against the stub server's records. Each call gets an Answer that records success or
 * failure and sets done; await idles the main looper until done, for up to ten seconds, and the
 * test then reads the data, which stays null on failure. sendCode asks for a code and reads the
 * one the server recorded for the number, so no test needs to know the code in advance. Logins go
 * through login, or through activiteUser when an account being cancelled is to be reactivated.
 */
package com.eltetix.kjq.userlogin.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.SmsBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import http.RequestWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

/**
 * The phone + SMS-code login the login views run (user/getSmsCode, user/sdkLogin,
 * user/cancelRegister), through the app's user repository against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserRepositoryLoginTest {
    private static final String MOBILE = "13812345678";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The same polling loop as the screen tests, but with a ten-second limit.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** What one request answered: the data, or the failure. */
    private static class Answer<T> implements RequestWrapper.Callback<T> {
        /**
         * Atomic references and a volatile flag because the callback may run on a thread other
         * than the polling one; done is written after data or fail, so once done is seen the
         * result is visible too.
         */
        final AtomicReference<T> data = new AtomicReference<>();
        final AtomicReference<RequestWrapper.FailReason> fail = new AtomicReference<>();
        volatile boolean done;

        @Override
        public void onSuccess(T value) {
            data.set(value);
            done = true;
        }

        @Override
        public void onFail(RequestWrapper.FailReason reason) {
            fail.set(reason);
            done = true;
        }
    }

    /**
     * Returns null when the request failed, since only onSuccess fills data; the failure reason is
     * not looked at.
     */
    private UserDataBean login(String code, boolean reactivate) throws InterruptedException {
        Answer<UserDataBean> answer = new Answer<>();
        if (reactivate) {
            UserRepository.getInstance().activiteUser(MOBILE, code, answer);
        } else {
            UserRepository.getInstance().login(MOBILE, code, answer);
        }
        await(() -> answer.done);
        return answer.data.get();
    }

    private String sendCode() throws InterruptedException {
        Answer<SmsBean> answer = new Answer<>();
        // The second argument is passed empty; the test only needs the server to issue a code for
        // the number.
        UserRepository.getInstance().sendSms(MOBILE, "", answer);
        await(() -> answer.done);
        assertNotNull("the code request is answered", answer.data.get());
        // The code is read from the server state, the same code an SMS would carry.
        return server.state.lastSmsCode(MOBILE);
    }

    @Test
    public void theSmsCodeLogsInOnceAndAWrongCodeIsRefused() throws Exception {
        String code = sendCode();
        assertNotNull(code);

        // Picks a six-digit code that differs from the real one whatever that code is.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertNull("a wrong code logs nobody in", login(wrong, false));

        UserDataBean user = login(code, false);
        assertNotNull(user);
        State.User registered = server.state.userByMobile(MOBILE);
        assertEquals(registered.userId, user.getUserId());
        assertEquals("the token is the session the server opened", registered.token, user.getToken());
        assertEquals(registered, server.state.userByToken(user.getToken()));

        // Logging in again with the same code after a successful login fails, so the server spends
        // a code once it is used.
        assertNull("a used code is spent", login(code, false));
    }

    @Test
    public void anAccountBeingCancelledGetsNoSessionUntilItIsReactivated() throws Exception {
        // The user exists before the login and is marked as being cancelled.
        State.User pending = server.state.userForMobile(MOBILE);
        pending.unRegistering = true;

        // Login still answers with data, but the answer carries the unRegistering flag and no
        // token.
        UserDataBean answer = login(sendCode(), false);
        assertNotNull(answer);
        assertTrue(answer.isUnRegistering());
        assertNull("no session while the cancellation is pending", answer.getToken());

        // A new code is sent because the first one was spent; reactivation clears the flag on the
        // server's user object and opens a session for that same user.
        UserDataBean reactivated = login(sendCode(), true);
        assertNotNull(reactivated);
        assertFalse(reactivated.isUnRegistering());
        assertFalse(pending.unRegistering);
        assertEquals(pending, server.state.userByToken(reactivated.getToken()));
    }
}

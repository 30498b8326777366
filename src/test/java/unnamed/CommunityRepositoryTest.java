/*
 * Exercises CommunityRepository and UserCenterManager over real HTTP against StubServer. setUp
 * empties the server and initialises storage and UserCenter, and logIn puts a server user's
 * session token into UserCenter as a login answer would. Each test starts a request, waits with
 * await for its answer, then checks the server's tables and the local state it should change: the
 * block table behind BlockUtil, SPUtils, UserCenter or the next started activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

/**
 * The shared repository (J02.3) over ForumApiService, through ApiClient and its headers, against the
 * server stand-in; the common headers carry the device id the app keeps across starts (J02.2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommunityRepositoryTest {
    /**
     * Shared with the tests so they can close sessions and query tables such as blocks and
     * loginLogs.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
    }

    /** Logs a user of the stand-in into the app, as the login screen does with its answer. */
    private State.User logIn(String mobile) {
        State.User user = server.state.userForMobile(mobile);
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token is what the server resolves back to this user, and closeSessions later
        // invalidates it on the server side.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        return user;
    }

    /**
     * Static and package-visible, so other tests in this package reuse it; polls every 10 ms for
     * up to 10 seconds, draining the main looper each round, and throws on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void userCentreEntriesArriveDecoded() throws Exception {
        AtomicReference<UserCenterEntity> got = new AtomicReference<>();
        UserCenterManager.getInstance().getUserCenter(entity -> {
            got.set(entity);
            return true;
        });
        await(() -> got.get() != null);

        assertEquals(1, got.get().getHumanHelpEnterState());
        // A humanHelpEnterState of 1 is read back as the human helper being open.
        assertTrue(UserCenterManager.getInstance().getHumanHelperOpen());
        assertEquals("https://www.community.example/creator", UserCenterManager.getInstance().getCreatorUrl());
        // The creator link is kept both in the manager and under CREATOR_LINK in SPUtils.
        assertEquals("https://www.community.example/creator", SPUtils.getInstance().getString("CREATOR_LINK"));
    }

    @Test
    public void blockedPostReachesTheLocalShieldTable() throws Exception {
        State.User user = logIn("13800000001");
        AtomicReference<Object> answer = new AtomicReference<>();
        // With 1 the server files a block; the next test shows that 2 lifts it again.
        CommunityRepository.getInstance().blockOther("50123", "777", 1).subscribe(answer::set);
        await(() -> answer.get() != null);
        // the stand-in filed the block under the user of the token header
        List<Map<String, Object>> blocks = server.state.where("blocks", "userId", user.userId);
        assertEquals(1, blocks.size());
        // The local table is not touched by blockOther; only refreshBlockList fills it from the
        // server's list.
        assertFalse(BlockUtil.isBlack(50123));

        CommunityRepository.getInstance().refreshBlockList();
        await(() -> BlockUtil.isBlack(50123));
        // The neighbouring id 50124 stays unblocked, so the lookup matches the exact id.
        assertFalse(BlockUtil.isBlack(50124));
    }

    @Test
    public void emptyBlockListClearsTheLocalTable() throws Exception {
        logIn("13800000002");
        AtomicReference<Object> answer = new AtomicReference<>();
        CommunityRepository.getInstance().blockOther("60001", "778", 1).subscribe(answer::set);
        await(() -> answer.get() != null);
        CommunityRepository.getInstance().refreshBlockList();
        await(() -> BlockUtil.isBlack(60001));

        // The reference is reset before the second request; otherwise the await would see the old
        // answer and return at once.
        answer.set(null);
        CommunityRepository.getInstance().blockOther("60001", "778", 2).subscribe(answer::set);
        await(() -> answer.get() != null);
        CommunityRepository.getInstance().refreshBlockList();
        // A refresh that brings an empty list must clear the local entry instead of keeping the
        // earlier block.
        await(() -> !BlockUtil.isBlack(60001));
    }

    @Test
    public void expiredSessionLogsTheUserOut() throws Exception {
        State.User user = logIn("13800000003");
        // The token stays stored in the app, but the server no longer accepts it.
        server.state.closeSessions(user.userId);

        AtomicReference<Object> answer = new AtomicReference<>();
        // The same reference takes a value or an error, so the wait ends whichever way the request
        // ends.
        CommunityRepository.getInstance().userSettingInfo().subscribe(answer::set, answer::set);
        await(() -> answer.get() != null);

        assertFalse(UserCenter.isLogin());
        assertNull(new UserCenter().getToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.eltetix.kjq.MainActivity", next.getComponent().getClassName());
        // The logout sends the user to the main screen with an extra flag carrying its own key as
        // the value.
        assertEquals("LOGOUT_220_TOAST", next.getStringExtra("LOGOUT_220_TOAST"));
    }

    @Test
    public void requestsCarryTheDeviceIdKeptAcrossStarts() throws Exception {
        State.User user = logIn("13800000004");
        // what the app does once the privacy policy is agreed
        DeviceIdentifier.produceIdentify(app);
        NetworkHeaders.updateHttpHeader(app, UserCenter.getInstance().getToken());
        String deviceId = DeviceIdentifier.getIdentify();
        // The id is exactly 40 uppercase hexadecimal characters.
        assertTrue(deviceId, deviceId.matches("[0-9A-F]{40}"));

        AtomicReference<Object> answer = new AtomicReference<>();
        CommunityRepository.getInstance().loginLog().subscribe(answer::set);
        await(() -> answer.get() != null);
        List<Map<String, Object>> logs = server.state.where("loginLogs", "userId", user.userId);
        assertEquals(1, logs.size());
        // The server recorded, as devCode, the device id from the request headers.
        assertEquals(deviceId, logs.get(0).get("devCode"));

        DeviceIdentifier.produceIdentify(app);
        // Producing the id again returns the same value, so it is kept rather than generated anew.
        assertEquals(deviceId, DeviceIdentifier.getIdentify());
    }
}

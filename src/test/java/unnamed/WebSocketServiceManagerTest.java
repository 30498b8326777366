package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.eltetix.librarycommon.websocket.MyWebSocketService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;
import stubserver.StubSocket;

/**
 * The long connection (J09.5): a screen binds MyWebSocketService through WebSocketServiceManager, the
 * service's socket thread dials HttpConstant's socket URL on the stand-in's host, and what the socket
 * reports reaches the screen's listener: the opened connection, the server's answer to the app's ping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebSocketServiceManagerTest {

    @Test
    public void unbindingBeforeTheServiceAnswersReleasesTheBinding() {
        Application app = RuntimeEnvironment.getApplication();
        WebSocketServiceManager manager = new WebSocketServiceManager(app, null);
        manager.bindService();
        manager.unbindService(); // the screen leaves before onServiceConnected
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void boundListenerHearsTheServersAnswer() throws Exception {
        StubServer server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        // the service runs for a logged-in user (LoginServiceBinder binds it then)
        State.User user = server.state.userForMobile("13800000009");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ServiceController<MyWebSocketService> controller = Robolectric.buildService(MyWebSocketService.class);
        MyWebSocketService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, MyWebSocketService.class),
                new ComponentName(app, MyWebSocketService.class),
                service.onBind(null));

        CountDownLatch opened = new CountDownLatch(1);
        AtomicReference<String> answer = new AtomicReference<>();
        CountDownLatch answered = new CountDownLatch(1);
        WebSocketServiceManager manager = new WebSocketServiceManager(app, new WebSocketListenerAdapter() {
            @Override
            public void connection() {
                opened.countDown();
            }

            @Override
            public void onMessageReceive(String message) {
                answer.set(message);
                answered.countDown();
            }

            @Override
            public boolean sendText(String text) {
                return false;
            }
        });
        assertFalse(manager.sendText("{}"));
        manager.bindService();
        shadowOf(Looper.getMainLooper()).idle();
        controller.create(); // its socket thread starts once the listener is bound, so none misses the opening

        assertTrue(opened.await(10, TimeUnit.SECONDS));
        // the opening's heartbeat reset clears the socket thread's queue, so a ping sent at that moment is
        // dropped (the app's own order): send again until one is answered
        for (int i = 0; i < 10 && answered.getCount() > 0; i++) {
            assertTrue(manager.sendText("{\"data\":{\"userId\":" + user.userId + "},\"event\":\"ping\"}"));
            answered.await(2, TimeUnit.SECONDS);
        }
        assertEquals(0, answered.getCount());
        assertTrue(answer.get(), answer.get().contains("\"event\":\"pong\""));
        assertNotNull(server.state.table(StubSocket.SOCKETS).get(user.userId).get("lastPing"));
        manager.unbindService();
        controller.destroy(); // ends the socket thread
    }
}

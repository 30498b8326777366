/*
 * Runs the offline ticket flow of QrBookVerifyManager against the stub server and the app's Room
 * database. Setup logs in a user with a server session, makes that user a verifier for one city,
 * and stores two orders in different cities. After each manager call (download, offline accept,
 * upload), the test polls the DAO counts until the expected row count appears. At the end it
 * checks the server's verify record, the order's status and the number of records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;

import com.eltetix.librarycommon.database.AppDatabase;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.QrRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * Offline ticket verification: the verifier's orders are downloaded into Room, a ticket is
 * accepted offline into a verify record, and the records are uploaded to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QrBookVerifyManagerTest {

    @Test
    public void ordersDownloadedThenAcceptedOfflineAndUploaded() throws Exception {
        StubServer server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        State.User user = server.state.userForMobile("13800000012");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token is the session the stub server opened for this user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);

        Map<String, Object> verifier = new HashMap<>();
        verifier.put("authCityIds", Arrays.asList("c1"));
        // The verifier is authorized only for city c1, so of the two orders only A100 is expected
        // to be downloaded.
        server.state.table(QrRoutes.VERIFIERS).put(user.userId, verifier);
        server.state.table(QrRoutes.BOOK_ORDERS).put("A100", order(1, "A100", "c1"));
        server.state.table(QrRoutes.BOOK_ORDERS).put("B200", order(2, "B200", "c2"));

        QrBookVerifyManager manager = QrBookVerifyManager.getInstance();
        BookOrderDao orders = AppDatabase.getInstance().bookOrderDao();
        VerifyRecordDao records = AppDatabase.getInstance().verifyRecordDao();

        manager.requestPreVerify();
        // Polls until exactly one order is in Room. B200, in city c2, is left out.
        await(() -> orders.getCount() == 1);
        assertEquals("A100", orders.getAll().get(0).getOrderId());

        // no network needed: the ticket is checked against the local orders
        manager.offlineAccept("A100", 1);
        // The offline accept writes one local verify record.
        await(() -> records.getCount() == 1);

        manager.uploadRecord();
        // An empty record table after the upload means the records were sent and then removed
        // locally.
        await(() -> records.getCount() == 0);
        Map<String, Object> uploaded = server.state.table(QrRoutes.VERIFY_RECORDS).get("A100");
        assertEquals(user.userId, uploaded.get("verifyUserId"));
        // The server holds the order at status 3 after the upload, where order() created it with
        // 1.
        assertEquals(3, server.state.table(QrRoutes.BOOK_ORDERS).get("A100").get("status"));
        assertTrue(server.state.table(QrRoutes.VERIFY_RECORDS).size() == 1);
    }

    /**
     * Alternates idling the main looper with 10 ms sleeps until the condition holds. Fails with an
     * AssertionError after about ten seconds. The idling lets main-thread callbacks run while the
     * test thread waits.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Builds an order row as the stub server stores it. Only seq, code and city vary between
     * calls, and status always starts at 1.
     */
    private static Map<String, Object> order(long seq, String code, String cityId) {
        Map<String, Object> order = new HashMap<>();
        order.put("seq", seq);
        order.put("orderCode", code);
        order.put("activityCityId", cityId);
        order.put("activityName", "线下观影会");
        order.put("cityName", "上海");
        order.put("slotDate", "2026-12-16");
        order.put("startTime", "2026-12-16 10:00:00");
        order.put("endTime", "2026-12-16 12:00:00");
        order.put("userName", "玩家");
        order.put("userPhone", "138****0012");
        order.put("status", 1);
        return order;
    }
}

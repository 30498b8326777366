/*
 * Exercises the gold mall against StubServer. setUp signs a user in, credits 500 gold through a
 * 每日签到 log, and adds two goods: C1 priced 200 with limit 1, and C2 priced 900. The tests read the
 * balance and list through GoldMallViewModel and GoldRepository, exchange goods with buy, and
 * check the balance kept by GrowthRoutes, the order detail in OrderViewModel and the gold log.
 * Answers arrive on the main looper, so every wait runs it through await.
 */
package com.eltetix.kjq.usergrowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.usergrowing.entity.BuyGoodsBean;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsEntity;
import com.eltetix.kjq.usergrowing.entity.GoldRecordEntity;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import http.RequestWrapper;
import stubserver.GrowthRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.GoldRepository;

/**
 * The gold mall's jobs through GoldRepository and the view models the screens use, against the
 * server stand-in's gold, goods and orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GoldMallTest {
    private StubServer server;
    private Application app;
    private State.User user;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000010");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // The starting balance of 500 comes from this log, and the tests' numbers follow from it:
        // one C1 leaves 500 − 200 = 300.
        GrowthRoutes.addGoldLog(server.state, user.userId, 500, "每日签到", null);
        addGood("C1", 1, "月卡", 200, 3, 1);
        addGood("C2", 2, "周边抱枕", 900, 10, 0);
    }

    /**
     * Stores a good in the server's goods table keyed by its code, so reusing a code replaces the
     * row. Surplus stock starts equal to total stock.
     */
    private void addGood(String code, int id, String name, int price, int stock, int limit) {
        Map<String, Object> good = new HashMap<>();
        good.put("id", id);
        good.put("kindId", 1);
        good.put("commodityCode", code);
        good.put("commodityName", name);
        good.put("commodityPrice", price);
        good.put("commodityType", 3);
        good.put("totalStock", stock);
        good.put("totalSurplusStock", stock);
        good.put("commodityLimit", limit);
        server.state.table("goods").put(code, good);
    }

    /**
     * Unlike PublishTestBase.await, idle() runs only the tasks already due on the main looper
     * without advancing its clock, then sleeps 10 ms. It fails with an AssertionError after about
     * 10 s.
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

    /** The answer's data; the repository delivers on the main looper, which the wait runs. */
    private <T> T blocking(io.reactivex.Observable<TimeBasicResponse<T>> call) throws Exception {
        // Only the success value is kept. An error is printed and got stays null, so the wait
        // below times out instead of returning. The result is the answer's data, which may itself
        // be null.
        AtomicReference<TimeBasicResponse<T>> got = new AtomicReference<>();
        call.subscribe(got::set, Throwable::printStackTrace);
        await(() -> got.get() != null);
        return got.get().getData();
    }

    private RequestWrapper.FailReason buy(String code, String num, AtomicReference<BuyGoodsBean> bought) throws Exception {
        AtomicReference<RequestWrapper.FailReason> failed = new AtomicReference<>();
        // On success, bought holds the order and the returned reason is null. On failure the
        // reason comes back and bought is left as it was.
        GoldRepository.getInstance().buyProduct(code, num, "", "", "", "", "", "", "", "", "1",
                new RequestWrapper.Callback<BuyGoodsBean>() {
                    @Override
                    public void onSuccess(BuyGoodsBean data) {
                        bought.set(data);
                    }

                    @Override
                    public void onFail(RequestWrapper.FailReason reason) {
                        failed.set(reason);
                    }
                });
        // The wait ends as soon as bought is non-null, so a caller must clear it between calls, or
        // a later call returns before its own answer arrives.
        await(() -> bought.get() != null || failed.get() != null);
        return failed.get();
    }

    @Test
    public void mallShowsServerGoldAndGoods() throws Exception {
        GoldMallViewModel mall = new GoldMallViewModel(app, GoldRepository.getInstance());
        mall.getTotalGold();
        // goldNum is a plain String field filled in by the answer, so the wait polls until it is
        // no longer empty.
        await(() -> !mall.goldNum.isEmpty());
        assertEquals("500", mall.goldNum);

        GoldGoodsEntity list = blocking(GoldRepository.getInstance().getProductList(1, 1, 20));
        assertEquals(2, list.getProductList().size());
        assertEquals("月卡", list.getProductList().get(0).getCommodityName());
        assertEquals(500, list.getGold());
    }

    @Test
    public void exchangeTakesGoldAndOrderDetailShowsIt() throws Exception {
        AtomicReference<BuyGoodsBean> bought = new AtomicReference<>();
        assertNull(buy("C1", "1", bought));
        // 500 − 200 = 300 after one C1 at price 200.
        assertEquals(300, GrowthRoutes.gold(server.state, user.userId));

        OrderViewModel order = new OrderViewModel(app, GoldRepository.getInstance());
        order.getOrderDetail(bought.get().orderCode);
        await(() -> order.commodityName.get() != null);
        assertEquals("月卡", order.commodityName.get());
        // The total is price × count: 200 × 1.
        assertEquals("200", order.totalPrice.get());
        assertEquals(bought.get().orderCode, order.orderCode.get());
        // createTime is expected to be formatted with the current year first.
        assertTrue(order.createTime.get().startsWith(String.valueOf(java.time.LocalDate.now().getYear())));
        assertFalse(order.hasRole.get()); // exchanged for no role
        assertFalse(order.hasDelivery.get()); // a virtual good is sent nowhere

        // With these arguments the log holds only the spend: one entry of −200, without the +500
        // from setUp.
        GoldRecordEntity spent = blocking(GoldRepository.getInstance().getGoldDetailList(1, 20, 2));
        assertEquals(1, spent.getLogList().size());
        assertEquals(-200, (int) spent.getLogList().get(0).getGold());
    }

    @Test
    public void exchangeBeyondGoldOrLimitIsRefusedAndKeepsGold() throws Exception {
        AtomicReference<BuyGoodsBean> bought = new AtomicReference<>();
        // C2 costs 900, more than the 500 held, so it is refused and the balance stays 500.
        assertNotNull(buy("C2", "1", bought));
        assertEquals(500, GrowthRoutes.gold(server.state, user.userId));
        assertNull(buy("C1", "1", bought));
        // Cleared so the next buy waits for its own answer instead of returning on the order from
        // the first C1.
        bought.set(null);
        // A second C1: 300 gold still covers the 200 price and stock 3 remains, so this case rests
        // on the limit of 1 set in setUp. The balance stays 300.
        assertNotNull(buy("C1", "1", bought));
        assertEquals(300, GrowthRoutes.gold(server.state, user.userId));
    }
}

/*
 * Checks the order detail layout against orders stored in StubServer. setUp signs a user in, order
 * writes an order row for that user, and show inflates activity_order_detail in a bare
 * FragmentActivity. show then binds a fresh OrderViewModel, requests the order through
 * GoldRepository and waits until the bound order code appears. Each test reads the views through
 * the generated binding: one order has no delivery data, and one has a shipped delivery.
 */
package com.eltetix.kjq.usergrowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;
import unnamed.ActivityOrderDetailBinding;
import unnamed.GoldRepository;

/**
 * J10.6: the order detail layout, bound to the order's view model, shows the order the server
 * holds: goods, count, total, code (with its copy button), status, and the delivery part (the address) only for
 * goods that are delivered, with the courier and its copy button once shipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderDetailViewTest {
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
        user = server.state.userForMobile("13800000012");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
    }

    /**
     * Polls at most 400 times, running the due main-looper tasks and sleeping 10 ms each pass,
     * about 4 s in all. It then asserts the condition, so a timeout fails with a plain
     * AssertionError instead of returning.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes an order row owned by the signed-in user, keyed by code, so a repeated code replaces
     * it. The commodity code is the order code prefixed with C, so O31 gives CO31. Every order
     * gets orderStatus 1 and createTime 0. userDelivery is put only when delivery is given, so a
     * null leaves the key absent.
     */
    private void order(String code, String name, int price, int num, Map<String, Object> delivery) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderCode", code);
        order.put("userId", user.userId);
        order.put("commodityCode", "C" + code);
        order.put("commodityName", name);
        order.put("commodityPrice", price);
        order.put("commodityNum", num);
        order.put("orderStatus", 1);
        order.put("createTime", 0L);
        order.put("roleName", "");
        if (delivery != null) {
            order.put("userDelivery", delivery);
        }
        server.state.table("orders").put(code, order);
    }

    private ActivityOrderDetailBinding show(String code) throws InterruptedException {
        // A bare FragmentActivity is enough as host, because the layout is set on it directly
        // rather than through the order screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityOrderDetailBinding binding = DataBindingUtil.setContentView(host, R.layout.activity_order_detail);
        OrderViewModel viewModel = new OrderViewModel(app, GoldRepository.getInstance());
        // The view model is set under the generated variable id 15 before the request is made.
        binding.setVariable(15, viewModel);
        viewModel.getOrderDetail(code);
        // Pending bindings are flushed on each pass, since data binding otherwise applies changes
        // on a later frame. A matching order code text is the sign that the answer has reached the
        // views.
        await(() -> {
            binding.executePendingBindings();
            return code.equals(binding.orderCodeText.getText().toString());
        });
        return binding;
    }

    @Test
    public void virtualGoodsOrderShowsGoodsCodeAndStatusWithoutDelivery() throws Exception {
        order("O31", "月卡", 200, 2, null);
        ActivityOrderDetailBinding binding = show("O31");

        assertEquals("月卡", binding.goodsNameText.getText().toString());
        // A count of 2 shows as 2件, and the total is 200 × 2 = 400.
        assertEquals("2件", binding.goodsCountText.getText().toString());
        assertEquals("400", binding.totalPriceText.getText().toString());
        // orderStatus 1 with no delivery shows 待发货.
        assertEquals("待发货", binding.statusText.getText().toString());
        assertTrue(binding.statusText.isShown());
        assertEquals(View.VISIBLE, binding.orderCodeContainer.getVisibility());
        // There is no userDelivery key, so the delivery part stays GONE.
        assertEquals(View.GONE, binding.deliveryContainer.getVisibility());
    }

    @Test
    public void deliveredGoodsOrderShowsTheDeliveryPart() throws Exception {
        Map<String, Object> delivery = new HashMap<>();
        delivery.put("receiver", "张三");
        delivery.put("mobile", "13800000000");
        delivery.put("province", "广东省");
        delivery.put("city", "广州市");
        delivery.put("area", "天河区");
        delivery.put("detail", "一号路");
        // deliveryStatus 1 with a courier set; the status below is expected to read 已发货.
        delivery.put("deliveryStatus", 1);
        delivery.put("logisticsCompany", "顺丰");
        delivery.put("logisticsCode", "SF1001");
        order("O32", "周边抱枕", 900, 1, delivery);
        ActivityOrderDetailBinding binding = show("O32");

        assertEquals(View.VISIBLE, binding.deliveryContainer.getVisibility());
        // the address shows in the delivery part (its view is named commodityCountText)
        assertTrue(binding.commodityCountText.isShown());
        // The address parts are joined with single spaces in the order province, city, area,
        // detail.
        assertTrue(binding.commodityCountText.getText().toString().contains("广东省 广州市 天河区 一号路"));
        assertEquals("已发货", binding.statusText.getText().toString());
        assertEquals("SF1001", binding.logisticsCodeText.getText().toString());
        // The courier copy button shows alongside the logistics code once the order has shipped.
        assertEquals(View.VISIBLE, binding.logisticsCopyText.getVisibility());
    }
}

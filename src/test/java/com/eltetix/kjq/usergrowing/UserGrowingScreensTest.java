/*
 * Drives the user-growth activities against the stub server: each test writes rows into the server
 * state's tables (tasks, goods, kinds, orders, gold logs), opens an activity under Robolectric,
 * polls the main looper until the expected text appears, then checks the views or the server
 * state. setUp resets the state, signs a fixed user in by giving UserCenter a token from
 * openSession, and gives the shadow network internet, so requests go out as that user. texts walks
 * the whole decor view so shows can match any visible TextView. The exchange tests compare the
 * gold before and after with the price to see whether an order was charged or held back.
 */
package com.eltetix.kjq.usergrowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.kjq.usergrowing.ui.activity.AddressRecordActivity;
import com.eltetix.kjq.usergrowing.ui.activity.GoldMallActivity;
import com.eltetix.kjq.usergrowing.ui.activity.GoldRecordActivity;
import com.eltetix.kjq.usergrowing.ui.activity.OrderDetailActivity;
import com.eltetix.kjq.usergrowing.ui.activity.ShopDetailActivity;
import com.eltetix.kjq.usergrowing.ui.activity.UserExperienceActivity;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordDetailViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.GrowthRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.GoldRepository;

/**
 * The user-growth screens against the server stand-in: the level and tasks screen (J10.1), the gold records (J10.3), the gold mall (J10.4), an exchange (J10.5) and an order's detail (J10.6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserGrowingScreensTest {
    private StubServer server;
    private Application app;
    private State.User user;

    @Before
    public void setUp() {
        // reset clears rows left by an earlier test so they cannot show up on these screens.
        server = StubServer.start();
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        // userForMobile gives the server's user for this number; its session token goes into the
        // login bean so app requests carry a token the server knows.
        user = server.state.userForMobile("13800000031");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // Robolectric's active network gets the INTERNET capability, so code that checks
        // connectivity before sending a request sees a connected network.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Runs pending main-looper tasks and sleeps 10 ms between checks so callbacks posted from
     * other threads get delivered; after 5 seconds it fails with an AssertionError.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Collects the trimmed text of every shown TextView depth first; isShown is false for a view
     * with any hidden ancestor, so text inside a hidden group is left out too.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Exact match only: a text that is part of a longer label does not count.
     */
    private static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass retargets the caller's intent at screen; visible attaches the window so views
        // get laid out and heights can be checked.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().visible().get();
    }

    private void task(int id, String type, String action, String remark, int times, int gold) {
        // Stores a task row keyed by its id string, so a repeated id replaces the earlier row;
        // gainExp is fixed at 5.
        Map<String, Object> task = new HashMap<>();
        task.put("id", id);
        task.put("type", type);
        task.put("action", action);
        task.put("remark", remark);
        task.put("skipType", 0);
        task.put("needActionTimes", times);
        task.put("gainExp", 5);
        task.put("gainGold", gold);
        server.state.table("tasks").put(String.valueOf(id), task);
    }

    @Test
    public void tasksScreenShowsTasksAndTodaysGold() throws Exception {
        task(1, "daily", "signIn", "每日签到", 1, 10);
        task(2, "grow", "post", "发布第一篇帖子", 1, 50);
        // One gold log of 30 for this user, which the tasks screen is expected to show as today's
        // gold.
        GrowthRoutes.addGoldLog(server.state, user.userId, 30, "每日签到", null);

        UserExperienceActivity activity = open(UserExperienceActivity.class, new Intent());
        await(() -> shows(activity, "每日签到") && shows(activity, "发布第一篇帖子"));
        // The message lists every visible text, so a failure shows what the screen held instead of
        // 30.
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "30"));
    }

    @Test
    public void goldRecordsShowBalanceAndGains() throws Exception {
        GrowthRoutes.addGoldLog(server.state, user.userId, 120, "完成任务", null);

        GoldRecordActivity activity = open(GoldRecordActivity.class, new Intent());
        await(() -> shows(activity, "完成任务"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "120"));
    }

    @Test
    public void goldRecordsHandTheMallsBalanceToTheTasks() throws Exception {
        // The balance arrives as the goldCoin string extra, and the task button must pass it on
        // unchanged to the screen it starts.
        GoldRecordActivity activity = open(GoldRecordActivity.class, new Intent().putExtra("goldCoin", "120"));
        activity.binding.taskButton.performClick();
        assertEquals("120", shadowOf(activity).getNextStartedActivity().getStringExtra("goldCoin"));
    }

    @Test
    public void goldRecordsKeepPagingAfterAFullSecondPage() throws Exception {
        // 41 logs make two full pages of 20 plus one left over, so after the second page more
        // remain and loading must not be marked finished.
        for (int i = 0; i < 41; i++) {
            GrowthRoutes.addGoldLog(server.state, user.userId, 1, "完成任务", null);
        }
        // The view model is driven directly with no activity; pageType is set before the first
        // refresh runs.
        GoldRecordDetailViewModel records = new GoldRecordDetailViewModel(app, GoldRepository.getInstance());
        records.pageType = 1;
        records.refreshCommand.execute();
        await(() -> records.items.size() == 20);
        records.loadMoreCommand.execute();
        await(() -> records.items.size() == 40);
        // false means paging stays open: 40 of 41 rows are loaded, so one remains.
        assertEquals(Boolean.FALSE, records.finishLoadMore.getValue());
    }

    private void good(String code, int id, String name, int price) {
        // The kind row with id 1 is rewritten on every call, so all goods made here share that
        // kind; each good is stored under its code with a stock of 5.
        Map<String, Object> kind = new HashMap<>();
        kind.put("id", 1);
        kind.put("name", "游戏道具");
        server.state.table("kinds").put("1", kind);
        Map<String, Object> good = new HashMap<>();
        good.put("id", id);
        good.put("kindId", 1);
        good.put("commodityCode", code);
        good.put("commodityName", name);
        good.put("commodityPrice", price);
        good.put("commodityType", 3);
        good.put("commodityStatus", 1);
        good.put("totalStock", 5);
        good.put("totalSurplusStock", 5);
        good.put("commodityLimit", 0);
        server.state.table("goods").put(code, good);
    }

    @Test
    public void mallShowsKindsGoodsAndBalance() throws Exception {
        GrowthRoutes.addGoldLog(server.state, user.userId, 500, "每日签到", null);
        good("C1", 1, "月卡", 200);

        GoldMallActivity activity = open(GoldMallActivity.class, new Intent());
        await(() -> shows(activity, "月卡") && shows(activity, "游戏道具"));
        // 500 is the balance from the single gold log written above.
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "500"));
        // the kinds' tabs and the goods pages get their height under the gold card
        assertTrue(activity.findViewById(R.id.gold_mall_tabs).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.vp_goods).getHeight() > 0);
    }

    @Test
    public void exchangeInTheSkuDialogOrdersAndTakesGold() throws Exception {
        GrowthRoutes.addGoldLog(server.state, user.userId, 500, "每日签到", null);
        good("C1", 1, "月卡", 200);

        // The detail screen loads the good by commodityCode, which must match the key good()
        // stored it under.
        ShopDetailActivity activity = open(ShopDetailActivity.class, new Intent().putExtra("commodityCode", "C1"));
        await(() -> shows(activity, "月卡") && shows(activity, "立即兑换"));
        activity.findViewById(R.id.tv_exchange).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the confirm button lies below the price, not on it
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        assertTrue(confirm.getTop() >= ShadowDialog.getLatestDialog().findViewById(R.id.tv_price).getBottom());
        confirm.performClick();
        // An order row appearing shows the exchange reached the server; 500 minus the price of 200
        // leaves 300.
        await(() -> !server.state.table("orders").isEmpty());
        assertEquals(300, GrowthRoutes.gold(server.state, user.userId));
    }

    @Test
    public void exchangeBeyondTheGoldIsHeldBackInTheDialog() throws Exception {
        GrowthRoutes.addGoldLog(server.state, user.userId, 100, "每日签到", null);
        good("C1", 1, "月卡", 200);

        ShopDetailActivity activity = open(ShopDetailActivity.class, new Intent().putExtra("commodityCode", "C1"));
        await(() -> shows(activity, "立即兑换"));
        activity.findViewById(R.id.tv_exchange).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        // With 100 gold against a price of 200 the confirm button is disabled; the click after
        // this checks that a disabled button sends nothing.
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        // There is no change to wait for, so the looper is idled 20 times about 10 ms apart to
        // give any request a chance to land before checking that none did.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.state.table("orders").isEmpty());
        assertEquals(100, GrowthRoutes.gold(server.state, user.userId));
    }

    @Test
    public void orderDetailShowsTheOrder() throws Exception {
        // An order owned by this user under code O77, which the detail screen fetches through the
        // orderCode extra.
        Map<String, Object> order = new HashMap<>();
        order.put("orderCode", "O77");
        order.put("userId", user.userId);
        order.put("commodityName", "周边抱枕");
        order.put("commodityPrice", 900);
        order.put("commodityNum", 1);
        order.put("orderStatus", 1);
        server.state.table("orders").put("O77", order);

        OrderDetailActivity activity = open(OrderDetailActivity.class, new Intent().putExtra("orderCode", "O77"));
        await(() -> shows(activity, "周边抱枕") && shows(activity, "O77"));
    }

    @Test
    public void addressPageHandsTheChosenAddressBack() throws Exception {
        // The address page URL points at the stub server, and UserCenter holds it so the activity
        // loads exactly this URL.
        String page = server.baseUrl() + "h5/address";
        UserCenter.getInstance().setAddressUrl(page);
        // The JS whitelist entry is added before the activity is built, so it is in place when the
        // web view is set up.
        WhiteLinkManager.getInstance().addJsWhiteLink(Collections.singletonList("127.0.0.1"));

        AddressRecordActivity activity = open(AddressRecordActivity.class, new Intent()
                .putExtra(AddressRecordActivity.KEY_TOKEN, "game-token").putExtra(AddressRecordActivity.KEY_GAME_ID, "2"));
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // the page reports the address the user picked through the app's bridge
        KrJavascriptInterface bridge = (KrJavascriptInterface) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // selected takes the address as JSON plus a callback id; the activity is expected to
        // finish with result code 11 and the address parceled as userDelivery, its id and receiver
        // taken from this JSON.
        bridge.selected("{\"id\":\"9\",\"province\":\"广东省\",\"city\":\"广州市\",\"receiver\":\"张三\"}", "cb1");
        await(activity::isFinishing);
        assertEquals(11, shadowOf(activity).getResultCode());
        GoldGoodsBean.UserDelivery chosen = shadowOf(activity).getResultIntent().getParcelableExtra("userDelivery");
        assertEquals("张三", chosen.getReceiver());
        assertEquals("9", chosen.getId());
    }
}

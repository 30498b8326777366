/*
 * Opens a post's action sheet from the collections list of ProfileChildActivity (searchType 2),
 * picks the report entry and a reason, and checks the report row the server stores. setUp starts
 * StubServer, resets its state, initialises MMKV and UserCenter, and signs in a new user with a
 * session token; it also marks the active network as having internet. The test seeds another
 * author's post plus a collect row by the user, so the list shows that post's card. The helpers
 * await, card and withText poll the main looper and walk view trees to reach the card binding and
 * the dialog rows.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.DataBindingBase;

/**
 * Post actions sheet (J11.4): the more button of another user's post opens the actions sheet; its report
 * entry, with a reason picked, files the report (forum/more/report) against that post.
 */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK's device-id part loads a native library; instrumented, its loading and native calls are no-ops
@Config(application = BaseApplication.class, instrumentedPackages = "com.weibo.ssosdk")
public class PostActionsSheetTest {
    /**
     * One StubServer shared by the class; setUp resets its state before each test.
     */
    private StubServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800001104");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token comes from a session the server opened for this user, so the app's requests
        // are made as this user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // Gives the active network the internet capability, so connectivity checks through
        // ConnectivityManager see the device as online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Checks done, then drains pending main-looper tasks and sleeps 10 ms before checking again,
     * so posted UI work and callbacks get to run. It throws AssertionError once 5 seconds have
     * passed.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The post card bound under the view, if any. */
    private static DataBindingBase card(View view) {
        // Depth-first search that checks the view's own binding before its children, in child
        // order. It returns the first DataBindingBase found, or null if none is found, for example
        // before the list has bound a row.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof DataBindingBase) return (DataBindingBase) binding;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DataBindingBase found = card(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; a TextView that only
     * contains the text does not match.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reportFromTheSheetIsFiledAgainstThePost() throws Exception {
        State.User author = server.state.userForMobile("13800001199");
        // The post is written by a different user, and its postStatus is set to 0 so it is listed
        // as a post in good standing rather than as the cleaned placeholder.
        Map<String, Object> post = PostRoutes.addPost(server.state, author, "别人的攻略", "<p>正文</p>", 2);
        post.put("postStatus", 0);
        // A collect row by the signed-in user puts the post in the list that searchType 2 opens.
        Map<String, Object> collect = new HashMap<>();
        collect.put("id", server.state.nextId());
        collect.put("userId", user.userId);
        collect.put("postId", post.get("id"));
        collect.put("createTime", System.currentTimeMillis());
        server.state.table("collects").put((String) collect.get("id"), collect);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileChildActivity.class).putExtra("searchType", 2);
        ProfileChildActivity activity = Robolectric.buildActivity(ProfileChildActivity.class, intent).setup().visible().get();
        // The card only exists once the list request has returned and a row is bound, so the test
        // waits for it before clicking its moreIcon.
        await(() -> card(activity.getWindow().getDecorView()) != null);
        card(activity.getWindow().getDecorView()).moreIcon.performClick();
        // Waits until the latest dialog is the action sheet, recognised by a TextView reading
        // exactly 举报.
        await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报") != null);
        View report = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        while (!report.hasOnClickListeners()) report = (View) report.getParent();
        // The label may have no click listener of its own; the loop above climbs its parents to
        // the first view that has one, and that view is clicked.
        report.performClick();

        // The reasons dialog becomes the latest dialog, and its bt_submit button shows that it is
        // up.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit) != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((RadioGroup) reasons.findViewById(R.id.rg_report)).check(R.id.rb2);
        // rb2 is checked before submitting, and the assertions below expect reportReason 2 for it.
        reasons.findViewById(R.id.bt_submit).performClick();

        // The report is sent asynchronously, so the test polls until the reports table has a row
        // and then reads the first value.
        await(() -> !server.state.table("reports").isEmpty());
        Map<String, Object> filed = server.state.table("reports").values().iterator().next();
        assertEquals(post.get("id"), filed.get("postId"));
        assertEquals(user.userId, filed.get("userId"));
        assertEquals(2, filed.get("reportReason"));
    }
}

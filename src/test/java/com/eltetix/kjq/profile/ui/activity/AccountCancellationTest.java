/*
 * Robolectric tests that drive the account page through the stub server inherited from
 * StartupScreens. Each test signs a user in, builds AccountInfoActivity and clicks a view found by
 * its label. The cancellation test follows each started screen with follow through the reason,
 * phone-code, confirmation and notice screens. It then checks the cancellation row, the user's
 * unRegistering flag and the sign-out. The take-back test seeds a pending row first, and the last
 * test checks the intent that opens the web account centre.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;

/** Account cancellation and the account page (J03.7): apply through the four screens, take back, open the web account centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountCancellationTest extends StartupScreens {
    /**
     * Server state table keyed by user id, holding one cancellation record per user; the first
     * test reads it and the second also seeds it.
     */
    private static final String CANCELLATIONS = "cancellations";

    @Test
    public void cancellationIsRecordedAndTheUserSignedOut() throws Exception {
        State.User user = signIn("13800000304");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        find(info.getWindow().getDecorView(), "注销账号").performClick();
        AccountCancleReasonActivity reason = follow(info);
        // The second reason option is what the final assert expects to find stored as cancelReason
        // 2.
        reason.findViewById(R.id.reason_option_two).performClick();
        reason.findViewById(R.id.next_button).performClick();
        AccountCanclePhoneActivity phone = follow(reason);
        phone.findViewById(R.id.send_verification_text).performClick();
        // Sending the code is asynchronous, so the test waits until the server has recorded a code
        // for this mobile before typing it in.
        await(() -> server.state.lastSmsCode(user.mobile) != null);
        ((EditText) phone.findViewById(R.id.code_input)).setText(server.state.lastSmsCode(user.mobile));
        phone.findViewById(R.id.check_box).performClick();
        phone.findViewById(R.id.commit_button).performClick();
        AccountCancleNextActivity next = follow(phone);
        next.findViewById(R.id.confirm_button).performClick();
        AccountCancleDescActivity notice = follow(next);
        notice.findViewById(R.id.submit_button).performClick();
        // Waiting for the notice screen to finish keeps the asserts from reading server state
        // before the submission is handled.
        await(notice::isFinishing);

        assertEquals(2, server.state.table(CANCELLATIONS).get(user.userId).get("cancelReason"));
        assertTrue(user.unRegistering);
        assertFalse(UserCenter.isLogin());
    }

    @Test
    public void pendingCancellationIsTakenBack() throws Exception {
        State.User user = signIn("13800000305");
        Map<String, Object> pending = new HashMap<>();
        pending.put("userId", user.userId);
        // With a row already present and unRegistering set, the same click as in the first test
        // follows straight to AccountCancleNextActivity, without the reason and phone screens.
        server.state.table(CANCELLATIONS).put(user.userId, pending);
        user.unRegistering = true;

        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        find(info.getWindow().getDecorView(), "注销账号").performClick();
        AccountCancleNextActivity next = follow(info);
        next.findViewById(R.id.recant_button).performClick();
        await(next::isFinishing);
        // Only this one row was seeded, so taking back leaves the table empty.
        assertTrue(server.state.table(CANCELLATIONS).isEmpty());
        assertFalse(user.unRegistering);
    }

    @Test
    public void accountCentreOpensSignedInOnTheWeb() throws Exception {
        State.User user = signIn("13800000314");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        ((View) find(info.getWindow().getDecorView(), "账号中心").getParent()).performClick();
        Intent web = started(info);
        assertEquals(WebViewShareActivity.class.getName(), web.getComponent().getClassName());
        // The url must begin with the login address carrying this user's token and user id;
        // startsWith lets further parameters follow them.
        assertTrue(web.getStringExtra("url").startsWith("https://account.community.example/login?access_token=" + user.token + "&user_id=" + user.userId));
    }
}

/*
 * Drives SettingActivity through the ProfileScreens helpers. Each test signs in a server user by
 * mobile number, opens the screen and clicks a row found by its string-resource text. Where a row
 * asks first, the test clicks the answer button inside the latest dialog's decor view. Results are
 * read from the intents Robolectric records as started, the token UserCenter keeps, the last
 * toast, and tables in the server state. The address test first passes the server's config to
 * RefreshNetDataManager and waits for it before opening the screen.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static com.eltetix.kjq.profile.ProfileScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.eltetix.kjq.userlogin.ui.activity.UpdateInforActivity;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.utils.RefreshNetDataManager;
import com.eltetix.kjq.usergrowing.ui.activity.AddressRecordActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/**
 * Settings hub (J08.5): SettingActivity shows the signed-in user from the server stand-in; the
 * logout row, once confirmed, signs the user out and goes back to the main screen. Clearing the
 * cache, once confirmed, shows an empty cache; the log row, once confirmed, uploads the client log;
 * the 修改资料 row opens the profile editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingActivityTest {

    @Test
    public void logoutSignsOut() throws Exception {
        State.User user = ProfileScreens.signIn("13800000097");
        SettingActivity activity = ProfileScreens.open(SettingActivity.class);
        // Polls until both the user name and the "UID:"-prefixed id are on screen, so the later
        // clicks act on a page already filled from the server.
        await(() -> shows(activity, user.userName) && shows(activity, "UID:" + user.userId));

        ProfileScreens.click(activity, activity.getString(R.string.setting_logout));
        // The logout row only opens a dialog; the sign-out follows the confirm click, and that
        // button is searched in the dialog's own decor view because it is not part of the
        // activity's views.
        ProfileScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.confirm));
        // TextUtils.isEmpty passes for both a null and an empty token, so either form of
        // signed-out state satisfies this check.
        assertTrue(TextUtils.isEmpty(UserCenter.getInstance().getToken()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The 修改资料 row, label and arrow, opens the profile editor (J03.6). */
    @Test
    public void editProfileRowOpensTheEditor() throws Exception {
        ProfileScreens.signIn("13800000097");
        SettingActivity activity = ProfileScreens.open(SettingActivity.class);
        ProfileScreens.click(activity, activity.getString(R.string.setting_change));
        // peekNextStartedActivity leaves the recorded intent in place, so the
        // getNextStartedActivity on the next line still returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateInforActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        ProfileScreens.signIn("13800000097");
        SettingActivity activity = ProfileScreens.open(SettingActivity.class);
        ProfileScreens.click(activity, activity.getString(R.string.setting_clear_cache));
        ProfileScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.confirm));
        // The cache size text must match R.string.str_0_M once the confirm click has run; the
        // toast check relies on the same click.
        assertTrue(shows(activity, activity.getString(R.string.str_0_M)));
        assertEquals(activity.getString(R.string.str_clear_cache_success), ProfileScreens.lastToast());
    }

    @Test
    public void logIsUploadedOnRequest() throws Exception {
        State.User user = ProfileScreens.signIn("13800000097");
        // KLog is set up and given one cached line before the screen opens, so the upload has a
        // log to send.
        KLog.init(false, "com.eltetix.kjq"); // as AppApplication starts the log
        KLog.cacheI("设置", "打开设置页");
        SettingActivity activity = ProfileScreens.open(SettingActivity.class);
        ProfileScreens.click(activity, activity.getString(R.string.upload_log_title));
        // This dialog answers with R.string.single_yes, not R.string.confirm as the logout and
        // cache dialogs do.
        ProfileScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.single_yes));
        // The await below polls this same map object, so the check relies on the upload adding its
        // row to the map the state hands out.
        Map<String, Map<String, Object>> logs = ProfileScreens.server.state.table("clientLogs");
        await(() -> !logs.isEmpty());
        // Takes the first stored log record and requires it to carry the signed-in user's id.
        assertEquals(user.userId, logs.values().iterator().next().get("userId"));
        await(() -> activity.getString(R.string.upload_log_success).equals(ProfileScreens.lastToast()));
    }

    /** 收货地址 (J10.5): the address page opens with the permit token (encourage/order/beforeCreate) and stays. */
    @Test
    public void addressEntryOpensTheAddressPage() throws Exception {
        State.User user = ProfileScreens.signIn("13800000097");
        // A one-element array lets the lambda set the flag, since a local boolean cannot be
        // assigned from inside it.
        boolean[] configured = new boolean[1];
        UserRepository.getInstance().getConfig(config -> {
            RefreshNetDataManager.refreshDataSuccess(config);
            configured[0] = true;
        });
        // The screen opens only after RefreshNetDataManager holds the server's config.
        await(() -> configured[0]);
        SettingActivity activity = ProfileScreens.open(SettingActivity.class);
        ProfileScreens.click(activity, activity.getString(R.string.setting_address_record));
        Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps the intent that getNextStartedActivity
        // consumes, so it can be opened and checked below.
        await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        AddressRecordActivity page = ProfileScreens.open(AddressRecordActivity.class, opened[0]);
        assertEquals(user.token, opened[0].getStringExtra(AddressRecordActivity.KEY_TOKEN));
        // A page that is not finishing stayed open after it read the intent.
        assertFalse(page.isFinishing());
    }

    /** The 联系客服 line at the foot of the page opens the contact-service page. */
    @Test
    public void contactServiceLineOpensContactService() throws Exception {
        ProfileScreens.signIn("13800000097");
        SettingActivity activity = ProfileScreens.open(SettingActivity.class);
        ProfileScreens.click(activity, activity.getString(R.string.setting_contact_service));
        // No await here: the intent must be recorded as soon as the click returns.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactServiceActivity.class.getName(), started.getComponent().getClassName());
    }
}

/*
 * Checks the teen-mode screens against the stub server. The tests cover the main screen's offer,
 * switching on from TeenDetailActivity through two TeenPasswordAct steps, switching off with the
 * stored PIN, rejecting a mismatched or wrong PIN, changing the PIN in three steps, and the
 * night-time lock. Each test signs in a user and may preset the server's childMode table and the
 * user's enableChildMode flag. It then types PINs into the edit field and checks the started
 * intents, the server record and TeenModeUtils. The night test swaps the static
 * StartupLoginRoutes.clock and restores it in finally, because the field outlives the test.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartupLoginRoutes;
import stubserver.State;
import unnamed.TeenModeUtils;
import unnamed.ToastConfig;

/** Teen mode (J03.8): the main screen offers it; from the explanation, a PIN entered twice turns teen mode on at the server and restarts the main screen; the PIN turns it off or is changed (a mismatched or wrong one changes nothing); at night the main screen locks behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TeenModeTest extends StartupScreens {

    @Test
    public void mainScreenOffersTeenModeToASignedInUser() throws Exception {
        signIn("13800000318");
        cacheGames();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A one-element array lets the polling lambda hand the found label back to the test.
        TextView[] enter = new TextView[1];
        await(() -> {
            // The offer need not be the latest dialog, so every shown dialog is scanned, and only
            // those still showing count.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && (enter[0] = find(dialog.getWindow().getDecorView(), "进入青少年模式")) != null) {
                    return true;
                }
            }
            return false;
        });
        ((View) enter[0].getParent()).performClick();
        Intent detail;
        // The main screen may start other screens first, so started intents are taken until the
        // TeenDetailActivity one comes up.
        do {
            detail = started(main);
        } while (!detail.getComponent().getClassName().equals(TeenDetailActivity.class.getName()));
        // TAG_OPEN in the TAG extra is what marks the detail screen as the one for switching teen
        // mode on.
        assertEquals(TeenDetailActivity.TAG_OPEN, detail.getStringExtra(TeenDetailActivity.TAG));
    }

    @Test
    public void pinEnteredTwiceTurnsTeenModeOn() throws Exception {
        State.User user = signIn("13800000306");
        Intent open = new Intent(app, TeenDetailActivity.class).putExtra(TeenDetailActivity.TAG, TeenDetailActivity.TAG_OPEN);
        TeenDetailActivity detail = Robolectric.buildActivity(TeenDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.sure_open).performClick();
        TeenPasswordAct pin = follow(detail);
        ((EditText) pin.findViewById(R.id.edit)).setText("2580");
        TeenPasswordAct again = follow(pin);
        ((EditText) again.findViewById(R.id.edit)).setText("2580");

        Intent main = started(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra's value is the same string as its key.
        assertEquals("REFRESH_BY_TEEN_MODE", main.getStringExtra("REFRESH_BY_TEEN_MODE"));
        // Both the server's user record and the local TeenModeUtils state must show the mode as
        // on.
        assertTrue(user.enableChildMode);
        assertTrue(TeenModeUtils.isTeenMode());
    }

    @Test
    public void pinClosesTeenMode() throws Exception {
        State.User user = signIn("13800000307");
        user.enableChildMode = true;
        // The server keeps the PIN under "key" in the user's childMode entry; typing that same PIN
        // is what lets the screen close the mode.
        server.state.table("childMode").put(user.userId, new HashMap<>(Map.of("key", "1357")));
        Intent close = new Intent(app, TeenPasswordAct.class).putExtra(TeenPasswordAct.MODE, TeenPasswordAct.MODE_CLOSE);
        TeenPasswordAct pin = Robolectric.buildActivity(TeenPasswordAct.class, close).setup().get();
        ((EditText) pin.findViewById(R.id.edit)).setText("1357");
        assertEquals(MainActivity.class.getName(), started(pin).getComponent().getClassName());
        assertFalse(user.enableChildMode);
        assertFalse(TeenModeUtils.isTeenMode());
    }

    @Test
    public void aMismatchedOrWrongPinChangesNothing() throws Exception {
        State.User user = signIn("13800000316");
        ToastConfig.init(app, null); // plain toasts
        // LAST_PASSWORD carries the first entry, so this screen is the confirm step of switching
        // on; typing "1358" against "1357" must raise the mismatch toast and leave the mode off.
        Intent confirm = new Intent(app, TeenPasswordAct.class).putExtra(TeenPasswordAct.MODE, TeenPasswordAct.MODE_OPEN)
                .putExtra(TeenPasswordAct.LAST_PASSWORD, "1357");
        TeenPasswordAct open = Robolectric.buildActivity(TeenPasswordAct.class, confirm).setup().get();
        ((EditText) open.findViewById(R.id.edit)).setText("1358");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(user.enableChildMode);

        user.enableChildMode = true;
        server.state.table("childMode").put(user.userId, new HashMap<>(Map.of("key", "1357")));
        // The local flag is set to match the server, so teen mode counts as on before the wrong
        // PIN is tried.
        SPUtils.getInstance().putBoolean("KJQ_TEEN_MODE_TAG", true);
        Intent close = new Intent(app, TeenPasswordAct.class).putExtra(TeenPasswordAct.MODE, TeenPasswordAct.MODE_CLOSE);
        TeenPasswordAct pin = Robolectric.buildActivity(TeenPasswordAct.class, close).setup().get();
        ((EditText) pin.findViewById(R.id.edit)).setText("2468");
        // The wrong-PIN toast only comes after the server's reply, so it is awaited;
        // String.valueOf turns a missing toast into "null" instead of failing.
        await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(user.enableChildMode);
        assertTrue(TeenModeUtils.isTeenMode());
        // The screen stays open after a wrong PIN so that the PIN can be tried again.
        assertFalse(pin.isFinishing());
    }

    @Test
    public void pinIsChangedAfterTheOldOneIsChecked() throws Exception {
        State.User user = signIn("13800000315");
        user.enableChildMode = true;
        // The map is copied into a HashMap because Map.of is immutable and the server must
        // overwrite the key with the new PIN.
        server.state.table("childMode").put(user.userId, new HashMap<>(Map.of("key", "1357")));
        Intent change = new Intent(app, TeenPasswordAct.class).putExtra(TeenPasswordAct.MODE, TeenPasswordAct.MODE_CHANGE_WORD);
        TeenPasswordAct old = Robolectric.buildActivity(TeenPasswordAct.class, change).setup().get();
        ((EditText) old.findViewById(R.id.edit)).setText("1357");
        // The old PIN is checked first, then the new one is typed on this screen and again on the
        // next.
        TeenPasswordAct fresh = follow(old);
        ((EditText) fresh.findViewById(R.id.edit)).setText("8642");
        TeenPasswordAct again = follow(fresh);
        ((EditText) again.findViewById(R.id.edit)).setText("8642");
        await(() -> "8642".equals(server.state.table("childMode").get(user.userId).get("key")));
        // All three PIN screens must finish once the change is saved.
        await(() -> old.isFinishing() && fresh.isFinishing() && again.isFinishing());
    }

    @Test
    public void atNightTheMainScreenLocksBehindThePin() throws Exception {
        State.User user = signIn("13800000312");
        user.enableChildMode = true;
        SPUtils.getInstance().putBoolean("KJQ_TEEN_MODE_TAG", true);
        cacheGames();
        // The calendar keeps today's date and current minutes, with the hour set to 23.
        Calendar night = Calendar.getInstance();
        night.set(Calendar.HOUR_OF_DAY, 23);
        // The stub routes read the time from this supplier, so the server sees 23 o'clock while
        // the test runs.
        StartupLoginRoutes.clock = night::getTimeInMillis;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent lock;
            do {
                lock = started(main);
            } while (!lock.getComponent().getClassName().equals(TeenPasswordAct.class.getName()));
            // The lock screen is the close-mode PIN screen, marked by a LOCK_STATE extra whose
            // value is its own key.
            assertEquals(TeenPasswordAct.MODE_CLOSE, lock.getStringExtra(TeenPasswordAct.MODE));
            assertEquals(TeenPasswordAct.LOCK_STATE, lock.getStringExtra(TeenPasswordAct.LOCK_STATE));
        } finally {
            StartupLoginRoutes.clock = System::currentTimeMillis;
        }
    }
}

/*
 * Robolectric tests of the nickname and about screens, using ProfileScreens to sign in, open
 * activities and read the last toast. rename types a name on ChangeNameActivity and taps save. The
 * tests then wait for the screen to finish or for the refusal toast, and compare the server user's
 * name with the one UserCenter holds. The last test checks the intent AboutActivity starts from
 * the user agreement row.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.eltetix.librarycommon.usercenter.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * About and change nickname (J08.10): the name typed on ChangeNameActivity becomes the user's name
 * on the server stand-in and in the user centre; a name another user holds is refused with the
 * server's message and the screen stays open. AboutActivity opens the user agreement page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChangeNameActivityTest {

    /**
     * Returns right after the save tap, before the rename is handled, so callers must await a
     * finish or a toast before asserting.
     */
    private static ChangeNameActivity rename(String name) {
        ChangeNameActivity activity = ProfileScreens.open(ChangeNameActivity.class);
        ((EditText) activity.findViewById(R.id.ed_name)).setText(name);
        activity.findViewById(R.id.tv_save).performClick();
        return activity;
    }

    @Test
    public void nameIsChanged() throws Exception {
        State.User user = ProfileScreens.signIn("13800000092");
        ChangeNameActivity activity = rename("新的昵称");
        // Once the screen finishes, both the server record and UserCenter must hold the new name.
        await(activity::isFinishing);
        assertEquals("新的昵称", user.userName);
        assertEquals("新的昵称", UserCenter.getInstance().getLoginResponse().getUserName());
    }

    @Test
    public void takenNameIsRefused() throws Exception {
        State.User user = ProfileScreens.signIn("13800000092");
        // A second user already holds the name, so the same rename must be refused.
        ProfileScreens.server.state.userForMobile("13800000093").userName = "已有昵称";
        ChangeNameActivity activity = rename("已有昵称");
        await(() -> "该昵称已被使用".equals(ProfileScreens.lastToast()));
        assertFalse(activity.isFinishing());
        // The name in UserCenter is unchanged and still equals the server's record for this user.
        assertEquals(user.userName, UserCenter.getInstance().getLoginResponse().getUserName());
    }

    @Test
    public void aboutOpensUserAgreement() throws Exception {
        ProfileScreens.signIn("13800000092");
        AboutActivity about = ProfileScreens.open(AboutActivity.class);
        ProfileScreens.click(about, about.getString(R.string.about_user_protocol));
        // getNextStartedActivity returns the intent the click queued, without launching that
        // activity.
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("用户协议", started.getStringExtra("title"));
    }
}

package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.eltetix.librarycommon.ui.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Privacy settings and permission page (J08.6): PrivacySetActivity shows the user's privacy flags
 * from the server stand-in (nothing hidden at first); turning the fans switch off hides the fans
 * list there. PrivacyPermissionSetActivity shows the permissions the app holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrivacySetActivityTest {

    @Test
    public void fansSwitchHidesFansList() throws Exception {
        State.User user = ProfileScreens.signIn("13800000090");
        PrivacySetActivity activity = ProfileScreens.open(PrivacySetActivity.class);
        SwitchButton fans = activity.findViewById(R.id.iv_fans_switch);
        await(() -> activity.findViewById(R.id.recommendation_open_sw).getVisibility() == View.VISIBLE);
        await(fans::isChecked);

        fans.performClick();
        await(() -> Integer.valueOf(1).equals(ProfileScreens.server.state.table("privacy").get(user.userId).get("hiddenFans")));
        assertEquals(0, ProfileScreens.server.state.table("privacy").get(user.userId).get("hiddenFollow"));
    }

    /** The permission page shows what the app holds; a card opens the app's system settings. */
    @Test
    public void permissionPageShowsGrantsAndOpensSettings() throws Exception {
        ProfileScreens.signIn("13800000090");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrivacyPermissionSetActivity activity = ProfileScreens.open(PrivacyPermissionSetActivity.class);
        assertEquals("已开启", ((TextView) activity.findViewById(R.id.tv1hint)).getText().toString());
        assertEquals("已关闭", ((TextView) activity.findViewById(R.id.tv2hint)).getText().toString());

        activity.findViewById(R.id.cv_permission_camera).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.eltetix.kjq", started.getDataString());
    }
}

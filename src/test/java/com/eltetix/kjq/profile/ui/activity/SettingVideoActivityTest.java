/*
 * Checks that SettingVideoActivity's two SwitchButton views write to and read back from SPUtils.
 * setUp clears both keys and reports an internet-capable network. One activity instance flips both
 * switches, then a fresh instance must show the flipped states. Stored values are compared with
 * the key names themselves, so a key holding its own name marks the switched state.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.SwitchButton;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Video playback settings (J08.9): the two switches of SettingVideoActivity are stored and shown
 * again when the screen is reopened; auto-rotate is on until the user turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingVideoActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialized before any SPUtils call, as the other setups here do.
        MMKV.initialize(app);
        // Both keys are removed so every run starts from the defaults, whatever an earlier test
        // stored.
        SPUtils.getInstance().remove(SettingVideoActivity.PLAY_ANYWAY);
        SPUtils.getInstance().remove(SettingVideoActivity.PLAY_ROTATE);
        // the screen shows the no-network page unless the active network reaches the internet
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A capabilities object with NET_CAPABILITY_INTERNET is attached to the active network.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        ActivityController<SettingVideoActivity> first = Robolectric.buildActivity(SettingVideoActivity.class).setup();
        SwitchButton playAnyway = first.get().findViewById(R.id.iv_flow_switch);
        SwitchButton rotate = first.get().findViewById(R.id.iv__rotate);
        // With no stored values, play-anyway starts off and rotate starts on.
        assertFalse(playAnyway.isChecked());
        assertTrue(rotate.isChecked());

        playAnyway.performClick();
        rotate.performClick();
        // After one click each, both keys hold their own names as values.
        assertEquals(SettingVideoActivity.PLAY_ANYWAY, SPUtils.getInstance().getString(SettingVideoActivity.PLAY_ANYWAY));
        assertEquals(SettingVideoActivity.PLAY_ROTATE, SPUtils.getInstance().getString(SettingVideoActivity.PLAY_ROTATE));
        // The first instance is destroyed so the second can learn the switch states only from
        // storage.
        first.pause().stop().destroy();

        SettingVideoActivity again = Robolectric.buildActivity(SettingVideoActivity.class).setup().get();
        // Both switches now show the opposite of their defaults, read back from the stored values.
        assertTrue(((SwitchButton) again.findViewById(R.id.iv_flow_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.iv__rotate)).isChecked());

        // Turning them back: play-anyway forgets its marker, rotation drops the "off" marker.
        ((SwitchButton) again.findViewById(R.id.iv_flow_switch)).performClick();
        ((SwitchButton) again.findViewById(R.id.iv__rotate)).performClick();
        // After the second clicks the values no longer equal the key names; the test does not pin
        // whether the key is removed or holds something else.
        assertFalse(SettingVideoActivity.PLAY_ANYWAY.equals(SPUtils.getInstance().getString(SettingVideoActivity.PLAY_ANYWAY)));
        assertFalse(SettingVideoActivity.PLAY_ROTATE.equals(SPUtils.getInstance().getString(SettingVideoActivity.PLAY_ROTATE)));
    }
}

/*
 * Tests profile editing against the stub server: the gender chosen in the picker dialog, the back
 * button compared with a tap on the page root, and the signature saved from SignActivity. Each
 * check reads both the server's user record and what the screen shows, and waits wherever the save
 * is asynchronous.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.usercenter.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.UpdateInforBinding;

/** Edit profile basics (J03.6): the gender picked on the edit screen and the signature saved on the sign screen reach the server; the edit screen then shows the signature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UpdateInforActivityTest extends StartupScreens {

    @Test
    public void pickedGenderIsSaved() throws Exception {
        State.User user = signIn("13800000302");
        UpdateInforActivity activity = Robolectric.buildActivity(UpdateInforActivity.class).setup().get();
        activity.findViewById(R.id.iv_update_sex).performClick();
        // The third picker option is expected to store gender 3 and to show the matching label on
        // the edit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_third).performClick();
        await(() -> user.gender == 3);
        // The locally kept login response must pick up the new gender as well, not only the
        // server.
        await(() -> UserCenter.getInstance().getLoginResponse().getGender() == 3);
        assertTrue(shows(activity, "保密"));
    }

    @Test
    public void backButtonClosesTheScreenAndATapOnThePageDoesNot() {
        signIn("13800000304");
        UpdateInforActivity activity = Robolectric.buildActivity(UpdateInforActivity.class).setup().get();
        // DataBindingUtil.findBinding returns the binding that owns a view, so any bound view,
        // here tv_register, leads to the whole binding.
        UpdateInforBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.tv_register));
        // A tap on the page root must leave the screen open; only ivBack closes it.
        binding.layoutRoot.performClick();
        assertFalse(activity.isFinishing());
        binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signatureIsSavedAndTheScreenCloses() throws Exception {
        State.User user = signIn("13800000303");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.sign_edit)).setText("今天也要加油");
        activity.findViewById(R.id.submit_button).performClick();
        await(activity::isFinishing);
        assertEquals("今天也要加油", user.signature);
        // A fresh edit screen is built after the save, and its signature arrives from a load, so
        // the text is awaited.
        UpdateInforActivity profile = Robolectric.buildActivity(UpdateInforActivity.class).setup().get();
        await(() -> shows(profile, "今天也要加油"));
    }
}

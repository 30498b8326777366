/*
 * Shows two video playback switches and keeps their state in SPUtils, using only a plain
 * BaseViewModel. initData wires the back button and the play-anyway switch, then calls rotate to
 * set up the rotation switch. Each preference is stored as a key whose value is the key string
 * itself: PLAY_ANYWAY is present while its switch is on, whereas PLAY_ROTATE is present while its
 * switch is off. Removing a key restores the other state. Each switch is set from storage before
 * its listener is attached.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.SwitchButton;

import java.util.Objects;

import unnamed.SettingsBindingBase;

public class SettingVideoActivity extends BaseActivity<SettingsBindingBase, BaseViewModel> {

    /**
     * Used both as the SPUtils key and as the value written under it; only that exact value turns
     * the switch on.
     */
    public static final String PLAY_ANYWAY = "PLAY_ANYWAY";

    public static final String PLAY_ROTATE = "PLAY_ROTATE";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? (int)(Integer)proxy.result : R.layout.activity_setting_video;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, false, 2, new Class[]{}, Integer.TYPE);
        return proxy.isSupported ? (int)(Integer)proxy.result : 15;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 3, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        String playAnyWay = SPUtils.getInstance().getString(PLAY_ANYWAY);
        binding.back.setOnClickListener(v -> finish());
        // Checked only if the stored string equals PLAY_ANYWAY; Objects.equals returns false
        // rather than throwing if getString yields null.
        binding.playAnywaySwitch.setChecked(Objects.equals(playAnyWay, PLAY_ANYWAY));
        // Attached after setChecked, so restoring the saved state does not fire this listener and
        // rewrite storage.
        binding.playAnywaySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The boolean argument reaches the proxy boxed as a Byte, 1 for checked and 0 for
                // unchecked.
                if (PatchProxy.proxy(new Object[]{view, Byte.valueOf((byte) (isChecked ? 1 : 0))}, this, false, 1, new Class[]{SwitchButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isChecked) {
                    SPUtils.getInstance().put(PLAY_ANYWAY, PLAY_ANYWAY);
                } else {
                    SPUtils.getInstance().remove(PLAY_ANYWAY);
                }
            }
        });
        rotate();
    }

    private void rotate() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 4, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A stored PLAY_ROTATE value means rotation is turned off
        String playRotate = SPUtils.getInstance().getString(PLAY_ROTATE);
        // Negated comparison: for example, after the user unchecks the switch, PLAY_ROTATE is
        // stored, so the next visit reads it back and the switch starts unchecked.
        binding.rotateSwitch.setChecked(!Objects.equals(playRotate, PLAY_ROTATE));
        // As with the play-anyway switch, the listener is attached only after the initial
        // setChecked, so loading the state does not write it back.
        binding.rotateSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{view, Byte.valueOf((byte) (isChecked ? 1 : 0))}, this, false, 1, new Class[]{SwitchButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The reverse of the play-anyway switch: unchecking writes the key and checking
                // removes it.
                if (!isChecked) {
                    SPUtils.getInstance().put(PLAY_ROTATE, PLAY_ROTATE);
                } else {
                    SPUtils.getInstance().remove(PLAY_ROTATE);
                }
            }
        });
    }
}

/*
 * Holds the final view handles of the video settings layout, which a subclass passes in and which
 * are stored unchanged. Besides the two switches and their cards, the layout also exposes the
 * tvBlackList, tvRegister and tvRotateTxt texts and the wifi and rotate containers. No variables
 * or binding logic are declared, so all behavior comes from whoever uses these handles.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.eltetix.librarycommon.ui.view.SwitchButton;

/**
 * Binding of activity_setting_video, the video playback settings (SettingVideoActivity): back, the "play on mobile data" switch and the auto-rotate switch with their cards.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final CardView cvProfile;
    @NonNull
    public final CardView cvRotate;
    @NonNull
    public final SwitchButton playAnywaySwitch;
    @NonNull
    public final SwitchButton rotateSwitch;
    @NonNull
    public final ConstraintLayout rotate;
    @NonNull
    public final TextView tvBlackList;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvRotateTxt;
    @NonNull
    public final ConstraintLayout wifi;

    /**
     * Views are assigned by parameter position. Swapping two arguments of the same type, such as
     * the two SwitchButtons or the two CardViews, would still compile but would wire the wrong
     * views.
     */
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, CardView cvProfile, CardView cvRotate, SwitchButton playAnywaySwitch, SwitchButton rotateSwitch, ConstraintLayout rotate, TextView tvBlackList, TextView tvRegister, TextView tvRotateTxt, ConstraintLayout wifi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.cvProfile = cvProfile;
        this.cvRotate = cvRotate;
        this.playAnywaySwitch = playAnywaySwitch;
        this.rotateSwitch = rotateSwitch;
        this.rotate = rotate;
        this.tvBlackList = tvBlackList;
        this.tvRegister = tvRegister;
        this.tvRotateTxt = tvRotateTxt;
        this.wifi = wifi;
    }
}

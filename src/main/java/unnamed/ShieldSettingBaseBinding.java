/*
 * Base of the data binding for the block-settings layout. The constructor stores the five views a
 * subclass hands in as public final fields, and setViewModel is left to that subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.viewmodel.SettingShiledViewModel;

/**
 * Binding of activity_setting_shiled (SettingShiledActivity): the block-settings hub with a row to
 * the blacklist and a row to the blocked posts.
 */
public abstract class ShieldSettingBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mCloseView;
    @NonNull
    public final CardView cvProfile;
    @NonNull
    public final TextView tvBlackList;
    @NonNull
    public final TextView tvPostShield;
    @NonNull
    public final TextView tvRegister;
    @Bindable
    protected SettingShiledViewModel mViewModel;

    protected ShieldSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView mCloseView, CardView cvProfile, TextView tvBlackList, TextView tvPostShield,
            TextView tvRegister) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.mCloseView = mCloseView;
        this.cvProfile = cvProfile;
        this.tvBlackList = tvBlackList;
        this.tvPostShield = tvPostShield;
        this.tvRegister = tvRegister;
    }

    public abstract void setViewModel(@Nullable SettingShiledViewModel viewModel);
}

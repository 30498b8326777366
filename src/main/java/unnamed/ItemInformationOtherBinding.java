/*
 * Holds the three views of an information row and the view model that its subclass binds, and
 * inflates the layout as a data-bound view. setViewModel is left to the subclass, which stores the
 * model and schedules a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding for R.layout.item_information_other: a news or notice entry with its title, date and
 * cover.
 */
public abstract class ItemInformationOtherBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView infoCover;

    @NonNull
    public final TextView infoDate;

    @NonNull
    public final TextView infoTitle;

    @Nullable
    public HomeInformationItemViewModel mViewModel;

    protected ItemInformationOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView infoCover, TextView infoDate, TextView infoTitle) {
        // The local field count tells the base class how many observable fields the subclass may
        // register listeners on.
        super(_bindingComponent, _root, _localFieldCount);
        this.infoCover = infoCover;
        this.infoDate = infoDate;
        this.infoTitle = infoTitle;
    }

    public abstract void setViewModel(@Nullable HomeInformationItemViewModel viewModel);

    @NonNull
    public static ItemInformationOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return ViewDataBinding.<ItemInformationOtherBinding>inflateInternal(inflater, R.layout.item_information_other, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ContentDetailBinding: a content entry shown in full, with its title, time, content text and
 * close button, and the entry's ContentViewModel as the variable.
 */
public abstract class ContentDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected ContentViewModel mViewModel;

    protected ContentDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView contentView,
                               TextView closeView, TextView timeView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.closeView = closeView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ContentViewModel viewModel);

    @Nullable
    public ContentViewModel getViewModel() {
        return mViewModel;
    }
}

/*
 * Binds the official-event item layout to a HomeInformationItemViewModel. The static inflate and
 * bind methods create the concrete binding through the data-binding library's default component,
 * and a subclass supplies setViewModel. The cover image and title views are handed to the
 * constructor once and stay fixed in final fields. getViewModel returns whatever the public
 * viewModel field holds, which code can also assign directly.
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
 * Binding for R.layout.item_information_event: an official event with its cover and title.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView titleView;

    @Nullable
    public HomeInformationItemViewModel viewModel;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView coverImage, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable HomeInformationItemViewModel viewModel);

    @Nullable
    public HomeInformationItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates item_information_event and returns its binding; with
        // attachToRoot true the new view is also added to root.
        return ViewDataBinding.<TitleBaseBinding>inflateInternal(inflater, R.layout.item_information_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached view whose layout params come
        // from no parent.
        return inflate(inflater, null, false);
    }

    public static TitleBaseBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; the cast holds only when that view came from
        // item_information_event.
        return (TitleBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_information_event);
    }
}

/*
 * Base binding for a page of two entries side by side. Each entry has an item view, an icon and a
 * title, with centerPadding between the two entries. It binds no variables. The static helpers
 * inflate or bind R.layout.discuss_area_filter_ln2 using DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding for R.layout.discuss_area_filter_ln2: one banner page holding two information entries.
 */
public abstract class DiscussAreaFilterBinding extends ViewDataBinding {
    @NonNull
    public final View centerPadding;

    @NonNull
    public final View firstItem;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final View secondItem;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondTitle;

    /**
     * Arguments are stored in the order given. firstItem and secondItem share a type, as do the
     * two icons and the two titles, so swapped arguments still compile and the entries would trade
     * places.
     */
    protected DiscussAreaFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View centerPadding, View firstItem, ImageView firstIcon, TextView firstTitle, View secondItem, ImageView secondIcon, TextView secondTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerPadding = centerPadding;
        this.firstItem = firstItem;
        this.firstIcon = firstIcon;
        this.firstTitle = firstTitle;
        this.secondItem = secondItem;
        this.secondIcon = secondIcon;
        this.secondTitle = secondTitle;
    }

    @NonNull
    public static DiscussAreaFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DiscussAreaFilterBinding>inflateInternal(inflater, R.layout.discuss_area_filter_ln2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscussAreaFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the root to a
        // container.
        return inflate(inflater, null, false);
    }

    public static DiscussAreaFilterBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout and casts the library's ViewDataBinding
        // result to this type.
        return (DiscussAreaFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discuss_area_filter_ln2);
    }
}

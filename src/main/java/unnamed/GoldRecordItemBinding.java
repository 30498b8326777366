/*
 * Holds typed references to five views of the fragment_gold_record_item layout plus a bindable
 * GoldRecordItemViewModel. Instances come from inflating that layout or from binding a view
 * inflated from it. Each overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates, ending in ViewDataBinding.inflateInternal
 * or the base bind call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class GoldRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView goldText;

    /**
     * Returned by getViewModel; this class never assigns it and leaves that to setViewModel
     * implementations.
     */
    @Bindable
    public GoldRecordItemViewModel mViewModel;

    public GoldRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemView, ImageView icon, TextView timeText, TextView titleText, TextView goldText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
        this.icon = icon;
        this.timeText = timeText;
        this.titleText = titleText;
        this.goldText = goldText;
    }

    /**
     * Implemented by the concrete subclass; the value may be null.
     */
    public abstract void setViewModel(@Nullable GoldRecordItemViewModel viewModel);

    @Nullable
    public GoldRecordItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GoldRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload with no parent and attachToRoot false, so the root
        // view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GoldRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<GoldRecordItemBinding>inflateInternal(inflater, R.layout.fragment_gold_record_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static GoldRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated hierarchy is laid out against root and is attached to it only when
        // attachToRoot is true.
        return ViewDataBinding.<GoldRecordItemBinding>inflateInternal(inflater, R.layout.fragment_gold_record_item, root, attachToRoot, component);
    }

    public static GoldRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result, which is typed as ViewDataBinding, for the
        // fragment_gold_record_item layout id.
        return (GoldRecordItemBinding)bind(component, view, R.layout.fragment_gold_record_item);
    }
}

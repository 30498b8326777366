/*
 * Declares the view references and view model slot of the information_data row binding and offers
 * static ways to create one. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout, while bind attaches to a view that is already inflated. A subclass supplies
 * setViewModel and the binding logic.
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
 * Binding for the information_data layout: one sender row of the message centre with its avatar, name and time.
 */
public abstract class NoticeItemBindingBase extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected InformationDataItemViewModel mViewModel;

    /**
     * Called by a subclass constructor once the three views have been found; the references stay
     * fixed for the life of the binding.
     */
    protected NoticeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivCover, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * A subclass implements this. getViewModel returns mViewModel, so an implementation has to
     * store the value there for the getter to see it.
     */
    public abstract void setViewModel(@Nullable InformationDataItemViewModel mViewModel);

    @Nullable
    public InformationDataItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NoticeItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null root and attachToRoot false, so the row gets no layout params from
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoticeItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NoticeItemBindingBase>inflateInternal(inflater, R.layout.information_data, null, false, component);
    }

    @Deprecated
    @NonNull
    public static NoticeItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoticeItemBindingBase>inflateInternal(inflater, R.layout.information_data, root, attachToRoot, component);
    }

    public static NoticeItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoticeItemBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must come from information_data: the base bind looks up the binding for that
        // layout id, and the result is cast to this type.
        return (NoticeItemBindingBase) bind(component, view, R.layout.information_data);
    }
}

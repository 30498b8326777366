/*
 * Holds typed references to the views of the item_daily_task layout and to the
 * UserTaskItemViewModel bound to them, for a concrete subclass that implements setViewModel. Every
 * static bind and inflate overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal
 * with R.layout.item_daily_task. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DailyTaskItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressLeftText;
    @NonNull
    public final TextView progressText;
    @Bindable
    public UserTaskItemViewModel viewModel;

    /**
     * The views come in the order itemLayout, icon, progressBar, description, progressText,
     * progressLeftText, which is not the order the fields are declared in, so callers must follow
     * the parameter list.
     */
    public DailyTaskItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout itemLayout, ImageView icon, ProgressBar progressBar, TextView description, TextView progressText, TextView progressLeftText) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.icon = icon;
        this.progressBar = progressBar;
        this.description = description;
        this.progressText = progressText;
        this.progressLeftText = progressLeftText;
    }

    /**
     * Passes the layout id along, so the view given should be the root of an item_daily_task
     * inflation for the cast to this type to hold.
     */
    public static DailyTaskItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to viewGroup at once; with false,
     * viewGroup only supplies layout params.
     */
    @NonNull
    public static DailyTaskItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null until the viewModel field has been given a value.
     */
    @Nullable
    public UserTaskItemViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable UserTaskItemViewModel taskItemViewModel);

    @Deprecated
    public static DailyTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (DailyTaskItemBinding) ViewDataBinding.bind(component, view, R.layout.item_daily_task);
    }

    @Deprecated
    @NonNull
    public static DailyTaskItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DailyTaskItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_daily_task, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
     * parent until it is added to one.
     */
    @NonNull
    public static DailyTaskItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DailyTaskItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DailyTaskItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_daily_task, null, false, component);
    }
}

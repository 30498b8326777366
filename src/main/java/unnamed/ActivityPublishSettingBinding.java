/*
 * Wraps the inflated publish-setting layout: it holds the back icon, a recycler view and a
 * bindable PublishSettingViewModel. The static inflate and bind methods all resolve to
 * ViewDataBinding with R.layout.activity_publish_setting. The non-deprecated overloads pass
 * DataBindingUtil's default component, while the deprecated ones accept an explicit component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.viewmodel.PublishSettingViewModel;

public abstract class ActivityPublishSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recycle;

    /**
     * Bindable view model the layout expressions read; it is written only through the subclass's
     * setViewModel and returned by getViewModel.
     */
    @Bindable
    public PublishSettingViewModel mViewModel;

    /**
     * Receives the back icon and the recycler view already found in the root view and keeps them
     * as final references.
     */
    public ActivityPublishSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBack, RecyclerView recycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recycle = recycle;
    }

    /**
     * The concrete binding stores the model and triggers re-evaluation of the layout expressions
     * that use it.
     */
    public abstract void setViewModel(@Nullable PublishSettingViewModel viewModel);

    @Nullable
    public PublishSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPublishSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so the result matches the deprecated overload
        // called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPublishSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPublishSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_publish_setting into root when attachToRoot is true; otherwise root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityPublishSettingBinding>inflateInternal(inflater, R.layout.activity_publish_setting, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPublishSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Produces a detached hierarchy; the caller attaches getRoot() where needed.
        return ViewDataBinding.<ActivityPublishSettingBinding>inflateInternal(inflater, R.layout.activity_publish_setting, null, false, component);
    }

    @Deprecated
    public static ActivityPublishSettingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must come from activity_publish_setting, or the lookup by layout id will not
        // produce this binding type.
        return (ActivityPublishSettingBinding)bind(component, view, R.layout.activity_publish_setting);
    }
}

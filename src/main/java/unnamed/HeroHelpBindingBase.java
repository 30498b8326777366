/*
 * Declares the views of activity_hero_help that the concrete binding finds, plus the bindable view
 * model that its setViewModel stores. All the static inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_hero_help. Both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.HeroHelpViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the activity_hero_help layout: the help-notice list in a refresh layout with a header and a footer.
 */
public abstract class HeroHelpBindingBase extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter footer;

    @NonNull
    public final KRRefreshHead header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Null until the subclass's setViewModel stores a model, so getViewModel can return null.
     */
    @Bindable
    protected HeroHelpViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches. The four
     * views arrive already found in the layout and are only stored here.
     */
    protected HeroHelpBindingBase(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter footer, KRRefreshHead header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable HeroHelpViewModel mViewModel);

    @Nullable
    public HeroHelpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HeroHelpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the result is never attached, and the root's layout_ attributes do
     * not become layout params until it is added to a parent.
     */
    @NonNull
    public static HeroHelpBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeroHelpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeroHelpBindingBase>inflateInternal(inflater, R.layout.activity_hero_help, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HeroHelpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated views are added to root.
        return ViewDataBinding.<HeroHelpBindingBase>inflateInternal(inflater, R.layout.activity_hero_help, root, attachToRoot, component);
    }

    public static HeroHelpBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeroHelpBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_hero_help layout; the cast assumes the
        // binding found for that layout id is this type.
        return (HeroHelpBindingBase) bind(component, view, R.layout.activity_hero_help);
    }
}

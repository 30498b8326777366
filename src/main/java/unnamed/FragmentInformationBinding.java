/*
 * Holds the views of fragment_information: the title, the settings icon, and the message list
 * inside a SmartRefreshLayout with its header. It also holds the InformationFragment and
 * InfoViewModel variables, which concrete subclasses set through setFr and setViewModel. The
 * overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated overloads that take one. Those overloads inflate or bind fragment_information.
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
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.fragment.InformationFragment;
import com.eltetix.kjq.information.ui.viewmodel.InfoViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the fragment_information layout: the message page with its title, settings icon and the message list in a refresh layout.
 */
public abstract class FragmentInformationBinding extends ViewDataBinding {
    /**
     * The refresh header; unlike the other list layouts here, this one has no footer view.
     */
    @NonNull
    public final KRRefreshHead header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView settingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    /**
     * Set only through setFr; getFr returns null until then.
     */
    @Bindable
    protected InformationFragment fragment;

    /**
     * Set only through setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected InfoViewModel viewModel;

    /**
     * Views are stored exactly as passed; _localFieldCount goes to ViewDataBinding.
     */
    protected FragmentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, KRRefreshHead header, RecyclerView recyclerView, ImageView settingView, SmartRefreshLayout refreshLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.settingView = settingView;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    /**
     * The concrete binding stores the fragment so the layout can reach it.
     */
    public abstract void setFr(@Nullable InformationFragment fragment);

    @Nullable
    public InformationFragment getFr() {
        return fragment;
    }

    /**
     * The concrete binding stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable InfoViewModel viewModel);

    @Nullable
    public InfoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is used for layout params and becomes the parent only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that inflates with a null parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_information with no parent and returns the binding created for its
        // root.
        return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, root, attachToRoot, component);
    }

    public static FragmentInformationBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_information and binds it with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to build for the view.
        return (FragmentInformationBinding) bind(component, view, R.layout.fragment_information);
    }
}

/*
 * Holds the views of a role list screen as public final fields set once by the constructor. It
 * also keeps a bindable BaseViewModel, which only a subclass's setViewModel writes, since this
 * base declares no setter body and no getter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;

/**
 * Binding base of activity_role_set (reorder the role cards, RoleSetActivity); its Impl is
 * RoleListBinding.
 */
public abstract class RoleListBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView bindGameUserView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final ImageView cancelView;
    @NonNull
    public final TextView tipLeftView;
    @NonNull
    public final TextView tipRightView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView sureView;

    /**
     * Null until a subclass's setViewModel assigns it. The base itself never reads it.
     */
    @Bindable
    protected BaseViewModel viewModel;

    /**
     * Views arrive in field order and are stored as given. emptyView and errorView share the
     * LinearLayout type, and tipLeftView, tipRightView and sureView share TextView, so swapping
     * any of those arguments would compile unnoticed.
     */
    protected RoleListBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView bindGameUserView,
            LinearLayout emptyView, LinearLayout errorView, ImageView cancelView, TextView tipLeftView,
            TextView tipRightView, RecyclerView recyclerView, TextView sureView) {
        super(bindingComponent, root, localFieldCount);
        this.bindGameUserView = bindGameUserView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.cancelView = cancelView;
        this.tipLeftView = tipLeftView;
        this.tipRightView = tipRightView;
        this.recyclerView = recyclerView;
        this.sureView = sureView;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}

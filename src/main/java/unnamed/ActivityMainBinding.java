/*
 * Wraps the inflated main activity layout: it keeps a typed reference to each view in that layout,
 * plus the two bindable variables the layout reads, the activity and a view model. Concrete
 * subclasses supply the setters that push those variables into the views. Every static factory
 * ends in ViewDataBinding using R.layout.activity_main. The inflate methods build a new view
 * hierarchy from that layout, while bind attaches to a view that already holds it. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones that
 * take an explicit component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.navigation.KRNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomBg;

    @NonNull
    public final View bottomTopPadding;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final RecyclerView drawerRecycler;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView itemScan;

    @NonNull
    public final ImageView itemSetting;

    @NonNull
    public final ConstraintLayout left;

    @NonNull
    public final KRNavigationView pagerBottomTabNew;

    @NonNull
    public final View tabClickArea;

    @NonNull
    public final FrameLayout topFr;

    /**
     * Backing field for the bindable activity variable; it is read by getActivity and written by
     * the subclass implementation of setActivity.
     */
    @Bindable
    public MainActivity mActivity;

    @Bindable
    public BaseViewModel mViewModel;

    /**
     * Called by the binding implementation with views it has already looked up from the root; each
     * is stored in a final field, so the references stay fixed for the life of the binding.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bottomBg, View bottomTopPadding, FrameLayout content, DrawerLayout drawerLayout,
        RecyclerView drawerRecycler, FrameLayout frameLayout, ImageView itemScan,
        ImageView itemSetting, ConstraintLayout left, KRNavigationView pagerBottomTabNew,
        View tabClickArea, FrameLayout topFr) {
        // The local field count tells the ViewDataBinding base how many observable fields it must
        // track for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBg = bottomBg;
        this.bottomTopPadding = bottomTopPadding;
        this.content = content;
        this.drawerLayout = drawerLayout;
        this.drawerRecycler = drawerRecycler;
        this.frameLayout = frameLayout;
        this.itemScan = itemScan;
        this.itemSetting = itemSetting;
        this.left = left;
        this.pagerBottomTabNew = pagerBottomTabNew;
        this.tabClickArea = tabClickArea;
        this.topFr = topFr;
    }

    /**
     * Left abstract so the concrete binding can store the value and schedule the rebind of the
     * expressions that depend on it.
     */
    public abstract void setActivity(@Nullable MainActivity activity);

    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, so callers without one get the same result as
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Used when the layout is already inflated, for example by setContentView, and only the
     * binding object is needed.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_main into the optional root and returns the binding
        // created for it; attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false yields a detached view, so the caller must attach
        // binding.getRoot() itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_main; the base bind looks
        // up the binding class by that layout id.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}

/*
 * Data binding for the home layout, holding nine views: app bar, banner, collapsing toolbar,
 * coordinator, image, information view, tabs, pager and wiki view. At construction, mapBindings
 * finds the views in the inflated tree, and they are handed to the superclass by index. The
 * adapter and view model variables are only stored. Apart from clearing the dirty flags,
 * executeBindings pushes nothing into the views. A rebind is requested once from the constructor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.AppBarListenerView;
import com.eltetix.kjq.home.ui.view.home.BannerView;
import com.eltetix.kjq.home.ui.view.home.HomeInformationView;
import com.eltetix.kjq.home.ui.view.home.WikiView;
import com.eltetix.kjq.home.ui.viewmodel.OffWaterViewModel;
import com.eltetix.kjq.userlogin.ui.view.ScareImageView;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class HomeLayoutBinding extends FragmentOfficialWaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * The flags start at -1, so every bit is set and hasPendingBindings reports true until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // This maps each view id to its slot in the bindings array. Slot 0 is the root, so the
        // constructor's cast indices must match these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_banner_bottom_shape_bg, 1);
        sViewsWithIds.put(com.lxj.xpopup.R.id.coordinator, 2);
        sViewsWithIds.put(R.id.wiki_view, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 5);
        sViewsWithIds.put(R.id.information_view, 6);
        sViewsWithIds.put(R.id.banner_view, 7);
        sViewsWithIds.put(R.id.plate_tabs, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }

    public HomeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root plus the nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        // The adapter is only stored; no dirty bit is set and no rebind is requested.
        this.adapter = adapter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 3 is the adapter and id 15 is the view model. Any other id returns false, so
        // the caller knows it was not applied here.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
            return true;
        }else if (15 == variableId) {
            setViewModel((OffWaterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OffWaterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bound expressions exist here, so running the bindings only marks them as no
            // longer pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero flag so hasPendingBindings returns true, then schedules a rebind.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private HomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means this binding observes no fields, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (AppBarListenerView) bindings[4]
                , (BannerView) bindings[7]
                , (CollapsingToolbarLayout) bindings[5]
                , (CoordinatorLayout) bindings[2]
                , (ScareImageView) bindings[1]
                , (HomeInformationView) bindings[6]
                , (KRCommonNewStyleTabLayout2) bindings[8]
                , (ViewPager2) bindings[9]
                , (WikiView) bindings[3]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag and then ties the binding to the root through setRootTag. The
        // invalidateAll call afterwards schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

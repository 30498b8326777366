/*
 * Holds the views of the main drawer layout and wires two image views' clicks to the scan and
 * settings commands of the bound activity. The constructor collects 13 views into fields, clears
 * their tags and calls invalidateAll. The setters and invalidateAll set dirty bits under the
 * object lock and request a rebind. executeBindings takes and clears those bits, then re-applies
 * the click commands when bit 0x1 or 0x4 is set. The view model is only stored and plays no part
 * in binding.
 */
package unnamed;

import android.view.View;

import com.eltetix.qr.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class MainDrawerBinding extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a fixed slot of the bindings array; slots 0 to 2 are not
        // listed here, and the constructor reads them as the root frame and two image views.
        sViewsWithIds.put(R.id.drawerLayout, 3);
        sViewsWithIds.put(com.downloader.R.id.content, 4);
        sViewsWithIds.put(com.eltetix.kjq.R.id.frameLayout, 5);
        sViewsWithIds.put(com.eltetix.kjq.R.id.bottom_bg, 6);
        sViewsWithIds.put(com.eltetix.kjq.R.id.bottom_top_padding, 7);
        sViewsWithIds.put(com.eltetix.kjq.R.id.tab_click_area, 8);
        sViewsWithIds.put(com.eltetix.kjq.R.id.pager_bottom_tab_new, 9);
        sViewsWithIds.put(com.eltetix.kjq.R.id.top_fr, 10);
        sViewsWithIds.put(com.downloader.R.id.left, 11);
        sViewsWithIds.put(com.eltetix.kjq.R.id.drawer_recycler, 12);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public MainDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one slot for each index 0 to 12 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.eltetix.kjq.home.ui.view.navigation.KRNavigationView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.itemScan.setTag(null);
        this.itemSetting.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass wire the clicks even if no activity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0x1 is dropped, but 0x4 alone passes the 0x5
                // test in executeBindings and the clicks are still rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 15 are accepted; any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setActivity((com.eltetix.kjq.MainActivity) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.eltetix.basiclib.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.eltetix.kjq.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.eltetix.basiclib.base.BaseViewModel ViewModel) {
        // Stores the reference only: no dirty bit, no notification and no rebind, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so a setter running during binding
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand gotoSetting = null;
        com.eltetix.kjq.MainActivity activity = mActivity;
        BindingCommand scan = null;

        // Example: after setActivity the flags are 0x1, and 0x1 & 0x5 is non-zero; after
        // invalidateAll they are 0x4, which is also non-zero.
        if ((dirtyFlags & 0x5L) != 0) {

            if (activity != null) {
                gotoSetting = activity.gotoSetting;
                scan = activity.scan;
            }


            // When activity is null, both commands are passed as null.
            BindingAdapters.onClickCommand(this.itemScan, scan, false, null);
            BindingAdapters.onClickCommand(this.itemSetting, gotoSetting, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}

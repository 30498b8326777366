/*
 * Binds the all-topic layout to an AllTopicViewModel by wiring the view model's finish, refresh
 * and load-more commands onto the back image, the background icon and the refresh layout. The
 * constructor gets the views as a slot array, hands them to the superclass and clears their
 * binding tags, then marks everything dirty. setViewModel and invalidateAll set bits in a shared
 * dirty mask under the object lock and request a rebind. executeBindings later takes and clears
 * that mask and pushes the current commands to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.viewmodel.AllTopicViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
* The Binding implementation for the all-topic layout.
*/
public class AllTopicBindingImpl extends AllTopicActivityBinding {
   
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final ImageView mBackgroundIcon;

    static {
        sIncludes = null;
        // Ids listed here fill slots 4 to 11. Slots 0 to 3 (the root, refresh layout, background
        // icon and back image) are found by their binding tags, which gives the 12 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_header, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 6);
        sViewsWithIds.put(R.id.background_icon, 7);
        sViewsWithIds.put(R.id.recycle, 8);
        sViewsWithIds.put(R.id.classics_footer, 9);
        sViewsWithIds.put(com.eltetix.qr.R.id.toolbar, 10);
        sViewsWithIds.put(R.id.level_title_center, 11);
    }

    public AllTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AllTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[5]
            , (ImageView) bindings[7]
            , (KrClassicsFooter) bindings[9]
            , (CollapsingToolbarLayout) bindings[6]
            , (TextView) bindings[11]
            , (ImageView) bindings[3]
            , (KRRefreshHead) bindings[4]
            , (RecyclerView) bindings[8]
            , (SmartRefreshLayout) bindings[1]
            , (FrameLayout) bindings[10]
            );
        // Once slots 0 to 3 are captured, their binding tags are cleared. setRootTag then tags the
        // root with this binding.
        this.backImage.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackgroundIcon = (ImageView) bindings[2];
        this.mBackgroundIcon.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // A full rebind starts here, so the first pass pushes commands to the views even before a
        // view model is set; they are null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending bit 0 is replaced by bit 1.
                // executeBindings' 0x3 mask handles either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this reports true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setViewModel((AllTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AllTopicViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a setViewModel call during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eltetix.kjq.home.ui.viewmodel.AllTopicViewModel viewModel = this.viewModel;
        BindingCommand onFinishCommand = null;
        BindingCommand onLoadMoreCommand = null;
        BindingCommand onRefreshCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model, all three commands stay null and are still passed to the
                // adapters below.
                if (viewModel != null) {
                    // read viewModel.finishCommand
                    onFinishCommand = viewModel.finishCommand;
                    // read viewModel.loadMoreCommand
                    onLoadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.refreshCommand
                    onRefreshCommand = viewModel.refreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The back image and the background icon both get the same finish command.
            BindingAdapters.onClickCommand(this.backImage, onFinishCommand, false, null);
            BindingAdapters.onClickCommand(this.mBackgroundIcon, onFinishCommand, false, null);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, onRefreshCommand, onLoadMoreCommand);
        }
    }
}

/*
 * Data-binding class for the gold mall page. It maps a 17-slot view tree, binds the view model's
 * goldCount text to tvGoldCoin and its page state to the container FrameLayout, and sends
 * page-state callbacks back to the view model. Three dirty bits drive rebinding: setViewModel sets
 * 0x2, a change in the observed goldCount field sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4. executeBindings copies and clears the flags under the lock, then rebinds only the
 * blocks whose masks match.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;

public class GoldMallBindingImpl extends GoldMallBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-tagged views take slots 3 to 16. Slots 0 to 2 hold the root, the gold coin text and
        // the container, which are read from the bindings array without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 5);
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(R.id.bg_card, 7);
        sViewsWithIds.put(R.id.iv_coin, 8);
        sViewsWithIds.put(R.id.tv_coin, 9);
        sViewsWithIds.put(R.id.rl_to_task, 10);
        sViewsWithIds.put(R.id.gold_mall_tabs, 11);
        sViewsWithIds.put(R.id.vp_goods, 12);
        sViewsWithIds.put(com.eltetix.qr.R.id.toolbar, 13);
        sViewsWithIds.put(R.id.level_title_left, 14);
        sViewsWithIds.put(R.id.level_title_center, 15);
        sViewsWithIds.put(R.id.level_title_right2, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final FrameLayout mContainer;
    // listeners
    @Nullable
    private final PageStateListener mCallback;

    public GoldMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GoldMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable field slots for the parent binding: the single slot,
        // local field 0, is used for viewModel.goldCount.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[2];
        this.mContainer.setTag(null);
        this.tvGoldCoin.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new PageStateForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both the 0x7 and the 0x6 masks in executeBindings, so a full
                // invalidation rebinds both the text and the page state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches both binding blocks, because the gold text and the page state both
            // depend on which view model is set.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 15, the same id that setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the goldCount field registered by updateRegistration(0, ...) in
                // executeBindings; any other id is not registered and returns false.
                return onChangeViewModelMyGoldCoin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyGoldCoin(androidx.databinding.ObservableField<java.lang.String> ViewModelMyGoldCoin, int fieldId) {
        // fieldId 0 means the whole field changed, as ObservableField reports on set. Returning
        // true makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes that arrive during
            // binding set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMyGoldCoinGet = null;
        com.eltetix.basiclib.utils.LifeCycleSubject viewModelPageState = null;
        com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMyGoldCoin = null;

        // Mask 0x7 covers a goldCount change, a new view model or a full invalidation. For
        // example, with only 0x1 set, the text is re-read but the page-state block is skipped,
        // because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goldCount
                    viewModelMyGoldCoin = viewModel.goldCount;
                }
                // Called even with null, so that slot 0's registration follows the current view
                // model's field or is removed.
                updateRegistration(0, viewModelMyGoldCoin);

                if (viewModelMyGoldCoin != null) {
                    // read viewModel.goldCount.get()
                    viewModelMyGoldCoinGet = viewModelMyGoldCoin.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.getPageState();
                }
                // The adapter receives a null page state when no view model is set. mCallback
                // wraps this binding as a PageStateForwarder.Callback with source id 1.
                PageStateBindingAdapter.bindPageState(this.mContainer, viewModelPageState, com.eltetix.kjq.R.id.vp_goods, mCallback, 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoldCoin, viewModelMyGoldCoinGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnPageState(int sourceId , com.eltetix.basiclib.utils.PageState callbackArg_0) {
        // localize variables for thread safety
        BaseViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call. Page states are dropped while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onPageState(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.goldCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

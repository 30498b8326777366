package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.desktop.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.eltetix.kjq.BR;

/**
 * Binds the desktop game selection layout. The constructor maps 16 views into slots: slot 0 is the
 * root NestedScrollView, and slots 1 to 15 follow the id table below. These slots go to the
 * superclass in the order its constructor expects. No data is bound. setVariable accepts only
 * BR.viewModel and stores it without asking for a rebind. executeBindings only clears the dirty
 * flags, and onFieldChange reports no change, so the views never change from binding.
 */
public class GameSelectBindingImpl extends DesktopOpenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot index that mapBindings fills and that the private constructor
        // casts out of the bindings array; adding a view means adding an entry here, raising the
        // count of 16 and passing the new slot to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_bg, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.special_im, 6);
        sViewsWithIds.put(R.id.special_tv, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.view_pager_mc, 9);
        sViewsWithIds.put(R.id.tab, 10);
        sViewsWithIds.put(R.id.game_select_bottom, 11);
        sViewsWithIds.put(R.id.banner_divide, 12);
        sViewsWithIds.put(R.id.sure, 13);
        sViewsWithIds.put(R.id.see_detail, 14);
        sViewsWithIds.put(R.id.content_1, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    /**
     * Starts at -1 so hasPendingBindings is true before the first pass; invalidateAll then sets it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public GameSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GameSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.eltetix.librarycommon.ui.BannerIndicatorView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.eltetix.basiclib.widget.ScareFrameLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag stops the root view's layout tag from being read again as binding data.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag writes and reads are guarded by the same lock as hasPendingBindings, so a
        // rebind request from another thread is not lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.eltetix.basiclib.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.basiclib.base.BaseViewModel ViewModel) {
        // The field is only stored; nothing is marked dirty, because no expression reads the view
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

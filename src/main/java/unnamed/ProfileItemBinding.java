/*
 * Binds a profile list item's inflated layout to typed view references and tracks a dirty flag for
 * the data-binding framework. The public constructor has mapBindings fill a 14-slot array, using
 * the id table below to place each view. The private constructor casts those slots into the base
 * class's view fields and keeps slot 0 as the root ConstraintLayout. No variables or observable
 * fields exist, so a binding pass only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileItemBinding extends ProfileItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, e.g. R.id.admin_icon to slot 5. Slot 0
     * has no entry here and is read as the root layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.name_ln, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.iv_floor, 4);
        sViewsWithIds.put(R.id.admin_icon, 5);
        sViewsWithIds.put(com.downloader.R.id.content, 6);
        sViewsWithIds.put(R.id.bottom_area, 7);
        sViewsWithIds.put(androidx.media.R.id.time, 8);
        sViewsWithIds.put(R.id.ip, 9);
        sViewsWithIds.put(R.id.like_lottie, 10);
        sViewsWithIds.put(R.id.rl, 11);
        sViewsWithIds.put(R.id.like_Num, 12);
        sViewsWithIds.put(R.id.like_click, 13);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings; any
     * non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;
    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root in slot 0 plus the 13 views mapped to slots 1 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so clearing the flag is the whole binding pass.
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
            mDirtyFlags = 1;
        }
        // The flag is set under the lock before scheduling, so hasPendingBindings already reports
        // true while the rebind waits.
        requestRebind();
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, matching onFieldChange never reacting.
        // Views reach the base class in parameter order rather than slot order, e.g. bindings[5]
        // comes first.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[7]
                , (com.eltetix.kjq.home.ui.view.SpanTextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[1]
                , (android.view.View) bindings[13]
                , (com.airbnb.lottie.LottieAnimationView) bindings[10]
                , (com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (com.eltetix.kjq.profile.ui.view.MaxTextLinearView) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first pass is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value discarded; the result is true for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }
}

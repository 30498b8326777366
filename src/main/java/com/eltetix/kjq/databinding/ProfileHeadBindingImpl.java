/*
 * Builds the profile head binding by mapping the layout's views into an array and passing them to
 * ProfileHeadBinding in that class's parameter order. The layout has no expressions, so the
 * dirty-flag cycle only moves a single bit. The constructor marks it dirty, requestRebind
 * schedules executeBindings, and that run resets the flags to zero.
 */
package com.eltetix.kjq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.svga.SVGAImageView;

/**
 * The binding of profile_head: its views are found by id; the layout binds no variables.
 */
public class ProfileHeadBindingImpl extends ProfileHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root layout. The six ids therefore take slots 1 to
        // 6, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.placeholder, 2);
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.designation, 4);
        sViewsWithIds.put(R.id.mute, 5);
        sViewsWithIds.put(R.id.badge, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ProfileHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order, not in slot order. For example,
        // badge is the second argument but comes from slot 6. The 0 means no observable fields are
        // tracked, which is why onFieldChange never has work.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (SVGAImageView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets this binding be found again
        // from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

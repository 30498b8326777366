/*
 * Concrete binding for the vote panel. Its constructor maps 17 view ids to array slots, resolves
 * all 18 views in one pass over the hierarchy, and passes 17 of them to the abstract parent. It
 * then tags the root and marks itself dirty. The layout binds no variables and observes nothing,
 * so the dirty flag is the only state, and the first execution pass clears it.
 */
package com.eltetix.kjq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;

/**
 * The binding of collect_activity_main: its views are found by id; the layout binds no variables.
 */
public class CollectActivityMainBindingImpl extends CollectActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the 17 ids take slots 1 to 17; adding an id means giving it the
        // next free slot and raising the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vote_count_area, 1);
        sViewsWithIds.put(R.id.vote_close, 2);
        sViewsWithIds.put(R.id.vote_count_text, 3);
        sViewsWithIds.put(R.id.vote_count_down, 4);
        sViewsWithIds.put(R.id.vote_count_edit, 5);
        sViewsWithIds.put(R.id.vote_input_bar, 6);
        sViewsWithIds.put(R.id.vote_input_confirm, 7);
        sViewsWithIds.put(R.id.vote_pic, 8);
        sViewsWithIds.put(R.id.vote_pic_frame, 9);
        sViewsWithIds.put(R.id.vote_pic_area, 10);
        sViewsWithIds.put(R.id.vote_input_down, 11);
        sViewsWithIds.put(R.id.vote_input_up, 12);
        sViewsWithIds.put(R.id.vote_keyboard_space, 13);
        sViewsWithIds.put(R.id.vote_button, 14);
        sViewsWithIds.put(R.id.vote_no_pic, 15);
        sViewsWithIds.put(R.id.vote_rest_text, 16);
        sViewsWithIds.put(R.id.vote_count_up, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CollectActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the 17 id'd views, so the highest index, 17, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CollectActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the XML, for example slot 5 must be an EditText,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (View) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]);
        // The root is a LinearLayout; its layout tag is cleared, and setRootTag then records this
        // binding on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty and schedules one rebind, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers all bindings; the field's initial -1L also counts as dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has run at least once since the last invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected with false, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}

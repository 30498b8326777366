/*
 * Concrete binding for the video preview layout, which has no binding variables or observed
 * fields. A static table maps seven view ids to slots 1 to 7 of the array that mapBindings fills
 * by walking the root, and slot 0 is the root FrameLayout. The public constructor runs mapBindings
 * with eight slots and hands the array to the private constructor, which casts each slot into the
 * parent's fields. The dirty flags only record whether a rebind is pending, because
 * executeBindings has nothing to bind and just clears them.
 */
package com.zhihu.matisse.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zhihu.matisse.R;

import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index cast in the private constructor: R.id.seek_text
        // goes to slot 6, which is cast to SeekTextView and becomes seekText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.playState, 2);
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.playView, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.seek_text, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root in slot 0 plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which always returns false because there
        // is nothing to observe.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (com.eltetix.video.view.pause.KuroVideoPlayView) bindings[4]
            , (com.eltetix.video.view.seek.KuroVideoSeekBar) bindings[5]
            , (com.eltetix.video.view.seek.SeekTextView) bindings[6]
            , (com.eltetix.video.KuroVideoView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so a later bind call on the same view can
        // find it.
        setRootTag(root);
        // This resets the flags to a single bit and requests a rebind, so executeBindings runs
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, and it stays that way until executeBindings sets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

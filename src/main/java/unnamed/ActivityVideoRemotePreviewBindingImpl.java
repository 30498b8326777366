/*
 * Binds a layout that declares no data variables. It locates ten views once and passes them to the
 * parent binding class as typed fields. The constructor resolves the views through the static id
 * table and then marks everything dirty. A dirty-flag word, guarded by the instance lock, tracks
 * whether a rebind is pending. Execution only clears the flag, because there are no expressions to
 * evaluate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.R;
import com.eltetix.video.KuroVideoView;
import com.eltetix.video.view.pause.KuroVideoPlayView;
import com.eltetix.video.view.seek.KuroVideoSeekBar;
import com.eltetix.video.view.seek.SeekTextView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoRemotePreviewBindingImpl extends ActivityVideoRemotePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings returns. For
        // example, R.id.back maps to slot 1, and the constructor passes that slot as the first
        // View argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.normal, 2);
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.playState, 4);
        sViewsWithIds.put(R.id.playView, 5);
        sViewsWithIds.put(R.id.select_qx, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.seek_text, 8);
        sViewsWithIds.put(R.id.error, 9);
    }

    public ActivityVideoRemotePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // The count of 10 covers slot 0 for the root FrameLayout plus the nine id slots, so it
        // must grow whenever an id is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityVideoRemotePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments are taken from the slots in the parent's parameter order, not in
        // slot order, so the casts must match each slot's view type.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[4]
                , (KuroVideoPlayView) bindings[5]
                , (KuroVideoSeekBar) bindings[7]
                , (SeekTextView) bindings[8]
                , (TextView) bindings[6]
                , (KuroVideoView) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on the root view, which has already been resolved into slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the single dirty bit, which is the only one needed since no variables or
            // observable fields exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and the value, because there is nothing to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

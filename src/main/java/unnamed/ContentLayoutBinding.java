/*
 * Binds three variables (a click runnable, a content string and a background drawable) onto a
 * layout whose root is a scroll view holding a content text and an action text. Each setter stores
 * its value, sets one dirty bit (0x1 click, 0x2 content, 0x4 background) and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. invalidateAll sets 0x8, which every mask in executeBindings includes, so it
 * refreshes all three views.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.eltetix.kjq.BR;

public class ContentLayoutBinding extends ErrorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These fill binding-array slots 3 and 4 of the five that mapBindings allocates; slot 0 is
        // the root and slots 1 and 2 are the two text views.
        sViewsWithIds.put(R.id.top_area, 3);
        sViewsWithIds.put(R.id.top_img, 4);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field change ever triggers a rebind; only the
        // setters do.
        return false;
    }

    public ContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (ImageView) bindings[4]
        );
        this.contentText.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Without this the first executeBindings would find no dirty bits and leave the views
        // unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x8 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids that do not belong to this layout return false, so the caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        if (BR.onClickRunnable == variableId) {
            setOnClickRunnable((Runnable) variable);
        }
        else if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.background == variableId) {
            setBackground((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickRunnable(@Nullable Runnable OnClickRunnable) {
        this.mOnClickRunnable = OnClickRunnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickRunnable);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags together under the lock means a setter that runs during
        // binding sets bits for the next pass, and those bits are not wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Runnable onClickRunnable = mOnClickRunnable;
        String content = mContent;
        Drawable background = mBackground;

        // Worked case: after only setContent the flags are 0x2. Then 0x2 & 0xa is nonzero, so the
        // text updates, while 0x2 & 0x9 and 0x2 & 0xc are both zero, so the click and background
        // are skipped.
        long dirtyFlagsAndLong = dirtyFlags & 0x9L;
        long dirtyFlagsOrLong = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.contentText, content);
        }
        if (dirtyFlagsOrLong != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if (dirtyFlagsAndLong != 0) {
            BindingAdapters.onClickRunnable(this.actionText, onClickRunnable);
        }
    }

}

/*
 * Generated-style data binding that pushes three variables (a click Runnable, a text string and a
 * background Drawable) into views of the inflated layout. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the views whose bits are set. Bit 1 is the click runnable, 2 the content text,
 * 4 the background, and 8 means rebind everything.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentBindingImpl extends LayoutLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;

    static {
        // These views have ids but no binding expressions. They fill slots 3 and 4 of the bindings
        // array so the superclass can expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_area, 3);
        sViewsWithIds.put(R.id.top_img, 4);
    }

    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0, the two TextViews at 1 and 2, and the two id-only views at 3
        // and 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared together under the lock, so a setter running during
        // binding marks a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Runnable myRunnable = this.onClickRunnable;
        String content = this.content;
        Drawable background = this.background;
        long dirtyFlagButton = dirtyFlags & 9;
        long dirtyFlagRoot = dirtyFlags & 12;
        // Each mask pairs one variable's bit with the all bit 8. For example, after setContent
        // alone the flags are 2, so 2&10 is nonzero and errorText updates, while 2&12 and 2&9 are
        // zero.
        if ((dirtyFlags & 10) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, content);
        }
        if (dirtyFlagRoot != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if (dirtyFlagButton != 0L) {
            BindingAdapters.onClickRunnable(this.refreshText, myRunnable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than OR-ing is enough, because 8 is inside all three masks.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId {@link BR} id of the variable
     * @param variable   variable to set
     * @return True when given variable is found
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and changes nothing. A value of the wrong type for a known
        // id fails with ClassCastException.
        boolean found = true;
        if (BR.onClickRunnable == variableId) {
            setOnClickRunnable((Runnable) variable);
        } else if (BR.content == variableId) {
            setContent((String) variable);
        } else if (BR.background == variableId) {
            setBackground((Drawable) variable);
        } else {
            found = false;
        }
        return found;
    }

    @Override
    public void setOnClickRunnable(@Nullable Runnable runnable) {
        this.onClickRunnable = runnable;
        synchronized (this) {
            // Bit 1 is only read by executeBindings through mask 9.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onClickRunnable);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable Drawable background) {
        this.background = background;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }

    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (ImageView) bindings[4]
        );
        // Tags that mapBindings used to find views are cleared so they do not leak into app code.
        this.errorText.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshText.setTag(null);
        setRootTag(root);
        // Sets the all bit so the first executeBindings applies all three variables, even while
        // they are still null.
        invalidateAll();
    }
}

/*
 * Keeps layout_trend_empty's message and action views in step with the content and onClickRunnable
 * variables. Each setter stores its value, sets its dirty bit under the object's lock, notifies
 * listeners and requests a rebind. executeBindings later takes and clears the bits in one step and
 * updates only the views whose bits are set. invalidateAll sets the bit that makes both views
 * update, and the constructor calls it for the first bind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.BR;

/**
 * Binds layout_trend_empty (the trend page when there is nothing to show): the message text and the action under it. Dirty bits: 0x1 content, 0x2 click, 0x4
 * invalidateAll.
 */
public class TrendEmptyLayoutBindingImpl extends TrendEmptyLayoutBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final TextView actionText;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TrendEmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array: index 0 the root
        // LinearLayout, 1 the message text, 2 the action text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TrendEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, and nothing is lost by it,
            // since 0x4 lies in both masks of executeBindings and so updates both views.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is an observable field, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.content == variableId) {
            setContent((String) variable);
            return true;
        }
        if (BR.onClickRunnable == variableId) {
            setOnClickRunnable((Runnable) variable);
            return true;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the content property at once; the text view itself changes only
        // when the requested rebind runs executeBindings.
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setOnClickRunnable(@Nullable Runnable onClickRunnable) {
        this.mOnClickRunnable = onClickRunnable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickRunnable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding sets its bit again for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x5 is content (0x1) plus invalidateAll (0x4); flags of 0x2 after only
        // setOnClickRunnable skip this text update.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, mContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The mask 0x6 is click (0x2) plus invalidateAll (0x4); the runnable is handed to
            // BindingAdapters.onClickRunnable as it is, null included.
            BindingAdapters.onClickRunnable(this.actionText, mOnClickRunnable);
        }
    }
}

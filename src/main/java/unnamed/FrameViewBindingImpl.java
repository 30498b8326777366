/*
 * Binding for a layout whose only mapped view is a root FrameLayout; it reads no variables and
 * observes no fields. dirtyFlags is the only state. invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether it
 * is non-zero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FrameViewBindingImpl extends ActivityBrowJumpBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts 	includes = null;
	@Nullable
	private static final SparseIntArray 		viewsWithIds = null;
	// views
	@NonNull
	private final FrameLayout 		frameContainer;
	/**
	 * Starts at -1, with all bits set, so the binding counts as pending from construction; the
	 * constructor's invalidateAll then narrows it to 1.
	 */
	private long 			dirtyFlags = -1L;

	public FrameViewBindingImpl(@Nullable DataBindingComponent bindingAppComponent, @NonNull View view) {
		this(bindingAppComponent,
				view,
				mapBindings(bindingAppComponent, view, 1, includes, viewsWithIds));
	}

	private FrameViewBindingImpl(DataBindingComponent bindingAppComponent, View view, Object[] objs) {
		super(bindingAppComponent, view, 0);
		frameContainer = (FrameLayout) objs[0];
		this.frameContainer.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for any variable id and stores nothing.
		boolean result = true;

		return result;
	}
}

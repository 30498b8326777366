/*
 * Binding for a layout with a LinearLayout root and a FrameLayout child with id fragment_contain,
 * which is handed to the superclass constructor. setVariable accepts a BaseViewModel and stores
 * it, but no expressions read it: executeBindings only clears dirtyFlags, which invalidateAll sets
 * to 2 before requesting a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LinearViewBindingImpl extends ActivityHomeDiscuAreaBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	// views
	@NonNull
	private final LinearLayout linearContainer;
	private long dirtyFlags;

	static {
		viewsWithIds = new SparseIntArray();
		// Puts fragment_contain in slot 1, so mapBindings with two slots returns the root at index
		// 0 and the container at index 1, matching the casts in the private constructor.
		viewsWithIds.put(R.id.fragment_contain, 1);
	}

	public LinearViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
	}

	private LinearViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
		super(bindingComponent, view, 0, (FrameLayout) objArr[1]);
		this.dirtyFlags = -1;
		this.linearContainer = (LinearLayout) objArr[0];
		this.linearContainer.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 15 is accepted and passed to setViewModel; any other id returns false
		// so the caller knows it was not handled.
		if (15 == variableId) {
			setViewModel((BaseViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable BaseViewModel baseViewModel) {
		// Unlike MultiTextViewBindingImpl, this neither marks dirtyFlags nor requests a rebind,
		// because executeBindings reads nothing from the model.
		this.viewModel = baseViewModel;
	}
}

/*
 * Binds the wiki_view layout, which has no variables. The constructor maps three views: the root
 * frame at 0, the HorizontalScrollView at 1 and the OffWikiLinear at 2. It keeps the frame and
 * hands the other two to the parent type. Binding only clears the dirty flags, because nothing is
 * bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.OffWikiLinear;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of R.layout.wiki_view: the root frame, the scroll view and the wiki row; no variables.
 */
public class WikiViewBindingImpl extends WikiViewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	// views
	@NonNull
	private final FrameLayout mboundView0;
	private long dirtyFlags;

	static {
		viewsWithIds = new SparseIntArray();
		// These slot numbers must match the casts on objArr in the constructor: 1 is the scroll
		// view and 2 is the wiki row.
		viewsWithIds.put(R.id.horizontal_wiki, 1);
		viewsWithIds.put(R.id.wiki_tab, 2);
	}

	public WikiViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
	}

	private WikiViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
		super(bindingComponent, view, 0, (HorizontalScrollView) objArr[1], (OffWikiLinear) objArr[2]);
		// -1 sets every dirty bit; invalidateAll narrows it to 1 right after.
		this.dirtyFlags = -1;
		this.mboundView0 = (FrameLayout) objArr[0];
		this.mboundView0.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// There is nothing to bind, so executing only clears the pending state.
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No variables exist, so every id is refused.
		return false;
	}
}

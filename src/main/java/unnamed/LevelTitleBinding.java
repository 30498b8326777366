/*
 * Binds a title bar layout that has no variables. The root and four id-registered views are mapped
 * into five slots and passed to the base class. A single dirty flag is set by invalidateAll and
 * cleared by executeBindings, which writes nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LevelTitleBinding extends LevelTitleBindingBase {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts as -1, but the constructor's invalidateAll replaces it with 1 at once.
   */
  private long mDirtyFlags = -1L;

  static {
    // Each value is a slot in the mapped array, with slot 0 holding the root, so the constructor's
    // casts of slots 1 to 4 depend on these numbers.
    sViewsWithIds.put(R.id.level_title_left, 1);
    sViewsWithIds.put(R.id.level_title_center, 2);
    sViewsWithIds.put(R.id.level_title_right1, 3);
    sViewsWithIds.put(R.id.level_title_right2, 4);
  }

  public LevelTitleBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
    this(bindings,root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
  }

  private LevelTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,(TextView) bindings[2],(ImageView) bindings[1],(ImageButton) bindings[3],(TextView) bindings[4],(ConstraintLayout) bindings[0]);
    this.titleLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored, since nothing in this layout is bound.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

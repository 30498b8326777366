/*
 * Tracks the expanded flag and an expanded-component ID hint for an Expandable view, and saves
 * them to and restores them from a Bundle. Each real change of the flag, and a restore into the
 * expanded state, tells a CoordinatorLayout parent to update the view's dependents.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.IdRes;

/**
 * Utility class to help provide common implementations of {@link Expandable}.
 */
 public final class ExpandableHelper {
  @NonNull private final View target;
  private boolean expanded = false;
  @IdRes private int expandedComponentIdHint = 0;

  public ExpandableHelper(Expandable expandable) {
    // The Expandable must itself be a View, or this cast throws ClassCastException.
    this.target = (View) expandable;
  }

  /**
   * Call to dispatch expanded state changes to any interested listeners (such as any applicable
   * {@link CoordinatorLayout}).
   */
  private void dispatchExpandedStateChanged() {
    ViewParent parent = target.getParent();
    // Other parent types get no notification.
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(target);
    }
  }

  @IdRes
   public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }

   public void onRestoreInstanceState(@NonNull Bundle bundle) {
    // Keys must match those written in onSaveInstanceState; a missing key restores collapsed with
    // hint 0.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);

    // A collapsed restore matches the initial state, so only an expanded restore notifies the
    // parent.
    if (expanded) {
      dispatchExpandedStateChanged();
    }
  }

    @NonNull
   public Bundle onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  /** Sets the expanded state. */
   public boolean setExpanded(boolean expanded) {
    // Returns true and notifies only when the value changes; repeating the current value is a
    // no-op returning false.
    if (this.expanded != expanded) {
      this.expanded = expanded;
      dispatchExpandedStateChanged();
      return true;
    }

    return false;
  }

  public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
    // Setting the hint neither notifies the parent nor alters the expanded flag.
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}

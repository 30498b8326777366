/*
 * List that lets callbacks be registered and removed to hear about changes. OnListChangedCallback
 * receives either a whole-list change or a range change giving the start position and item count.
 */
package unnamed;

import java.util.List;

public interface ObservableList<T> extends List<T> {
  void addOnListChangedCallback(ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback);

  void removeOnListChangedCallback(ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback);

  /**
   * For moves, the callback gets the source and target positions plus the number of items moved.
   */
  abstract class OnListChangedCallback<T extends ObservableList> {
    public abstract void onChanged(T sender);

    public abstract void onItemRangeChanged(T sender, int positionStart,
        int itemCount);

    public abstract void onItemRangeInserted(T sender, int positionStart,
        int itemCount);

    public abstract void onItemRangeMoved(T sender, int fromPosition,
        int toPosition, int itemCount);

    public abstract void onItemRangeRemoved(T sender, int positionStart,
        int itemCount);
  }
}

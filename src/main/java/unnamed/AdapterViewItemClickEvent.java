/*
 * Immutable value for one item click in an AdapterView, holding the adapter view, the clicked
 * child, its position and its row id. AutoValue generates the class that create instantiates, with
 * equality over all four values.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.auto.value.AutoValue;
import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

@AutoValue
public abstract class AdapterViewItemClickEvent {

  @CheckResult @NonNull
  public static AdapterViewItemClickEvent create(@NonNull AdapterView<?> view,
      @NonNull View clickedView, int position, long id) {
    return new AutoValue_AdapterViewItemClickEvent(view, clickedView, position, id);
  }

  @NonNull
  public abstract AdapterView<?> view();
  @NonNull
  public abstract View clickedView();
  public abstract int position();
  public abstract long id();
}

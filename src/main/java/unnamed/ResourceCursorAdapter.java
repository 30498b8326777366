/*
 * CursorAdapter that builds row views and drop-down views by inflating layout resources. Both
 * start as the constructor's layout and can be changed separately. Filling the views with cursor
 * data is left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cursoradapter.widget.CursorAdapter;

public abstract class ResourceCursorAdapter extends CursorAdapter {
  private int mDropDownResource;

  private int mLayout;

  private LayoutInflater inflater;

  @Deprecated
  public ResourceCursorAdapter(Context context, int layout, Cursor c) {
    super(context, c);
    // The drop-down layout defaults to the row layout until setDropDownViewResource changes it.
    this.mDropDownResource = layout;
    this.mLayout = layout;
    // This string is the layout inflater service name, and the inflater is obtained once here and
    // reused for every view.
    this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
  }

  @Deprecated
  public ResourceCursorAdapter(Context context, int layout, Cursor c,
      boolean autoRequery) {
    super(context, c, autoRequery);
    this.mDropDownResource = layout;
    this.mLayout = layout;
    this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
  }

  public ResourceCursorAdapter(Context context, int layout, Cursor c,
      int flags) {
    super(context, c, flags);
    this.mDropDownResource = layout;
    this.mLayout = layout;
    this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    // Passing false for attachToRoot means the parent only supplies layout parameters, and the
    // adapter attaches the view itself.
    return this.inflater.inflate(this.mLayout, parent, false);
  }

  @Override
  public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
    return this.inflater.inflate(this.mDropDownResource, parent, false);
  }

  public void setViewResource(int layout) {
    // A new layout affects only views created afterward, while recycled views keep the old layout.
    this.mLayout = layout;
  }

  public void setDropDownViewResource(int dropDownResource) {
    this.mDropDownResource = dropDownResource;
  }
}

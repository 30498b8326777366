/*
 * Computes the padding around an alert dialog's background from the theme, then wraps a drawable
 * in that padding. getDialogBackgroundInsets reads four inset attributes, falling back to library
 * dimension resources, and turns start and end into physical left and right. insetDrawable applies
 * the resulting Rect unchanged, so the two are meant to be used in that order.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.LayoutDirection;

import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AttrRes;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class DialogBackgroundUtils {
  // Holds only static helpers, so the private constructor prevents instances.
  private DialogBackgroundUtils() {}

  @NonNull
  public static Rect getDialogBackgroundInsets(
      @NonNull Context context,
      @AttrRes int materialAlertDialogThemeOverlay,
      int materialAlertDialog) {
    // Both the overlay attribute and the style resource passed last feed this lookup; the array
    // must be recycled once all four values are read.
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context, null, R.styleable.MaterialAlertDialog, materialAlertDialogThemeOverlay, materialAlertDialog);
    int insetStart =
        a.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetStart,
            context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
    int insetTop =
        a.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetTop,
            context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
    int insetEnd =
        a.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetEnd,
            context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
    int insetBottom =
        a.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetBottom,
            context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
    a.recycle();

    // Swap start and end insets for right-to-left layouts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
      if (layoutDirection == LayoutDirection.RTL) {
        int tmp = insetStart;
        insetStart = insetEnd;
        insetEnd = tmp;
      }
    }
    // From here on the Rect fields are physical sides, not start and end.
    return new Rect(insetStart, insetTop, insetEnd, insetBottom);
  }

  @NonNull
  public static InsetDrawable insetDrawable(@Nullable Drawable internalDrawable, @NonNull Rect bgInsets) {
    return new InsetDrawable(
        internalDrawable, bgInsets.left, bgInsets.top, bgInsets.right, bgInsets.bottom);
  }
}

/*
 * Exposes a Drawable's alpha as an Integer Property, for example for property animators. On KitKat
 * and later it reads alpha from the drawable itself; on older releases it reads back the values it
 * stored when setting, keyed weakly by drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

  public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();
  private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

  private DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
  }

  @Nullable
  @Override
  public Integer get(@NonNull Drawable drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return drawable.getAlpha();
    } else {
      // A drawable never set through this property reports full opacity, 255.
      return alphaMap.containsKey(drawable) ? alphaMap.get(drawable) : 255;
    }
  }

  @Override
  public void set(@NonNull Drawable drawable, @NonNull Integer alpha) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      alphaMap.put(drawable, alpha);
    }
    drawable.setAlpha(alpha);
  }
}

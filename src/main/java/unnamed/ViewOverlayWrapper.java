/*
 * Adapts a view's platform overlay to the Material ViewOverlayImpl interface, fetching the overlay
 * once in the constructor and passing each add or remove straight to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOverlay;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.google.android.material.internal.ViewOverlayImpl;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ViewOverlayWrapper implements ViewOverlayImpl {
    /**
     * Tied to the view given at construction for the wrapper's whole lifetime.
     */
    private final ViewOverlay overlay;

    public ViewOverlayWrapper(@NonNull View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }
}

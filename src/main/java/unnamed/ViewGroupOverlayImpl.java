/*
 * Adapts a ViewGroup's platform overlay to ViewOverlay2 by forwarding each add and remove of a
 * drawable or view to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * ViewGroup.getOverlay, which returns a ViewGroupOverlay, is available only from API 18.
 */
@RequiresApi(18)
public class ViewGroupOverlayImpl implements ViewOverlay2 {

    private final ViewGroupOverlay overlay;

    public ViewGroupOverlayImpl(@NonNull ViewGroup group) {
        // The overlay is fetched once here, and every later add and remove goes to this same
        // instance.
        overlay = group.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }
    @Override
    public void add(@NonNull View view) {
        overlay.add(view);
    }

    @Override
    public void remove(@NonNull View view) {
        overlay.remove(view);
    }

}

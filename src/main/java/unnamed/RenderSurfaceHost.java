/*
 * Supplies a View to render into and lets callers register callbacks for when a surface is
 * created, changes size or is destroyed.
 */
package unnamed;

import android.view.Surface;
import android.view.View;

public interface RenderSurfaceHost {

    interface RenderCallback {

        void onSurfaceCreate(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

    }

    View getView();

    void addRenderCallback(RenderCallback callback);

}

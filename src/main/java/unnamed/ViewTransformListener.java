/*
 * Callback for translation and scale changes on a view of type T.
 */
package unnamed;

import android.view.View;

public interface ViewTransformListener<T extends View> {
    void onTranslationChanged(T newView);
    void onScaleChanged(T newView);
}

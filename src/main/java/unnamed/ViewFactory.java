package unnamed;

import android.content.Context;

/**
 * How a toast looks: the view it shows and where (ToastViewConfig).
 */
public interface ViewFactory<V> {
    V createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}

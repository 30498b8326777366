/*
 * Resources wrapper that puts each drawable it loads into DrawableCache under its context and id.
 * The context is held weakly, so once it is collected, drawables are still returned but no longer
 * cached. Null drawables are never cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import androidx.annotation.NonNull;
import android.content.res.Resources.NotFoundException;

public class WeakContextResources extends ResourcesWrapper {

    private final WeakReference<Context> contextRef;

    public WeakContextResources(@NonNull Context context, @NonNull Resources wrapped) {
        super(wrapped);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        Drawable drawable = super.getDrawable(id);
        final Context context = contextRef.get();
        if (drawable != null && context != null) {
            DrawableCache.get().put(context, id, drawable);
        }
        return drawable;
    }
}

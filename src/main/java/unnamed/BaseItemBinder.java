package unnamed;

import android.view.View;

import java.util.List;

/**
 * One row of a {@link ModelAdapter}: it names its layout (also the adapter's view type) and binds
 * the inflated root view, whose type is V.
 */
public abstract class BaseItemBinder<V extends View> {

    /** The row's layout; ModelAdapter inflates it and uses it as the view type. */
    public abstract int resId();

    /** Binds the row's root view; payloads are the adapter's partial-change payloads, or empty/null. */
    public abstract void onBindViewHolder(V view, List<Object> payloads);

    /** What ModelAdapter calls: binds the holder's root view. */
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ModelAdapter.ItemViewHolder holder, List<Object> payloads) {
        onBindViewHolder((V) holder.getV(), payloads);
    }
}

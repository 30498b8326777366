/*
 * Abstract mapping used by data binding: subclasses turn a layout id and root views into a
 * generated binding, translate ids to names and layout keys back to ids, and may report other
 * mappers they depend on.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i);

    public abstract String convertBrIdToString(int id);

    public abstract int getLayoutId(String key);

    /**
     * Returns an immutable empty list unless overridden, so callers can iterate the result without
     * a null check.
     */
    @NonNull
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

/*
 * Abstract host for finding views by id, checking whether a view exists and creating Fragments;
 * subclasses supply both lookups, while instantiate defaults to Fragment.instantiate by class name
 * with optional arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.IdRes;

public abstract class FragmentHost {
    @Nullable
    public abstract View onFindViewById(@IdRes int id);

    public abstract boolean onHasView();

    /**
     * Callback for Fragment instantiation.
     */
    @Deprecated
    @NonNull
    public Fragment instantiate(@NonNull Context context, @NonNull String className,
                         @Nullable Bundle arguments) {
        return Fragment.instantiate(context, className, arguments);
    }
}

package unnamed;

import androidx.annotation.NonNull;

/**
 * Exposes the open helper it delegates to. The result is annotated as never null.
 */
public interface DelegateProvider {
    @NonNull
    DbOpenHelper getDelegate();
}

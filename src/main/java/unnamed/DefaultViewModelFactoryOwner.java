/*
 * Declares a source of a non-null default ViewModelProvider.Factory.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

public interface DefaultViewModelFactoryOwner {
    @NonNull
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}

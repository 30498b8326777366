/*
 * Gives a Fragment a separate lifecycle, saved-state registry and ViewModel store.
 * ensureInitialized creates the LifecycleRegistry and SavedStateRegistryController together and
 * lazily, and the three getters call it. The owner then drives the lifecycle through
 * dispatchLifecycleEvent or setCurrentState and moves state through restoreState and saveState.
 * The default ViewModel factory is the fragment's own when it differs from mDefaultFactory;
 * otherwise it is a saved-state factory bound to this object.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.lifecycle.ViewModelStoreOwner;

public class FragmentLifecycleOwner implements DefaultViewModelFactoryOwner, SavedStateOwner, ViewModelStoreOwner {

    private final Fragment fragment;
    private LifecycleRegistry lifecycleRegistry = null;
    private SavedStateRegistryController savedStateController = null;
    private ViewModelProvider.ViewModelProviderFactory defaultFactory;
    private final ViewModelStore viewModelStore;

    public FragmentLifecycleOwner(@NonNull Fragment fragment, @NonNull ViewModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    /**
     * Precondition here and in setCurrentState, restoreState and saveState: ensureInitialized or a
     * getter must have run first, because these methods use the lazy fields without creating them.
     */
    public void dispatchLifecycleEvent(@NonNull Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    /**
     * Both objects are created in one step, which is why isInitialized only has to test the
     * registry.
     */
    public void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            savedStateController = SavedStateRegistryController.create(this);
        }
    }

    public boolean isInitialized() {
        return lifecycleRegistry != null;
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        savedStateController.performRestore(savedInstanceState);
    }

    public void saveState(@NonNull Bundle outBundle) {
        savedStateController.performSave(outBundle);
    }

    public void setCurrentState(@NonNull Lifecycle.State state) {
        lifecycleRegistry.setCurrentState(state);
    }

    @NonNull
    @Override
    public ViewModelProvider.ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        ViewModelProvider.ViewModelProviderFactory factory = fragment.getDefaultViewModelProviderFactory();
        // A factory other than mDefaultFactory is cached and returned. Once defaultFactory is
        // non-null, from either branch, the fallback below returns it unchanged.
        if (!factory.equals(fragment.mDefaultFactory)) {
            defaultFactory = factory;
            return defaultFactory;
        }
        if (defaultFactory == null) {
            Application application = null;
            Context applicationContext = fragment.requireContext().getApplicationContext();
            // Unwraps the ContextWrapper chain until an Application turns up. If the chain ends
            // first, application stays null and the factory is built without one.
            while (applicationContext instanceof ContextWrapper) {
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                }
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }

            defaultFactory = new SavedStateViewModelFactory2(
                    application,
                    this,
                    fragment.getArguments()
            );
        }
        return defaultFactory;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.getSavedStateRegistry();
    }


    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // ensureInitialized runs here so the lifecycle and registry exist once the store is handed
        // out; the store itself is the one given to the constructor.
        ensureInitialized();
        return viewModelStore;
    }
}

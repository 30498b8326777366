/*
 * A ViewModel factory that gives each ViewModel it creates a saved-state handle bound to the
 * owner's SavedStateRegistry and Lifecycle. create builds a SavedStateHandleController for the
 * key, passes its handle to the subclass's createViewModel, then stores the controller on the
 * ViewModel under TAG_SAVED_STATE. attachHandle reattaches state for a ViewModel that already
 * exists.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LegacySavedStateHandleController;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandleController;
import androidx.savedstate.SavedStateRegistry;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

public abstract class SavedStateViewModelFactory extends ModelProvider.ViewModelProviderFactory {
    private final SavedStateRegistry savedStateRegistry;
    private final Lifecycle lifecycle;
    /**
     * Default values for newly created handles; this may be null.
     */
    private final Bundle defaultArgs;
    public static final String TAG_SAVED_STATE =
            "androidx.lifecycle.savedstate.vm.tag";

    public SavedStateViewModelFactory(
            @NonNull SavedStateOwner owner,
            @Nullable Bundle defaultArgs
    ) {
        this.savedStateRegistry = owner.getSavedStateRegistry();
        this.lifecycle = owner.getLifecycle();
        this.defaultArgs = defaultArgs;
    }

    @Override
    public void attachHandle(@NonNull ViewModel viewModel) {
        LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, savedStateRegistry, lifecycle);
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final <T extends ViewModel> T create(
            @NonNull String key,
            @NonNull Class<T> modelClass) {
        SavedStateHandleController controller = LegacySavedStateHandleController.create(savedStateRegistry,
                lifecycle, key, defaultArgs);
        T viewModel = createViewModel(key, modelClass, controller.getHandle());
        // setTagIfAbsent keeps any controller already stored under this tag.
        viewModel.setTagIfAbsent(TAG_SAVED_STATE, controller);
        return viewModel;
    }

    @NonNull
    public abstract <T extends ViewModel> T createViewModel(
            @NonNull String key,
            @NonNull Class<T> modelClass,
            @NonNull StateHandle handle);

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The class's canonical name serves as the key, so requests for the same class map to the
        // same saved-state entry. Local and anonymous classes have no canonical name and are
        // rejected.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        return create(canonicalName, modelClass);
    }
}

package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.ServiceWorkerClientCompat;
import androidx.webkit.ServiceWorkerWebSettingsCompat;

/**
 * Controls the settings and the client used for ServiceWorker requests.
 */
public abstract class ServiceWorkerController {
    /**
     * Public constructor restricted to library use.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ServiceWorkerController() {
    }

    /**
     * Gets the singleton instance of the {@link ServiceWorkerController} class.
     * @return the singleton instance of {@link ServiceWorkerController}
     */
    @NonNull
    public static ServiceWorkerController getInstance() {
        // The holder class is initialized on first access, so the instance is built lazily and
        // only once under Java class-initialization rules.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Gets the settings for the ServiceWorkers.
     */
    @NonNull
    public abstract ServiceWorkerWebSettingsCompat getServiceWorkerWebSettings();

    /**
     * Sets the client to use for ServiceWorker specific callbacks.
     * @param serviceWorkerClient the client to use for ServiceWorker specific callbacks.
     */
    public abstract void setServiceWorkerClient(@Nullable ServiceWorkerClientCompat serviceWorkerClient);

    /**
     * Static class to hold the singleton instance of {@link ServiceWorkerController}.
     */
    public static class InstanceHolder {
        /**
         * This is created when InstanceHolder is first loaded, which happens only through
         * getInstance or direct field access.
         */
        public static final ServiceWorkerController INSTANCE = new ServiceWorkerControllerImpl();

        // singleton, do not instantiate.
        private InstanceHolder() { }
    }
}

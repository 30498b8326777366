package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.ServiceWorkerClientCompat;
import androidx.webkit.ServiceWorkerControllerCompat;
import androidx.webkit.ServiceWorkerWebSettingsCompat;

/**
 * The ServiceWorkerController that getInstance hands out: the settings and client of ServiceWorker
 * requests, kept by androidx.webkit's own controller.
 */
public class ServiceWorkerControllerImpl extends ServiceWorkerController {

    @NonNull
    @Override
    public ServiceWorkerWebSettingsCompat getServiceWorkerWebSettings() {
        return ServiceWorkerControllerCompat.getInstance().getServiceWorkerWebSettings();
    }

    @Override
    public void setServiceWorkerClient(@Nullable ServiceWorkerClientCompat serviceWorkerClient) {
        ServiceWorkerControllerCompat.getInstance().setServiceWorkerClient(serviceWorkerClient);
    }
}

/*
 * Builds, for API 23 and up, a media browser service object that forwards item-load requests to
 * caller-supplied callbacks. The framework result is wrapped so the callbacks receive a
 * ResultWrapper of Parcel.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class MediaServiceFactory {
    private MediaServiceFactory() {
    }

    public static Object createService(Context context, ServiceCallbacks callbacks) {
        // Each call builds a new ServiceImpl, returned as Object.
        return new ServiceImpl(context, callbacks);
    }

    public static class ServiceImpl extends MediaServiceSupport.ServiceBase {
        public ServiceImpl(Context context, ServiceCallbacks callbacks) {
            super(context, callbacks);
        }

        /**
         * The callbacks kept by the base class are cast back to ServiceCallbacks; the cast holds
         * because the constructor accepts only that type.
         */
        @Override
        public void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
            ((ServiceCallbacks) callbacks).onLoadItem(itemId, new MediaServiceSupport.ResultWrapper<Parcel>(result));
        }
    }

    public interface ServiceCallbacks extends MediaServiceSupport.BaseServiceCallbacks {
        /**
         * Implementations complete the load through the wrapper, which holds the framework Result.
         */
        void onLoadItem(String itemId, MediaServiceSupport.ResultWrapper<Parcel> result);
    }
}

/*
 * Forwards content-change notifications to an IdentifierClient, asking it to refresh using the id
 * and value fixed at construction.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String LOG_TAG = "VMS_SDK_Observer";

    private IdentifierClient identifierClient;
    private int identifierId;
    private String identifierValue;

    public IdentifierObserver(IdentifierClient client, int apiId, String apiValue) {
        // With no Handler, onChange runs directly on the thread that delivers the notification.
        super(null);
        identifierClient = client;
        identifierId = apiId;
        identifierValue = apiValue;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Without a client the change is only logged and nothing is refreshed.
        if (identifierClient != null) {
            identifierClient.refreshIdentifier(identifierId, identifierValue);
        } else {
            Log.e(LOG_TAG, "mIdentifierIdClient is null");
        }
    }
}

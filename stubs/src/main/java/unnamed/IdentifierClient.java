// Stand-in for the device's push / identifier service client (vendor SDK, not served by Maven Central),
// as PushInfo and IdentifierObserver call it: this device offers no such service, so no client is had
// (getInstance/fromContext answer null, isActive false) and the app takes its no-client paths.
package unnamed;

import android.content.Context;

import java.util.List;

public class IdentifierClient {

    public static IdentifierClient getInstance(Context context) {
        return null;
    }

    public static IdentifierClient fromContext(Context context) {
        return null;
    }

    public static boolean isActive() {
        return false;
    }

    private IdentifierClient() {
    }

    public String getRegistrationId() { return null; }

    public String getAppKey() { return null; }

    public String getSecret() { return null; }

    public String getChannel() { return null; }

    public String getAccessId() { return null; }

    public String getSecretKey() { return null; }

    public String getUserId() { return null; }

    public String getRegion() { return null; }

    public String getRegionId() { return null; }

    public String getOsName() { return null; }

    public boolean addTags(List<String> tags) { return false; }

    public List getTags(List<String> tags) { return null; }

    public void refreshIdentifier(int id, String value) {
    }
}

/*
 * A String LocalStorageItem fixed to the key "identifyID", built over SharedPreferences delivered
 * through a Future.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class IdentifyIdPreference extends LocalStorageItem<String> {
    public IdentifyIdPreference(Future<SharedPreferences> future) {

        super(future, "identifyID");
    }
}

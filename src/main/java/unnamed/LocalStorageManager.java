/*
 * Manages SharedPreferences-backed storage items for one token. The file name is the fixed prefix
 * joined to the token, so "abc" selects "com.kuro.data.common_abc". The init method builds every
 * item over the inherited preferences. getStorage then looks up an item by its LocalStorageType.
 */
package unnamed;

import android.content.Context;

import com.kuro.data.persistence.LocalStorageType;

public class LocalStorageManager extends BasePreferenceStorage {

    private static final String PREFS_NAME = "com.kuro.data.common";
    private LoginIdPreference loginIdStorage;
    private IdentifyIdPreference identifyStorage;
    private BooleanPreference enableStorage;
    private OptOutStorage optOutStorage;
    private PausePostFlagPreference pausePostStorage;
    private SuperPropertiesStorage superPropertiesStorage;
    private SessionIdStorage sessionIdStorage;

    public LocalStorageManager(Context context, String token) {
        // Each token gets its own preferences file, so data for different tokens stays separate.
        super(context, PREFS_NAME + "_" + token);
    }

    @Override
    public void init() {
        // All seven items share the same preferences instance. Before init runs, every field is
        // null.
        loginIdStorage = new LoginIdPreference(preferences);
        identifyStorage = new IdentifyIdPreference(preferences);
        superPropertiesStorage = new SuperPropertiesStorage(preferences);
        optOutStorage = new OptOutStorage(preferences);
        enableStorage = new BooleanPreference(preferences);
        pausePostStorage = new PausePostFlagPreference(preferences);
        sessionIdStorage = new SessionIdStorage(preferences);
    }

    /**
     * The cast is unchecked, so the caller's T must match the item's real value type. Otherwise
     * the mismatch only fails later, where the value is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> LocalStorageItem<T> getStorage(LocalStorageType type) {
        switch (type) {
            case LOGIN_ID:
                return (LocalStorageItem<T>) loginIdStorage;
            case IDENTIFY:
                return (LocalStorageItem<T>) identifyStorage;
            case SUPER_PROPERTIES:
                return (LocalStorageItem<T>) superPropertiesStorage;
            case OPT_OUT:
                return (LocalStorageItem<T>) optOutStorage;
            case ENABLE:
                return (LocalStorageItem<T>) enableStorage;
            case PAUSE_POST:
                return (LocalStorageItem<T>) pausePostStorage;
            case SESSION_ID:
                return (LocalStorageItem<T>) sessionIdStorage;
            // Any type without a case returns null, as does every case before init.
            default:
                return null;
        }
    }
}

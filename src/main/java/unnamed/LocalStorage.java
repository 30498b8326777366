package unnamed;

import com.kuro.data.persistence.LocalStorageType;

/**
 * The analytics SDK's local key-value store, read and written per storage type
 * (BasePreferenceStorage keeps each type in its own LocalStorageItem).
 */
public interface LocalStorage {

    <T> T get(LocalStorageType item);

    <T> void save(LocalStorageType item, T value);
}

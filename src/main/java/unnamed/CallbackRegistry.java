package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {
    /**
     * Both maps must change together; each callback's generated name links them.
     */
    private final ConcurrentHashMap<String, RegisteredCallback> nameToCallback = new ConcurrentHashMap();
    private final ConcurrentHashMap<RegisteredCallback, String> callbackToName = new ConcurrentHashMap();

    public void addCallBack(RegisteredCallback registeredCallback) {
        // Adding the same callback twice keeps its first entry, so it is listed once and
        // removal drops it entirely.
        String cbName = registeredCallback.getClass().getSimpleName() + '/' + System.nanoTime() + '/' + ((int) (Math.random() * 2.147483647E9d));
        if (this.callbackToName.putIfAbsent(registeredCallback, cbName) == null) {
            this.nameToCallback.put(cbName, registeredCallback);
        }
    }

    public void clear() {
        this.nameToCallback.clear();
        this.callbackToName.clear();
    }

    public ArrayList<RegisteredCallback> getCallBacks() {
        // Returns a snapshot copy in hash order, not in the order callbacks were added.
        return new ArrayList<>(this.nameToCallback.values());
    }

    public void removeCallBack(RegisteredCallback registeredCallback) {
        // For a callback that was never added, the reverse lookup returns null and nothing
        // else is removed.
        String cbName = this.callbackToName.remove(registeredCallback);
        if (cbName != null) {
            this.nameToCallback.remove(cbName);
        }
    }
}

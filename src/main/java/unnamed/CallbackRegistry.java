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
        // Adding the same callback twice replaces its reverse entry but leaves the old name. It is
        // then listed twice, and removal drops only the newest entry.
        String cbName = registeredCallback.getClass().getSimpleName() + '/' + System.nanoTime() + '/' + ((int) (Math.random() * 2.147483647E9d));
        this.nameToCallback.put(cbName, registeredCallback);
        this.callbackToName.put(registeredCallback, cbName);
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
        // For a callback that was never added, the inner remove returns null, and
        // ConcurrentHashMap.remove(null) throws NullPointerException.
        this.nameToCallback.remove(this.callbackToName.remove(registeredCallback));
    }
}

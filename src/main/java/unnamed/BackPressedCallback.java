/*
 * Base for a main-thread back-press handler: it holds an enabled flag and a list of Cancellable
 * registrations, and remove cancels each registered one.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.MainThread;

public abstract class BackPressedCallback {
    private CopyOnWriteArrayList<Cancellable> callbacks = new CopyOnWriteArrayList();
    private boolean enabled;

    @MainThread
    public abstract void handleOnBackPressed();

    public BackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    @MainThread
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @MainThread
    public final boolean isEnabled() {
        return this.enabled;
    }

    @MainThread
    public final void remove() {
        // The copy-on-write list iterates over a snapshot, so a cancel that calls removeCallback
        // during the loop causes no concurrent modification error; remove itself does not clear
        // the list.
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((Cancellable) it.next()).cancel();
        }
    }

    public void addCallback(@NonNull Cancellable cancellable) {
        this.callbacks.add(cancellable);
    }

    public void removeCallback(@NonNull Cancellable cancellable) {
        this.callbacks.remove(cancellable);
    }
}

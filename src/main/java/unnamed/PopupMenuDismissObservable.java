/*
 * Emits a signal each time a PopupMenu is dismissed. A subscription made on the main thread
 * installs a Listener as the menu's dismiss listener and gives it to the observer as its
 * disposable. While the Listener is not disposed, every dismissal emits Notification.INSTANCE, and
 * disposing it clears the menu's dismiss listener.
 */
package unnamed;

import android.widget.PopupMenu;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class PopupMenuDismissObservable extends Observable<Object> {
    private final PopupMenu popupMenu;

    public PopupMenuDismissObservable(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override public void subscribeActual(Observer<? super Object> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(popupMenu, observer);
        // The menu keeps one dismiss listener, so this replaces any earlier one.
        popupMenu.setOnDismissListener(listener);
        observer.onSubscribe(listener);
    }

    public static final class Listener extends MainThreadDisposable
            implements PopupMenu.OnDismissListener {
        private final PopupMenu popupMenu;
        private final Observer<? super Object> observer;

        public Listener(PopupMenu popupMenu, Observer<? super Object> observer) {
            this.popupMenu = popupMenu;
            this.observer = observer;
        }

        @Override public void onDismiss(PopupMenu menu) {
            if (!isDisposed()) {
                // The emitted value carries no data and only marks that a dismissal happened.
                observer.onNext(Notification.INSTANCE);
            }
        }

        @Override public void onDispose() {
            popupMenu.setOnDismissListener(null);
        }
    }
}

/*
 * Emits the adapter position of each long-clicked item, but only when the handled callable returns
 * true for that click; the same result tells the AdapterView whether the long click was consumed.
 * subscribeActual checks the main thread, hands the disposable to the observer, then installs it
 * as the listener. Disposal removes the listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;
import com.jakewharton.rxbinding2.internal.Preconditions;

public final class ItemLongClickObservable extends Observable<Integer> {

    private final AdapterView<?> adapterView;
    private final Callable<Boolean> handled;

    public ItemLongClickObservable(AdapterView<?> adapterView,
                                   Callable<Boolean> handled) {
        this.adapterView = adapterView;
        this.handled = handled;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // When not on the main thread, returns without installing any listener.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ItemLongClickDisposable disposable =
                new ItemLongClickDisposable(adapterView, observer, handled);
        observer.onSubscribe(disposable);
        adapterView.setOnItemLongClickListener(disposable);
    }

    public static final class ItemLongClickDisposable extends MainThreadDisposable
            implements AdapterView.OnItemLongClickListener {
        private final AdapterView<?> adapterView;
        private final Observer<? super Integer> observer;
        private final Callable<Boolean> handled;

        public ItemLongClickDisposable(AdapterView<?> adapterView,
                                Observer<? super Integer> observer,
                                Callable<Boolean> handled) {
            this.adapterView = adapterView;
            this.observer = observer;
            this.handled = handled;
        }

        @Override
        public void onDispose() {
            adapterView.setOnItemLongClickListener(null);
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                       int position, long id) {
            if (!isDisposed()) {
                try {
                    // Called on every long click, so its answer can differ between clicks; false
                    // leaves the event unconsumed and unreported.
                    if (handled.call()) {
                        observer.onNext(position);
                        return true;
                    }
                } catch (Exception e) {
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}

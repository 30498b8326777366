/*
 * Turns item clicks on an AdapterView into an RxJava stream of AdapterViewItemClickEvent values.
 * Each subscription first checks that it runs on the main thread, then creates a Listener that is
 * both the observer's disposable and the view's item-click listener. Clicks are forwarded only
 * while the Listener is not disposed, and disposing it clears the view's listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jakewharton.rxbinding2.internal.Preconditions;
import com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterItemClickObservable extends Observable<AdapterViewItemClickEvent> {
    private final AdapterView<?> adapterView;

    public AdapterItemClickObservable(AdapterView<?> adapterView) {
        this.adapterView = adapterView;
    }

    @Override public void subscribeActual(Observer<? super AdapterViewItemClickEvent> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(adapterView, observer);
        // The observer receives the disposable before the listener is installed, so it can dispose
        // before any click is delivered.
        observer.onSubscribe(listener);
        // AdapterView holds a single item-click listener, so this replaces any listener set
        // earlier, including one from another subscription.
        adapterView.setOnItemClickListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements AdapterView.OnItemClickListener {
        private final AdapterView<?> adapterView;
        private final Observer<? super AdapterViewItemClickEvent> observer;

        public Listener(AdapterView<?> adapterView, Observer<? super AdapterViewItemClickEvent> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!isDisposed()) {
                observer.onNext(AdapterViewItemClickEvent.create(parent, view, position, id));
            }
        }

        @Override public void onDispose() {
            // Passing null leaves the view with no item-click listener at all, whichever one is
            // current at that moment.
            adapterView.setOnItemClickListener(null);
        }
    }
}

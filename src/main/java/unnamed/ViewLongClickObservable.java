/*
 * Turns long clicks on one view into an RxJava stream of placeholder items. Each subscription
 * installs a listener that also serves as the subscriber's disposable. On each long click, the
 * listener asks the predicate whether to emit and consume the click, and disposing removes the
 * listener from the view.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;
import com.jakewharton.rxbinding2.internal.Preconditions;

public final class ViewLongClickObservable extends Observable<Object> {
    private final View view;
    private final Callable<Boolean> predicate;

    public ViewLongClickObservable(View view, Callable<Boolean> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread, the subscription stops here and no listener is attached.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        final LongClickDisposable listener = new LongClickDisposable(view, predicate, observer);
        // The observer gets the disposable before the listener is set, and setting it replaces any
        // listener the view already had.
        observer.onSubscribe(listener);
        view.setOnLongClickListener(listener);
    }

    public static final class LongClickDisposable extends MainThreadDisposable implements View.OnLongClickListener {
        private final View view;
        private final Observer<? super Object> observer;
        private final Callable<Boolean> predicate;

        public LongClickDisposable(View view, Callable<Boolean> predicate, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
            this.predicate = predicate;
        }

        @Override
        public void onDispose() {
            view.setOnLongClickListener(null);
        }

        @Override
        public boolean onLongClick(View v) {
            if (!isDisposed()) {
                try {
                    // A false result emits nothing and returns false, leaving the long click
                    // unconsumed.
                    if (predicate.call()) {
                        observer.onNext(Notification.INSTANCE);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing predicate ends the stream with the error and detaches the
                    // listener.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}

/*
 * Turns clicks on one view into an RxJava stream of Notification.INSTANCE items. Each subscription
 * installs its own click listener, which also serves as the disposable, and disposing it removes
 * the listener from the view.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import com.jakewharton.rxbinding2.internal.Preconditions;

public final class ViewClickObservable extends Observable<Object> {
    private final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // checkMainThread rejects subscriptions made off the main thread, and in that case no
        // listener is attached.
        if (Preconditions.checkMainThread(observer)) {
            ViewClickObservable.ViewClickDisposable listener = new ViewClickObservable.ViewClickDisposable(this.view, observer);
            // onSubscribe comes before the listener is set, so the observer holds the disposable
            // before any click can arrive.
            observer.onSubscribe(listener);
            // Replaces any click listener already on the view, including one from an earlier
            // subscription.
            this.view.setOnClickListener(listener);
        }

    }

    public static final class ViewClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        public ViewClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive after disposal but before the listener is cleared are dropped.
            if (!this.isDisposed()) {
                this.observer.onNext(Notification.INSTANCE);
            }

        }

        @Override
        public void onDispose() {
            this.view.setOnClickListener(null);
        }
    }
}

/*
 * Turns each draw pass of a view into an RxJava stream of Notification.INSTANCE values.
 * Subscribing on the main thread makes a disposable that is also the view's draw listener. Each
 * onDraw emits while the disposable is live, and disposing removes the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import com.jakewharton.rxbinding2.internal.Preconditions;

/**
 * OnDrawListener exists only from API 16.
 */
@RequiresApi(16)
public final class ViewDrawObservable extends Observable<Object> {
    private final View view;

    public ViewDrawObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread this returns false, and no listener is added.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        DrawListenerDisposable disposable = new DrawListenerDisposable(this.view, observer);
        // The observer gets the disposable before the listener is added, so it can dispose before
        // any draw is reported.
        observer.onSubscribe(disposable);
        this.view.getViewTreeObserver().addOnDrawListener(disposable);
    }

    public static final class DrawListenerDisposable extends MainThreadDisposable implements ViewTreeObserver.OnDrawListener {
        private final View view;
        private final Observer<? super Object> observer;

        public DrawListenerDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where the view tree observer may
            // be changed.
            this.view.getViewTreeObserver().removeOnDrawListener(this);
        }

        @Override
        public void onDraw() {
            // Drops a draw that comes after disposal but before the listener is removed.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}

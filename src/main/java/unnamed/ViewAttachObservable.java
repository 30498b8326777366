/*
 * Emits an event each time a view is attached to or detached from a window. A subscription made on
 * the main thread creates a Listener, gives it to the observer as its disposable and adds it to
 * the view's attach-state listeners. While the Listener is not disposed, attach produces
 * ViewAttachAttachedEvent and detach produces ViewAttachDetachedEvent, both built from the stored
 * view. Disposing removes just this listener.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;
import com.jakewharton.rxbinding2.view.ViewAttachAttachedEvent;
import com.jakewharton.rxbinding2.view.ViewAttachDetachedEvent;
import com.jakewharton.rxbinding2.view.ViewAttachEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewAttachObservable extends Observable<ViewAttachEvent> {
    private final View view;

    public ViewAttachObservable(View view) {
        this.view = view;
    }

    @Override public void subscribeActual(Observer<? super ViewAttachEvent> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ViewAttachObservable.Listener listener = new ViewAttachObservable.Listener(view, observer);
        observer.onSubscribe(listener);
        // The view keeps a list of attach-state listeners, so several subscriptions can run side
        // by side.
        view.addOnAttachStateChangeListener(listener);
    }

    public static final class Listener extends MainThreadDisposable
            implements View.OnAttachStateChangeListener {
        private final View view;
        private final Observer<? super ViewAttachEvent> observer;

        public Listener(View view, Observer<? super ViewAttachEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override public void onDispose() {
            // Removes only this instance, so other subscriptions on the same view keep receiving
            // events.
            view.removeOnAttachStateChangeListener(this);
        }

        @Override public void onViewAttachedToWindow(View v) {
            if (!isDisposed()) {
                // The stored view is used instead of v. Since the listener is registered only on
                // that view, both refer to the same view.
                observer.onNext(ViewAttachAttachedEvent.create(view));
            }
        }

        @Override public void onViewDetachedFromWindow(View v) {
            if (!isDisposed()) {
                observer.onNext(ViewAttachDetachedEvent.create(view));
            }
        }
    }
}

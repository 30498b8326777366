/*
 * Turns a View's focus changes into a stream of Booleans. subscribeListener builds a
 * FocusChangeDisposable that is both the view's focus listener and the subscriber's disposable.
 * getInitialValue reads the current focus, and disposing clears the listener.
 */
package unnamed;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

public final class FocusChangeObservable extends InitialValueObservable<Boolean> {

    private final View view;

    public FocusChangeObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super Boolean> observer) {
        FocusChangeDisposable disposable = new FocusChangeDisposable(view, observer);
        observer.onSubscribe(disposable);
        // The view holds one focus listener, so this replaces any earlier one, including another
        // subscription's.
        view.setOnFocusChangeListener(disposable);
    }

    @Override
    public Boolean getInitialValue() {
        return view.hasFocus();
    }

    public static final class FocusChangeDisposable extends MainThreadDisposable implements View.OnFocusChangeListener {
        private final View view;
        private final Observer<? super Boolean> observer;

        public FocusChangeDisposable(View view, Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnFocusChangeListener(null);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus events that arrive after disposal are dropped instead of reaching the
            // observer.
            if (!isDisposed()) {
                observer.onNext(hasFocus);
            }
        }
    }
}

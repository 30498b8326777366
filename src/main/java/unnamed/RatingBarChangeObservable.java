/*
 * Streams RatingBarChangeEvents for a RatingBar: the current rating as the starting value, then
 * one event per rating change with its rating and fromUser flag. subscribeListener checks the main
 * thread, registers a RatingBarChangeDisposable as the bar's listener, then passes it to the
 * observer. Disposing sets the listener back to null.
 */
package unnamed;

import android.widget.RatingBar;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;
import com.jakewharton.rxbinding2.widget.RatingBarChangeEvent;

public final class RatingBarChangeObservable extends InitialValueObservable<RatingBarChangeEvent> {

    private final RatingBar ratingBar;

    public RatingBarChangeObservable(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void subscribeListener(Observer<? super RatingBarChangeEvent> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        RatingBarChangeDisposable disposable =
                new RatingBarChangeDisposable(ratingBar, observer);
        // The bar keeps a single listener, so this replaces any earlier subscription's.
        ratingBar.setOnRatingBarChangeListener(disposable);
        observer.onSubscribe(disposable);
    }

    @Override
    public RatingBarChangeEvent getInitialValue() {
        // fromUser is false because this value is read from the bar, not produced by a user
        // change.
        return RatingBarChangeEvent.create(
                ratingBar, ratingBar.getRating(), false);
    }

    public static final class RatingBarChangeDisposable extends MainThreadDisposable
            implements RatingBar.OnRatingBarChangeListener {

        private final RatingBar ratingBar;
        private final Observer<? super RatingBarChangeEvent> observer;

        public RatingBarChangeDisposable(RatingBar ratingBar,
                                  Observer<? super RatingBarChangeEvent> observer) {
            this.ratingBar = ratingBar;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, detaching this listener from the
            // bar.
            ratingBar.setOnRatingBarChangeListener(null);
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Rating changes after disposal are ignored.
            if (!isDisposed()) {
                observer.onNext(
                        RatingBarChangeEvent.create(
                                ratingBar,
                                rating,
                                fromUser
                        )
                );
            }
        }
    }
}

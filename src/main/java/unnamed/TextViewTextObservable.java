/*
 * Turns a TextView's text into a stream: getInitialValue supplies the current text. Each
 * subscriber gets its own TextChangeDisposable, which watches text changes and unregisters itself
 * from the view when disposed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

public final class TextViewTextObservable extends InitialValueObservable<CharSequence> {
    private final TextView textView;

    public TextViewTextObservable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void subscribeListener(Observer<? super CharSequence> observer) {
        TextChangeDisposable textChangeDisposable = new TextChangeDisposable(this.textView, observer);
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any text event can reach it.
        observer.onSubscribe(textChangeDisposable);
        this.textView.addTextChangedListener(textChangeDisposable);
    }

    @Override
    public CharSequence getInitialValue() {
        return this.textView.getText();
    }

    /**
     * Only onTextChanged emits; the before and after callbacks are empty.
     */
    public static final class TextChangeDisposable extends MainThreadDisposable implements TextWatcher {
        private final TextView textView;
        private final Observer<? super CharSequence> observer;

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public TextChangeDisposable(TextView textView, Observer<? super CharSequence> observer) {
            this.textView = textView;
            this.observer = observer;
        }

        @Override // io.reactivex.android.MainThreadDisposable
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where the TextWatcher can be
            // removed from the view.
            this.textView.removeTextChangedListener(this);
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // The disposed check drops changes that arrive after dispose but before the listener
            // has been removed.
            if (isDisposed()) {
                return;
            }
            this.observer.onNext(charSequence);
        }
    }
}

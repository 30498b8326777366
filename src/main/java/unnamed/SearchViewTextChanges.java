/*
 * Exposes a SearchView's query text as an RxJava observable: each subscriber first gets the
 * current query as the initial value, then every text change while it stays subscribed.
 * Subscribing installs a listener that also serves as the subscription's disposable, and disposing
 * it removes the listener from the view.
 */
package unnamed;

import android.widget.SearchView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SearchViewTextChanges extends InitialValueObservable<CharSequence> {
    private final SearchView searchView;

    public SearchViewTextChanges(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void subscribeListener(Observer<? super CharSequence> observer) {
        // The check is given the observer and, when the call is not on the main thread, returns
        // before any listener is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        QueryTextListenerDisposable listener
                = new QueryTextListenerDisposable(searchView, observer);
        // A SearchView holds one query listener, so a later subscription replaces this one.
        searchView.setOnQueryTextListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public CharSequence getInitialValue() {
        return searchView.getQuery();
    }

    public static final class QueryTextListenerDisposable extends MainThreadDisposable implements SearchView.OnQueryTextListener {

        private final SearchView searchView;
        private final Observer<? super CharSequence> observer;

        public QueryTextListenerDisposable(SearchView searchView, Observer<? super CharSequence> observer ) {
            this.searchView = searchView;
            this.observer = observer;
        }

        /**
         * MainThreadDisposable runs this on the main thread, so the listener is cleared there even
         * when disposal happens elsewhere.
         */
        @Override
        public void onDispose() {

            searchView.setOnQueryTextListener(null);
        }

        @Override
        public boolean onQueryTextSubmit(String query) {

            // Returning false leaves submit handling to the SearchView, and submits are not
            // emitted.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            // After disposal, changes are no longer forwarded and false is returned.
            if(!isDisposed()) {

                observer.onNext(newText);
                return true;
            }

            return false;
        }
    }
}

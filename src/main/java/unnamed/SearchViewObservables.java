/*
 * Static factories that bind a SearchView to RxJava. One factory returns a Consumer that writes
 * each value it receives into the view's query. The others return observables of query changes:
 * full events through RxSearchView, or plain text through SearchViewTextChanges. Each factory
 * checks for a null view before it builds anything.
 */
package unnamed;

import android.widget.SearchView;

import io.reactivex.functions.Consumer;
import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;
import com.jakewharton.rxbinding2.widget.RxSearchView;
import com.jakewharton.rxbinding2.widget.SearchViewQueryTextEvent;

/**
 * SearchView 相关 Observable 与 Consumer 的静态工厂类
 */
public final class SearchViewObservables {

    /**
     * Throwing here means the class serves only as a holder of static methods, even if the
     * constructor is reached by reflection.
     */
    private SearchViewObservables() {
        throw new AssertionError("No instances.");
    }

    /**
     * 返回一个将收到的值设置为 SearchView 查询文本的 Consumer
     */
    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> query(@NonNull final SearchView view, final boolean submit) {
        Preconditions.checkNotNull(view, "view == null");

        return new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence query) {
                // submit is captured when the Consumer is created, so every value it accepts is
                // submitted, or not, in the same way.
                view.setQuery(query, submit);
            }
        };
    }

    /**
     * 创建一个在查询文本更改时发出 {@link SearchViewQueryTextEvent} 的 Observable
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<SearchViewQueryTextEvent> queryTextChangeEvents(@NonNull SearchView view) {
        Preconditions.checkNotNull(view, "view == null");
        return RxSearchView.queryTextChangeEvents(view);
    }

    /**
     * 创建一个在查询文本更改时发出该文本的 Observable
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<CharSequence> queryTextChanges(@NonNull SearchView view) {
        Preconditions.checkNotNull(view, "view == null");
        // Each call builds a new observable bound to the given view.
        return new SearchViewTextChanges(view);
    }
}

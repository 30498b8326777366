package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Holds the subscriptions of a screen or view so they can all be dropped at once with destroy()
 * (when the owner goes away). It stays usable after destroy().
 */
public class RxLifeRegister {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void register(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Clicks on the view run the consumer, at most once per 500 ms, like BaseActivity.fastClick.
     */
    public void registerViewClick(View view, Consumer<Object> onClick) {
        if (view == null) {
            return;
        }
        register(RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(onClick, throwable -> {
                }));
    }

    public void destroy() {
        disposables.clear();
    }
}

/*
 * Tracks WebResourceResponse objects and OkHttp Calls under string tags so all of a tag's
 * resources can be released together. The add methods append weak references, so registering
 * something does not keep it alive. removeAllByTag then works on an RxJava io thread: it closes
 * each live response's data stream, cancels each live call, and drops the tag from both maps. The
 * add methods and both inner removal steps hold the instance lock.
 */
package unnamed;

import android.webkit.WebResourceResponse;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TagResourceRegistry {

    /**
     * Cleared weak references stay in these lists until their tag is removed.
     */
    public final Map<String, List<WeakReference<WebResourceResponse>>> responsesByTag;
    public final Map<String, List<WeakReference<Call>>> callsByTag;

    public TagResourceRegistry() {
        responsesByTag = new HashMap<>();
        callsByTag = new HashMap<>();
    }

    private synchronized void removeAllByTagCallInner(String tag) {
        long start = System.currentTimeMillis();
        List<WeakReference<Call>> resource = callsByTag.get(tag);
        if (NullChecker.isEmpty(resource)) {
            return;
        }
        // An exception on one call is swallowed so the rest are still cancelled. A call registered
        // twice is cancelled once, because the second reference sees isCanceled.
        for (WeakReference<Call> response : resource) {
            if (response == null) {
                continue;
            }
            try {
                Call call = response.get();
                if (call == null || call.isCanceled()) {
                    continue;
                }
                call.cancel();

            } catch (Exception e) {
            }
        }
        callsByTag.remove(tag);
    }

    private synchronized void removeAllByTagInner(String tag) {
        long start = System.currentTimeMillis();
        List<WeakReference<WebResourceResponse>> resource = responsesByTag.get(tag);
        // When NullChecker.isEmpty reports the list, the method returns before remove, so an empty
        // list keeps its key in the map.
        if (NullChecker.isEmpty(resource)) {
            return;
        }
        int emptyCount = 0;
        for (WeakReference<WebResourceResponse> response : resource) {
            if (response == null) {
                continue;
            }
            try {
                WebResourceResponse r = response.get();
                if (r == null) {
                    // Cleared references are counted for the log line below. Stream-closing errors
                    // are swallowed per entry.
                    emptyCount++;
                    continue;
                }
                InputStream is = r.getData();
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
        KLog.e("dev", Thread.currentThread().getName() + "  web resource user Time :"
                + (System.currentTimeMillis() - start) + " size "
                + NullChecker.listSize(resource) + " emptySize  " + emptyCount);


        responsesByTag.remove(tag);
    }

    public synchronized void addCall(String tag, Call call) {
        List<WeakReference<Call>> responses = callsByTag.get(tag);
        if (responses == null) {
            responses = new ArrayList<>();
        }
        // Entries are appended with no duplicate check. The put only matters when a new list was
        // just created.
        responses.add(new WeakReference<>(call));
        callsByTag.put(tag, responses);
    }

    public synchronized void addWebResourceResponse(String tag, WebResourceResponse webResourceResponse) {
        List<WeakReference<WebResourceResponse>> responses = responsesByTag.get(tag);
        if (responses == null) {
            responses = new ArrayList<>();
        }
        responses.add(new WeakReference<>(webResourceResponse));
        responsesByTag.put(tag, responses);
    }

    /**
     * Closes the response streams and cancels the calls registered under the tag, on an io thread.
     */
    public void removeAllByTag(String tag) {
        // Responses are closed before calls are cancelled, and each step takes the lock on its
        // own. The subscriber ignores the empty onNext value, and any thrown error goes to
        // CrashUtil.logError.
        Observable.create((ObservableOnSubscribe<String>) e -> {
                    removeAllByTagInner(tag);
                    removeAllByTagCallInner(tag);
                    e.onNext("");
                }).subscribeOn(Schedulers.io())
                .subscribe(it -> {

                }, CrashUtil::logError);
    }
}

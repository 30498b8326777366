package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.KLog;
import com.eltetix.kjq.R;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Plays the gif emojis of a list's TextViews. The frames come from the inherited GifFrameCache;
 * while started, a ticker redraws the registered views so their gif spans show the current frame.
 * Views registered with registerEmojiTv have their pending emoji loads (the CompositeDisposable
 * under emoji_disposable_tag) disposed by clearAll, which the view model calls when it goes away.
 */
public class TextGifHelper extends GifFrameCache {

    private final Set<TextView> gifViews = Collections.newSetFromMap(new WeakHashMap<>());

    private final Set<TextView> emojiViews = Collections.newSetFromMap(new WeakHashMap<>());

    private Disposable ticker;

    public void register(TextView textView) {
        if (textView != null) {
            gifViews.add(textView);
        }
    }

    public void unRegister(TextView textView) {
        if (textView != null) {
            gifViews.remove(textView);
        }
    }

    public void registerEmojiTv(TextView textView) {
        if (textView != null) {
            emojiViews.add(textView);
        }
    }

    /**
     * Starts redrawing the registered views every periodMs on the main thread, until the lifecycle
     * ends or clearAll is called. A running ticker is kept.
     */
    public void start(LifecycleProvider lifecycle, int periodMs) {
        if (ticker != null && !ticker.isDisposed()) {
            return;
        }
        Observable<Long> ticks = Observable.interval(periodMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        if (lifecycle != null) {
            ticks = ticks.compose(lifecycle.bindToLifecycle());
        }
        ticker = ticks.subscribe(tick -> {
            for (TextView textView : new ArrayList<>(gifViews)) {
                textView.invalidate();
            }
        }, throwable -> KLog.e("gif", "tick ex " + throwable));
    }

    public void clearAll() {
        if (ticker != null) {
            ticker.dispose();
            ticker = null;
        }
        for (TextView textView : new ArrayList<>(emojiViews)) {
            Object tag = textView.getTag(R.id.emoji_disposable_tag);
            if (tag instanceof CompositeDisposable) {
                ((CompositeDisposable) tag).dispose();
            }
            textView.setTag(R.id.emoji_disposable_tag, null);
        }
        emojiViews.clear();
        gifViews.clear();
        clear();
    }

    /**
     * Registers the list that shows the registered views: a row scrolled off the list is
     * unregistered, so only the rows on screen are redrawn.
     */
    public void resignRv(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                forget(view);
            }
        });
    }

    private void forget(View view) {
        if (view instanceof TextView) {
            gifViews.remove(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                forget(group.getChildAt(i));
            }
        }
    }
}

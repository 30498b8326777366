/*
 * Process-wide publish/subscribe hub that delivers messages to callbacks grouped by string token.
 * register wraps each recipient and action in a WeakCallback inside a Subscription, appends it to
 * the token's list, and records the token under the recipient's simple class name. send runs every
 * live callback with a non-null target in the token's list. unregister uses that class-name index
 * to find the recipient's tokens and marks its callbacks. Each register, send and unregister
 * schedules a delayed sweep on a dedicated handler thread, and the sweep drops subscriptions that
 * are null or whose action is missing or not live.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import androidx.annotation.NonNull;

public class Messenger {

    /**
     * Volatile so the double-checked locking in getDefault never publishes a partly constructed
     * instance.
     */
    private static volatile Messenger instance;
    /**
     * The lists are plain ArrayLists, so changes to them are guarded by this object's synchronized
     * methods rather than by the concurrent map.
     */
    private final ConcurrentHashMap<String, List<Subscription>> subscriptionsByToken;
    /**
     * Recipients of the same class share one entry, and each token is stored at most once per
     * entry.
     */
    private final ConcurrentHashMap<String, List<String>> tokensByType;
    private final Handler handler;

    private Messenger() {
        this.subscriptionsByToken = new ConcurrentHashMap<>();
        this.tokensByType = new ConcurrentHashMap<>();
        // The deferred sweep runs on this looper thread instead of the caller's thread.
        HandlerThread handlerThread = new HandlerThread("Messenger_Thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void cleanup() {
        // Cancelling the pending sweep debounces bursts of calls: a register at 0 ms and a send at
        // 1000 ms give one sweep at 2500 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::cleanupList, 1500);
    }

    /**
     * Shares the instance monitor with register, send and unregister, so the sweep never removes
     * entries while they walk a list. Emptied token lists stay in the map.
     */
    private synchronized void cleanupList() {
        CrashUtil.safeInvokeAndReport(() -> {
            Iterator<List<Subscription>> lists = subscriptionsByToken.values().iterator();
            while (lists.hasNext()) {
                List<Subscription> list = lists.next();
                if (NullChecker.isEmpty(list)) {
                    continue;
                }
                Iterator<Subscription> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Subscription subscription = iterator.next();
                    if (subscription == null
                            || subscription.getAction() == null
                            || !subscription.getAction().isLive()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    @NonNull
    public static Messenger getDefault() {
        if (instance == null) {
            synchronized (Messenger.class) {
                if (instance == null) {
                    instance = new Messenger();
                }
            }
        }
        return instance;
    }

    /**
     * Each callback runs in its own safeInvokeAndReport, so one receiver that throws does not stop
     * delivery to the rest.
     */
    private synchronized <T> void sendToTargetOrType(T message, String token) {
        CrashUtil.safeInvokeAndReport(() -> {
            List<Subscription> list = subscriptionsByToken.get(token);
            if (!NullChecker.isEmpty(list)) {
                Iterator<Subscription> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Subscription subscription = iterator.next();
                    CrashUtil.safeInvokeAndReport(() -> {
                        WeakCallback action = subscription.getAction();
                        if (action != null && action.isLive()
                                && action.getTarget() != null) {
                            // Skips subscriptions whose token was changed through setToken after
                            // registration.
                            if (Objects.equals(token, subscription.getToken())) {
                                action.execute(message);
                            }
                        }
                    });
                }
            }
            // The sweep is scheduled even when the token has no subscribers.
            cleanup();
        });
    }

    /**
     * Matches the recipient by identity against each callback target, only under tokens recorded
     * for its simple class name. Callbacks are marked, not removed, so removal waits for the
     * delayed sweep.
     */
    private synchronized void unregisterFromLists(Object recipient) {
        if (recipient == null) {
            return;
        }
        // Classes with the same simple name in different packages share one index entry.
        String simpleName = recipient.getClass().getSimpleName();
        List<String> tokensList = tokensByType.get(simpleName);
        if (!NullChecker.isEmpty(tokensList)) {
            for (int i = 0; i < tokensList.size(); i++) {
                String token = tokensList.get(i);
                List<Subscription> subList = subscriptionsByToken.get(token);
                if (!NullChecker.isEmpty(subList)) {
                    for (Subscription subscription : subList) {
                        WeakCallback action = subscription.getAction();
                        if (action != null) {
                            if (recipient == action.getTarget()) {
                                action.markForDeletion();
                            }
                        }
                    }
                }
            }
        }
    }

    public <T> void register(Object recipient, String token, BindingConsumer<T> action) {
        register(recipient, token, null, action);
    }

    public <T> void send(T message, String token) {
        sendToTargetOrType(message, token);
    }

    /**
     * A null recipient marks nothing but still schedules a sweep.
     */
    public void unregister(Object recipient) {
        CrashUtil.safeInvokeAndReport(() -> {
            unregisterFromLists(recipient);
            cleanup();
        });
    }

    /**
     * Registering the same recipient twice under one token adds two subscriptions, and a send runs
     * both.
     */
    public synchronized <T> void register(Object recipient, String token, Class<T> tClass, BindingConsumer<T> action) {
        CrashUtil.safeInvokeAndReport(() -> {
            List<Subscription> recipients = subscriptionsByToken.get(token);
            if (recipients == null) {
                recipients = new ArrayList<>();
            }
            WeakCallback<T> callback = new WeakCallback<>(recipient, action);
            Subscription<T> subscription = new Subscription<>(callback, token);
            recipients.add(subscription);
            // Putting the list back stores a newly created list, and re-stores an existing one
            // unchanged.
            subscriptionsByToken.put(token, recipients);
            String recipientType = recipient.getClass().getSimpleName();
            List<String> typeTokens = tokensByType.get(recipientType);
            if (typeTokens == null) {
                typeTokens = new ArrayList<>();
            }
            if (!typeTokens.contains(token)) {
                typeTokens.add(token);
            }
            tokensByType.put(recipientType, typeTokens);
            cleanup();
        });
    }

    /**
     * Mutable pairing of a callback with the token it was registered under.
     */
    public static class Subscription<T> {
        private WeakCallback<T> action;
        private String token;

        public Subscription(WeakCallback<T> action, String token) {
            this.action = action;
            this.token = token;
        }

        public WeakCallback<T> getAction() {
            return action;
        }

        public String getToken() {
            return token;
        }

        public void setAction(WeakCallback<T> action) {
            this.action = action;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}

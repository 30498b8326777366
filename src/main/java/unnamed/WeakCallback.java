/*
 * Runs a `BindingConsumer` only while a weakly held target object is still reachable.
 * `markForDeletion` drops both the target and the consumer, so any later `execute` call does
 * nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakCallback<T> {

    /**
     * Held weakly so this callback does not keep the target from being garbage-collected.
     */
    private WeakReference targetRef;
    private BindingConsumer<T> consumer;

    public WeakCallback(Object target, BindingConsumer<T> consumer) {
        this.targetRef = new WeakReference(target);
        this.consumer = consumer;
    }

    /**
     * 传递参数执行 Consumer 。
     */
    public void execute(T t) {
        // Does nothing once the target has been collected or after `markForDeletion`.
        if (consumer == null || !isLive()) {
            return;
        }
        BindingConsumer<T> consumer = this.consumer;
        if (consumer != null) {
            consumer.call(t);
        }
    }

    public Object getTarget() {
        if (targetRef != null) {
            return targetRef.get();
        }

        return null;
    }

    public boolean isLive() {
        if (targetRef == null) {
            return false;
        }
        return targetRef.get() != null;
    }


    //断绝关系 以备回收
    public void markForDeletion() {
        if (targetRef != null) {
            targetRef.clear();
        }

        targetRef = null;
        consumer = null;
    }
}

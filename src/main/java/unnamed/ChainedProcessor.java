/*
 * Runs a chain of asynchronous steps, each of which reports success or failure through a callback.
 * A true result hands the same input to the next node. The first false result, a thrown exception,
 * or reaching the end of the chain sends a single final result to the caller.
 */
package unnamed;

import com.eltetix.basiclib.utils.KLog;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public abstract class ChainedProcessor<T> extends ChainNode<T, Boolean> {

    public abstract void process(T t, Function1<Boolean, Unit> callback);

    public void start(final T t, final Function1<Boolean, Unit> endCall) {
        // This flag lets endCall fire at most once, even if a step calls back twice or throws
        // after calling back.
        final AtomicBoolean ended = new AtomicBoolean(false);
        final Function1<Boolean, Unit> once = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                if (endCall != null && ended.compareAndSet(false, true)) {
                    endCall.invoke(result);
                }
                return Unit.INSTANCE;
            }
        };
        try {
            process(t, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean success) {
                    if (Boolean.TRUE.equals(success)) {
                        ChainNode<T, Boolean> next = ChainedProcessor.this.next;
                        // If the next node is null or is not a ChainedProcessor, the chain ends
                        // here as a success.
                        if (next instanceof ChainedProcessor) {
                            ((ChainedProcessor) next).start(t, once);
                        } else {
                            once.invoke(true);
                        }
                    } else {
                        once.invoke(false);
                    }
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            KLog.e("lsy", "ig " + e);
            // An exception thrown while process runs counts as failure.
            once.invoke(false);
        }
    }

}

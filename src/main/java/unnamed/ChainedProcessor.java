package unnamed;

import com.eltetix.basiclib.utils.KLog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public abstract class ChainedProcessor<T> extends ChainNode<T, Boolean> {

    public abstract void process(T t, Function1<Boolean, Unit> callback);

    /**
     * Runs this step, then on success starts the next ChainedProcessor with the same endCall.
     * endCall gets true only after the last step succeeds, and false at the first failure, which
     * stops the chain.
     */
    public void start(final T t, final Function1<Boolean, Unit> endCall) {
        try {
            process(t, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean success) {
                    // A null result counts as failure.
                    if (Boolean.TRUE.equals(success)) {
                        ChainNode<T, Boolean> next = ChainedProcessor.this.next;
                        if (next instanceof ChainedProcessor) {
                            ((ChainedProcessor) next).start(t, endCall);
                        } else {
                            if (endCall != null) {
                                endCall.invoke(true);
                            }
                        }
                    } else {
                        if (endCall != null) {
                            endCall.invoke(false);
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            KLog.e("lsy", "ig " + e);
        }
    }

}

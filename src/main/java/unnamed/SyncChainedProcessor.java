/*
 * Runs process on each link of a chain in turn, stopping at the first false.
 */
package unnamed;

import com.eltetix.basiclib.utils.KLog;

public abstract class SyncChainedProcessor<T> extends ChainNode<T, Boolean> {
    public abstract boolean process(T t);

    public boolean start(T t) {
        boolean z;
        try {
            z = process(t);
        } catch (Exception e) {
            KLog.e("lsy", "ig " + e);
            // A process call that throws is logged and treated as true, so one failing step does
            // not stop the chain.
            z = true;
        }
        ChainNode<T, Boolean> chainNode = this.next;
        // Continues only on true and only while next is a SyncChainedProcessor.
        return (chainNode instanceof SyncChainedProcessor) && z ? ((SyncChainedProcessor) chainNode).start(t) : z;
    }
}

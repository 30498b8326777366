/*
 * Builds and extends doubly linked chains of nodes by rewiring each node's public prev and next
 * fields in place. The chain methods link a given sequence in order and return its first node,
 * while the insert methods walk from a reference node to the current tail and attach new nodes
 * after it. Every method changes the nodes it is given, so a node already in another chain has its
 * links overwritten.
 */
package unnamed;

import java.util.List;

public class ChainNode<T, R> {
    /**
     * Successor in the chain; null marks the tail, which the insert methods find by following next
     * from any node.
     */
    public ChainNode<T, R> next;
    public ChainNode<T, R> prev;

    /**
     * Links the processors through chain and returns the first one cast back to the processor
     * type, or null for a null or empty argument.
     */
    public static <T> SyncChainedProcessor<T> baseChain(SyncChainedProcessor<T>... chains) {
        //noinspection unchecked
        return (SyncChainedProcessor<T>) chain(chains);
    }

    /**
     * Example: chain(a, b, c) sets a.prev=null and a.next=b, then b.prev=a and b.next=c, then
     * c.prev=b and c.next=null, and returns a; a null element throws NullPointerException.
     */
    public static <T, R> ChainNode<T, R> chain(ChainNode<T, R>... chains) {
        if (chains == null || chains.length == 0) {
            return null;
        }
        ChainNode<T, R> head = null;
        for (int i = 0; i < chains.length; i++) {
            chains[i].prev = head;
            chains[i].next = i == chains.length - 1 ? null : chains[i + 1];
            head = chains[i];
        }
        return chains[0];
    }

    /**
     * Appends one node after the tail of ref's chain; only chain.prev is set, so any nodes already
     * after chain stay attached behind it.
     */
    public static <T, R> void insert(ChainNode<T, R> ref,
                                     ChainNode<T, R> chain) {
        if (ref == null || chain == null) {
            return;
        }
        // Walks to the tail so that the new nodes go at the end even when ref is in the middle of
        // a chain.
        while (ref.next != null) {
            ref = ref.next;
        }
        ref.next = chain;
        chain.prev = ref;
    }

    /**
     * Links the given nodes to each other as chain does, then hangs the first one off the tail of
     * ref's chain.
     */
    public static <T, R> void insert(ChainNode<T, R> ref,
                                     ChainNode<T, R>... chains) {
        if (ref == null || chains == null || chains.length == 0) {
            return;
        }
        while (ref.next != null) {
            ref = ref.next;
        }
        ChainNode<T, R> head = null;
        for (int i = 0; i < chains.length; i++) {
            chains[i].prev = head;
            chains[i].next = i == chains.length - 1 ? null : chains[i + 1];
            head = chains[i];
        }
        // The loop left chains[0].prev null, so it is set here after the tail is attached.
        ref.next = chains[0];
        chains[0].prev = ref;
    }

    /**
     * List form of the varargs insert, with the same linking and tail rule.
     */
    public static <T, R> void insert(ChainNode<T, R> ref,
                                     List<ChainNode<T, R>> chains) {
        if (ref == null || chains == null || chains.size() == 0) {
            return;
        }
        while (ref.next != null) {
            ref = ref.next;
        }
        ChainNode<T, R> head = null;
        for (int i = 0; i < chains.size(); i++) {
            chains.get(i).prev = head;
            chains.get(i).next = i == chains.size() - 1 ? null : chains.get(i + 1);
            head = chains.get(i);
        }
        ref.next = chains.get(0);
        chains.get(0).prev = ref;
    }

    /**
     * List form of chain: it links the elements in list order and returns the first, or null for a
     * null or empty list.
     */
    public static <T, R> ChainNode<T, R> chain(List<ChainNode<T, R>> chains) {
        if (chains == null || chains.size() == 0) {
            return null;
        }
        ChainNode<T, R> head = null;
        for (int i = 0; i < chains.size(); i++) {
            chains.get(i).prev = head;
            chains.get(i).next = i == chains.size() - 1 ? null : chains.get(i + 1);
            head = chains.get(i);
        }
        return chains.get(0);
    }
}

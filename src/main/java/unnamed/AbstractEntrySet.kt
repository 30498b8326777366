/*
 * Base for a mutable set of map entries whose membership test is left to subclasses through
 * containsEntry.
 */
package unnamed

public abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    /**
     * Final, so every contains check goes through containsEntry.
     */
    public final override operator fun contains(element: E): Boolean = containsEntry(element)

    override fun remove(element: E): Boolean = super.remove(element)

    public abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
}

/*
 * Wraps a Java Enumeration as a single-pass Sequence over its iterator.
 */
package unnamed

import java.util.Enumeration

public inline fun <T> Enumeration<T>.asSequence(): Sequence<T> = iterator().asSequence()

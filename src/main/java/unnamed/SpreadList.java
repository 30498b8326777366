/*
 * Wraps an ArrayList of Objects: add appends one value as it is, addSpread appends its argument's
 * elements, and size and toArray read the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Collects items, expanding arrays, collections, iterables and iterators into their elements
 * when added through {@link #addSpread(Object)}.
 */
public class SpreadList
{
    private final ArrayList<Object> items;

    public SpreadList(int initialCapacity)
    {
        this.items = new ArrayList<>(initialCapacity);
    }

    public void add(Object item)
    {
        items.add(item);
    }

    public void addSpread(Object spread)
    {
        // A null spread adds nothing instead of throwing.
        if (spread == null)
        {
            return;
        }
        // Only reference arrays match Object[], so a primitive array such as int[] reaches the
        // final branch and throws. Collection is tested before Iterable so that collections take
        // the bulk addAll path.
        if (spread instanceof Object[])
        {
            Object[] arrayVal = (Object[]) spread;
            if (arrayVal.length > 0)
            {
                this.items.ensureCapacity(this.items.size() + arrayVal.length);
                Collections.addAll(this.items, arrayVal);
            }
        } else if (spread instanceof Collection)
        {
            this.items.addAll((Collection<?>) spread);
        } else if (spread instanceof Iterable)
        {
            for (Object item : (Iterable<?>) spread)
            {
                items.add(item);
            }
        } else if (spread instanceof Iterator)
        {
            // The iterator is drained and is exhausted afterwards.
            Iterator<?> iterator = (Iterator<?>) spread;
            while (iterator.hasNext())
            {
                items.add(iterator.next());
            }
        } else
        {
            throw new UnsupportedOperationException("Don't know how to spread " + spread.getClass());
        }
    }

    public int size()
    {
        return items.size();
    }

    public Object[] toArray(Object[] array)
    {
        // Follows List.toArray(T[]): the given array is filled if it is large enough, otherwise a
        // new array of the same component type is returned.
        return items.toArray(array);
    }
}

/*
 * Counts how often each int has been added, and returns every value tied for the highest count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class ValueCounter {

    private final Map<Integer, Integer> counts = new HashMap<>();

    /**
     * Returns null for a value that was never incremented, rather than 0.
     */
    public Integer getCount(int value) {
        return counts.get(value);
    }

    /**
     * Returns an empty array when nothing has been counted. Tied values come out in hash map
     * iteration order, so increments of 3, 5, 3, 5 and 7 give 3 and 5.
     */
    public int[] getMostFrequent() {
        int maxCount = -1;
        Collection<Integer> maxValues = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                maxValues.clear();
                maxValues.add(entry.getKey());
            } else if (entry.getValue() == maxCount) {
                maxValues.add(entry.getKey());
            }
        }
        return CollectionsKt.toIntArray(maxValues);
    }

    public void increment(int value) {
        Integer count = counts.get(value);
        count = (count == null ? 0 : count) + 1;
        counts.put(value, count);
    }
}

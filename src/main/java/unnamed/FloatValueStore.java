/*
 * Stores float values for each owner object and string id in arrays that grow on demand.
 * getFloatValue returns NaN for any missing owner, id, array or index, and setFloatValue creates
 * or grows the array so that the index fits.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class FloatValueStore {
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    /**
     * Example: with {u: {"x": [1f, 2f]}}, index 1 returns 2f while index 5 or an unknown id
     * returns NaN; a negative index throws.
     */
    public float getFloatValue(Object user, String id, int i) {
        if (values.containsKey(user)) {
            HashMap<String, float[]> owners = values.get(user);
            if (owners != null) {
                if (owners.containsKey(id)) {
                    float[] vs = owners.get(id);
                    if (vs != null) {
                        if (vs.length > i) {
                            return vs[i];
                        }
                    } else {
                        return Float.NaN;
                    }
                }
            }
        }
        return Float.NaN;
    }

    /**
     * The index must be non-negative. A new array has length i+1, so slots below i read as 0f.
     */
    public void setFloatValue(Object user, String id, int i, float value) {
        if (!values.containsKey(user)) {
            HashMap<String, float[]> owners = new HashMap<>();
            float[] vs = new float[i + 1];
            vs[i] = value;
            owners.put(id, vs);
            values.put(user, owners);
        } else {
            HashMap<String, float[]> owners = values.get(user);
            // A null owner map is replaced by a new one, which is stored back in the branch below.
            if (owners == null) {
                owners = new HashMap<>();
            }
            if (!owners.containsKey(id)) {
                float[] vs = new float[i + 1];
                vs[i] = value;
                owners.put(id, vs);
                values.put(user, owners);
            } else {
                float[] vs = owners.get(id);
                if (vs == null) {
                    vs = new float[0];
                }
                // Example: an array of length 2 with i=4 becomes length 5, keeping its two values
                // and zero-filling index 2 to 4.
                if (vs.length <= i) {
                    vs = Arrays.copyOf(vs, i + 1);
                }
                vs[i] = value;
                owners.put(id, vs);
            }
        }
    }
}

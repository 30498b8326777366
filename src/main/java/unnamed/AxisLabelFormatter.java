/*
 * Converts a float axis value into a non-null display string.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface AxisLabelFormatter {

    int FLAG_ZERO = 0;
    int FLAG_ONE = 1;
    int FLAG_TWO = 2;

    @NonNull
    String getFormattedValue(float value);

}

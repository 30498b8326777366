/*
 * Contract for a time-picker view: it sets the active selection, the hand rotation, labelled
 * values with a string resource, and the displayed time. The two nested annotations are
 * source-only markers.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TimePickerView {
    void setActiveSelection(int selection);

    void setHandRotation(float rotation);

    void setValues(String[] values, @StringRes int resId);

    /**
     * period must be zero or greater.
     */
    void updateTime(int hour, int minute, @IntRange(from = 0L) int period);

    @Retention(RetentionPolicy.SOURCE)
    @interface ValueFlag {}

    @Retention(RetentionPolicy.SOURCE)
    @interface SelectionType {}
}

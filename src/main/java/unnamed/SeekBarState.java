/*
 * Seek-bar event type whose create factory wraps the given SeekBar in a new
 * SeekBarStartChangeEvent.
 */
package unnamed;

import android.widget.SeekBar;

import com.google.auto.value.AutoValue;
import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

@AutoValue
public abstract class SeekBarState extends ViewEventSource {

    @CheckResult
    @NonNull
    public static SeekBarState create(@NonNull SeekBar view) {
        return new SeekBarStartChangeEvent(view);
    }

    
}

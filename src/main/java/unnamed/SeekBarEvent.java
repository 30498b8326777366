/*
 * Creates seek bar events; the create factory always returns a SeekBarStopChangeEvent built from
 * the given seek bar.
 */
package unnamed;

import android.widget.SeekBar;

import com.google.auto.value.AutoValue;
import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

@AutoValue
public abstract class SeekBarEvent extends ViewEventSource {

    @CheckResult
    @NonNull
    public static SeekBarEvent create(@NonNull SeekBar view) {
        return new SeekBarStopChangeEvent(view);
    }

}

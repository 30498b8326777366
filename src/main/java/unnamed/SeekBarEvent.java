package unnamed;

import android.widget.SeekBar;

import com.google.auto.value.AutoValue;
import androidx.annotation.NonNull;

@AutoValue
public abstract class SeekBarEvent extends ViewEventSource {

    @v
    @NonNull
    public static SeekBarEvent create(@NonNull SeekBar view) {
        // Always returns a stop-change event for the given seek bar.
        return new SeekBarStopChangeEvent(view);
    }

}

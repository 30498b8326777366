package unnamed;

import android.widget.SeekBar;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SeekBarEvent extends ViewEventSource {

    @v
    @z0
    public static SeekBarEvent create(@z0 SeekBar view) {
        // Always returns a stop-change event for the given seek bar.
        return new SeekBarStopChangeEvent(view);
    }

}

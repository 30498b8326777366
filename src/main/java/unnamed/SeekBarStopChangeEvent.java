/*
 * Immutable value carrying the SeekBar whose touch tracking stopped, exposed through view().
 */
package unnamed;

import android.widget.SeekBar;

import java.util.Objects;
import androidx.annotation.NonNull;

/**
 * Equality and hash depend only on the wrapped SeekBar, so two stop events for the same SeekBar
 * compare equal.
 */
public final class SeekBarStopChangeEvent extends SeekBarEvent {
    private final SeekBar seekBar;

    public SeekBarStopChangeEvent(SeekBar seekBar) {
        // Null fails here with "Null view", so view() never returns null.
        Objects.requireNonNull(seekBar, "Null view");
        this.seekBar = seekBar;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SeekBarStopChangeEvent) {
            SeekBarStopChangeEvent that = (SeekBarStopChangeEvent) o;
            return seekBar.equals(that.view());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the SeekBar, so equal events, which share one SeekBar, get the same hash.
        return seekBar.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "SeekBarStopChangeEvent{view=" + seekBar + "}";
    }

    @Override
    @NonNull
    public SeekBar view() {
        return seekBar;
    }
}

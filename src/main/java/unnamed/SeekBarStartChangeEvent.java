/*
 * An event that holds the SeekBar whose dragging started. Its equality and hash depend on that
 * view alone.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SeekBarStartChangeEvent extends SeekBarState {
    private final SeekBar view;

    public SeekBarStartChangeEvent(SeekBar view) {
        Objects.requireNonNull(view, "Null view");
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SeekBarState on the same view counts as equal, whatever its concrete class.
        if (o instanceof SeekBarState) {
            SeekBarState that = (SeekBarState) o;
            return view.equals(that.view());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the view's hash with a fixed constant particular to this event type.
        return view.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "SeekBarStartChangeEvent{view=" + view + "}";
    }

    @Override
    @NonNull
    public SeekBar view() {
        return view;
    }
}

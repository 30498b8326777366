/*
 * Abstract fragment that keeps an ordered set of selection callbacks and requires subclasses to
 * expose the DateSelector they drive.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.DateSelector;

import java.util.LinkedHashSet;

public abstract class DateSelectorFragment<S> extends Fragment {

    /**
     * The LinkedHashSet keeps callbacks in registration order and drops duplicates, so adding the
     * same callback twice returns false.
     */
    public final LinkedHashSet<SelectionCallback<S>> selectionListeners = new LinkedHashSet<>();


    public void clearSelectionListeners(){
        selectionListeners.clear();
    }

    public boolean addOnSelectionChangedListener(SelectionCallback<S> listener) {
        return selectionListeners.add(listener);
    }

    public boolean removeOnSelectionChangedListener(SelectionCallback<S> listener) {
        return selectionListeners.remove(listener);
    }
    public abstract DateSelector<S> getDateSelector();
}

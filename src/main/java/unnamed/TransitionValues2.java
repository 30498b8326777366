package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * This class holds information about a view during transitions. It contains
 * a <code>View</code> instance and a <code>Map</code> that is used to store data
 * about the View.
 */
public class TransitionValues2 {

    /**
     * The view to be transitioned.
     */
    public View view;
    /**
     * The set of values tracked for the view.
     */
    public final Map<String, Object> values = new HashMap<>();
    public final ArrayList<Transition> targets = new ArrayList<>();

    @Deprecated
    public TransitionValues2() {
        super();
    }

    public TransitionValues2(@NonNull View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues2) {
            TransitionValues2 that = (TransitionValues2) o;
            // The view is compared by identity and the values by content, so two records for the
            // same view instance with equal maps are equal.
            return view == that.view &&
                    values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This hash agrees with equals: equal records hold the same view and equal maps, so their
        // hashes match.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}

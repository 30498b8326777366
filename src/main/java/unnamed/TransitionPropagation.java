/*
 * Abstract contract for working out a Transition's start delay for a view from captured
 * TransitionValues2, for capturing those values, and for naming the property keys it records.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.transition.Transition;

public abstract class TransitionPropagation {

    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition,
                                       TransitionValues2 startValues, TransitionValues2 endValues);

    public abstract void captureValues(TransitionValues2 transitionValues);

    public abstract String[] getPropagationProperties();
}

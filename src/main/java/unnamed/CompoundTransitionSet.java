/*
 * Plays three transitions one after another: fade out departing views, animate bounds changes,
 * then fade in arriving views. Both constructors run the same init.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.transition.TransitionSet;
import androidx.transition.Fade;
import androidx.transition.ChangeBounds;

public class CompoundTransitionSet extends TransitionSet {

    public CompoundTransitionSet() {
        super();
        init();
    }

    private void init() {
        // Ordering 1 is sequential; Fade(2) is Fade.OUT and Fade(1) is Fade.IN.
        setOrdering(1);
        addTransition(new Fade(2)).
                addTransition(new ChangeBounds()).
                addTransition(new Fade(1));
    }

    public CompoundTransitionSet(@NonNull Context context,
                                 @NonNull AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}

package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.NonNull;

public class CompoundTransitionSet extends TransitionSetBase {

    public CompoundTransitionSet() {
        super();
        init();
    }

    /**
     * Both constructors call this, so sets built in code and inflated sets get the same three
     * children, added in this order.
     */
    private void init() {
        setOrdering(1);
        addTransition(new FadingTransition(2)).
                addTransition(new BoundsTransition()).
                addTransition(new FadingTransition(1));
    }

    public CompoundTransitionSet(@NonNull Context context,
                                 @NonNull AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}

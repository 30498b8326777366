/*
 * Holds a ConstraintLayout core chain helper's bias, default 0.5, and style, default SPREAD. The
 * setters store the value and return this, so calls can be chained.
 */
package unnamed;

import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.state.HelperReference;

public class ChainReference extends HelperReference {
    public float mBias = 0.5f;
    public State.Chain mStyle = State.Chain.SPREAD;

    public ChainReference(State state, State.Helper helper) {
        super(state, helper);
    }

    public float getBias() {
        return this.mBias;
    }

    public State.Chain getStyle() {
        return this.mStyle;
    }

    public ChainReference style(State.Chain chain) {
        this.mStyle = chain;
        return this;
    }

    /**
     * Returns ChainReference, so a chained call can go on to style() without a cast.
     */
    @Override
    public ChainReference bias(float bias) {
        this.mBias = bias;
        return this;
    }
}

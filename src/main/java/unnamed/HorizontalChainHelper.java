/*
 * Lays out the referenced widgets as a horizontal chain inside a constraint State. apply first
 * clears the horizontal constraints of every reference. It then walks the references in order,
 * anchoring the first at the start, linking each neighbouring pair both ways, and anchoring the
 * last at the end. Bias and chain style are set only on the first reference, which is where a
 * chain reads them from.
 */
package unnamed;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class HorizontalChainHelper extends ChainReference {
    public HorizontalChainHelper(State state) {
        super(state, State.Helper.HORIZONTAL_CHAIN);
    }

    @Override
    public void apply() {
        // Clearing first keeps earlier horizontal constraints from competing with the chain links
        // added below.
        for (Object helperID : mReferences) {
            ConstraintReference constraintReference = mState.constraints(helperID);
            constraintReference.clearHorizontal();
        }
        ConstraintReference lastRef = null;
        ConstraintReference firstRef = null;
        for (Object helperID : mReferences) {
            ConstraintReference constraintReference = mState.constraints(helperID);
            // Only the first entry is anchored at the start. mStartToStart takes precedence over mStartToEnd, and with
            // neither the entry attaches to the parent.
            if (firstRef == null) {
                if (mStartToStart != null) {
                    constraintReference.startToStart(mStartToStart).margin(mMarginStart);
                } else if (mStartToEnd != null) {
                    constraintReference.startToEnd(mStartToEnd).margin(mMarginStart);
                } else {
                    constraintReference.startToStart(State.PARENT);
                }
                firstRef = constraintReference;
            }
            // Each pair is linked in both directions, previous end to this start and this start to
            // previous end, which is what makes the widgets a chain.
            if (lastRef != null) {
                lastRef.endToStart(constraintReference.getKey());
                constraintReference.startToEnd(lastRef.getKey());
            }
            lastRef = constraintReference;
        }

        if (lastRef != null) {
            // mEndToStart wins over mEndToEnd; with neither set, the last entry attaches to the
            // parent's end.
            if (mEndToStart != null) {
                lastRef.endToStart(mEndToStart).margin(mMarginEnd);
            } else if (mEndToEnd != null) {
                lastRef.endToEnd(mEndToEnd).margin(mMarginEnd);
            } else {
                lastRef.endToEnd(State.PARENT);
            }
        }

        // An empty reference list has no head to carry bias or style.
        if (firstRef == null) {
            return;
        }
        // 0.5 is treated as the default and left unset.
        if (mBias != 0.5f) {
            firstRef.horizontalBias(mBias);
        }
        switch (mStyle) {
            case SPREAD:
                firstRef.setHorizontalChainStyle(ConstraintWidget.CHAIN_SPREAD);
                break;
            case SPREAD_INSIDE:
                firstRef.setHorizontalChainStyle(ConstraintWidget.CHAIN_SPREAD_INSIDE);
                break;
            case PACKED:
                firstRef.setHorizontalChainStyle(ConstraintWidget.CHAIN_PACKED);
                break;
            // Any other style leaves the chain style untouched.
            default:
                break;
        }
    }
}

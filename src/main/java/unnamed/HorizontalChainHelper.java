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
        // Horizontal constraints are cleared on every entry before relinking, so a repeated
        // apply() does not leave older start or end anchors alongside the new chain links.
        for (Object helperID : f0) {
            ConstraintReference constraintReference = d0.constraints(helperID);
            constraintReference.clearHorizontal();
        }
        ConstraintReference lastRef = null;
        ConstraintReference firstRef = null;
        for (Object helperID : f0) {
            ConstraintReference constraintReference = d0.constraints(helperID);
            // Only the first entry is anchored at the start. K takes precedence over L, and with
            // neither the entry attaches to the parent.
            if (firstRef == null) {
                if (K != null) {
                    constraintReference.startToStart(K).margin(k);
                } else if (L != null) {
                    constraintReference.startToEnd(L).margin(k);
                } else {
                    constraintReference.startToStart(State.PARENT);
                }
                firstRef = constraintReference;
            }
            // Neighbours are linked both ways, end to next start and start to previous end, which
            // is what forms the chain.
            if (lastRef != null) {
                lastRef.endToStart(constraintReference.getKey());
                constraintReference.startToEnd(lastRef.getKey());
            }
            lastRef = constraintReference;
        }

        // lastRef stays null only when there were no entries. Then nothing is anchored and the
        // method returns below.
        if (lastRef != null) {
            if (M != null) {
                lastRef.endToStart(M).margin(l);
            } else if (N != null) {
                lastRef.endToEnd(N).margin(l);
            } else {
                lastRef.endToEnd(State.PARENT);
            }
        }

        if (firstRef == null) {
            return;
        }
        // Bias and chain style are set on the first entry as the chain head. A bias of 0.5 is the
        // centred default, so it is not set.
        if (h0 != 0.5f) {
            firstRef.horizontalBias(h0);
        }
        switch (i0) {
            case SPREAD:
                firstRef.setHorizontalChainStyle(ConstraintWidget.CHAIN_SPREAD);
                break;
            case SPREAD_INSIDE:
                firstRef.setHorizontalChainStyle(ConstraintWidget.CHAIN_SPREAD_INSIDE);
                break;
            case PACKED:
                firstRef.setHorizontalChainStyle(ConstraintWidget.CHAIN_PACKED);
                break;
            default:
                break;
        }
    }
}

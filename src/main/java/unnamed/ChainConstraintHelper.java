/*
 * Turns one chain of widgets along one axis into constraints on a LinearSystem.
 * applyChainConstraints picks the horizontal or vertical chains stored on the container, calls
 * define() on each, and hands each chain whose first widget is in the given list (or every chain
 * when the list is null) to addChainConstraint. That method first links each widget's start anchor
 * to its target along the chain, then bounds the last visible widget's end, relates the sizes of
 * weighted widgets, and finally places the visible widgets by the head's chain style. Packed
 * chains and single-visible chains are centered with the head's bias, while spread and
 * spread-inside chains center each widget between its visible neighbours.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.analyzer.ChainRun;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.LinearSystem;

public class ChainConstraintHelper {

    private static final boolean DEBUG = false;
    public static final boolean LOG_ENABLED = false;

    /**
     * Reads the chain's end points and visible bounds from run, so run must already be defined;
     * applyChainConstraints calls define() first. offset comes from the caller as 0 or 2, so
     * mListAnchors[offset] is a widget's start anchor on this axis and mListAnchors[offset + 1]
     * its end anchor.
     */
    public static void addChainConstraint(ConstraintWidgetContainer constraintWidgetContainer,
                                          LinearSystem system,
                                          int orientation,
                                          int offset,
                                          ChainRun run) {
        ConstraintWidget first = run.first;
        ConstraintWidget last = run.last;
        ConstraintWidget firstVisibleWidget = run.firstVisible;
        ConstraintWidget lastVisibleWidget = run.lastVisible;
        ConstraintWidget head = run.head;
        // This value from run.chainBias becomes the weight total for the size rows below, unless
        // the chain has weights that are not yet resolved.
        float totalWeight = run.chainBias;

        // When the container wraps its content on this axis, extra inequalities below keep each
        // walked widget at or after the container's start, keep the container's end past the last
        // widget, and keep match-constraint widgets from a negative size.
        boolean extraMatchConstraintEquality = constraintWidgetContainer.mListDimensionBehaviors[orientation]
                == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

        boolean isChainSpread = false;
        boolean isChainSpreadInside = false;
        boolean isChainPacked = false;
        // At most one of the three flags is true; a style outside these three leaves all false, so
        // only a chain with a single visible widget gets any of the placement constraints at the
        // end.
        if (orientation == 0) {
            int style = head.getHorizontalChainStyle();
            isChainSpread = (style == ConstraintWidget.CHAIN_SPREAD);
            isChainSpreadInside = (style == ConstraintWidget.CHAIN_SPREAD_INSIDE);
            isChainPacked = (style == ConstraintWidget.CHAIN_PACKED);
        } else {
            int style = head.getVerticalChainStyle();
            isChainSpread = (style == ConstraintWidget.CHAIN_SPREAD);
            isChainSpreadInside = (style == ConstraintWidget.CHAIN_SPREAD_INSIDE);
            isChainPacked = (style == ConstraintWidget.CHAIN_PACKED);
        }

        // Chain left-to-right, e.g. A-->B-->C.
        ConstraintWidget widget = first;
        // The walk starts at first, passes over gone widgets too, and stops at the first widget
        // whose end link is not answered by the next widget's start link.
        boolean chainEnd = false;
        while (!chainEnd) {
            ConstraintAnchor currentStart = widget.mListAnchors[offset];
            // Base strength is 1 for packed chains and 4 otherwise; below it becomes 8 for packed
            // widgets past the first and first visible, and 5 for match-constraint widgets in
            // chains that are not packed.
            int strength = isChainPacked ? 1 : 4;
            int startMargin = currentStart.getMargin();
            // Only MATCH_CONSTRAINT with a resolved default of 0 counts here; other
            // match-constraint defaults keep the base strength.
            final boolean matchConstraints = widget.mListDimensionBehaviors[orientation]
                    == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mResolvedMatchConstraintDefault[orientation] == 0;

            // Widgets after first add their target's margin to their own, e.g. a start margin of 8
            // plus the previous widget's end margin of 4 gives 12; first keeps only its own
            // margin.
            if (currentStart.mTarget != null) {
                if (widget != first) {
                    startMargin += currentStart.mTarget.getMargin();
                }
            }

            if (isChainPacked) {
                if (widget != first && widget != firstVisibleWidget) {
                    strength = 8;
                }
            }

            // A widget with no start target gets neither the lower bound nor the equality, and its
            // start is left to the other constraints.
            ConstraintAnchor opposite = currentStart.mTarget;
            if (currentStart.mTarget != null) {
                // The first visible widget gets a weaker lower bound than the others.
                if (widget == firstVisibleWidget) {
                    system.addGreaterThan(currentStart.mSolverVariable, opposite.mSolverVariable,
                                          startMargin, 6);
                } else {
                    system.addGreaterThan(currentStart.mSolverVariable, opposite.mSolverVariable,
                                          startMargin, 8);
                }
                if (matchConstraints && !isChainPacked) {
                    strength = 5;
                }
                // The first visible widget of a packed chain that also sits in a barrier on this
                // axis gets 5 for its equality instead of the 1 it would otherwise keep.
                int equalityStrength = widget == firstVisibleWidget && isChainPacked
                        && widget.isInBarrier(orientation) ? 5 : strength;
                system.addEquality(currentStart.mSolverVariable, currentStart.mTarget.mSolverVariable,
                                   startMargin, equalityStrength);
            }
            // Under wrap content, a visible match-constraint widget's end must be at least its
            // start, and each walked widget, gone ones included, must start at or after the
            // container's start.
            if (extraMatchConstraintEquality) {
                if (widget.getVisibility() != ConstraintWidget.GONE
                        && widget.mListDimensionBehaviors[orientation]
                        == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    system.addGreaterThan(widget.mListAnchors[offset + 1].mSolverVariable,
                                          widget.mListAnchors[offset].mSolverVariable,
                                          0, 5);
                }
                system.addGreaterThan(widget.mListAnchors[offset].mSolverVariable,
                                      constraintWidgetContainer.mListAnchors[offset].mSolverVariable,
                                      0, 8);
            }
            // The walk moves from A to B only when B's start anchor targets an anchor owned by A;
            // a one-way link ends the walk at A.
            ConstraintWidget next = null;
            ConstraintAnchor nextAnchor =
                    widget.mListAnchors[offset + 1].mTarget;
            if (nextAnchor != null) {
                ConstraintWidget nextWidget = nextAnchor.mOwner;
                if (nextWidget.mListAnchors[offset].mTarget != null
                        && nextWidget.mListAnchors[offset].mTarget.mOwner == widget) {
                    next = nextWidget;
                }
            }
            if (next != null) {
                widget = next;
            } else {
                chainEnd = true;
            }
        }
        // The end side is bounded only when some widget is visible and last's end anchor has a
        // target; margins are negated because the end anchor lies that margin before its target.
        if (lastVisibleWidget != null
                && last.mListAnchors[offset + 1].mTarget != null) {
            ConstraintAnchor lastAnchor =
                    lastVisibleWidget.mListAnchors[offset + 1];
            boolean matchConstraints = lastVisibleWidget.mListDimensionBehaviors[orientation]
                    == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && lastVisibleWidget.mResolvedMatchConstraintDefault[orientation] == 0;
            // A match-constraint last visible widget in a chain that is not packed, or the last
            // visible widget of a packed chain, is pinned to its end target at strength 5 or 4
            // respectively, but only when that target belongs to the container.
            if (matchConstraints && !isChainPacked && lastAnchor.mTarget.mOwner == constraintWidgetContainer) {
                system.addEquality(lastAnchor.mSolverVariable, lastAnchor.mTarget.mSolverVariable,
                                   -lastAnchor.getMargin(),
                                   5);
            } else if (isChainPacked) {
                if (lastAnchor.mTarget.mOwner == constraintWidgetContainer) {
                    system.addEquality(lastAnchor.mSolverVariable,
                                       lastAnchor.mTarget.mSolverVariable,
                                       -lastAnchor.getMargin(),
                                       4);
                }
            }
            // The upper bound uses the target of last's end anchor, which can differ from
            // lastAnchor's own target when last is not the last visible widget, together with
            // lastVisibleWidget's own end margin.
            system.addLowerThan(lastAnchor.mSolverVariable,
                                last.mListAnchors[offset + 1].mTarget.mSolverVariable,
                                -lastAnchor.getMargin(),
                                6);
        }
        // Under wrap content the container's end must reach last's end plus its margin, e.g. last
        // ending at 300 with margin 16 forces the container end to at least 316.
        if (extraMatchConstraintEquality) {
            system.addGreaterThan(
                    constraintWidgetContainer.mListAnchors[offset + 1].mSolverVariable,
                    last.mListAnchors[offset + 1].mSolverVariable,
                    last.mListAnchors[offset + 1].getMargin(),
                    8);
        }
        // Each weighted widget's size is tied to that of the previous weighted widget through one
        // row built from both weights and widgetBias; with fewer than two widgets no rows are
        // made.
        ArrayList<ConstraintWidget> widgets = run.widgets;
        if (widgets != null) {
            int count = widgets.size();
            if (count > 1) {
                float widgetBias;
                // widgetBias is the visible count while the chain has weights that are not
                // resolved, and totalWeight in every other case.
                if (run.hasWeight && !run.resolved) {
                    widgetBias = run.visibleCount;
                } else {
                    widgetBias = totalWeight;
                }
                float lastWeight = 0;
                ConstraintWidget lastMatchConstraintWidget = null;
                for (int i = 0; i < count; i++) {
                    ConstraintWidget widgetWeightedMatch = widgets.get(i);
                    float weight = widgetWeightedMatch.mWeight[orientation];
                    // Once the chain is resolved, a widget with a negative weight collapses to
                    // zero size at strength 4 and stays out of the rows; before that it counts as
                    // weight 1.
                    if (weight < 0) {
                        if (run.resolved) {
                            system.addEquality(
                                    widgetWeightedMatch.mListAnchors[offset + 1].mSolverVariable,
                                    widgetWeightedMatch.mListAnchors[offset].mSolverVariable,
                                    0, 4);
                            continue;
                        }
                        weight = 1;
                    }
                    // A zero weight pins end to start at strength 8 and skips the widget, so it
                    // never becomes lastMatchConstraintWidget; with weights 2, 0 and 3 the widgets
                    // weighted 2 and 3 are linked to each other and the middle one ends with zero
                    // size.
                    if (weight == 0) {
                        system.addEquality(
                                widgetWeightedMatch.mListAnchors[offset + 1].mSolverVariable,
                                widgetWeightedMatch.mListAnchors[offset].mSolverVariable,
                                0, 8);
                        continue;
                    }

                    // The first weighted widget only records itself; each later one adds one row
                    // with its predecessor, so n weighted widgets give n - 1 rows.
                    if (lastMatchConstraintWidget != null) {
                        SolverVariable begin = lastMatchConstraintWidget.mListAnchors[offset].mSolverVariable;
                        SolverVariable end = lastMatchConstraintWidget.mListAnchors[offset + 1].mSolverVariable;
                        SolverVariable nextBegin = widgetWeightedMatch.mListAnchors[offset].mSolverVariable;
                        SolverVariable nextEnd = widgetWeightedMatch.mListAnchors[offset + 1].mSolverVariable;
                        ArrayRow row = system.createRow();
                        row.createRowEqualMatchDimensions(lastWeight, widgetBias, weight,
                                                          begin, end, nextBegin, nextEnd);
                        system.addConstraint(row);
                    }
                    lastMatchConstraintWidget = widgetWeightedMatch;
                    lastWeight = weight;
                }
            }
        }


        // For packed chains and chains with exactly one visible widget, the visible span is
        // centered between the chain's outer targets with the head's bias for this axis, at
        // strength 7. Both outer targets must exist; the end target always comes from last, while
        // the end anchor and its margin come from lastVisibleWidget when there is one.
        if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPacked)) {
            ConstraintAnchor begin = first.mListAnchors[offset];
            ConstraintAnchor end = last.mListAnchors[offset + 1];

            SolverVariable beginTarget =
                    begin.mTarget != null ? begin.mTarget.mSolverVariable : null;
            SolverVariable endTarget =
                    end.mTarget != null ? end.mTarget.mSolverVariable : null;

            ConstraintAnchor firstVisibleBegin =
                    firstVisibleWidget.mListAnchors[offset];

            if (lastVisibleWidget != null) {
                end = lastVisibleWidget.mListAnchors[offset + 1];
            }

            if (beginTarget != null && endTarget != null) {
                float bias;
                if (orientation == 0) {
                    bias = head.mHorizontalBiasPercent;
                } else {
                    bias = head.mVerticalBiasPercent;
                }
                final int marginBegin = firstVisibleBegin.getMargin();
                final int marginEnd = end.getMargin();

                system.addCentering(firstVisibleBegin.mSolverVariable,
                                    beginTarget, marginBegin, bias, endTarget,
                                    end.mSolverVariable,
                                    marginEnd,
                                    7);
            }
        } else if (isChainSpread && firstVisibleWidget != null) {
            // True only when every widget in the chain is visible, e.g. count 3 and visibleCount
            // 3; with one gone widget it is false and each centering below uses 5 instead of 8.
            boolean applyFixedEquality = run.visibleCount > 0 && run.count == run.visibleCount;
            widget = firstVisibleWidget;
            ConstraintWidget previousVisibleWidget = firstVisibleWidget;
            // Visits visible widgets through mNextChainWidget, skipping gone ones, and centers
            // each one's span at bias 0.5 between the end of the previous visible widget and the
            // start of the next visible one. The first visible widget uses first's outer start
            // target and the last visible one uses the target of last's end anchor.
            while (widget != null) {
                ConstraintWidget next = widget.mNextChainWidget[orientation];
                while (next != null && next.getVisibility() == ConstraintWidget.GONE) {
                    next = next.mNextChainWidget[orientation];
                }
                if (next != null || widget == lastVisibleWidget) {
                    ConstraintAnchor begin = widget.mListAnchors[offset];
                    SolverVariable beginTarget = begin.mSolverVariable;
                    SolverVariable beginParent = begin.mTarget != null
                            ? begin.mTarget.mSolverVariable : null;
                    // After the first visible widget, beginParent is the previous visible widget's
                    // end; for the first visible widget it is first's start target, and a null
                    // there skips the centering.
                    if (previousVisibleWidget != widget) {
                        beginParent = previousVisibleWidget.mListAnchors[offset + 1].mSolverVariable;
                    } else if (widget == firstVisibleWidget) {
                        beginParent = first.mListAnchors[offset].mTarget != null
                                ? first.mListAnchors[offset].mTarget.mSolverVariable
                                : null;
                    }

                    // The margin sums this widget's start margin and the previous visible widget's
                    // end margin, e.g. 8 + 4 = 12; for the first visible widget the previous
                    // widget is itself, so the sum is later replaced by its own start margin
                    // alone.
                    int margin = begin.getMargin();
                    int marginEnd = widget.mListAnchors[offset + 1].getMargin();

                    ConstraintAnchor nextAnchor;
                    SolverVariable nextBegin;
                    SolverVariable nextEnd;

                    if (next != null) {
                        nextAnchor = next.mListAnchors[offset];
                        nextBegin = nextAnchor.mSolverVariable;
                    } else {
                        nextAnchor = last.mListAnchors[offset + 1].mTarget;
                        nextBegin = nextAnchor != null ? nextAnchor.mSolverVariable : null;
                    }
                    // nextEnd is this widget's own end, so the centering places this widget's span
                    // between beginParent and nextBegin.
                    nextEnd = widget.mListAnchors[offset + 1].mSolverVariable;

                    // The end margin adds the next anchor's margin to this widget's own end
                    // margin; for the last visible widget the call uses its own end margin alone
                    // instead.
                    if (nextAnchor != null) {
                        marginEnd += nextAnchor.getMargin();
                    }

                    margin += previousVisibleWidget.mListAnchors[offset + 1].getMargin();

                    // All four variables must be present, so a widget with no parent or no
                    // following anchor gets no centering.
                    if (beginTarget != null && beginParent != null && nextBegin != null
                            && nextEnd != null) {
                        if (widget == firstVisibleWidget) {
                            margin = firstVisibleWidget.mListAnchors[offset].getMargin();
                        }
                        system.addCentering(beginTarget,
                                            beginParent, margin,
                                            0.5f,
                                            nextBegin,
                                            nextEnd,
                                            widget == lastVisibleWidget
                                                    ? lastVisibleWidget.mListAnchors[offset + 1].getMargin()
                                                    : marginEnd,
                                            applyFixedEquality ? 8 : 5);
                    }
                }
                if (widget.getVisibility() != ConstraintWidget.GONE) {
                    previousVisibleWidget = widget;
                }
                widget = next;
            }
        } else if (isChainSpreadInside && firstVisibleWidget != null) {
            // Spread-inside uses 8 when all widgets are visible and 4 otherwise; only inner
            // widgets, neither first nor last visible, are centered here, and the two ends are
            // pinned to the outer targets after the loop.
            boolean applyFixedEquality = run.visibleCount > 0 && run.count == run.visibleCount;
            widget = firstVisibleWidget;
            ConstraintWidget previousVisibleWidget = firstVisibleWidget;

            while (widget != null) {
                ConstraintWidget next = widget.mNextChainWidget[orientation];
                while (next != null && next.getVisibility() == ConstraintWidget.GONE) {
                    next = next.mNextChainWidget[orientation];
                }
                // When the next visible widget is the last visible one, next is cleared, so the
                // far side becomes lastVisibleWidget's start and this widget's own end, and the
                // walk stops after this widget.
                if (widget != firstVisibleWidget && widget != lastVisibleWidget && next != null) {
                    if (next == lastVisibleWidget)
                        next = null;
                    ConstraintAnchor begin = widget.mListAnchors[offset];
                    SolverVariable beginTarget = begin.mSolverVariable;
                    SolverVariable beginParent = begin.mTarget != null
                            ? begin.mTarget.mSolverVariable : null;
                    // Here beginParent is the previous visible widget's end anchor.
                    beginParent = previousVisibleWidget.mListAnchors[offset + 1].mSolverVariable;

                    int margin = begin.getMargin();
                    int marginEnd = widget.mListAnchors[offset + 1].getMargin();

                    ConstraintAnchor nextAnchor;
                    SolverVariable nextBegin;
                    SolverVariable nextEnd;

                    if (next != null) {
                        nextAnchor = next.mListAnchors[offset];
                        nextBegin = nextAnchor.mSolverVariable;
                        nextEnd = nextAnchor.mTarget != null
                                ? nextAnchor.mTarget.mSolverVariable : null;
                    } else {
                        nextAnchor = lastVisibleWidget.mListAnchors[offset];
                        nextBegin = nextAnchor != null ? nextAnchor.mSolverVariable : null;
                        nextEnd = widget.mListAnchors[offset + 1].mSolverVariable;
                    }

                    if (nextAnchor != null) {
                        marginEnd += nextAnchor.getMargin();
                    }
                    margin = previousVisibleWidget.mListAnchors[offset + 1].getMargin() + margin;
                    int strength = applyFixedEquality ? 8 : 4;

                    if (beginTarget != null && beginParent != null && nextBegin != null
                            && nextEnd != null) {
                        system.addCentering(beginTarget,
                                            beginParent, margin,
                                            0.5f,
                                            nextBegin,
                                            nextEnd, marginEnd,
                                            strength);
                    }
                }
                if (widget.getVisibility() != ConstraintWidget.GONE) {
                    previousVisibleWidget = widget;
                }
                widget = next;
            }

            // After the loop, the first visible widget is pinned to first's start target with its
            // own margin. When only one widget is visible it is instead centered at 0.5 between
            // both outer targets, which needs the end target too, and the last visible end is
            // pinned to its target minus its margin only when two or more widgets are visible.
            ConstraintAnchor firstVisibleBegin =
                    firstVisibleWidget.mListAnchors[offset];
            ConstraintAnchor lastBegin =
                    first.mListAnchors[offset].mTarget;
            ConstraintAnchor lastVisibleEnd =
                    lastVisibleWidget.mListAnchors[offset + 1];
            ConstraintAnchor lastEnd =
                    last.mListAnchors[offset + 1].mTarget;

            if (lastBegin != null) {
                if (firstVisibleWidget != lastVisibleWidget) {
                    system.addEquality(firstVisibleBegin.mSolverVariable,
                                       lastBegin.mSolverVariable,
                                       firstVisibleBegin.getMargin(), 5);
                } else if (lastEnd != null) {
                    system.addCentering(firstVisibleBegin.mSolverVariable,
                                        lastBegin.mSolverVariable,
                                        firstVisibleBegin.getMargin(),
                                        0.5f,
                                        lastVisibleEnd.mSolverVariable,
                                        lastEnd.mSolverVariable,
                                        lastVisibleEnd.getMargin(),
                                        5);
                }
            }
            if (lastEnd != null && firstVisibleWidget != lastVisibleWidget) {
                system.addEquality(lastVisibleEnd.mSolverVariable, lastEnd.mSolverVariable,
                                   -lastVisibleEnd.getMargin(), 5);
            }
        }
        // For both spread styles with two or more distinct visible widgets, the whole visible span
        // is also centered at 0.5 between the first visible widget's start target and the chain's
        // end target, at strength 5.
        if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null
                && firstVisibleWidget != lastVisibleWidget) {
            ConstraintAnchor firstVisibleBegin =
                    firstVisibleWidget.mListAnchors[offset];
            // A null lastVisibleWidget falls back to firstVisibleWidget, and then both anchors are
            // taken from that one widget.
            if (lastVisibleWidget == null) {
                lastVisibleWidget = firstVisibleWidget;
            }
            ConstraintAnchor lastVisibleEnd = lastVisibleWidget.mListAnchors[offset + 1];
            SolverVariable begin = firstVisibleBegin.mTarget != null
                    ? firstVisibleBegin.mTarget.mSolverVariable : null;
            SolverVariable end = lastVisibleEnd.mTarget != null
                    ? lastVisibleEnd.mTarget.mSolverVariable : null;
            // When last is not the last visible widget, the end target comes from last's end
            // anchor instead of lastVisibleWidget's.
            if (last != lastVisibleWidget) {
                ConstraintAnchor lastEnd =
                        last.mListAnchors[offset + 1].mTarget;
                end = lastEnd != null ? lastEnd.mSolverVariable : null;
            }
            if (firstVisibleWidget == lastVisibleWidget) {
                firstVisibleBegin = firstVisibleWidget.mListAnchors[offset];
                lastVisibleEnd = firstVisibleWidget.mListAnchors[offset + 1];
            }
            if (begin != null && end != null) {
                final float bias = 0.5f;
                final int marginBegin = firstVisibleBegin.getMargin();
                final int marginEnd = lastVisibleWidget.mListAnchors[offset + 1].getMargin();
                system.addCentering(firstVisibleBegin.mSolverVariable,
                                    begin, marginBegin,
                                    bias,
                                    end,
                                    lastVisibleEnd.mSolverVariable,
                                    marginEnd, 5);
            }
        }
    }

    /**
     * Orientation 0 selects the horizontal chain array and offset 0; any other value selects the
     * vertical array and offset 2. Only the first chainsSize entries of the array are read.
     */
    public static void applyChainConstraints(ConstraintWidgetContainer constraintWidgetContainer,
                                             LinearSystem system,
                                             ArrayList<ConstraintWidget> widgets,
                                             int orientation) {
        int offset = 0;
        int chainsSize = 0;
        ChainRun[] chains = null;
        if (orientation == 0) {
            offset = 0;
            chainsSize = constraintWidgetContainer.mHorizontalChainsSize;
            chains = constraintWidgetContainer.mHorizontalChainsArray;
        } else {
            offset = 2;
            chainsSize = constraintWidgetContainer.mVerticalChainsSize;
            chains = constraintWidgetContainer.mVerticalChainsArray;
        }

        for (int i = 0; i < chainsSize; i++) {
            ChainRun chain = chains[i];
            // define() runs on every chain before the widgets filter is checked, including chains
            // that then get no constraints.
            chain.define();
            if (widgets == null || widgets.contains(chain.first)) {
                addChainConstraint(constraintWidgetContainer, system, orientation, offset, chain);
            }
        }
    }
}

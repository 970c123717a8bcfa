/*
 * Measures a chain of widgets along one axis. It follows anchors from the start widget for as long
 * as each pair is linked both ways, and builds the nextChainMember and nextMatchChainMember links
 * for that axis as it goes. Visible members add their lengths and margins to measuredSize but only
 * their margins to maxSize, and match constraint members feed the weight totals, the flags and the
 * match list. build() runs the walk at most once per instance, and the counters are never reset,
 * so read the fields only after build().
 */
package unnamed;

import java.util.ArrayList;

/**
 * Walks a chain of widgets in one orientation, links its members and
 * collects their sizes, weights and match constraint widgets.
 */

public class ConstraintChain {

    /**
     * Counts visible match constraint members whose matchConstraintDefault is 0, 2 or 3; only
     * those with 0 or 3 also enter matchConstraintWidgets.
     */
    protected int matchCount;
    int visibleCount;
    /**
     * Holds the lengths of visible non match constraint members plus all their margins, minus the
     * outer margins of the first and last visible member. Example: A has length 100 and margins 10
     * and 5, B has length 50 and margins 5 and 10, which sums to 180; removing 10 and 10 gives
     * 160.
     */
    int measuredSize;
    /**
     * Sums both margins of every visible member, with no outer margin removed; for the example
     * above it is 30.
     */
    int maxSize;
    /**
     * Set to true at the start of the walk, then cleared by any match constraint member with a
     * nonzero flag or margin field on this axis or a nonzero dimension ratio.
     */
    boolean isOptimizable;
    protected boolean hasNegativeWeight;
    protected boolean hasPositiveWeight;
    protected boolean hasBothWeights;
    protected boolean hasRatio;

    /**
     * An orientation of 0 checks the left fields and any other value checks the top fields;
     * newSpread only decides which widget becomes endWidget.
     */
    public ConstraintChain(LayoutElement widget, int orientation, boolean newSpread) {
        this.widget = widget;
        this.orientation = orientation;
        spread = newSpread;
    }

    /**
     * Guards build() so that a second call does not add the sizes and counts again.
     */
    private boolean computed;

    // first visible widget in the chain
    protected LayoutElement firstWidget;
    // last widget in the chain
    protected LayoutElement lastWidget;
    // layout widget to start from
    protected LayoutElement widget;
    // last visible widget
    protected LayoutElement lastVisibleWidget;
    // first match constraint widget in the chain
    protected LayoutElement firstMatchWidget;
    // last match constraint widget in the chain
    protected LayoutElement lastMatchWidget;

    /**
     * Created lazily, so it stays null when no member qualifies.
     */
    protected ArrayList<LayoutElement> matchConstraintWidgets;

    /**
     * Only positive weights are summed, yet a weight of 0 still sets hasPositiveWeight. Example:
     * weights -1, 2 and 0 give a totalWeight of 2 and set both flags.
     */
    protected float totalWeight = 0;

    protected int visitCount;

    private int orientation;
    private boolean spread;
    protected LayoutElement endWidget;

    private void computeChain() {
        // Index of the start anchor for this axis; the end anchor is at the next index.
        final int chainOrientation = orientation * 2;
        LayoutElement previousWidget = widget;
        LayoutElement next = widget;
        boolean done = false;
        isOptimizable = true;
        while (!done) {
            visitCount++;
            next.nextChainMember[orientation] = null; // We need to reset this each computation
            next.nextMatchChainMember[orientation] = null;
            // 8: gone
            if (next.getVisibility() != 8) {
                visibleCount++;

                // add the size of the widget
                if (next.getDimensionBehaviour(orientation) != LayoutElement.DimensionBehaviour.MATCH_CONSTRAINT) {
                    measuredSize += next.getLength(orientation);
                }
                measuredSize += next.anchors[chainOrientation].getMargin();
                measuredSize += next.anchors[chainOrientation + 1].getMargin();

                maxSize += next.anchors[chainOrientation].getMargin();
                maxSize += next.anchors[chainOrientation + 1].getMargin();

                if (firstWidget == null) {
                    firstWidget = next;
                }
                lastVisibleWidget = next;

                // ok, now let's see the specific widget dimension requirements
                if (next.dimensionBehaviours[orientation] == LayoutElement.DimensionBehaviour.MATCH_CONSTRAINT) {
                    if (next.matchConstraintDefault[orientation] == 0
                            || next.matchConstraintDefault[orientation] == 3
                            || next.matchConstraintDefault[orientation] == 2) {
                        matchCount++;

                        if (next.weights[orientation] > 0) {
                            totalWeight += next.weights[orientation];
                        }

                        if (isMatchConstrainedIn(next, orientation)) {
                            if (next.weights[orientation] < 0) {
                                hasNegativeWeight = true;
                            } else {
                                hasPositiveWeight = true;
                            }
                            if (matchConstraintWidgets == null) {
                                matchConstraintWidgets = new ArrayList<>();
                            }
                            matchConstraintWidgets.add(next);
                        }

                        if (firstMatchWidget == null) {
                            firstMatchWidget = next;
                        }
                        if (lastMatchWidget != null) {
                            // Appends this member to the list read through nextMatchChainMember,
                            // which holds visible match members only.
                            lastMatchWidget.nextMatchChainMember[orientation] = next;
                        }
                        lastMatchWidget = next;
                    }
                    if (orientation == 0) {
                        if (next.leftFlag != 0 ||
                                next.leftMargin != 0 ||
                                next.rightMargin != 0) {
                            isOptimizable = false;
                        }
                    } else {
                        if (next.topFlag != 0 ||
                                next.topMargin != 0 ||
                                next.bottomMargin != 0) {
                            isOptimizable = false;
                        }
                    }
                    if (next.dimensionRatio != 0) {
                        isOptimizable = false;
                        hasRatio = true;
                    }
                }
            }
            // Skipped on the first pass, when both refer to the start widget; gone members are
            // linked here too.
            if (previousWidget != next) {
                previousWidget.nextChainMember[orientation] = next;
            }

            // The walk continues only when the target widget points its start anchor back at this
            // widget. A one-way link or no link ends the chain, leaving next as the last member,
            // even if it is gone.
            LayoutAnchor nextAnchor = next.anchors[chainOrientation + 1].target;
            if (nextAnchor != null) {
                LayoutElement nextTarget = nextAnchor.owner;
                if (nextTarget.anchors[chainOrientation].target != null
                        && nextTarget.anchors[chainOrientation].target.owner == next) {
                    previousWidget = next;
                    next = nextTarget;
                } else {
                    done = true;
                }
            } else {
                done = true;
            }
        }

        // Removes the outer margins of the chain ends; a chain with no visible member keeps
        // measuredSize at 0.
        if (firstWidget != null) {
            measuredSize -= firstWidget.anchors[chainOrientation].getMargin();
        }
        if (lastVisibleWidget != null) {
            measuredSize -= lastVisibleWidget.anchors[chainOrientation + 1].getMargin();
        }
        lastWidget = next;
        // A horizontal spread chain ends at its last member; every other chain ends at the
        // starting widget.
        if (orientation == 0 && spread) {
            endWidget = next;
        } else {
            endWidget = widget;
        }
        hasBothWeights = hasPositiveWeight && hasNegativeWeight;
    }

    public void build() {
        if (!computed) {
            computeChain();
        }
        computed = true;
    }

    /**
     * Helper function to know if a widget its width/height could be changed
     * due to a match constraint in a horizontal/vertical chain
     *
     * @param widget      The widget to analyze
     * @param orientation the chain orientation
     * @return true if the widget its width/height are match constrain-able
     */
    private static boolean isMatchConstrainedIn(LayoutElement widget, int orientation) {
        return (widget.getVisibility() != 8
                && widget.dimensionBehaviours[orientation] == LayoutElement.DimensionBehaviour.MATCH_CONSTRAINT)
                && (widget.matchConstraintDefault[orientation] == 0
                || widget.matchConstraintDefault[orientation] == 3);
    }
}

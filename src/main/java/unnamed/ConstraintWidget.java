/*
 * Holds the layout state of one element along one axis: a start node, an end node, a dimension
 * node (runner) and how that dimension behaves. It resolves their values from the anchors of
 * connected elements. Subclasses supply the horizontal, vertical and dimension resolution steps.
 * This base supplies helpers that link dependency nodes, map a constraint anchor to the matching
 * node of its target element, clamp sizes to the element's min and max, and centre the element
 * between two resolved anchors using a bias. Each step checks that the nodes it reads are resolved
 * and otherwise returns with no change.
 */
package unnamed;

public abstract class ConstraintWidget implements Dependency {

    // These constants are used to tag alignment
    enum Alignment {
        NONE, START, END, CENTER
    }


    /**
     * Starts as NONE, and nothing in this class changes it.
     */
    protected Alignment alignment = Alignment.NONE;
    
    public DependencyNode startAnchor = new DependencyNode(this);
    public int offset = 0;
    public DependencyNode endAnchor = new DependencyNode(this);
    protected LayoutElement.DimensionBehaviour dimensionType;
    /**
     * Holds the resolved size along this axis; its resolved flag and value gate the start and end
     * placement in resolveCenter.
     */
    DimensionWidget runner = new DimensionWidget(this);
    /**
     * Despite its name, selects the match-constraint mode in applyMatchConstraint: 0 uses the
     * available distance, 1 caps the clamped wrap size by that distance, 2 takes a percentage of
     * the parent's size, and 3 derives the size from the other axis through the dimension ratio.
     */
    public int orientation;
    LayoutElement layoutElement;
    RunGroup layoutRun;
    /**
     * Only read by isResolvedState; nothing in this class sets it to true.
     */
    boolean isResolved = false;


    public ConstraintWidget(LayoutElement layoutElement) {
        this.layoutElement = layoutElement;
    }



    /**
     * The orientation parameter chooses the axis (0 horizontal, anything else vertical) for
     * clamping and for picking parent or sibling runs, while the orientation field chooses the
     * mode; a field value outside 0 to 3 resolves nothing.
     */
    private void applyMatchConstraint(int orientation, int dimensionSize) {
        switch (this.orientation) {
            case 1: {
                int width = clampDimension(runner.wrapSize, orientation);
                // Clamps the wrap size first, then takes the smaller of that and the distance;
                // e.g. a wrap size of 120 with a max width of 100 and a distance of 80 gives
                // min(100, 80) = 80.
                int height = Math.min(width, dimensionSize);
                runner.resolve(height);
                break;
            }
            case 2: {
                LayoutElement layoutElement = this.layoutElement.getParent();
                if (layoutElement != null) {
                    DependencyNode parentOrientation = (orientation == 0 ? layoutElement.horizontalRun : layoutElement.verticalRun).runner;
                    // Without a parent, or while the parent's dimension node is unresolved, this
                    // axis stays unresolved; e.g. a parent of 300 with a percentage of 0.5 gives
                    // (int) 150.5 = 150, which is then clamped.
                    if (parentOrientation.resolved) {
                        float bias = orientation == 0 ? this.layoutElement.percentWidth : this.layoutElement.percentHeight;
                        int parent = (int) (parentOrientation.value * bias + 0.5f);
                        runner.resolve(clampDimension(parent, orientation));
                    }
                }
                break;
            }
            case 0: {
                runner.resolve(clampDimension(dimensionSize, orientation));
                break;
            }
            case 3: {

                boolean fixed = (this.layoutElement.horizontalRun.dimensionType == LayoutElement.DimensionBehaviour.MATCH_CONSTRAINT &&
                        this.layoutElement.horizontalRun.orientation == 3)
                        && (this.layoutElement.verticalRun.dimensionType == LayoutElement.DimensionBehaviour.MATCH_CONSTRAINT &&
                        this.layoutElement.verticalRun.orientation == 3);

                // When both axes are in ratio mode, neither one has a size to derive from, so this
                // axis is left unresolved.
                if (fixed) {
                    break;
                }

                ConstraintWidget p = orientation == 0 ? this.layoutElement.verticalRun : this.layoutElement.horizontalRun;
                if (p.runner.resolved) {
                    float v = this.layoutElement.getDimensionRatio();
                    // Vertical divides the other axis's size by the ratio, while horizontal
                    // multiplies it; e.g. a ratio of 2.0 and a resolved width of 200 give a height
                    // of (int) 100.5 = 100.
                    int size = orientation == 1 ? (int) (p.runner.value / v + 0.5f) : (int) (v * p.runner.value + 0.5f);
                    runner.resolve(size);
                }
                break;
            }

        }

    }

    /**
     * Records the link in both directions: the target lists the node it depends on, and that node
     * lists the target among its dependencies; a later call for the same target overwrites the
     * margin.
     */
    protected final void linkAnchors(DependencyNode target, DependencyNode dependency, int offset) {
        target.targets.add(dependency);
        target.margin = offset;
        dependency.dependencies.add(target);
    }

    /**
     * Makes the target depend on three nodes (the anchor, this widget's dimension node and the
     * wrapping node), but registers the target only in the anchor's and the wrapping node's
     * dependency lists.
     */
    protected final void linkAnchorsWithBarrier(DependencyNode target, DependencyNode dependency, int offset, DimensionWidget wrapping) {
        target.targets.add(dependency);
        target.targets.add(this.runner);
        target.marginFactor = offset;
        target.marginDependency = wrapping;
        dependency.dependencies.add(target);
        wrapping.dependencies.add(target);
    }


    /**
     * No-op in this base class.
     */
    @Override
    public void onUpdate(Dependency from) {

    }

    /**
     * Clamp the dimension based on the min/max values if needed
     */
    protected final int clampDimension(int size, int orientation) {
        int clamped = size;
        int maxSize, minSize;
        if (orientation == 0) {
            maxSize = this.layoutElement.maxWidth;
            minSize = Math.max(this.layoutElement.minWidth, size);
            // A max of zero or less means there is no maximum; a positive max replaces the
            // min-bounded value, so only the max applies then. E.g. min 50, max 200 and size 30
            // give 30, while without a max they give 50.
            if (maxSize > 0) {
                minSize = Math.min(maxSize, size);
            }
            if (minSize != size) {
                clamped = minSize;
            }
        } else {
            maxSize = this.layoutElement.maxHeight;
            minSize = Math.max(this.layoutElement.minHeight, size);
            if (maxSize > 0) {
                minSize = Math.min(maxSize, size);
            }
            if (minSize != size) {
                clamped = minSize;
            }
        }
        return clamped;
    }

    /**
     * Returns null when the anchor has no target; otherwise returns the node on the target's
     * element for the target's side, with BASELINE mapped to the vertical run's baseline node; any
     * other side type also yields null.
     */
    protected final DependencyNode anchorForSide(ConstraintAnchor a) {
        ConstraintAnchor to = a.target;
        if (to == null) {
            return null;
        }
        LayoutElement elem = to.owner;
        DependencyNode node = null;
        ConstraintAnchor.Type parentSide = to.type;
        switch (parentSide) {
            case LEFT: {
                node = elem.horizontalRun.startAnchor;
                break;
            }
            case RIGHT: {
                node = elem.horizontalRun.endAnchor;
                break;
            }
            case TOP: {
                node = elem.verticalRun.startAnchor;
                break;
            }
            case BOTTOM: {
                node = elem.verticalRun.endAnchor;
                break;
            }
            case BASELINE:
                node = elem.verticalRun.baseline;
                break;
        }
        return node;
    }


    /**
     * Unlike anchorForSide, the axis comes from the orientation argument, so LEFT and TOP both map
     * to that run's start node and RIGHT and BOTTOM to its end node; a baseline or any other type
     * gives null.
     */
    protected final DependencyNode anchorForSideAt(ConstraintAnchor a, int orientation) {
        ConstraintAnchor fromAnchor = a.target;
        if (fromAnchor == null) {
            return null;
        }
        LayoutElement source = fromAnchor.owner;
        ConstraintWidget sourceRun = orientation == 0 ? source.horizontalRun : source.verticalRun;

        DependencyNode dependencyNode = null;
        ConstraintAnchor.Type type = fromAnchor.type;
        switch (type) {
            case RIGHT:
            case BOTTOM:
                dependencyNode = sourceRun.endAnchor;
                break;
            case LEFT:
            case TOP:
                dependencyNode = sourceRun.startAnchor;
                break;

        }
        return dependencyNode;
    }



    /**
     * Returns the dimension node's value, or 0 while it is unresolved.
     */
    public long getResolvedLocation() {
        return runner.resolved ? runner.value : 0L;
    }

    public boolean isResolvedState() {
        return this.isResolved;
    }



    abstract boolean canResolve();

    /**
     * Precondition: both anchors have targets, because anchorForSide returns null without one and
     * its result is read directly.
     */
    protected void resolveCenter(Dependency targetSide, ConstraintAnchor constraintAnchorSide, ConstraintAnchor constraintAnchor1, int from) {

        DependencyNode startNode = anchorForSide(constraintAnchorSide);
        DependencyNode endNode = anchorForSide(constraintAnchor1);
        boolean isSideStartAnchorResolved = startNode.resolved;
        boolean isSideEndAnchorResolved = endNode.resolved;

        // Does nothing until both target nodes are resolved.
        if (isSideStartAnchorResolved && isSideEndAnchorResolved) {
            int startPosition = startNode.value + constraintAnchorSide.getMargin();
            int endPosition = endNode.value - constraintAnchor1.getMargin();
            int distance = endPosition - startPosition;

            // A match-constraint size is first derived from the available distance; if it is still
            // unresolved afterwards, the edges cannot be placed yet.
            if (!runner.resolved && this.dimensionType == LayoutElement.DimensionBehaviour.MATCH_CONSTRAINT) {
                applyMatchConstraint(from, distance);
            }
            if (!runner.resolved) {
                return;
            }

            if (runner.value == distance) {
                // We are fixed size, so both anchors are just an offset
                // of their margins.
                this.startAnchor.resolve(startPosition);
                this.endAnchor.resolve(endPosition);
                return;
            }

            float constraintPercent = from == 0 ? this.layoutElement.getHorizontalBias() : this.layoutElement.getVerticalBias();

            // When both anchors point at the same node, the margins are ignored and the element is
            // centred on that node with a bias of 0.5.
            if (startNode == endNode) {
                startPosition = startNode.value;
                endPosition = endNode.value;
                constraintPercent = 0.5f;
            }
            int centeredRange = (endPosition - startPosition) - runner.value;
            // Splits the free space by the bias; e.g. start 0, end 300, size 100 and bias 0.3 give
            // (int)(0.5 + 200 * 0.3) = 60, so the start is 60 and the end is 160.
            int offset = (int) (startPosition + 0.5f + (centeredRange * constraintPercent));
            this.startAnchor.resolve(offset);
            this.endAnchor.resolve(this.startAnchor.value + runner.value);
        }
    }

    protected void onAttached(final Dependency dependency) {
    }

    protected void onDetached(final Dependency dependency) {
    }


    abstract void resolveHorizontal();
    abstract void resolveVertical();
    abstract void resolveDimension();
}

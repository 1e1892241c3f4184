/*
 * Represents a guide line inside a layout container. It exposes one anchor, the top anchor or the
 * left anchor depending on orientation, in place of all its anchor slots. The widget is placed
 * either at a fixed margin from the container's start or end edge, at a fraction of the end edge,
 * or at a final value set directly. addToSolver turns that placement into solver constraints.
 * applyConstraints reads the solved value back and stretches the widget across the parent.
 * setFinalPosition marks the widget dirty so the next addToSolver applies the value once and then
 * clears the flag.
 */
package unnamed;

public final class AnchorConstraintWidget extends LayoutWidget {
    /**
     * The single anchor this widget exposes; setOrientation swaps it between topAnchor and
     * leftAnchor and keeps anchors and listAnchors pointing at it.
     */
    public Anchor currentAnchor = topAnchor;
    /**
     * Set by setFinalPosition and cleared by addToSolver once the resolved final value has been
     * written into the solver.
     */
    public boolean dirty;
    /**
     * Distance back from the container's end anchor; -1 means unset, and it is used only when
     * startMargin is also -1.
     */
    public int endMargin;
    public int orientation;
    /**
     * Fraction applied to the end anchor; -1 means unset, and it is consulted only when both
     * margins are -1.
     */
    public float biasPercent = -1.0f;
    public int startMargin = -1;

    /**
     * Starts in orientation 0 with the top anchor, so anchors holds just that anchor and every
     * listAnchors slot refers to it.
     */
    public AnchorConstraintWidget() {
        this.endMargin = -1;
        this.dirty = false;
        this.orientation = 0;
        anchors.clear();
        anchors.add(this.currentAnchor);
        int length = listAnchors.length;
        for (int i = 0; i < length; i++) {
            listAnchors[i] = this.currentAnchor;
        }
    }

    /**
     * Margins take precedence in a fixed order: a resolved dirty position first, then startMargin,
     * then endMargin, then biasPercent. When the parent's behavior on the relevant axis is 2,
     * extra greater-than constraints with strength 5 keep the guide between the container's start
     * and end anchors. Nothing is added without a parent container.
     */
    @Override
    public void addToSolver(ConstraintSolver solver, boolean z) {
        LayoutContainer container = (LayoutContainer) this.parent;
        if (container == null) {
            return;
        }
        Anchor startAnchor = container.getAnchor(2);
        Anchor endAnchor = container.getAnchor(4);
        LayoutWidget parentWidget = this.parent;
        boolean matched = false;
        // Orientation 1 keeps container anchors 2 and 4 and checks behavior slot 0; orientation 0
        // below switches to anchors 3 and 5 and behavior slot 1.
        boolean constrainToParent = parentWidget != null && parentWidget.dimensionBehaviors[0] == 2;
        if (this.orientation == 0) {
            startAnchor = container.getAnchor(3);
            endAnchor = container.getAnchor(5);
            LayoutWidget parentWidget2 = this.parent;
            if (parentWidget2 != null && parentWidget2.dimensionBehaviors[1] == 2) {
                matched = true;
            }
            constrainToParent = matched;
        }
        // An already resolved position is applied directly instead of being solved again.
        if (this.dirty && this.currentAnchor.resolved) {
            SolverVariable position = solver.variableFor(this.currentAnchor);
            solver.setValue(position, this.currentAnchor.getFinalValue());
            if (this.startMargin != -1) {
                if (constrainToParent) {
                    solver.addGreaterThan(solver.variableFor(endAnchor), position, 0, 5);
                }
            } else if (this.endMargin != -1 && constrainToParent) {
                SolverVariable endVariable = solver.variableFor(endAnchor);
                solver.addGreaterThan(position, solver.variableFor(startAnchor), 0, 5);
                solver.addGreaterThan(endVariable, position, 0, 5);
            }
            this.dirty = false;
            return;
        }
        // Pins the guide to startMargin past the start anchor with strength 8, e.g. a margin of 16
        // puts it 16 after the container's start.
        int begin = this.startMargin;
        if (begin != -1) {
            SolverVariable guide = solver.variableFor(this.currentAnchor);
            solver.addEquality(guide, solver.variableFor(startAnchor), this.startMargin, 8);
            if (constrainToParent) {
                solver.addGreaterThan(solver.variableFor(endAnchor), guide, 0, 5);
                return;
            }
            return;
        }
        // The negated margin places the guide before the end anchor, e.g. an endMargin of 16 gives
        // guide = end - 16.
        int end = this.endMargin;
        if (end != -1) {
            SolverVariable guide = solver.variableFor(this.currentAnchor);
            SolverVariable endVariable = solver.variableFor(endAnchor);
            solver.addEquality(guide, endVariable, -this.endMargin, 8);
            if (constrainToParent) {
                solver.addGreaterThan(guide, solver.variableFor(startAnchor), 0, 5);
                solver.addGreaterThan(endVariable, guide, 0, 5);
                return;
            }
            return;
        }
        // The row carries -1 on the guide and the percent on the end anchor, relating the guide's
        // position to that fraction of the end anchor's position.
        float percent = this.biasPercent;
        if (percent != -1.0f) {
            SolverVariable guide = solver.variableFor(this.currentAnchor);
            SolverVariable endVariable = solver.variableFor(endAnchor);
            SolverRow row = solver.createRow();
            row.terms.add(guide, -1.0f);
            row.terms.add(endVariable, percent);
            solver.addConstraint(row);
        }
    }

    /**
     * The solver's value for the anchor becomes x in orientation 1, with the widget taking the
     * parent's full height and zero width. In orientation 0 it becomes y, with the parent's full
     * width and zero height. Without a parent nothing changes.
     */
    @Override
    public void applyConstraints(ConstraintSolver solver, boolean z) {
        if (this.parent == null) {
            return;
        }
        Anchor anchor = this.currentAnchor;
        // Throws if solver is null, even though the value is read through a static call.
        solver.getClass();
        int n = ConstraintSolver.valueOf(anchor);
        if (this.orientation == 1) {
            this.x = n;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.x = 0;
        this.y = n;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    /**
     * Returns the current anchor only for ordinals 1 and 3 in orientation 1, and for 2 and 4 in
     * orientation 0; any other ordinal, or a mismatch with the orientation, yields null.
     */
    @Override
    public Anchor getAnchor(int i) {
        int w = StringFormatter.ordinalOf(i);
        if (w != 1) {
            if (w != 2) {
                if (w != 3) {
                    if (w == 4 && this.orientation == 0) {
                        return this.currentAnchor;
                    }
                    return null;
                } else if (this.orientation == 1) {
                    return this.currentAnchor;
                } else {
                    return null;
                }
            } else if (this.orientation == 0) {
                return this.currentAnchor;
            } else {
                return null;
            }
        } else if (this.orientation == 1) {
            return this.currentAnchor;
        } else {
            return null;
        }
    }

    @Override
    public boolean isChangedFlag() {
        return this.dirty;
    }

    @Override
    public boolean isDependent() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Stores the value on the anchor and sets dirty, which makes the next addToSolver take its
     * early branch, provided the anchor reports itself resolved.
     */
    public final void setFinalPosition(int i) {
        this.currentAnchor.setFinalValue(i);
        this.dirty = true;
    }

    /**
     * Has no effect when the orientation is unchanged. Otherwise orientation 1 selects leftAnchor
     * and any other value selects topAnchor, and the anchor lists are rebuilt around that choice.
     */
    public final void setOrientation(int i) {
        if (this.orientation != i) {
            this.orientation = i;
            anchors.clear();
            if (this.orientation == 1) {
                this.currentAnchor = leftAnchor;
            } else {
                this.currentAnchor = topAnchor;
            }
            anchors.add(this.currentAnchor);
            Anchor[] anchorArray = listAnchors;
            int length = anchorArray.length;
            for (int index = 0; index < length; index++) {
                anchorArray[index] = this.currentAnchor;
            }
        }
    }
}

/*
 * Holds one linear equation of a solver in the form key = constant + sum of coefficient times
 * variable, with terms kept in a RowStorage. The init and add builders write coefficients and the
 * constant for particular constraint shapes. reduceRows rewrites variables that have a defining
 * row, a final value or a synonym, and pivot solves the row for a chosen variable so that it
 * becomes the key. getEnteringVariable prefers unrestricted variables, while pickPivotCandidate
 * picks the most negative slack or error coefficient. With simplifyRows on, a row left with no
 * terms is marked dirty and the solver's hasSimplifiedRows is set.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow implements SystemSolver.Row  {
    /**
     * Right-hand constant of the equation; builders, substitutions and pivot all update it.
     */
    float constant = 0;
    /**
     * Variable this row is solved for; it stays null until pivot or initFromKey assigns it.
     */
    SystemVariable key = null;
    /**
     * Scratch list reused by reduceRows to gather variables to substitute; it is cleared after
     * each pass.
     */
    ArrayList<SystemVariable> addedVariables = new ArrayList<>();
    /**
     * Set when the row is keyed by initFromKey or ends up with no terms; only reset clears it.
     */
    boolean isDirty = false;
    boolean pivoted = false;
    /**
     * Term storage; the no-argument constructor leaves it null, so it must be assigned before any
     * method that reads terms.
     */
    public RowStorage variables;
    /**
     * Every loop over a row reads getVariable(i) and getVariableValueAt(i) together for i from 0
     * to getSize() - 1, so both accessors address the same term at the same index.
     */
    public interface RowStorage {
        /**
         * Get the coefficient associated with the given variable
         *
         * @param variable the variable to lookup
         * @return the coefficient value
         */
        float getVariableCoefficient(SystemVariable variable);

        /**
         * Check whether a variable is present in the row
         *
         * @param variable the variable to find
         * @return whether the variable is present
         */
        boolean containsVariable(SystemVariable variable);

        /**
         * Get the current size of the row storage
         *
         * @return the number of entries
         */
        int getSize();

        /**
         * Clear the row storage entries
         */
        void clear();

        /**
         * Get the variable at the given index in the row storage
         *
         * @param index index in the variables storage
         * @return the variable
         */
        SystemVariable getVariable(int index);

        /**
         * Add a new variable to the row
         *
         * @param variable    the variable to add
         * @param coefficient the coefficient to add
         * @param system      whether the change is also applied outside this row
         */
        void addTerm(SystemVariable variable, float coefficient, boolean system);

        /**
         * Negate all the coefficients
         */
        void negate();

        /**
         * Get the value of the coefficient at the given index
         *
         * @param index the coefficient index
         * @return the coefficient value
         */
        float getVariableValueAt(int index);

        /**
         * Remove a variable
         *
         * @param variable the variable to delete
         * @param b        a flag to potentially remove the variable and its link to this row
         * @return the coefficient for that variable that was removed
         */
        float removeVariable(SystemVariable variable, boolean b);

        /**
         * addRow multiplies the returned coefficient into the other row's constant.
         */
        float removeRow(LinearRow row, boolean b);

        /**
         * pivot calls this with the negated coefficient of the entering variable, dividing the
         * constant by the same amount.
         */
        void divideBy(float constant);

        void setCoefficient(SystemVariable variable, float coefficient);
    }
    /**
     * Leaves variables null.
     */
    public LinearRow() {}
    public LinearRow(SolverCache cacheManager) {
        // The storage is given a back reference to this row.
        this.variables = new LinkedRowStorage(this, cacheManager);
    }

    /**
     * Returns the most negative coefficient among SLACK and ERROR variables, skipping variables
     * flagged in avoid (indexed by variable id) and the exclude variable. It returns null if none
     * qualifies. For coefficients -2 on a slack, -5 on an error and -7 on an unrestricted
     * variable, it returns the error variable, because the unrestricted type is ignored.
     */
    private SystemVariable pickPivotCandidate(boolean[] avoid, SystemVariable exclude) {
        int size = this.variables.getSize();
        SystemVariable pivotCandidate = null;
        float pivotCoefficient = 0.0f;
        for (int i = 0; i < size; i++) {
            float coefficient = this.variables.getVariableValueAt(i);
            if (coefficient < 0.0f) {
                SystemVariable currentVar = this.variables.getVariable(i);
                if ((avoid == null || !avoid[currentVar.id]) && currentVar != exclude) {
                    SystemVariable.Type pivotType = currentVar.type;
                    if (pivotType == SystemVariable.Type.SLACK|| pivotType == SystemVariable.Type.ERROR) {
                        // The threshold starts at 0, so only strictly negative values win, and on
                        // ties the earlier variable is kept.
                        if (coefficient < pivotCoefficient) {
                            pivotCoefficient = coefficient;
                            pivotCandidate = currentVar;
                        }
                    }
                }
            }
        }
        return pivotCandidate;
    }
    /**
     * Checks whether a variable can be used to pivot
     */
    private boolean isUnrestrictedCandidate(SystemVariable variable, SystemSolver systemSolver) {
        // A variable qualifies when it appears in at most one row, so a usageInRowCount of 0 or 1
        // passes.
        return variable.usageInRowCount <= 1;
    }

    /**
     * Removes a variable with a final value from the row, folding its value into the constant
     */
    public void addSingleVariable(SystemSolver systemSolver, SystemVariable v, boolean isExternal) {
        if (v != null) {
            if (v.isFinalValue) {
                // With a coefficient of 3 and a computed value of 4, the constant grows by 12 and
                // the term disappears.
                float amount = this.variables.getVariableCoefficient(v);
                this.constant += (v.computedValue * amount);
                this.variables.removeVariable(v, isExternal);
                // When isExternal is set, the variable's own link to this row is also dropped.
                if (isExternal) {
                    v.removeFromRow(this);
                }
                // Any row, keyed or not, that ends with no terms is flagged here.
                if (SystemSolver.simplifyRows) {
                    if (this.variables.getSize() == 0) {
                        this.isDirty = true;
                        systemSolver.hasSimplifiedRows = true;
                    }
                }
            }
        }
    }

    /**
     * Replaces a variable by its defining row. The coefficient returned by removeRow scales that
     * row's constant; a coefficient of 2 and a constant of 5 add 10. When isExternal is set,
     * row.key must be non-null.
     */
    public void addRow(SystemSolver systemSolver, LinearRow row, boolean isExternal) {
        float coefficient = this.variables.removeRow(row, isExternal);
        this.constant += (row.constant * coefficient);
        if (isExternal) {
            row.key.removeFromRow(this);
        }
        if (SystemSolver.simplifyRows) {
            // Unlike the single-variable methods, only rows that already have a key are flagged
            // here.
            if (this.key !=  null) {
                if (this.variables.getSize() == 0) {
                    this.isDirty = true;
                    systemSolver.hasSimplifiedRows = true;
                }
            }
        }
    }

    /**
     * Replaces a synonym variable by the variable it stands for, folding its offset into the constant
     */
    public void addSingleVariableWithSlack(SystemSolver systemSolver, SystemVariable v, boolean isExternal) {
        if (v != null) {
            if (v.isSynonym) {
                float amount = this.variables.getVariableCoefficient(v);
                // A coefficient of 2 and a synonymDelta of 3 add 6 to the constant.
                this.constant += (v.synonymDelta * amount);
                this.variables.removeVariable(v, isExternal);
                if (isExternal) {
                    v.removeFromRow(this);
                }
                // The replacement comes from the solver cache at synonymIndex and keeps the same
                // coefficient, so amount times v becomes amount times the replacement plus amount
                // times delta.
                SystemVariable slack = systemSolver.cache.indexedVariables[v.synonymIndex];
                this.variables.addTerm(slack, amount, isExternal);
                if (SystemSolver.simplifyRows) {
                    if (this.variables.getSize() == 0) {
                        this.isDirty = true;
                        systemSolver.hasSimplifiedRows = true;
                    }
                }
            }
        }
    }

    /**
     * Runs substitution passes until a pass finds nothing to replace, because a substituted row
     * can bring in new variables that need replacing. It returns at once when the solver has no
     * rows.
     */
    public void reduceRows(SystemSolver systemSolver) {
        if (systemSolver.rows.length == 0) {
            return;
        }
        boolean done = false;
        while (!done) {
            int size = this.variables.getSize();
            // Variables are gathered first and substituted afterwards, because substitution
            // changes the storage being indexed.
            for (int i = 0; i < size; i++) {
                SystemVariable variable = this.variables.getVariable(i);
                if (variable.definitionId != -1 || variable.isFinalValue || variable.isSynonym) {
                    this.addedVariables.add(variable);
                }
            }
            int count = this.addedVariables.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    SystemVariable variable = this.addedVariables.get(i);
                    // A final value is checked first, then a synonym, and only then a defining
                    // row, so a variable that is both final and defined is folded in as a
                    // constant.
                    if (variable.isFinalValue) {
                        addSingleVariable(systemSolver, variable, true);
                    } else if (variable.isSynonym) {
                        addSingleVariableWithSlack(systemSolver, variable, true);
                    } else {
                        // definitionId is an index into the solver's rows array.
                        LinearRow row = systemSolver.rows[variable.definitionId];
                        addRow(systemSolver, row, true);
                    }
                }
                this.addedVariables.clear();
            } else {
                done = true;
            }
        }
        if (SystemSolver.simplifyRows) {
            if (this.key != null) {
                if (this.variables.getSize() == 0) {
                    this.isDirty = true;
                    systemSolver.hasSimplifiedRows = true;
                }
            }
        }
    }


    /**
     * True only with no key, a zero constant and no terms.
     */
    @Override
    public boolean isEmpty() {
        return this.key == null && this.constant == 0 && this.variables.getSize() == 0;
    }

    /**
     * Replaces the terms with the other row's terms and clears the key. The constant is not
     * touched, and an argument that is not a LinearRow is ignored.
     */
    @Override
    public void copyFrom(SystemSolver.Row row) {
        if (row instanceof LinearRow) {
            LinearRow rowClone = (LinearRow) row;
            this.key = null;
            this.variables.clear();
            for (int i = 0; i < rowClone.variables.getSize(); i++) {
                SystemVariable variable = rowClone.variables.getVariable(i);
                float value = rowClone.variables.getVariableValueAt(i);
                this.variables.addTerm(variable, value, true);
            }
        }
    }

    @Override
    public SystemVariable getKey() {
        return this.key;
    }

    /**
     * Uses the avoid flags with no excluded variable.
     */
    @Override
    public SystemVariable pickPivot(SystemSolver systemSolver, boolean[] avoid) {
        return pickPivotCandidate(avoid, null);
    }

    /**
     * Maps strengths 1 to 5 to weights 1, 1e3, 1e6, 1e9 and 1e12, so each level outweighs the one
     * below it by a factor of 1000. Any other strength keeps weight 1.
     */
    @Override
    public void updateFromVariable(SystemVariable variable) {
        float coefficient = 1;
        switch (variable.strength) {
            case 1:
                coefficient = 1;
                break;
            case 2:
                coefficient = 1000;
                break;
            case 3:
                coefficient = 1000000;
                break;
            case 4: {
                coefficient = 1000000000;
                break;
            }
            case 5: {
                coefficient = 1000000000000L;
                break;
            }
        }
        this.variables.setCoefficient(variable, coefficient);
    }

    /**
     * Ignores avoid flags and skips only the given variable.
     */
    public SystemVariable getPivotCandidate(SystemVariable after) {
        return pickPivotCandidate(null, after);
    }

    /**
     * Unlike reset, leaves isDirty as it was.
     */
    @Override
    public void clear() {
        this.variables.clear();
        this.key = null;
        this.constant = 0;
    }

    /**
     * Adds a positive and a negative error variable of the given strength to the row
     */
    public LinearRow addError(SystemSolver system, int i) {
        // Two fresh error variables of strength i, with coefficients +1 and -1, let the row
        // deviate in either direction.
        variables.setCoefficient(system.createErrorVariable(i, "ep"), 1f);
        variables.setCoefficient(system.createErrorVariable(i, "em"), -1f);
        return this;
    }

    /**
     * Returns true when no entering variable exists; otherwise it pivots and returns false. In
     * both cases a row with no terms is marked dirty.
     */
    boolean isEmptyAfterPivot(SystemSolver system) {
        boolean v = false;
        SystemVariable limitVariable = getEnteringVariable(system);
        if (limitVariable != null) {
            pivot(limitVariable);
        } else {
            v = true;
        }
        if (this.variables.getSize() == 0) {
            this.isDirty = true;
        }
        return v;

    }

    /**
     * Returns the variable to pivot on, or null if none is found. Unrestricted variables
     * with the smallest coefficient are preferred, otherwise the restricted variable with
     * the most negative coefficient is returned.
     */
    SystemVariable getEnteringVariable(SystemSolver system) {
        int size = this.variables.getSize();
        SystemVariable restrictedVariable = null;
        SystemVariable unrestrictedVariable = null;
        boolean restrictedCandidateFound = false;
        boolean unrestrictedCandidateFound = false;
        float minRestricted = 0f;
        float minUnrestricted = 0f;
        for (int i = 0; i < size; i++) {
            float value = this.variables.getVariableValueAt(i);
            SystemVariable variable = this.variables.getVariable(i);
            // An unrestricted variable with a smaller coefficient replaces the current choice. A
            // variable used in at most one row also replaces it while the current choice is not
            // such a variable. With a at -1 used in 3 rows and then b at 2 used in 1 row, a is
            // taken first and then replaced by b.
            if (variable.type == SystemVariable.Type.UNRESTRICTED) {
                if (unrestrictedVariable == null) {
                    unrestrictedCandidateFound = isUnrestrictedCandidate(variable, system);
                    minUnrestricted = value;
                    unrestrictedVariable = variable;
                } else if (minUnrestricted > value) {
                    unrestrictedCandidateFound = isUnrestrictedCandidate(variable, system);
                    minUnrestricted = value;
                    unrestrictedVariable = variable;
                } else if (!unrestrictedCandidateFound && isUnrestrictedCandidate(variable, system)) {
                    minUnrestricted = value;
                    unrestrictedVariable = variable;
                    unrestrictedCandidateFound = true;
                }
            } else if (unrestrictedVariable == null && value < 0) {
                if (restrictedVariable == null) {
                    restrictedCandidateFound = isUnrestrictedCandidate(variable, system);
                    minRestricted = value;
                    restrictedVariable = variable;
                } else if (minRestricted > value) {
                    restrictedCandidateFound = isUnrestrictedCandidate(variable, system);
                    minRestricted = value;
                    restrictedVariable = variable;
                } else if (!restrictedCandidateFound && isUnrestrictedCandidate(variable, system)) {
                    minRestricted = value;
                    restrictedVariable = variable;
                    restrictedCandidateFound = true;
                }
            }
        }

        // Any unrestricted choice wins over the restricted one.
        if (unrestrictedVariable != null) {
            return unrestrictedVariable;
        }
        return restrictedVariable;
    }

    /**
     * clm weights the differences cls minus clr and crs minus crr. For clm 0.25, the coefficients
     * are 0.75 on cls, -0.75 on clr, -0.25 on crr and 0.25 on crs. With clsStrength 8 and
     * crsStrength 4, the constant is -6 + 1 = -5.
     */
    LinearRow initFromTwoVariables(SystemVariable cls, SystemVariable clr, int clsStrength, float clm, SystemVariable crr, SystemVariable crs, int crsStrength) {
        // When clr and crr are the same variable, the row becomes cls + crs - 2 clr, ignoring clm
        // and both ints.
        if (clr == crr) {
            variables.setCoefficient(cls, 1f);
            variables.setCoefficient(crs, 1f);
            variables.setCoefficient(clr, -2f);
            return this;
        }
        // Exactly 0.5 uses unit coefficients. The constant is set only if either int is positive;
        // 8 and 4 give -4.
        if (clm == 0.5f) {
            variables.setCoefficient(cls, 1f);
            variables.setCoefficient(clr, -1f);
            variables.setCoefficient(crr, -1f);
            variables.setCoefficient(crs, 1f);
            if (clsStrength > 0 || crsStrength > 0) {
                constant = -clsStrength + crsStrength;
            }
        } else if (clm <= 0f) {
            variables.setCoefficient(cls, -1f);
            variables.setCoefficient(clr, 1f);
            constant = clsStrength;
        } else if (clm >= 1f) {
            variables.setCoefficient(crs, -1f);
            variables.setCoefficient(crr, 1f);
            constant = -crsStrength;
        } else {
            float clmr = 1f - clm;
            variables.setCoefficient(cls, clmr * 1);
            variables.setCoefficient(clr, clmr * -1);
            variables.setCoefficient(crr, -1 * clm);
            variables.setCoefficient(crs, 1 * clm);
            if (clsStrength > 0 || crsStrength > 0) {
                constant = -clsStrength * clmr + crsStrength * clm;
            }
        }
        return this;
    }

    /**
     * Sets both the constant and v.computedValue to cst and marks the row dirty.
     */
    LinearRow initFromKey(SystemVariable v, int cst) {
        key = v;
        constant = v.computedValue = (float) cst;
        isDirty = true;
        return this;
    }

    LinearRow addTerms(SystemVariable v1, SystemVariable v2, float value) {
        variables.setCoefficient(v1, -1);
        variables.setCoefficient(v2, value);
        return this;
    }

    public LinearRow initWithTerms(SystemVariable minError, SystemVariable maxError,
                             SystemVariable planeError, SystemVariable diagError,
                             float cstd) {
        variables.setCoefficient(minError, -1);
        variables.setCoefficient(maxError, 1);
        variables.setCoefficient(planeError, cstd);
        variables.setCoefficient(diagError, -cstd);
        return this;
    }

    /**
     * Builds a relation between x minus y and slackY minus slackX, starting from a zero constant.
     */
    public LinearRow initFromRatio(float cst, float vs, float vd, SystemVariable x, SystemVariable y,
                             SystemVariable slackX, SystemVariable slackY) {
        constant = 0f;
        // When vs is 0 or cst equals vd, all four coefficients are unit; this also avoids dividing
        // by vs.
        if (vs == 0.0f || cst == vd) {
            variables.setCoefficient(x, 1);
            variables.setCoefficient(y, -1);
            variables.setCoefficient(slackY, 1);
            variables.setCoefficient(slackX, -1);
        } else if (cst == 0.0f) {
            variables.setCoefficient(x, 1);
            variables.setCoefficient(y, -1);
        } else if (vd == 0.0f) {
            variables.setCoefficient(slackX, 1);
            variables.setCoefficient(slackY, -1);
        } else {
            // The ratio reduces to cst / vd. For cst 2, vs 4 and vd 8, it is 0.5 / 2 = 0.25.
            float ratio = (cst / vs) / (vd / vs);
            variables.setCoefficient(x, 1);
            variables.setCoefficient(y, -1);
            variables.setCoefficient(slackY, ratio);
            variables.setCoefficient(slackX, -ratio);
        }
        return this;
    }

    /**
     * The constant ends up non-negative: value -3 gives constant 3 and coefficient +1, while value
     * 5 gives constant 5 and coefficient -1.
     */
    public LinearRow initFromConstant(SystemVariable v, int value) {
        if (value < 0) {
            constant = value * -1;
            variables.setCoefficient(v, 1);
        } else {
            constant = value;
            variables.setCoefficient(v, -1);
        }
        return this;
    }

    /**
     * A negative value flips both signs and stores its absolute value, so -4 gives constant 4, v1
     * +1 and v2 -1. A value of 0 leaves the constant unchanged.
     */
    public LinearRow initFromDifference(SystemVariable v1, SystemVariable v2, int value) {
        boolean ub = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                ub = true;
            }
            constant = value;
        }
        if (!ub) {
            variables.setCoefficient(v1, -1);
            variables.setCoefficient(v2, 1);
        } else {
            variables.setCoefficient(v1, 1);
            variables.setCoefficient(v2, -1);
        }
        return this;
    }

    /**
     * Follows the same sign rule as initFromDifference, with v2 and v3 sharing one sign.
     */
    public LinearRow initFromSum(SystemVariable v1, SystemVariable v2, SystemVariable v3, int value) {
        boolean ub = false;
        if (value != 0) {
            if (value < 0) {
                value *= -1;
                ub = true;
            }
            constant = value;
        }
        if (!ub) {
            variables.setCoefficient(v1, -1);
            variables.setCoefficient(v2, 1);
            variables.setCoefficient(v3, 1);
        } else {
            variables.setCoefficient(v1, 1);
            variables.setCoefficient(v2, -1);
            variables.setCoefficient(v3, -1);
        }
        return this;
    }

    /**
     * Follows the same sign rule, but v3 takes the sign of v1.
     */
    public LinearRow initFromNegativeSum(SystemVariable v1, SystemVariable v2, SystemVariable v3, int value) {
        boolean ub = false;
        if (value != 0) {
            if (value < 0) {
                value *= -1;
                ub = true;
            }
            constant = value;
        }
        if (!ub) {
            variables.setCoefficient(v1, -1);
            variables.setCoefficient(v2, 1);
            variables.setCoefficient(v3, -1);
        } else {
            variables.setCoefficient(v1, 1);
            variables.setCoefficient(v2, -1);
            variables.setCoefficient(v3, 1);
        }
        return this;
    }

    /**
     * Half weights compare the average of x1 and y1 with the average of x2 and y2, offset by
     * value.
     */
    public LinearRow initFromDoubleDifference(SystemVariable x2, SystemVariable y2, SystemVariable x1, SystemVariable y1, float value) {
        variables.setCoefficient(x1, 0.5f);
        variables.setCoefficient(y1, 0.5f);
        variables.setCoefficient(x2, -0.5f);
        variables.setCoefficient(y2, -0.5f);
        constant = -value;
        return this;
    }

    /**
     * Negates the whole right side, so -3 + 2a becomes 3 - 2a; the key is not changed.
     */
    void ensurePositiveConstant() {
        if (constant < 0.0f) {
            constant *= -1;
            variables.negate();
        }
    }

    /**
     * Pivots this row on the given variable, making it the row's key.
     *
     * @param entering the variable entering the row
     */
    void pivot(SystemVariable entering) {
        // The old key goes back into the terms with coefficient -1 and loses its definitionId
        // before the row is solved for entering.
        if (key != null) {
            variables.setCoefficient(key, -1);
            key.definitionId = -1;
        }
        key = null;
        // entering must have a nonzero coefficient here. For a constant of 6 and a coefficient of
        // -2, v is 2, so the constant becomes 3 and every coefficient is halved.
        float v = variables.removeVariable(entering, true);
        v = v * -1;
        key = entering;
        // When v is 1, the row is already scaled, so the division is skipped.
        if (v == 1) {
            return;
        }
        constant = constant / v;
        variables.divideBy(v);
    }

    LinearRow addVariable(SystemVariable v, int coefficient) {
        variables.setCoefficient(v, coefficient);
        return this;
    }

    @Override
    public String toString() {
        return toReadableString();
    }

    public void reset() {
        key = null;
        variables.clear();
        constant = 0f;
        isDirty = false;
    }

    /**
     * With key x, constant 2 and terms a at -1 and b at 3, this yields "x = 2.0 - a + 3.0 b". Zero
     * terms are skipped, and "0.0" is written when nothing follows the equals sign.
     */
    String toReadableString() {
        String result = "";
        if (key == null) {
            result += "" + "0";
        } else {
            result += "" + key;
        }
        result += " = ";
        boolean addPlus = false;
        if (constant != 0f) {
            result += constant;
            addPlus = true;
        }
        int count = variables.getSize();
        for (int i = 0; i < count; i++) {
            SystemVariable variable = variables.getVariable(i);
            if (variable == null) {
                continue;
            }
            float coefficient = variables.getVariableValueAt(i);
            if (coefficient == 0f) {
                continue;
            }
            String name = variable.toString();
            if (!addPlus) {
                if (coefficient < 0.0f) {
                    result += "- ";
                    coefficient *= -1;
                }
            } else {
                if (coefficient > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    coefficient *= -1;
                }
            }
            if (coefficient == 1) {
                result += name;
            } else {
                result += "" + coefficient + " " + name;
            }
            addPlus = true;
        }
        if (!addPlus) {
            result += "" + "0.0";
        }
        return result;
    }

    boolean hasVariable(SystemVariable v) {
        return variables.containsVariable(v);
    }

    /**
     * A row needs a key and, unless that key is unrestricted, a non-negative constant.
     */
    boolean isValidRow() {
        return key != null && (key.type == SystemVariable.Type.UNRESTRICTED || !(constant < 0.0f));
    }

}

/*
 * An ArrayRow whose addError also lowers the variable's usageInRowCount by one after the base
 * call, so each error added here counts one less per variable.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.Cache;

public class ConstraintErrorGoal extends ArrayRow {
    public ConstraintErrorGoal(Cache solverPools) {
        super(solverPools);
    }

    @Override
    public void addError(SolverVariable solverVariable) {
        super.addError(solverVariable);
        solverVariable.usageInRowCount--;
    }
}

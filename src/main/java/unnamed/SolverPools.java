/*
 * Holds shared object pools for constraint-solver rows and variables, each keeping at most 256
 * released objects, plus a 32-slot variable array.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.ArrayRow;
import androidx.core.util.Pools;

public class SolverPools {
    public Pools.Pool<ArrayRow> rowPool = new Pools.SimplePool<ArrayRow>(256);
    public Pools.Pool<ArrayRow> auxRowPool = new Pools.SimplePool<ArrayRow>(256);
    public Pools.Pool<SolverVariable> variablePool = new Pools.SimplePool<SolverVariable>(256);
    public SolverVariable[] variables = new SolverVariable[32];

}

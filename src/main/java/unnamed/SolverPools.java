package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.ArrayRow;

public class SolverPools {
    /**
     * Each pool is created with size 256, and variables starts with 32 slots.
     */
    public ObjectPools.Pool<ArrayRow> rowPool = new ObjectPools.SimplePool<ArrayRow>(256);
    public ObjectPools.Pool<ArrayRow> auxRowPool = new ObjectPools.SimplePool<ArrayRow>(256);
    public ObjectPools.Pool<SolverVariable> variablePool = new ObjectPools.SimplePool<SolverVariable>(256);
    public SolverVariable[] variables = new SolverVariable[32];

}

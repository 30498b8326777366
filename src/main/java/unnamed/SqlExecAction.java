/*
 * Wraps an SQL statement and its bind arguments as a ResultFunction: apply casts its argument to
 * DbSession, runs the statement through DatabaseManager.sqlExecutor and returns null.
 */
package unnamed;

public final class SqlExecAction implements ResultFunction {
    public final Object[] bindArgs;
    public final String sql;

    public SqlExecAction(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public final Object apply(Object obj) {
        DatabaseManager.sqlExecutor._lambda$execSQL$8(this.sql, this.bindArgs, (DbSession) obj);
        return null;
    }
}

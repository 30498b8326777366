/*
 * Singleton function that passes its SqliteStatement argument to ExecuteCall's execute lambda and
 * returns null.
 */
package unnamed;

public final class ExecuteCallback implements ResultFunction {
    public static final ExecuteCallback INSTANCE = new ExecuteCallback();

    @Override
    public final Object apply(Object o) {
        StatementExecutor.ExecuteCall._lambda$execute$1((SqliteStatement) o);
        return null;
    }
}

/*
 * Wraps a cache size so that, when applied to a DbSession, it passes that size and session to
 * DatabaseManager.INSTANCE and returns null.
 */
package unnamed;

public final class MaxSqlCacheSizeFunction implements ResultFunction {
    public final int maxSqlCacheSize;

    public MaxSqlCacheSizeFunction(int maxSqlCacheSize) {
        this.maxSqlCacheSize = maxSqlCacheSize;
    }

    @Override
    public final Object apply(Object obj) {
        DatabaseManager.INSTANCE._lambda$setMaxSqlCacheSize$11(this.maxSqlCacheSize, (DbSession) obj);
        return null;
    }
}

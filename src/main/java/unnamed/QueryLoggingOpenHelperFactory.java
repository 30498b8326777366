package unnamed;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * An open helper factory that wraps another open helper factory and hands the created helpers
 * a {@link RoomDatabase.QueryCallback} together with the executor it runs on.
 */
public final class QueryLoggingOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    /**
     * All three fields are set once and shared by every helper this factory creates.
     */
    private final SupportSQLiteOpenHelper.Factory delegate;
    private final RoomDatabase.QueryCallback queryCallback;
    private final Executor queryCallbackExecutor;

    /**
     * Creates the open helper factory.
     *
     * @param factory The factory to wrap.
     */
    public QueryLoggingOpenHelperFactory(@NonNull SupportSQLiteOpenHelper.Factory factory,
            @NonNull RoomDatabase.QueryCallback queryCallback,
            @NonNull Executor queryCallbackExecutor) {
        this.delegate = factory;
        this.queryCallback = queryCallback;
        this.queryCallbackExecutor = queryCallbackExecutor;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        // Each call wraps a new helper from the delegate, so the configuration is handled by the
        // delegate alone.
        return new QueryLoggingOpenHelper(
                delegate.create(configuration),
                queryCallback,
                queryCallbackExecutor);
    }
}

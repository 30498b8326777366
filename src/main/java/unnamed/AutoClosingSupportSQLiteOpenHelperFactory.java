/*
 * A SupportSQLiteOpenHelper.Factory that wraps another factory. create asks the delegate for a
 * helper built from the same configuration and wraps it with the AutoCloser given to the
 * constructor, so every helper it produces shares that one instance.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AutoClosingSupportSQLiteOpenHelperFactory implements
        SupportSQLiteOpenHelper.Factory {
    @NonNull
    private final SupportSQLiteOpenHelper.Factory mDelegate;
    @NonNull
    private final AutoCloser mAutoCloser;

    public AutoClosingSupportSQLiteOpenHelperFactory(@NonNull SupportSQLiteOpenHelper.Factory delegate,
            @NonNull AutoCloser autoCloser) {
        mDelegate = delegate;
        mAutoCloser = autoCloser;
    }

    @NonNull
    @Override
    public AutoClosingSupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {

        return new AutoClosingSupportSQLiteOpenHelper(
                mDelegate.create(configuration), mAutoCloser);
    }
}

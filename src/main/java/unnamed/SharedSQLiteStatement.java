/*
 * Hands out a compiled statement for createQuery(). It reuses one cached statement while that
 * statement is free and compiles a new one for any caller that asks while it is taken. acquire and
 * release must be paired, since mLock marks the cached statement as in use.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.sqlite.db.SupportSQLiteStatement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class SharedSQLiteStatement {
  private final AtomicBoolean mLock = new AtomicBoolean(false);
  private final RoomDatabase mDatabase;
  private volatile SupportSQLiteStatement mStmt;

  public SharedSQLiteStatement(RoomDatabase database) {
    mDatabase = database;
  }

  public abstract String createQuery();

  public void assertNotMainThread() {
    mDatabase.assertNotMainThread();
  }

  private SupportSQLiteStatement createNewStatement() {
    String query = createQuery();
    return mDatabase.compileStatement(query);
  }

  public SupportSQLiteStatement acquire() {
    assertNotMainThread();
    // compareAndSet succeeds only while the flag is false. For example, with two overlapping
    // callers, the first gets mStmt and the second gets a newly compiled statement.
    return getStmt(mLock.compareAndSet(false, true));
  }

  private SupportSQLiteStatement getStmt(boolean canUseCached) {
    final SupportSQLiteStatement statement;
    if (canUseCached) {
      if (mStmt == null) {
        mStmt = createNewStatement();
      }
      statement = mStmt;
    } else {
      statement = createNewStatement();
    }
    return statement;
  }

  public void release(SupportSQLiteStatement statement) {
    // Only releasing the cached statement clears the flag; any other statement is left to the
    // caller.
    if (statement == mStmt) {
      mLock.set(false);
    }
  }
}

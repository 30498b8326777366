/*
 * Gives access to a non-null SupportSQLiteOpenHelper that the implementer returns as its delegate.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegateProvider {
    @NonNull
    SupportSQLiteOpenHelper getDelegate();
}

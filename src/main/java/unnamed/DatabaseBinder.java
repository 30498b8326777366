/*
 * Offers one static profile-binding hook taking a database and session, with an empty body.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class DatabaseBinder {

    // Does nothing.
    public static void bindProfile(@NonNull LocalDatabase db, DbSession session) {
    }
}

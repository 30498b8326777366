package unnamed;

import android.content.Context;

import java.util.UUID;
import androidx.annotation.NonNull;

/**
 * Asynchronously applies foregroundInfo to the work identified by id.
 */
public interface ForegroundNotifier {
   @NonNull
   AsyncResult<Void> setForegroundAsync(@NonNull Context context, @NonNull UUID id, @NonNull ForegroundInfo foregroundInfo);
}

/*
 * Asynchronously applies ForegroundInfo for the item identified by a UUID and returns a
 * ListenableFuture that completes without a value.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;
import androidx.annotation.NonNull;
import com.google.common.util.concurrent.ListenableFuture;

public interface ForegroundNotifier {
   @NonNull
   ListenableFuture<Void> setForegroundAsync(@NonNull Context context, @NonNull UUID id, @NonNull ForegroundInfo foregroundInfo);
}
